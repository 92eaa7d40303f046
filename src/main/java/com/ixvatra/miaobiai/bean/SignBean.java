/*
 * Holds a user's sign-in figures as plain fields with getters and setters. The int fields stay 0
 * until set, and the picture URL getter never returns null.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class SignBean {

    private String pic_url;
    private int today_is_sure;
    private int total_day;
    private int complete_day;
    private int count;

    private int qiandao_get_count;


    public String getPic_url() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so a missing URL comes
        // back as "" and callers can use the result without a null check.
        return TextUtils.isEmpty(pic_url) ? "" : pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getToday_is_sure() {
        return today_is_sure;
    }

    public void setToday_is_sure(int today_is_sure) {
        this.today_is_sure = today_is_sure;
    }

    public int getTotal_day() {
        return total_day;
    }

    public void setTotal_day(int total_day) {
        this.total_day = total_day;
    }

    public int getComplete_day() {
        return complete_day;
    }

    public void setComplete_day(int complete_day) {
        this.complete_day = complete_day;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getQiandao_get_count() {
        return qiandao_get_count;
    }

    public void setQiandao_get_count(int qiandao_get_count) {
        this.qiandao_get_count = qiandao_get_count;
    }
}
