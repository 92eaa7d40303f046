/*
 * Shows a non-cancelable content-use notice whose continue action stays locked during a countdown.
 * showWarn builds the dialog, styles the notice text with a tappable agreement link via
 * callService, and starts startRun. A Timer thread posts a tick each second to timeHandler, which
 * decrements mStart on the handler's thread. At zero it attaches the click listener to the
 * continue row, hides the seconds label and stops the timer. Both buttons report through the
 * OnClick callback and then dismiss, and the dismiss listener stops the timer if the countdown is
 * still running.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.WebActivity;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DialogWeiJinci {
    private Activity activity;
    private Dialog dialog;
    public OnClick clickListener;
    private Timer mTimer;
    /**
     * Countdown value. The first tick fires immediately, so 6 shows as （5） at once and reaches 0
     * about five seconds later.
     */
    private int mStart = 6;
    TextView tvTime;
    TextView tvContinue;
    LinearLayout continueLay;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The owner must register this through setOnClick before the user can tap either button,
     * because both click paths call it without a null check.
     */
    public interface OnClick {
        void onClose();
        void toContinue();
    }

    public DialogWeiJinci(Activity activity) {
        this.activity = activity;
        // Created once per instance here rather than in showWarn; startRun schedules on it, and
        // the handler or the dismiss listener cancels it.
        mTimer = new Timer();//计时器
    }

    public void showWarn() {
        // Returns without building anything when AppUtil.isDismiss reports false.
        boolean isdismss = AppUtil.isDismiss(activity);
        if (!isdismss) {
            return;
        }
        dialog = new Dialog(activity, R.style.Dialog);
        View dview = View.inflate(activity, R.layout.dialog_weijinci_lay, null);
        TextView weiJinciTv = dview.findViewById(R.id.content_text_tv);
        continueLay = dview.findViewById(R.id.continue_lay);
        tvContinue = dview.findViewById(R.id.continue_button_tv);
        tvTime = dview.findViewById(R.id.continue_second_tv);
        TextView yesTv = dview.findViewById(R.id.update_button_tv);
        String xieyiNeirong = "缩进AIGC是一项伟大的技术，我们希望它能被用于正途，我们不允许本功能用于制作色情、暴力、侵犯他人肖像权或其他违法违规的行为。请您使用时遵循我们的《用户协议》。";
        callService(xieyiNeirong, weiJinciTv);
        // The countdown starts before the dialog is shown; its first tick is posted to the handler
        // right away from the Timer thread.
        startRun();
        //确认
        yesTv.setOnClickListener(click);
        // Back-key and outside taps do not close the dialog, so only the confirm text or the
        // unlocked continue row can close it.
        dialog.setCancelable(false);
        dialog.setContentView(dview);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Both fields are already null once the countdown has reached zero, so this only
                // stops a countdown still in progress when the dialog closes.
                if (mTimer != null && timeHandler != null) {
                    mTimer.cancel();
                    mTimer = null;
                    timeHandler.removeCallbacksAndMessages(null);
                    timeHandler = null;
                }
            }
        });
        dialog.show();
    }

    /**
     * Created by the no-argument constructor while the object is being built, so messages run on
     * the looper of the thread that constructed the dialog. That lets tick handling touch views,
     * which the Timer thread may not do.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//表示计时
                mStart--;
                // Before this point the continue row has no click listener, so taps on it do
                // nothing. Here it becomes clickable for the first time.
                if (mStart == 0) {
                    continueLay.setOnClickListener(click);
                    tvTime.setVisibility(View.GONE);
                    tvContinue.setTextColor(Color.parseColor("#7274FF"));
                    mTimer.cancel();
                    mTimer = null;
                    // Clearing pending messages and nulling the handler and timer also makes the
                    // dismiss listener skip its own cleanup.
                    timeHandler.removeCallbacksAndMessages(null);
                    timeHandler = null;
                } else {
                    // Shows the remaining seconds in full-width parentheses; for example, after
                    // the third tick mStart is 3 and the label reads （3）.
                    tvTime.setText("（" + mStart + "）");
                }
            }
        }
    };

    /**
     * Shared by the confirm text and the continue row. Each path calls the callback first and then
     * closes the dialog, which triggers the dismiss-listener timer cleanup.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.update_button_tv:
                    clickListener.onClose();
                    dismiss();
                    break;
                case R.id.continue_lay:
                    clickListener.toContinue();
                    dismiss();
                    break;
            }
        }
    };

    /**
     * The span offsets are tied to the exact literal passed in from showWarn, so editing that text
     * means recomputing them.
     */
    private void callService(String Txt, TextView contentTxtTv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Txt);
        int start = 0, end = 2;
        // 前两个字符用透明色显示，作首行缩进
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.translate));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // In the 80-character notice, offsets 73 to 79 (end exclusive) select the six characters
        // 《用户协议》 including both brackets.
        start = 73;
        end = 79;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens WebActivity with type "1", the same value the consent dialogs send from
                // their user-agreement links.
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("type", "1");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.hese));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A highlight color of 0 hides the tap highlight on spans, and LinkMovementMethod is what
        // delivers taps to the ClickableSpan onClick methods.
        contentTxtTv.setHighlightColor(0);
        contentTxtTv.setText(builder);
        contentTxtTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 开始倒计时
     */
    private void startRun() {
        // Only posts a message; the view changes happen in timeHandler because this run method
        // executes on the Timer's background thread.
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1;
                timeHandler.sendMessage(msg);
            }
        };
        // Zero initial delay, then one tick every 1000 ms.
        mTimer.schedule(tt, 0, 1000);
    }

    /**
     * Does nothing if showWarn returned early and never created a dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
