package com.ixvatra.miaobiai.utils.baseutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 以 JSON 保存一个对象，每个类一条，e.g. the WxPayBean of the order being paid by WeChat.
 */
public class UserInfoSp {

    private static final String FILE_NAME = "UserInfoSp";

    /**
     * Stored under the object's class name, so a later object of the same class replaces it.
     */
    public static void putObject(Context context, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The fully qualified class name is the key, so renaming or moving the class leaves the
        // old entry out of reach.
        sp.edit().putString(object.getClass().getName(), JSON.toJSONString(object)).apply();
    }
}
