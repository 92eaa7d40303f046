/*
 * Shows a full-screen, non-cancelable image viewer: a HualangGallery given the list and opened at
 * the given position. While the dialog is up, ImmersionBar gives it dark status-bar text, and the
 * dismiss listener releases that setup. Tapping a gallery item or the background layout closes the
 * viewer.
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
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.views.HualangGallery;

import java.util.List;

public class DialogGallery {

    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick onClick) {
        this.clickListener = onClick;
    }

    public DialogGallery(Activity activity) {
        this.activity = activity;
    }

    public void showImage(List<String> list, int position) {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            // Configured for this activity and dialog pair; the OnDismissListener set below calls
            // ImmersionBar.destroy on the same pair.
            ImmersionBar.with(activity, dialog)
                    .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                    .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                    .init();
            View view = View.inflate(activity, R.layout.dialog_gallery_lay, null);
            RelativeLayout mView = view.findViewById(R.id.dialog_lay);
            HualangGallery hg = view.findViewById(R.id.hualang_show_view);
            ImageView waterMarkIv = view.findViewById(R.id.shuiyin_show_view);
            hg.start(activity, list, null,
                    5000,
                    null, 0, 0);
            hg.setOnFocusListener(new HualangGallery.OnFocusListener() {
                @Override
                public void onScrollClick(int position) {
                }
            });
            hg.setMyOnItemClickListener(new HualangGallery.MyOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    dismiss();
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ImmersionBar.destroy(activity, dialog);
                }
            });
            // Moves the gallery to the requested starting index, after start has received the
            // list.
            hg.onItemSelected(position);

            dialog.setCancelable(false);
            dialog.setContentView(view);

            // The root layout catches taps outside the images, so those close the viewer too.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            Window windowOne = dialog.getWindow();
            // Zero padding and MATCH_PARENT width and height stretch the content over the whole
            // window, centered. The edited attributes only apply once passed to setAttributes.
            windowOne.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lps = windowOne
                    .getAttributes();
            lps.width = WindowManager.LayoutParams.MATCH_PARENT;
            lps.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowOne.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            windowOne.setAttributes(lps);
            dialog.show();
        }
    }


    public interface OnClick {
        void onClick();
    }


    public void dismiss() {
        // Dismissing fires the listener that tears down the ImmersionBar state; dialog is null
        // until showImage has run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
