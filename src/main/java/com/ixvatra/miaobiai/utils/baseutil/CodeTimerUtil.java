package com.ixvatra.miaobiai.utils.baseutil;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时：the button shows the seconds left and cannot be tapped until the time is up.
 */
public class CodeTimerUtil extends CountDownTimer {

    private final TextView codeTv;

    /**
     * @param codeTv            获取验证码按钮
     * @param millisInFuture    总时长 (ms), e.g. 60000
     * @param countDownInterval 间隔 (ms), e.g. 1000
     */
    public CodeTimerUtil(TextView codeTv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.codeTv = codeTv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Locked on every tick, not just once at the start, so the button stays disabled for the
        // whole count.
        codeTv.setClickable(false);
        codeTv.setEnabled(false);
        // Rounded up, so a 60000 ms count starts at "60s" rather than "59s".
        codeTv.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // onFinish runs after the last tick, so this is the only place the button is unlocked
        // again.
        codeTv.setText("重新获取");
        codeTv.setClickable(true);
        codeTv.setEnabled(true);
    }
}
