package com.ixvatra.miaobiai.utils.baseutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名存取的字符串缓存，e.g. the WeChat pay result under "paymiaobi"/"payresmb".
 */
public class CacheShare {

    public static void putValue(Context context, String fileName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but a getValue right after it already returns
        // the new value.
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when nothing is stored under key.
     */
    public static String getValue(Context context, String fileName, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }
}
