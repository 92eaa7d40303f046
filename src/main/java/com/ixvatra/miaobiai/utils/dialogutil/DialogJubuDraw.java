/*
 * Shows a full-screen, non-cancelable prompt with a bundled video in a CustomerVideoView above two
 * buttons, use and no-warn. showWarn sizes the video from the screen width, starts it, and
 * restarts it on each completion so it plays in a loop. rePlay starts it again if it has stopped.
 * Either button calls its OnClick callback and closes the dialog; no-warn also stores 1 through
 * SharePManager.setCache_Jubu_Tan.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.UiScreenUtils;
import com.ixvatra.miaobiai.views.CustomerVideoView;

public class DialogJubuDraw {

    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;
    CustomerVideoView videoView;

    public void setOnClick(OnClick onClick) {
        this.clickListener = onClick;
    }

    public DialogJubuDraw(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            View view = View.inflate(activity, R.layout.dialog_jubudraw_lay, null);
            TextView useBt = view.findViewById(R.id.use_tv);
            TextView nowarnBt = view.findViewById(R.id.nowarn_tv);
            videoView = view.findViewById(R.id.vip_video_view);

            // Width is the screen width minus 140 dp, and height keeps a 648 by 1104 ratio using
            // integer division. On a 1080 px screen where 140 dp is 420 px, width is 660 and
            // height is 660 * 1104 / 648 = 1124.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    UiScreenUtils.getScreenWidth(activity) - UiScreenUtils.dip2px(activity, 140),
                    (UiScreenUtils.getScreenWidth(activity) - UiScreenUtils.dip2px(activity, 140)) * 1104 / 648
            );
            lp.topMargin = UiScreenUtils.dip2px(activity, 10);
            videoView.setLayoutParams(lp);

            videoView.setVideoURI(Uri.parse("android.resource://com.ixvatra.miaobiai/2131689472"));
            videoView.requestFocus();
            // If start fails, the exception is logged instead of thrown, so the dialog still
            // opens.
            try {
                videoView.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 播放结束后循环播放
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start();
                }
            });

            useBt.setOnClickListener(click);
            nowarnBt.setOnClickListener(click);
            dialog.setCancelable(false);
            dialog.setContentView(view);

            Window windowOne = dialog.getWindow();
            // No decor padding and MATCH_PARENT size make the layout fill the window, anchored to
            // the bottom; the changes only apply through setAttributes.
            windowOne.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lps = windowOne.getAttributes();
            lps.width = WindowManager.LayoutParams.MATCH_PARENT;
            lps.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowOne.setGravity(Gravity.BOTTOM);
            windowOne.setAttributes(lps);
            dialog.show();

        }
    }

    /**
     * Does nothing before showWarn has set videoView, or while the video is already playing.
     */
    public void rePlay() {
        if (videoView != null && !videoView.isPlaying())
            videoView.start();
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.use_tv:
                    clickListener.onUse();
                    dismiss();
                    break;
                case R.id.nowarn_tv:
                    clickListener.onNoWarn();
                    // The flag is written after the callback has run and before the dialog closes.
                    SharePManager.setCache_Jubu_Tan(1);
                    dismiss();
                    break;
            }
        }
    };

    public interface OnClick {
        void onUse();

        void onNoWarn();
    }


    public void dismiss() {
        // Null until showWarn has built a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
