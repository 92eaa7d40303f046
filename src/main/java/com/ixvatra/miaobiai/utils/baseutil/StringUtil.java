/*
 * Static string helpers: truncating, grouping digits by thousands, detecting Chinese characters,
 * copying to the clipboard, turning null into "", and joining a list with a separator. They keep
 * no state, and each works only on its own arguments.
 */
package com.ixvatra.miaobiai.utils.baseutil;

import android.app.Activity;
import android.content.ClipboardManager;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {
    /**
     * 截取字符串
     *
     * @param input
     * @param num
     * @return
     */
    public static String jieQu(String input, int num) {
        // Null and "" both return "", so the result is never null.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // num must not be negative: a negative value passes this check and substring then throws.
        // For example, "abcdef" with 3 gives "abc", and with 10 it is returned unchanged.
        if (input.length() > num) {
            return  input.substring(0,num);
        }
        return input;
    }

    /**
     * 按千分位格式化数字
     * @param num
     * @return
     */
    public static String separatorStr(int num) {
        // For example, 1234567 becomes "1,234,567" and -1234 becomes "-1,234". The grouping symbol
        // comes from the default locale, because the formatter is built without one.
        DecimalFormat df = new DecimalFormat();
        String style = "#,###";//定义要显示的数字格式
        df.applyPattern(style);// 将格式应用于格式化器
        return df.format(num);
    }

    /**
     * 判断是否未否含有中文 true 有中文，false 没有中文
     *
     * @param input
     * @return
     */
    public static boolean isContainChinese(String input) {
        // Matches any single character from U+4E00 to U+9FA5. find succeeds if one appears
        // anywhere, so "ab中" gives true and "abc" gives false. A null input throws.
        String regex = "[\u4e00-\u9fa5]";
        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(input);
        if (mat.find()) {
            return true;
        }
        return false;
    }
    /**
     * 复制
     * @param str
     */
    public static void copyStr(Activity activity, String str) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        // Replaces whatever text is currently on the clipboard with str.
        cm.setText(str);
    }
    public static String toVoidNull(String data){
        if (data==null){
            return "";
        }
        return data;
    }
    /**
     * 用分隔符拼接列表
     */
    public static String listToStringId(List<String> list,String fenge) {
        StringBuilder buffer = new StringBuilder();
        // The separator goes only between items. ["a","b","c"] with "," gives "a,b,c", an empty
        // list gives "", and a null item is written as "null".
        for (int i = 0; i < list.size(); i++) {
            buffer.append(list.get(i));
            if (i < list.size() - 1) {
                buffer.append(fenge);
            }
        }
        return buffer.toString();
    }
}
