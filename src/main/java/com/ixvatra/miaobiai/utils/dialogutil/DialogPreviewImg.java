/*
 * Shows an image from a URL in a full-screen dialog. The dialog closes when the image is tapped or
 * the back key is pressed, and it frees the image when it closes. The image is loaded through
 * ImageUtil.loadImgNoCache and freed through ImageUtil.clearImg in the dismiss listener, so every
 * way of closing runs the same clean-up step.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

public class DialogPreviewImg {
    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick click) {
        clickListener = click;
    }

    public interface OnClick {
        void onClick();
    }

    public DialogPreviewImg(Activity activity) {
        this.activity = activity;
    }

    public void showImage(String url) {
        if (AppUtil.isDismiss(activity)){
            dialog =new Dialog(activity,R.style.Dialog);
            View contentView = View.inflate(activity,R.layout.dialog_preview_lay,null);
            ImageView ivShow = (ImageView) contentView.findViewById(R.id.iv_show_img);
            // Loading starts before the dialog is shown, and the image view is filled in once the
            // load completes.
            ImageUtil.loadImgNoCache(activity,url,ivShow);
            ivShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The listener is set on the dialog rather than on the tap handler, so the clean-up
            // runs after an image tap, after the back key, and after an outside call to dismiss().
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ImageUtil.clearImg(activity,ivShow);
                }
            });
            // Unlike the other dialogs in this package, this one can be cancelled, so the back key
            // closes it and still triggers the dismiss listener.
            dialog.setCancelable(true);
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            // Zero padding, together with MATCH_PARENT in both directions, makes the window fill
            // the screen.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            // The width and height changes apply only after the attributes are written back.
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
