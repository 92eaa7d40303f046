/*
 * Shows a non-cancelable confirmation dialog with a close icon and one action button; each
 * showWarn builds a new one when AppUtil.isDismiss(activity) is true. Both controls close the
 * dialog. Only the action button then calls the OnClick listener, which must be set before it is
 * tapped.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogFeedSuc {

    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick onClick) {
        this.clickListener = onClick;
    }

    public DialogFeedSuc(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {

        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            View view = View.inflate(activity, R.layout.dialog_feedsuc_lay, null);
            TextView gotoBt = view.findViewById(R.id.cancle_button_tv);
            ImageView closeIv = view.findViewById(R.id.iv_tan_close);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            gotoBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed first, so the listener runs after it has been
                    // dismissed.
                    dismiss();
                    clickListener.onClick();
                }
            });
            dialog.setCancelable(false);
            dialog.setContentView(view);

            dialog.show();
        }
    }


    public interface OnClick {
        void onClick();
    }


    public void dismiss() {
        // Null until showWarn has built a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
