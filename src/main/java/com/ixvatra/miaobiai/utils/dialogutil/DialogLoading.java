/*
 * Shows a loading dialog that cannot be cancelled, with a frame animation and a message passed in
 * by the caller. Each showLoading call builds a new dialog and stores it in the field that
 * dismiss() reads, so dismiss() closes only the most recent one.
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

public class DialogLoading {
    private Dialog dialog;
    private Activity activity;
    AnimationDrawable rocketAnimation;
    ImageView loadIv;
    public DialogLoading(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String loadText) {
        // Nothing is built or shown unless AppUtil.isDismiss returns true for the host activity.
        if (AppUtil.isDismiss(activity)){
            dialog =new Dialog(activity,R.style.Dialog);
            View contentView = View.inflate(activity,R.layout.dialog_loading_lay,null);
            loadIv = (ImageView) contentView.findViewById(R.id.dialog_loading_view);
            loadIv = contentView.findViewById(R.id.dialog_loading_view);
            loadIv.setBackgroundResource(R.drawable.anim_loadlist_switch);
            // The cast depends on anim_loadlist_switch being an animation-list drawable; start()
            // then begins cycling its frames.
            rocketAnimation= (AnimationDrawable) loadIv.getBackground();
            rocketAnimation.start();
            TextView infoTv = contentView.findViewById(R.id.info_text_tv);
            infoTv.setText(loadText);
            // The back key cannot close it, so the caller must call dismiss().
            dialog.setCancelable(false);
            dialog.setContentView(contentView);
            dialog.show();

        }
    }

    /**
     * Does nothing until the first showLoading call has set the dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
