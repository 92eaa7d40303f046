/*
 * Shows a notice dialog that cannot be cancelled and closes from either its close icon or its
 * cancel button. Both views run the same dismiss() call, and setCancelable(false) disables the
 * back key, so those two views and an outside dismiss() are the only ways to close it.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogWarn {
    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick click) {
        clickListener = click;
    }

    public interface OnClick {
        void onClick();
    }

    public DialogWarn(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        // The view is inflated and shown only when AppUtil.isDismiss returns true for the
        // activity.
        if (AppUtil.isDismiss(activity)){
            dialog =new Dialog(activity,R.style.Dialog);
            View contentView = View.inflate(activity,
                    R.layout.dialog_warntishici_lay,null);
            TextView cancle_button_tv = (TextView) contentView
                    .findViewById(R.id.cancel_button_tv);
            ImageView iv_close_tan =  contentView.findViewById(R.id.iv_close_tan);

            // The close icon and the cancel button behave the same: each only closes the dialog.
            iv_close_tan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            cancle_button_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });

            // Without cancelling, the back key leaves the notice on screen.
            dialog.setCancelable(false);
            dialog.setContentView(contentView);
            dialog.show();

        }
    }

    /**
     * Does nothing until showWarn has created the dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
