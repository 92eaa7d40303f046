/*
 * Walks the login screen as a user would. It goes from the My tab to LoginActivity, asks the
 * server for an SMS code, enters it, ticks the agreement and logs in. It then checks the cached
 * session and the nickname on the tab. openLogin and askCode are steps the tests share, and each
 * test starts the app afresh. The code comes from the server's record, and SharePManager's cached
 * user id shows whether a session was stored.
 */
package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log in with phone number and SMS code, from the My tab of the app's start. */
public class LoginTest extends AppTest {

    /**
     * This needs a logged-out start: the nickname label must still show the login prompt before
     * the user area is tapped.
     */
    private LoginActivity openLogin(MainActivity main) {
        click(main, R.id.tab_rb_es);
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.nickname_tv)).getText().toString());
        click(main, R.id.user_info_lay);
        LoginActivity login = next(main, LoginActivity.class);
        // the one-time permission explanation: refuse
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cancle_name);
        return login;
    }

    private void askCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.shoujihao_et)).setText(phone);
        click(login, R.id.huoqu_yanzhengma);
        // The wait needs both conditions: the server has issued a code for this phone, and the
        // sent-code toast is showing. Only then can the real code be typed in.
        waitUntil("the code toast", () -> server.smsCode(phone) != null && toastText().contains("短信验证码已发送至"));
    }

    @Test
    public void codeThenLoginShowsTheUserOnTheMyTab() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        askCode(login, "13800138000");
        ((EditText) login.findViewById(R.id.yanzhengma_et)).setText(server.smsCode("13800138000"));
        // Ticks the agreement. When it is left unticked, the login button opens a confirmation
        // dialog instead, as the last test shows.
        click(login, R.id.yinsi_lay);
        click(login, R.id.login_btn_tv);
        waitUntil("the success dialog", () -> dialogText().contains("登录成功"));
        // Closing the success dialog is what finishes the login screen, which the next assertion
        // checks.
        dismissDialog();
        assertTrue(login.isFinishing());
        // The cached user id must equal the id the server assigned to this phone.
        assertEquals(server.userId("13800138000"), SharePManager.getCachedUserid());

        // Switching away from the My tab and back makes it reload the user. The wait then sees the
        // nickname change from the login prompt to the cached username.
        click(main, R.id.tab_rb_as);
        click(main, R.id.tab_rb_es);
        waitUntil("the user on the My tab", () -> !"点击登录".equals(
                ((TextView) main.findViewById(R.id.nickname_tv)).getText().toString()));
        assertEquals(SharePManager.getCachedUsername(),
                ((TextView) main.findViewById(R.id.nickname_tv)).getText().toString());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStaysLoggedOut() {
        LoginActivity login = openLogin(startApp());
        askCode(login, "13800138001");
        ((EditText) login.findViewById(R.id.yanzhengma_et)).setText("000000".equals(server.smsCode("13800138001")) ? "111111" : "000000");
        click(login, R.id.yinsi_lay);
        click(login, R.id.login_btn_tv);
        // The server's refusal message replaces the sent-code toast. Only some non-trivial text is
        // required, not a fixed message.
        waitUntil("the error toast", () -> !toastText().contains("短信验证码已发送至"));
        assertTrue(toastText().length() > 1);
        // An empty cached id means no session was stored.
        assertEquals("", SharePManager.getCachedUserid());
    }

    @Test
    public void emptyPhoneAndUntickedAgreementAreChecked() {
        LoginActivity login = openLogin(startApp());
        // Asking for a code with the phone field empty shows a prompt toast and requests nothing.
        click(login, R.id.huoqu_yanzhengma);
        assertTrue(toastText().contains("请输入手机号"));
        askCode(login, "13800138002");
        ((EditText) login.findViewById(R.id.yanzhengma_et)).setText(server.smsCode("13800138002"));
        // The agreement is left unticked here, so a dialog appears. Tapping its yes button accepts
        // the agreement and the login goes through.
        click(login, R.id.login_btn_tv);
        assertTrue(dialogText(), ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.yes_tv);
        waitUntil("the success dialog", () -> dialogText().contains("登录成功"));
    }
}
