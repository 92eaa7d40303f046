/*
 * Shows a two-button delete confirmation and reports the confirm tap through OnClick.onClick. Both
 * buttons share the click listener field, which switches on the view id. Cancel closes the dialog,
 * while confirm only calls the listener and leaves the dialog open, so the caller closes it with
 * dismiss(). Status-bar styling is applied on show and removed in the dismiss listener.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogConfirmDel {
    private Dialog dialog;
    private Activity activity;

    public OnClick clickListener;
    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }
    public DialogConfirmDel(Activity activity) {
        this.activity = activity;
    }
    public void showWarn(){
        if (AppUtil.isDismiss(activity)){
            dialog = new Dialog(activity,R.style.Dialog);
            //状态栏字体颜色
            ImmersionBar.with(activity ,dialog)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .init();
            View view = View.inflate(activity,R.layout.dialog_confirmdel_lay,null);
            TextView commitTv = view.findViewById(R.id.commit_button_tv);

            TextView cancleTv = view.findViewById(R.id.cancle_button_tv);
            // Both buttons go through the one shared listener, which tells them apart by view id.
            cancleTv.setOnClickListener(click);
            commitTv.setOnClickListener(click);

            //销毁状态栏
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ImmersionBar.destroy(activity, dialog);
                }
            });
            // Only the cancel button or a caller's dismiss() can close it.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
        }
    }
    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    /**
     * The listener is created with the instance, before showWarn runs, so it is ready when the
     * buttons are wired. Views with any other id fall through the switch with no effect.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.cancle_button_tv :
                    dismiss();
                    break;
                case R.id.commit_button_tv :
                    // No dismiss() here: the dialog stays up after confirm until the caller closes
                    // it.
                    clickListener.onClick();
                    break;
            }
        }
    };
    public interface OnClick{
        void onClick();
    }
}
