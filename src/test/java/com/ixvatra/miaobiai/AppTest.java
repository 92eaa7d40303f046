package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import backend.StandInServer;

import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.bean.UserBean;
import com.ixvatra.miaobiai.utils.baseutil.IsAvailable;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.netutil.BaseResponse;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the app runs from its launcher under Robolectric against the stand-in backend.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected static final StandInServer server = StandInServer.start();

    /**
     * Statics the app and its libraries keep from one test to the next, while Robolectric gives each
     * test a new clock and new folders: the tap guard's last tap and FileProvider's cached roots.
     */
    @Before
    public void forgetStaticsOfTheLastTest() throws Exception {
        forgetLastTap();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The tap guard (IsAvailable) drops a tap within a second of the last one: forget the last one. */
    protected static void forgetLastTap() {
        try {
            Field last = IsAvailable.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the app as the manifest says: the launcher activity, created, started and resumed. */
    protected static MainActivity startApp() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        settle();
        return main;
    }

    /** Runs the main looper until cond holds: the app's network answers arrive from other threads. */
    protected static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending requests answer and the main looper run what they posted. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The activity `from` started next, which must be of class cls, brought up as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view tree of the latest dialog. */
    protected static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Puts a plain file where a screen writes its prompt card, then shares the card: the loading
     * dialog closes with 图片保存失败 and no share chooser opens.
     */
    protected static void promptCardFailsToSave(Activity screen, File folder, int shareButton) throws IOException {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        folder.delete();
        assertTrue(folder.createNewFile());
        click(screen, shareButton);
        click(dialogView(), R.id.share_ci_lay);
        waitUntil("the failure toast", () -> toastText().contains("图片保存失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The texts of the latest dialog's view tree, joined by "|" ("" when none was shown). */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** The text of the latest toast ("" when none was shown; ToastHelper shows a view with one text). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        return toast.getView() != null ? texts(toast.getView()) : ShadowToast.getTextOfLatestToast();
    }

    /** Closes the latest dialog and runs what its dismiss listener does. */
    protected static void dismissDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        settle();
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static View fragmentView(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Signs phone in with the stand-in (a code, then the login call, through the app's own ApiService)
     * and caches the session as LoginActivity does; returns the user id. For tests whose job is not
     * the login itself.
     */
    protected static String loggedIn(String phone) {
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://app.example/aidraw/");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        managers.getRequestService().getCode(map).blockingFirst();
        map.put("code", server.smsCode(phone));
        managers.setHEADER_URL("https://app.example/aidraw/");
        BaseResponse<UserBean> reply = managers.getRequestService().toLogin(map).blockingFirst();
        UserBean user = reply.result != null ? reply.result : reply.data;
        SharePManager.setCachedUserid(user.getUuid());
        SharePManager.setCachedUserphone(user.getPhone());
        SharePManager.setCachedUsername(user.getNick_name());
        SharePManager.setKEY_CACHED_DEVICEID(user.getDevice_id());
        return user.getUuid();
    }
}
