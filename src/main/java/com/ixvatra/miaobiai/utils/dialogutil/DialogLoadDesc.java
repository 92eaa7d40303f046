/*
 * Shows a non-cancelable description dialog whose close icon is its only control. Tapping the icon
 * calls the listener's toClose and then dismisses the dialog, so setOnClick must run before the
 * icon is tapped.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogLoadDesc {

    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick onClick) {
        this.clickListener = onClick;
    }

    public DialogLoadDesc(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            View view = View.inflate(activity, R.layout.dialog_loaddesc_lay, null);
            ImageView closeIv = view.findViewById(R.id.iv_tan_close);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.toClose();
                    dismiss();
                }
            });
            // Back and outside taps are ignored, leaving the close icon as the only way out.
            dialog.setCancelable(false);
            dialog.setContentView(view);

            dialog.show();
        }
    }

    public interface OnClick {
        void toClose();
    }

    public void dismiss() {
        // Null until showWarn has built a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
