/*
 * Shows a non-cancelable notice about a free feature that the user can only close, using either
 * the close icon or the confirm text. Both go to one shared listener that dismisses the dialog
 * without reporting anything back to the caller.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

/**
 * 免费功能 提示
 */
public class MianFeeUseDialog {

    private Activity activity;
    private Dialog dialog;

    public MianFeeUseDialog(Activity activity) {
        this.activity = activity;
    }

    public void showInfo() {
        // Returns without showing when AppUtil.isDismiss reports false.
        boolean isdismss = AppUtil.isDismiss(activity);
        if (!isdismss) {
            return;
        }
        dialog = new Dialog(activity, R.style.Dialog);
        View dview = View.inflate(activity, R.layout.dialog_mianfeeuse_lay, null);
        RelativeLayout dialogLay = dview.findViewById(R.id.dialog_lay);
        TextView okTv = dview.findViewById(R.id.to_ok_tv);
        //关闭
        ImageView iv_close = dview.findViewById(R.id.iv_tan_close);
        iv_close.setOnClickListener(click);
        //确认按钮
        okTv.setOnClickListener(click);
        // Back-key and outside taps are ignored, so only the two wired views close it.
        dialog.setCancelable(false);
        dialog.setContentView(dview);

        dialog.show();
    }

    /**
     * The close icon and the confirm text fall through to the same case, so both just dismiss.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_tan_close:
                case R.id.to_ok_tv:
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
