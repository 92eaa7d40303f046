/*
 * Shows a dialog whose continue option stays inactive during a countdown and becomes tappable only
 * when the count reaches zero, then reports the tap through OnClick.toContinue. showInfo inflates
 * the views and calls startRun, which schedules a Timer task every second. That task posts a
 * message to timeHandler, which updates the count on the handler's thread. The fields mStart and
 * mTimer and the view references are shared between showInfo, startRun and the handler.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DialogDescCi {
    private Dialog dialog;
    private Activity activity;
    /**
     * Holds the countdown value. startRun resets it to 6 and each tick lowers it by one.
     */
    private int mStart = 6;
    private Timer mTimer ;
    public OnClick clickListener;

    /**
     * Set in showInfo before startRun, because timeHandler writes to these views on each tick.
     */
    LinearLayout continueLay;
    TextView tvContinue, tvTime;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    public DialogDescCi(Activity activity) {
        this.activity = activity;
        // The Timer is created once per instance. After the countdown it is cancelled and nulled,
        // and startRun creates a new one for the next countdown.
        mTimer = new Timer();
    }
    public void showInfo(){
        if (AppUtil.isDismiss(activity)){
            dialog = new Dialog(activity,R.style.Dialog);
            //状态栏字体颜色
            ImmersionBar.with(activity ,dialog)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .init();
            View view = View.inflate(activity, R.layout.dialog_descci_lay,null);
            continueLay = view.findViewById(R.id.continue_lay);
            tvContinue = view.findViewById(R.id.continue_button_tv);
            tvTime = view.findViewById(R.id.continue_second_tv);
            TextView cancleTv = view.findViewById(R.id.cancle_button_tv);

            cancleTv.setOnClickListener(click);
            // Started before the dialog shows. The first tick fires at once, so the display starts
            // at 5 rather than 6.
            startRun();
            //销毁状态栏
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ImmersionBar.destroy(activity, dialog);
                }
            });
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
        }
    }
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.cancle_button_tv:
                    dismiss();
                    break;
                // Reachable only after the countdown ends, since continueLay receives this
                // listener only then.
                case R.id.continue_lay :
                    clickListener.toContinue();
                    dismiss();
                    break;
            }
        }
    };
    private void startRun(){
        // The Timer thread never touches views. It only posts what=1 to timeHandler, and
        // handleMessage makes the view changes.
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        mStart = 6;
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // The first run is at 0 ms, then every 1000 ms. Starting from 6, the ticks at 0 s through
        // 4 s show 5, 4, 3, 2 and 1, and the tick at about 5 s reaches 0 and unlocks continue.
        mTimer.schedule(mTimerTask,0,1000);
    }
    /**
     * Built with the no-argument constructor, so it delivers messages to the Looper of the thread
     * that creates this instance.
     */
    private Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mStart = mStart - 1;
                if (mStart == 0) {
                    // Attaching the listener only at this point is what keeps continue inert
                    // during the countdown.
                    continueLay.setOnClickListener(click);
                    tvTime.setVisibility(View.GONE);
                    tvContinue.setTextColor(Color.parseColor("#7C68FF"));
                    // Cancelling and nulling the Timer stops further ticks, and startRun builds a
                    // new Timer if called again. Removing pending messages drops any tick already
                    // queued.
                    mTimer.cancel();
                    mTimer = null;
                    timeHandler.removeCallbacksAndMessages(null);
                } else {
                    tvTime.setText("（" + mStart + "）");
                }
            }
        }
    };
    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    public interface OnClick{
        void toContinue();
    }
}
