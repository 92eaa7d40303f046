/*
 * Offers the same three choices as the plain download dialog (image, VIP or cancel) in its own
 * layout, with dark status-bar text applied through ImmersionBar before show and released in the
 * dismiss listener. showWarnDialog builds a new Dialog into the dialog field only when
 * AppUtil.isDismiss(activity) returns true. It then sizes the window to fill the screen with
 * bottom gravity and shows it. One shared listener switches on view id, and each of its paths ends
 * in dismiss(), which triggers the status-bar cleanup.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogDownApp {
    private Activity activity;
    private Dialog dialog;
    public OnClick clickListener;
    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }
    public DialogDownApp(Activity act) {
        activity = act;
    }
    public void showWarnDialog(){
        if (AppUtil.isDismiss(activity)){
            dialog = new Dialog(activity,R.style.Dialog);
            //状态栏字体颜色
            ImmersionBar.with(activity ,dialog)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .init();
            View view = View.inflate(activity, R.layout.dialog_downapp_lay,null);
            RelativeLayout imgLay = view.findViewById(R.id.down_img_lay);
            RelativeLayout vipLay = view.findViewById(R.id.down_vip_lay);
            TextView cancelTv = view.findViewById(R.id.tv_down_cancle);
            imgLay.setOnClickListener(click);
            vipLay.setOnClickListener(click);
            cancelTv.setOnClickListener(click);
            //销毁状态栏
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ImmersionBar.destroy(activity, dialog);
                }
            });
            // Back and outside taps are ignored, so only the three views can close it.
            dialog.setCancelable(false);

            dialog.setContentView(view);
            // Removes decor padding and sets MATCH_PARENT size and bottom gravity after the
            // content is set, so the layout controls where its content appears.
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


    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()){
                case R.id.down_img_lay :
                    // The image option reports its choice before closing.
                    clickListener.onDownImg();
                    dismiss();
                    break;
                case R.id.down_vip_lay :
                    // The VIP option closes before reporting, the opposite order to the image
                    // option.
                    dismiss();
                    clickListener.onVipDownCi();
                    break;
                case R.id.tv_down_cancle :
                    dismiss();
                    break;
            }
        }
    };
    /**
     * Ignored until showWarnDialog has created a dialog.
     */
    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    public interface OnClick{
        void onDownImg();
        void onVipDownCi();
    }
}
