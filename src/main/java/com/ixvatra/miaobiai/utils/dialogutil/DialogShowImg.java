/*
 * Shows an image from a URL, centred in a full-screen dialog that closes when the surrounding
 * layout is tapped. The image is loaded through ImageUtil.loadImgNoCorner before the dialog
 * appears. The back key is disabled, so a tap on dialog_lay or a call to dismiss() are the only
 * ways to close it.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

public class DialogShowImg {
    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick click) {
        clickListener = click;
    }

    public interface OnClick {
        void onClick();
    }

    public DialogShowImg(Activity activity) {
        this.activity = activity;
    }

    public void showImage(String url) {
        // The dialog is built and shown only when AppUtil.isDismiss returns true for the host
        // activity.
        if (AppUtil.isDismiss(activity)){
            dialog =new Dialog(activity,R.style.Dialog);
            View contentView = View.inflate(activity,R.layout.dialog_showimg_lay,null);
            RelativeLayout dialog_lay=(RelativeLayout)contentView.findViewById(R.id.dialog_lay);
            ImageView showimg_iv=(ImageView)contentView.findViewById(R.id.showimg_iv);
            // Loading is started before show(); the image view fills in once the load finishes.
            ImageUtil.loadImgNoCorner(activity,url,showimg_iv);
            dialog.setCancelable(false);
            dialog.setContentView(contentView);
            // The image view has no click listener of its own, so a tap on the image falls through
            // to this root layout and also closes the dialog.
            dialog_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            Window dialogWindow = dialog.getWindow();
            // Removing the decor padding lets the MATCH_PARENT layout reach the screen edges.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            // Unlike the bottom sheets in this package, the window is centred; at MATCH_PARENT in
            // both directions it still covers the screen.
            dialogWindow.setGravity(Gravity.CENTER);
            // The size and gravity changes take effect only after setAttributes is called.
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
