package com.ixvatra.miaobiai.utils.baseutil;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class IsAvailable {

    // 两次点击的最小间隔 (ms)
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * true when at least a second has passed since the last accepted click; a tap inside that
     * second returns false and does not restart the interval.
     */
    public static synchronized boolean isNotFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        // The zero check lets the very first click through, even when less than a second has
        // passed since boot.
        if (lastClickTime == 0 || curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
