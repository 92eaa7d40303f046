/*
 * Shows a non-cancelable dialog built from dialog_xiangsi_lay, with a cancel text that closes it.
 * showInfo builds and shows a new Dialog on each call, but only when AppUtil.isDismiss(activity)
 * returns true. dismiss closes the most recently built dialog.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogXiangsi {
    private Dialog dialog;
    private Activity activity;
    LinearLayout continueLay;
    public DialogXiangsi(Activity activity) {
        this.activity = activity;

    }

    public void showInfo() {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            View view = View.inflate(activity, R.layout.dialog_xiangsi_lay, null);

            continueLay = view.findViewById(R.id.continue_lay);
            TextView close_tv = view.findViewById(R.id.cancle_button_tv);
            close_tv.setOnClickListener(click);


            // With cancel turned off, the back key and outside taps do not close the dialog, so
            // the cancel text is the way out.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
        }
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancle_button_tv:
                    dismiss();
                    break;
            }
        }
    };


    public void dismiss() {
        // Does nothing if showInfo has not built a dialog yet.
        if (dialog != null) dialog.dismiss();
    }
}
