/*
 * Shows a full-screen notice that cannot be cancelled; its cancel button first runs the caller's
 * callback and then closes the dialog. setOnClick must have been called before the button is
 * tapped, because the handler calls clickListener directly.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogLoginExp {
    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick click) {
        clickListener = click;
    }

    public interface OnClick {
        void onClick();
    }

    public DialogLoginExp(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        // The view is inflated and shown only when AppUtil.isDismiss returns true for the host
        // activity.
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            View contentView = View.inflate(activity,
                    R.layout.dialog_loginexception_lay, null);
            TextView cancleTv = (TextView) contentView.findViewById(R.id.cancel_button_tv);
            TextView textTv = (TextView) contentView.findViewById(R.id.middle_tv);
            cancleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss(), so the dialog is still on screen while
                    // the callback executes.
                    clickListener.onClick();
                    dismiss();
                }
            });
            // Cancelling is off, so the back key does nothing; the only ways out are the button
            // and a call to dismiss().
            dialog.setCancelable(false);
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            // Zero decor padding, together with MATCH_PARENT width and height, lets the content
            // fill the window edge to edge.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            // The edited attributes take effect only once they are written back with
            // setAttributes.
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
