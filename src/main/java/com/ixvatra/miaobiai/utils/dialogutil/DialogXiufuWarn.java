/*
 * Shows a dialog explaining the HD repair step, with both buttons routed through one click
 * listener. Each showWarn call builds a new Dialog and replaces the field, so dismiss only reaches
 * the latest one.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

/**
 * 高清修复说明弹框: "use" closes it, "do not remind again" also keeps it from being shown again.
 */
public class DialogXiufuWarn {

    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick onClick) {
        this.clickListener = onClick;
    }

    public DialogXiufuWarn(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        // Nothing is shown once the activity is finishing or destroyed, since a dialog there would
        // have no window.
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            View view = View.inflate(activity, R.layout.dialog_xiufu_lay, null);
            TextView useBt = view.findViewById(R.id.use_tv);
            TextView nowarnBt = view.findViewById(R.id.nowarn_tv);

            useBt.setOnClickListener(click);
            nowarnBt.setOnClickListener(click);
            // Back presses and outside taps do nothing, so the user must pick one of the two
            // buttons.
            dialog.setCancelable(false);
            dialog.setContentView(view);

            dialog.show();
        }
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.use_tv:
                    // The caller's onUse runs before the dialog closes, so setOnClick must have
                    // been called by the time "use" is tapped.
                    clickListener.onUse();
                    dismiss();
                    break;
                case R.id.nowarn_tv:
                    // Saves 1: MainMenuFrag shows this dialog only while the flag is 0.
                    SharePManager.setCache_Xiufu_Tan(1);
                    dismiss();
                    break;
            }
        }
    };

    public interface OnClick {
        void onUse();
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
