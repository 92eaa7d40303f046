/*
 * Sends real requests through RetrofitManagers.doRequest with a listener that records each
 * callback in order and checks that it runs on the main thread. run blocks until the listener has
 * seen complete or error, so every test reads a finished call list. The tests cover three cases: a
 * 1001 status with its payload, any other status, and an HTTP failure.
 */
package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ixvatra.miaobiai.bean.UserBean;
import com.ixvatra.miaobiai.utils.netutil.BaseResponse;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import org.junit.Test;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The network layer's dispatch rule, through real endpoints of the stand-in backend. */
public class DispatchTest extends AppTest {

    /** Records the callbacks in order, each checked to run on the main thread. */
    private static class Recorder<T> extends RxObserverListener<T> {
        /**
         * Holds callback names in arrival order, such as "success", "status 1001", "complete", so
         * a test can compare the whole sequence.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Holds the last result given to onSuccess; it stays null when success never fires.
         */
        T payload;

        private void on(String call) {
            // The assertion fails inside the callback itself when delivery happens off the main
            // looper.
            assertTrue(call + " off the main thread", Looper.myLooper() == Looper.getMainLooper());
            calls.add(call);
        }

        @Override
        public void onSuccess(T result) {
            payload = result;
            on("success");
        }

        @Override
        public void onStatus(ErrorBean bean) {
            // Records the numeric status so tests can tell 1001 from the other codes.
            on("status " + bean.getStatus());
        }

        @Override
        public void onError(Throwable throwable) {
            // The base handler runs first, so its own handling still happens before the call is
            // recorded.
            super.onError(throwable);
            on("error");
        }

        @Override
        public void onComplete() {
            on("complete");
        }
    }

    private static <T> Recorder<T> run(Observable<? extends BaseResponse<?>> call) {
        Recorder<T> recorder = new Recorder<>();
        RetrofitManagers.getInstance().doRequest(call, recorder);
        // The wait also ends on error, because a failed call records only "error" and never
        // "complete".
        waitUntil("the reply", () -> recorder.calls.contains("complete") || recorder.calls.contains("error"));
        return recorder;
    }

    private static Map<String, String> phone(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        return map;
    }

    @Test
    public void okReplyGivesThePayloadThenStatusThenComplete() {
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // Each request in these tests sets the base URL right before getRequestService builds the
        // call.
        managers.setHEADER_URL("https://app.example/aidraw/");
        // Asks the server to issue a code for this number. The code is then read straight from the
        // server's record.
        run(managers.getRequestService().getCode(phone("13900139000")));
        Map<String, String> map = phone("13900139000");
        map.put("code", server.smsCode("13900139000"));
        managers.setHEADER_URL("https://app.example/aidraw/");
        Recorder<UserBean> login = run(managers.getRequestService().toLogin(map));
        // A 1001 reply delivers the payload first, then the status, then completion.
        assertEquals(List.of("success", "status 1001", "complete"), login.calls);
        // The payload must be the user the server keeps for this phone, matched by its uuid.
        assertEquals(server.userId("13900139000"), login.payload.getUuid());
    }

    @Test
    public void otherStatusGivesOnlyTheStatus() {
        RetrofitManagers managers = RetrofitManagers.getInstance();
        Map<String, String> map = phone("13900139001");
        // The code "123" was never issued for this number, so the login must be refused.
        map.put("code", "123");
        managers.setHEADER_URL("https://app.example/aidraw/");
        Recorder<UserBean> login = run(managers.getRequestService().toLogin(map));
        assertEquals(2, login.calls.size());
        // Any 10xx status other than 1001 passes, so the test does not depend on which refusal
        // code the server picks. Only two calls are recorded, so no success callback came before
        // the status.
        assertTrue(login.calls.get(0), login.calls.get(0).startsWith("status 10") && !login.calls.get(0).endsWith("1001"));
        assertEquals("complete", login.calls.get(1));
    }

    @Test
    public void httpFailureGoesToOnError() {
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://app.example/aidraw/");
        // the stand-in answers 404 for the WeChat login, which nothing in the app calls
        Recorder<UserBean> wx = run(managers.getRequestService().wxLogin(phone("13900139002")));
        // An HTTP failure skips onStatus and onComplete entirely, leaving error as the only
        // callback.
        assertEquals(List.of("error"), wx.calls);
    }
}
