package com.ixvatra.miaobiai.utils.baseutil;

import android.content.Context;
import android.os.Build;

/**
 * 设备判断工具
 */
public class BaseTools {

    /**
     * 是否是华为手机：by the manufacturer the system reports.
     */
    public static boolean isHuaWei(Context context) {
        // Case is ignored, so "HUAWEI" and "Huawei" both match; the context is not used.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
