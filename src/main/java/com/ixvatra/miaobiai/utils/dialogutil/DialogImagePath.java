/*
 * Shows a non-cancelable information dialog whose cancel button is its only control and its only
 * way out; nothing is reported back to the caller. Each showWarn builds a new dialog when
 * AppUtil.isDismiss(activity) is true.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogImagePath {

    private Dialog dialog;
    private Activity activity;

    public DialogImagePath(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            View view = View.inflate(activity, R.layout.dialog_imagepath_lay, null);
            TextView cancleBt = view.findViewById(R.id.cancel_button_tv);
            cancleBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
        }
    }


    public void dismiss() {
        // Null until showWarn has built a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
