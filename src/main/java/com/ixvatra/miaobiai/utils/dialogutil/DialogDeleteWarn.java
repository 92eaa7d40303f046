/*
 * Shows a delete warning with a close icon and a delete button, and on delete calls
 * OnClick.toDelete before closing. Both views share the click field, which switches on view id.
 * Status-bar styling is set before show and released in the dismiss listener. Each showInfo call
 * builds a new Dialog into the same field.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogDeleteWarn {
    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    public DialogDeleteWarn(Activity activity) {
        this.activity = activity;
    }
    public void showInfo() {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            //状态栏字体颜色
            ImmersionBar.with(activity ,dialog)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .init();
            View view = View.inflate(activity, R.layout.dialog_deletewarn_lay, null);

            TextView toDeleteTv = view.findViewById(R.id.to_delete_tv);

            ImageView ivClose = view.findViewById(R.id.iv_tan_close);

            // The close icon and the delete text share one listener, which tells them apart by id.
            ivClose.setOnClickListener(click);
            toDeleteTv.setOnClickListener(click);

            //销毁状态栏
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ImmersionBar.destroy(activity, dialog);
                }
            });
            // Back and outside taps are ignored, so only the close icon or the delete button ends
            // the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
        }
    }
    /**
     * Does nothing if showInfo has never built a dialog.
     */
    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_tan_close :
                    dismiss();
                    break;
                case R.id.to_delete_tv :
                    // This dialog closes itself right after the listener returns, unlike the
                    // confirm-delete dialog, which leaves closing to the caller.
                    clickListener.toDelete();
                    dismiss();
                    break;
            }
        }
    };

    public interface OnClick{
        void toDelete();
    }
}
