/*
 * Shows a non-cancellable dialog saying the points are not enough, with an optional server
 * message. The close icon only dismisses it, while the buy button calls toVip on the listener and
 * then dismisses; both buttons go through one shared click listener that switches on the view id.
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

/**
 * 积分不足提示，去购买积分
 */
public class NoJifenVipDialog {

    private Activity activity;
    private Dialog dialog;
    public OnClick clickListener;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClick {
        void toVip();
    }

    public NoJifenVipDialog(Activity activity) {
        this.activity = activity;
    }

    public void showInfo(String msg) {
        // isDismiss is false for a null, finishing or destroyed activity, and then the method
        // returns with nothing shown.
        boolean isdismss = AppUtil.isDismiss(activity);
        if (!isdismss) {
            return;
        }
        // Each call makes a new Dialog and replaces the field, so dismiss only closes the one
        // shown last.
        dialog = new Dialog(activity, R.style.Dialog);

        View dview = View.inflate(activity, R.layout.dialog_nojifen_lay, null);

        TextView contentTv = dview.findViewById(R.id.content_tv);
        // The server message replaces the layout's text only when there is one.
        if (!TextUtils.isEmpty(msg)) {
            contentTv.setText(msg);
        }

        //关闭
        ImageView iv_close = dview.findViewById(R.id.iv_tan_close);
        iv_close.setOnClickListener(click);
        //购买积分
        TextView vipTv = dview.findViewById(R.id.to_vip_tv);
        vipTv.setOnClickListener(click);

        // The back key cannot close it; only the close icon or the buy button do.
        dialog.setCancelable(false);
        dialog.setContentView(dview);

        dialog.show();
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_tan_close:
                    dismiss();
                    break;
                case R.id.to_vip_tv:
                    // Callers set the listener right after showInfo, before any tap.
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
