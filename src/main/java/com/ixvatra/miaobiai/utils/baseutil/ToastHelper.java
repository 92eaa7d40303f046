/*
 * Shows centred toasts from any thread, either with an icon layout chosen by type or as plain
 * text. Both public methods hand their work to runOnMain, which runs it at once on the main thread
 * or posts it there. The work then goes to show, which cancels the previous toast held in the
 * static field before building and showing the new one, so that field is only touched on the main
 * thread.
 */
package com.ixvatra.miaobiai.utils.baseutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ixvatra.miaobiai.base.MyApp;
import com.ixvatra.miaobiai.databinding.ToastChahaoBinding;
import com.ixvatra.miaobiai.databinding.ToastDuihaoBinding;
import com.ixvatra.miaobiai.databinding.ToastTanhaoBinding;

/**
 * 居中提示，用 MyApp 的 Context，可在任何线程调用。
 */
public class ToastHelper {

    /**
     * Bound to the main looper, so posts from worker threads run on the thread where views and
     * toasts may be created.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Only one toast shows at a time: a new one cancels the last.
    private static Toast toast;

    /**
     * 居中显示带图标的提示
     *
     * @param type 0 错误（叉号），1 提醒（叹号），2 或 3 成功（对号）
     */
    public static void showCenterToast(String msg, int type) {
        runOnMain(() -> {
            Context context = MyApp.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view;
            switch (type) {
                case 0:
                    ToastChahaoBinding chaBinding = ToastChahaoBinding.inflate(inflater);
                    chaBinding.tvToast.setText(msg);
                    view = chaBinding.getRoot();
                    break;
                case 1:
                    ToastTanhaoBinding tanBinding = ToastTanhaoBinding.inflate(inflater);
                    tanBinding.tvToast.setText(msg);
                    view = tanBinding.getRoot();
                    break;
                // Types 2 and 3, and any value other than 0 or 1, get the tick layout.
                default:
                    ToastDuihaoBinding duiBinding = ToastDuihaoBinding.inflate(inflater);
                    duiBinding.tvToast.setText(msg);
                    view = duiBinding.getRoot();
                    break;
            }
            show(context, view, null);
        });
    }

    /**
     * 居中显示纯文字提示
     */
    public static void showToast(String msg) {
        runOnMain(() -> show(MyApp.getContext(), null, msg));
    }

    private static void show(Context context, View view, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // A custom view needs a bare Toast; the text path uses the layout that makeText builds.
        if (view != null) {
            toast = new Toast(context);
            toast.setView(view);
        } else {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the toast is shown inline, without waiting for the message queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
