/*
 * Shows a non-cancelable notice built from a caller-supplied name. The close icon just dismisses,
 * while the VIP button calls OnClick.toVip and then dismisses.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

/**
 * 免费功能 被vip限制提示
 */
public class MianFeeVipDialog {

    private Activity activity;
    private Dialog dialog;
    public OnClick clickListener;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Register this through setOnClick before showInfo, because the VIP button calls it without a
     * null check.
     */
    public interface OnClick {
        void toVip();
    }

    public MianFeeVipDialog(Activity activity) {
        this.activity = activity;
    }

    public void showInfo(String atname) {
        // Returns without showing when AppUtil.isDismiss reports false.
        boolean isdismss = AppUtil.isDismiss(activity);
        if (!isdismss) {
            return;
        }
        dialog = new Dialog(activity, R.style.Dialog);
        //获取string.xml中的一个汉字
        String hanzi = activity.getResources().getString(R.string.one_china_word);
        // The content is two copies of the one_china_word string followed by atname; for example,
        // atname "X" gives hanzi, hanzi, X. A null atname becomes the text "null" through Java
        // string concatenation.
        String xieyiNeirong = hanzi + hanzi + atname;
        View dview = View.inflate(activity, R.layout.dialog_mianfeevip_lay, null);

        TextView contentTv = dview.findViewById(R.id.content_tv);
        contentTv.setText(xieyiNeirong);

        TextView vipTv = dview.findViewById(R.id.to_vip_tv);

        //关闭
        ImageView iv_close = dview.findViewById(R.id.iv_tan_close);
        iv_close.setOnClickListener(click);
        //确认按钮
        vipTv.setOnClickListener(click);

        // Back-key and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.setContentView(dview);

        dialog.show();
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the VIP path reaches the callback; closing with the icon reports nothing to the
            // owner.
            switch (v.getId()) {
                case R.id.iv_tan_close:
                    dismiss();
                    break;
                case R.id.to_vip_tv:
                    clickListener.toVip();
                    dismiss();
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
