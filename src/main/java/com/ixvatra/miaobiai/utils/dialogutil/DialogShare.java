/*
 * Shows a full-screen share sheet anchored to the bottom, with two share options and a cancel
 * entry, and reports the chosen option through OnClick. All three views use one listener that
 * checks the view id. The two share branches both close the sheet, but in opposite order relative
 * to their callbacks. setOnClick must be called before a share option is tapped.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogShare {
    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick click) {
        clickListener = click;
    }

    public interface OnClick {
        void onShareImg();
        void onShareCi();
    }

    public DialogShare(Activity activity) {
        this.activity = activity;
    }

    public void showWarnDialog() {
        // The sheet is built and shown only when AppUtil.isDismiss returns true for the activity.
        if (AppUtil.isDismiss(activity)){

            dialog =new Dialog(activity,R.style.Dialog);
            View contentView = View.inflate(activity,
                    R.layout.dialog_share_lay,null);
            RelativeLayout share_img_lay = contentView
                    .findViewById(R.id.share_img_lay);
            RelativeLayout share_ci_lay = contentView
                    .findViewById(R.id.share_ci_lay);
            TextView share_cancel_tv = contentView
                    .findViewById(R.id.share_cancel_tv);

            share_img_lay.setOnClickListener(click);
            share_ci_lay.setOnClickListener(click);
            share_cancel_tv.setOnClickListener(click);
            // Cancelling is off, so the back key does nothing; the three entries and dismiss() are
            // the ways to close it.
            dialog.setCancelable(false);
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            // Zero decor padding plus MATCH_PARENT in both directions lets the sheet's layout
            // cover the whole window.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            // The changed width, height and gravity apply only once the attributes are written
            // back.
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }
    View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // The callback runs first and dismiss follows, so onShareImg executes while the
                // sheet is still visible.
                case R.id.share_img_lay:
                    clickListener.onShareImg();
                    dismiss();
                    break;
                case R.id.share_ci_lay:
                    // The dialog is dismissed first, so the sheet is already closing when
                    // onShareCi runs.
                    dismiss();
                    clickListener.onShareCi();
                    break;
                // Cancel only closes the sheet and calls no callback.
                case R.id.share_cancel_tv:
                    dismiss();
                    break;
            }
        }
    };
    /**
     * Does nothing before showWarnDialog has created the dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
