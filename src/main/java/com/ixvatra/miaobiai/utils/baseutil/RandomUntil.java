package com.ixvatra.miaobiai.utils.baseutil;

import java.util.Random;

/**
 * 随机数工具
 */
public class RandomUntil {

    private static final Random random = new Random();

    /**
     * 返回 [min, max) 之间的随机整数, e.g. getNum(0, 6) gives 0..5 and getNum(120, 800) gives
     * 120..799.
     */
    public static int getNum(int min, int max) {
        // max must be greater than min: nextInt throws IllegalArgumentException when max - min is
        // zero or negative.
        return min + random.nextInt(max - min);
    }
}
