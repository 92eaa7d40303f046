/*
 * Shows a full-screen, bottom-aligned dialog that displays a caller-supplied permission type and
 * explanation, with confirm and cancel buttons that forward taps to an OnClick callback. Callers
 * construct it with an Activity, call setOnClick, then showPermissionDialog. The dialog field is
 * replaced on each show, and dismiss acts on the latest one.
 */
package com.ixvatra.miaobiai.utils.permission;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogAllPermisiion {
    private Dialog dialog;
    private Activity activity;

    /**
     * Must be set before either button is tapped, because the shared click listener calls it
     * without a null check.
     */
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

    public DialogAllPermisiion(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds and shows a new dialog only when AppUtil.isDismiss(activity) returns true; otherwise
     * nothing happens and the dialog field keeps its previous value.
     */
    public void showPermissionDialog(String type, String point) {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);

            View v = View.inflate(activity, R.layout.item_allpermission_lay, null);

            TextView permission_type_tv = v.findViewById(R.id.permission_type_tv);
            TextView permission_point_tv = v.findViewById(R.id.permission_point_tv);

            permission_type_tv.setText(type);
            permission_point_tv.setText(point);

            TextView tv_allconfirm_name = v.findViewById(R.id.tv_allconfirm_name);
            TextView tv_allcancle_name = v.findViewById(R.id.tv_allcancle_name);

            tv_allconfirm_name.setOnClickListener(click);
            tv_allcancle_name.setOnClickListener(click);

            // Cancelable, so a back press can close the dialog without either callback firing.
            dialog.setCancelable(true);
            dialog.setContentView(v);

            Window dialogWindow = dialog.getWindow();
            // Padding is cleared and both sizes are set to MATCH_PARENT so the inflated layout
            // fills the window instead of the theme's default inset size.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);

            dialog.show();
        }
    }

    /**
     * Serves both buttons by dispatching on view id. Confirm dismisses before calling onAgree,
     * while cancel only calls onClose and leaves closing the dialog to the callback.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_allconfirm_name: // 允许
                    dismiss();
                    clickListener.onAgree();
                    break;
                case R.id.tv_allcancle_name: // 关闭
                    clickListener.onClose();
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
