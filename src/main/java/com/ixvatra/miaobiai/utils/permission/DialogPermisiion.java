/*
 * Shows the same confirm/cancel permission dialog with a fixed layout, but also styles the status
 * bar through ImmersionBar while it is shown, and cannot be closed by a back press. The status bar
 * setup is tied to this dialog when it is shown and torn down in the dismiss listener. Any close
 * path, including dismiss(), therefore releases it. Callers construct it, call setOnClick, then
 * showPermissionDialog.
 */
package com.ixvatra.miaobiai.utils.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogPermisiion {
    private Dialog dialog;
    private Activity activity;

    public OnClick clickListener;

    public void setOnClick(OnClick onClick) {
        this.clickListener = onClick;
    }
    public interface OnClick {
        // 关闭
        void onClose();

        // 允许
        void onAgree();
    }

    public DialogPermisiion(Activity activity) {
        this.activity = activity;
    }

    public void showPermissionDialog() {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);

            // Sets dark status bar text for this activity/dialog pair; the matching teardown is in
            // the dismiss listener below.
            ImmersionBar.with(activity, dialog).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();

            View v = View.inflate(activity, R.layout.dialog_permission_lay, null);

            TextView tv_confirm_name = v.findViewById(R.id.tv_confirm_name);
            TextView tv_cancle_name = v.findViewById(R.id.tv_cancle_name);

            tv_confirm_name.setOnClickListener(click);
            tv_cancle_name.setOnClickListener(click);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Runs on every dismissal, whichever button or call caused it, so the
                    // ImmersionBar state created at show time is released.
                    ImmersionBar.destroy(activity, dialog);
                }
            });

            // Not cancelable, so the user has to pick one of the two buttons.
            dialog.setCancelable(false);
            dialog.setContentView(v);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);

            dialog.show();
        }
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm_name: // 允许
                    dismiss();
                    clickListener.onAgree();
                    break;
                // Unlike the confirm branch, onClose runs before dismiss, so the callback executes
                // while the dialog is still open; both branches end with it closed.
                case R.id.tv_cancle_name: // 拒绝
                    clickListener.onClose();
                    dismiss();
                    break;
            }
        }
    };

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
