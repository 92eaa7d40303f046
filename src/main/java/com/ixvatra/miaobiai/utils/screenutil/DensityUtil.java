package com.ixvatra.miaobiai.utils.screenutil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp 与 px 换算，屏幕尺寸
 */
public class DensityUtil {

    /**
     * dp 转 px, rounded to the nearest pixel
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5f rounds to nearest, e.g. 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度 (px)
     */
    public static int getPXWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Current display metrics, so the value follows the current orientation.
        return dm.widthPixels;
    }

    /**
     * 屏幕高度 (px)
     */
    public static int getScreenHeightp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
