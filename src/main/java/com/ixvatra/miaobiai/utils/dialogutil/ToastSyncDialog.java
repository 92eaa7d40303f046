package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.databinding.DialogToasttanLayBinding;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

/**
 * Toast-like dialog with an exclamation icon (dialog_toasttan_lay), e.g. a drawing is still being made.
 * It closes by itself after the time the type gives (0 short, 1 long, as Toast.LENGTH_SHORT and
 * Toast.LENGTH_LONG), or on a tap; onDismiss, if set, is told when it closes.
 */
public class ToastSyncDialog {

    private static final long SHORT_TIME = 2000;
    private static final long LONG_TIME = 3500;

    private Dialog dialog;
    private Activity activity;
    private OnDismiss dismissListener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDismiss {
        void onDismiss();
    }

    /**
     * May be set after showWarn: it is read only when the dialog closes.
     */
    public void onDismiss(OnDismiss onDismiss) {
        this.dismissListener = onDismiss;
    }

    public ToastSyncDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param msg  提示文字
     * @param type 0 短时间 1 长时间
     */
    public void showWarn(String msg, int type) {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            DialogToasttanLayBinding binding = DialogToasttanLayBinding.inflate(activity.getLayoutInflater());
            binding.toastWarnTv.setText(msg);
            // 点击任意处关闭
            binding.dialogLay.setOnClickListener(v -> dismiss());

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(binding.getRoot());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    handler.removeCallbacksAndMessages(null);
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            dialog.show();

            // 到时自动关闭
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, type == 1 ? LONG_TIME : SHORT_TIME);
        }
    }

    public void dismiss() {
        // A destroyed activity has no window left to remove the dialog from.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
