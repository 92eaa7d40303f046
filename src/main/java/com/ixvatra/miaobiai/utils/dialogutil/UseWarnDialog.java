/*
 * Shows a non-cancelable usage-notes dialog from dialog_usewarn_lay and reports its closing to an
 * OnClick listener. showInfo builds and shows a new Dialog only when AppUtil.isDismiss(activity)
 * returns true. The close icon and the acknowledge text both take the same path: they call the
 * listener and then dismiss the dialog.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

/**
* 使用相关说明
*/
public class UseWarnDialog {
    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public UseWarnDialog(Activity activity) {
        this.activity = activity;

    }

    /**
     * Must be set before the user can tap the close icon or the acknowledge text, since the click
     * handler calls it directly.
     */
    public void setOnClick(OnClick onclick) {
        this.clickListener = onclick;
    }

    public void showInfo() {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            View view = View.inflate(activity, R.layout.dialog_usewarn_lay, null);

            RelativeLayout dialogLay = view.findViewById(R.id.dialog_lay);
            TextView to_know_tv = view.findViewById(R.id.to_know_tv);
            ImageView iv_close = view.findViewById(R.id.iv_tan_close);
            iv_close.setOnClickListener(click);
            to_know_tv.setOnClickListener(click);

            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
        }
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_tan_close:
                case R.id.to_know_tv:
                    // The listener runs before dismiss, so the dialog is still showing while it
                    // executes.
                    clickListener.onClick();
                    dismiss();
                    break;
            }
        }
    };

    public interface OnClick {
        void onClick();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
