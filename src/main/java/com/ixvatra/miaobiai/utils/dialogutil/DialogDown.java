/*
 * Shows a full-window, bottom-gravity dialog with an image download option, a VIP option and a
 * cancel text, and reports the choice through OnClick. All three views share one listener that
 * switches on view id. Unlike the sibling dialogs, it applies no status-bar styling and sets no
 * dismiss listener. showWarnDialog builds only when AppUtil.isDismiss(activity) returns true, and
 * stores the new Dialog in the field that dismiss() closes.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogDown {
    private Activity activity;
    private Dialog dialog;
    public OnClick clickListener;
    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }
    public DialogDown(Activity act) {
        activity = act;
    }
    public void showWarnDialog(){
        if (AppUtil.isDismiss(activity)){
            dialog = new Dialog(activity,R.style.Dialog);
            View view = View.inflate(activity, R.layout.dialog_down_lay,null);
            RelativeLayout imgLay = view.findViewById(R.id.down_img_lay);
            RelativeLayout vipLay = view.findViewById(R.id.down_vip_lay);
            TextView cancelTv = view.findViewById(R.id.tv_down_cancle);
            imgLay.setOnClickListener(click);
            vipLay.setOnClickListener(click);
            cancelTv.setOnClickListener(click);
            dialog.setCancelable(false);

            dialog.setContentView(view);
            // Stretches the window to fill both directions, with zero decor padding and bottom
            // gravity. This runs after setContentView, and show() comes last.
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
                    // The VIP option closes first and then reports, the reverse of the image
                    // option, so its listener runs with the dialog already dismissed.
                    dismiss();
                    clickListener.onVipDownCi();
                    break;
                case R.id.tv_down_cancle :
                    dismiss();
                    break;
            }
        }
    };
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
