package com.ixvatra.miaobiai.utils.baseutil;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 页面状态与状态栏工具
 */
public class AppUtil {

    /**
     * 页面是否还可用：true while the activity can still show dialogs and take views, false once it
     * is null, finishing or destroyed.
     */
    public static boolean isDismiss(Activity activity) {
        // isDestroyed is checked as well, because an activity destroyed by a configuration change
        // is not finishing.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 状态栏文字颜色：dark 为 true 时黑色文字（浅色背景），false 时白色文字。
     */
    public static void setBarTextColor(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        // The current flags are read first, so only the light-status-bar bit changes and the other
        // UI flags are kept.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 设置状态栏背景色
     *
     * @param colorId 颜色资源 id, e.g. R.color.white
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour, so that flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not draw the status bar background, and the colour set
        // below would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
