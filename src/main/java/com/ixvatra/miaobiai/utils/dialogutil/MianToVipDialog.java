/*
 * Shows a non-cancelable upgrade prompt with optional caller-supplied text. The close icon and the
 * continue-using text both report toCancel, and the buy button reports toVip; each path then
 * dismisses the dialog.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class MianToVipDialog {
    private Activity activity;
    private Dialog dialog;
    public OnClick clickListener;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both methods are called without a null check, so setOnClick must come before the user taps.
     */
    public interface OnClick {
        void toCancel();
        void toVip();
    }

    public MianToVipDialog(Activity activity) {
        this.activity = activity;
    }

    public void showInfo(String langContent) {
        // Returns without showing when AppUtil.isDismiss reports false.
        boolean isdismss = AppUtil.isDismiss(activity);
        if (!isdismss) {
            return;
        }
        dialog = new Dialog(activity, R.style.Dialog);

        View dview = View.inflate(activity, R.layout.dialog_miantovip_lay, null);

        TextView contentTv = dview.findViewById(R.id.content_tv);
        TextView vipTv = dview.findViewById(R.id.buy_jifen_tv);
        TextView useCancleTv = dview.findViewById(R.id.use_cancle_tv);

        //关闭
        ImageView iv_close = dview.findViewById(R.id.iv_tan_close);
        iv_close.setOnClickListener(click);

        //开通会员
        vipTv.setOnClickListener(click);
        //继续使用
        useCancleTv.setOnClickListener(click);

        // Null or empty text leaves whatever the layout defines for content_tv.
        if (!TextUtils.isEmpty(langContent)) {
            contentTv.setText(langContent);
        }

        // Back-key and outside taps are ignored, so every close goes through the click listener
        // and reports to the owner.
        dialog.setCancelable(false);
        dialog.setContentView(dview);

        dialog.show();
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The close icon and the continue-using text share one case, so the owner cannot
                // tell them apart.
                case R.id.iv_tan_close:
                case R.id.use_cancle_tv:
                    clickListener.toCancel();
                    dismiss();
                    break;
                // buy_jifen_tv is the view wired as the membership button, and it is reported as
                // toVip.
                case R.id.buy_jifen_tv:
                    clickListener.toVip();
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Does nothing if showInfo returned early and no dialog exists.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
