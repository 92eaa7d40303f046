/*
 * Shows a full-window, bottom-gravity dialog with camera, choose and cancel buttons, and passes
 * the picked choice to the OnClick listener set through setOnClick. Each showWarn call builds a
 * fresh Dialog into the dialog field and applies status-bar styling. Every button path ends in
 * dismiss(), whose dismiss listener removes that styling. setOnClick has to be called before a
 * camera or choose tap, because those handlers call clickListener directly.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogChoseImg {
    /**
     * Holds the dialog from the latest showWarn call. dismiss() acts only on this one, so a second
     * showWarn replaces the reference to any earlier dialog.
     */
    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    public DialogChoseImg(Activity activity) {
        this.activity = activity;
    }

    public void showWarn(){
        // Nothing is built or shown unless AppUtil.isDismiss(activity) returns true.
        if (AppUtil.isDismiss(activity)){
            dialog = new Dialog(activity,R.style.Dialog);
            //状态栏字体颜色
            ImmersionBar.with(activity ,dialog)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .init();

            View view = View.inflate(activity, R.layout.dialog_camera_lay,null);
            TextView cancleTv = view.findViewById(R.id.cancle_button_tv);
            TextView cameraTv = view.findViewById(R.id.camera_button_tv);
            TextView choseTv = view.findViewById(R.id.choose_button_tv);

            cameraTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called before dismiss(), the same order the choose button
                    // uses.
                    clickListener.onCamera();
                    dismiss();
                }
            });
            choseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onChose();
                    dismiss();
                }
            });
            cancleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            //销毁状态栏
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ImmersionBar.destroy(activity, dialog);
                }
            });
            // Back and outside taps no longer close it, so the three buttons are the only way out.
            dialog.setCancelable(false);

            dialog.setContentView(view);
            // After setContentView, the window is stretched to MATCH_PARENT in both directions,
            // with zero decor padding and bottom gravity. The layout itself then decides where its
            // content sits on screen.
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }
    /**
     * Does nothing before the first showWarn call, while dialog is still null.
     */
    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    public interface OnClick{
        void onCamera();
        void onChose();
    }
}
