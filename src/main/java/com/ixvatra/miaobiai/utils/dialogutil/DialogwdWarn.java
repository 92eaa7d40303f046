/*
 * Shows a non-cancelable warning from the dialog_wdwarn_lay layout. Its cancel text is the only
 * control wired up, and tapping it just closes the dialog.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogwdWarn {

    private Activity activity;
    private Dialog dialog;
    public OnClick clickListener;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClick {
        void onClick();
    }

    public DialogwdWarn(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        // Returns without showing when AppUtil.isDismiss reports false.
        boolean isdismss = AppUtil.isDismiss(activity);
        if (!isdismss) {
            return;
        }
        dialog = new Dialog(activity, R.style.Dialog);

        View dview = View.inflate(activity, R.layout.dialog_wdwarn_lay, null);
        TextView cancleTv = dview.findViewById(R.id.cancel_button_tv);
        //取消
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Since back-key and outside taps cannot cancel it, the cancel text is the only way the
        // user closes it.
        dialog.setCancelable(false);
        dialog.setContentView(dview);
        dialog.show();
    }

    /**
     * Does nothing if showWarn returned early and no dialog was created.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
