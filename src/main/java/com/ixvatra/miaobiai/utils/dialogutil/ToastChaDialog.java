package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.databinding.DialogToastchaLayBinding;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

/**
 * Toast-like dialog with a cross icon (dialog_toastcha_lay) for a failure or a refusal.
 * It closes by itself after the time the type gives (0 short, 1 long, as Toast.LENGTH_SHORT and
 * Toast.LENGTH_LONG), or on a tap; onDismiss, if set, is told when it closes.
 */
public class ToastChaDialog {

    /**
     * Both durations are in milliseconds.
     */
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

    public ToastChaDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param msg  提示文字
     * @param type 0 短时间 1 长时间
     */
    public void showWarn(String msg, int type) {
        // When AppUtil.isDismiss(activity) is false, nothing is built or shown and no timer
        // starts.
        if (AppUtil.isDismiss(activity)) {
            // Each call builds a new dialog into this field, so dismiss() only reaches the one
            // shown last.
            dialog = new Dialog(activity, R.style.Dialog);
            View root = inflate(activity.getLayoutInflater(), msg);
            // 点击任意处关闭
            root.setOnClickListener(v -> dismiss());

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(root);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // A tap or back press closes the dialog early; dropping the pending auto-close
                    // keeps it from closing a later dialog shown by this same instance.
                    handler.removeCallbacksAndMessages(null);
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // The timer is posted after show, so the full duration counts from when the dialog
            // appears.
            dialog.show();

            // 到时自动关闭
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Type 1 waits 3500 ms; any other value, not only 0, waits 2000 ms.
                    dismiss();
                }
            }, type == 1 ? LONG_TIME : SHORT_TIME);
        }
    }

    /**
     * The dialog's view showing msg: here the cross icon layout.
     */
    protected View inflate(LayoutInflater inflater, String msg) {
        // Subclasses override this to change only the layout. The root it returns gets the
        // tap-to-close listener.
        DialogToastchaLayBinding binding = DialogToastchaLayBinding.inflate(inflater);
        binding.toastWarnTv.setText(msg);
        return binding.getRoot();
    }

    public void dismiss() {
        // A destroyed activity has no window left to remove the dialog from.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
