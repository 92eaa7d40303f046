package com.ixvatra.miaobiai.utils.baseutil;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "miaobiai";
    // 日志打印开关
    public static boolean isDebug = true;

    public static void log(String msg) {
        // isDebug is public and not final, so callers can switch logging off while the app runs.
        if (isDebug) {
            // Log.d rejects a null message, so null is printed as text.
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
