/*
 * Shows a loading dialog that cannot be cancelled, with a frame animation and a message passed in
 * by the caller. Each showLoading call creates a new Dialog and overwrites the stored field, so
 * dismiss() reaches only the dialog from the latest call.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogLoadingWhite {
    private Dialog dialog;
    private Activity activity;
    AnimationDrawable rocketAnimation;
    ImageView loadIv;
    public DialogLoadingWhite(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String loadText) {
        // The dialog is built and shown only when AppUtil.isDismiss returns true for the activity.
        if (AppUtil.isDismiss(activity)){
            dialog =new Dialog(activity,R.style.Dialog);
            View contentView = View.inflate(activity,R.layout.dialog_loading_lay,null);
            loadIv = (ImageView) contentView.findViewById(R.id.dialog_loading_view);
            loadIv = contentView.findViewById(R.id.dialog_loading_view);
            loadIv.setBackgroundResource(R.drawable.anim_loadlist_switch);
            // The background is read back after setBackgroundResource and cast to
            // AnimationDrawable, and start() begins the frame cycle.
            rocketAnimation= (AnimationDrawable) loadIv.getBackground();
            rocketAnimation.start();
            TextView infoTv = contentView.findViewById(R.id.info_text_tv);
            infoTv.setText(loadText);
            // With cancelling off, the back key leaves it open and only dismiss() closes it.
            dialog.setCancelable(false);
            dialog.setContentView(contentView);
            dialog.show();

        }
    }

    /**
     * Does nothing while no dialog has been created yet.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
