/*
 * Describes one purchasable plan and related account state: name, description, day count, prices,
 * coupon amount, flags, remaining time split into parts plus a seconds total, tip texts, two
 * counts and a sign flag. Money and count getters return "0" for null or empty input.
 * original_money, zhekou_money, desc and guige_name also store that "0" back into the field, while
 * coupon_money and huihuaquan_count only return it. The int fields read 0 when unset.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.util.List;

public class PayBean {
    /**
     * 商品描述
     * guige_name
     * 商品描述
     * desc
     * 0显示普通价格，1显示商家推荐价格
     * is_tuijian
     * zhekou_money
     * 原价
     * original_money
     * 商品描述
     * 快速搭建自媒体帐号1-3天以上愿意了解我们的产品的用户及推荐者
     * tishiList
     */
    private String guige_name;
    private int days;
    private String desc;
    /**
     * Only the values 0 and 1 are described above; this class gives other values no special
     * handling.
     */
    private int is_tuijian;
    /**
     * Prices are strings, so they must be parsed before any comparison or arithmetic.
     */
    private String original_money;
    private String zhekou_money;
    private int is_forever;
    private int vip_days_yu;
    private int yu_time_days;
    /**
     * yu_time_hour : 21       //剩余时（VIP使用）
     * yu_time_days : 67       //剩余天（VIP使用）
     * yu_time_minute : 57     //剩余分（VIP使用）
     * yu_time_second : 37     //剩余秒（VIP使用）
     */
    private int yu_time_hour;
    private int yu_time_minute;
    private int yu_time_second;
    /**
     * tishiList has no fallback, so getTishiList returns null when unset and callers must check
     * before iterating.
     */
    private List<String> tishiList;
    /**
     * 优惠金额
     * coupon_money
     * 原价
     * original_money
     * yu_time_second_total*剩余秒数总和
     * yu_time_second_total
     */
    private String coupon_money;
    /**
     * The total is stored independently of the split days, hours, minutes and seconds fields, and
     * nothing here keeps them consistent. For example, 1 day and 2 hours match a total of 93600
     * seconds only if the source sends both values that way.
     */
    private int yu_time_second_total;
    /**
     * 回话券 数量
     * huihuaquan_count
     * huihuaquan_count_give
     * 赠送 数量
     */
    private String huihuaquan_count;
    private String huihuaquan_count_give;
    /**
     * 签到
     * <p>
     * is_sign : 1
     */

    private int is_sign;

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public String getHuihuaquan_count_give() {
        return TextUtils.isEmpty(huihuaquan_count_give)?"":huihuaquan_count_give;
    }

    public void setHuihuaquan_count_give(String huihuaquan_count_give) {
        this.huihuaquan_count_give = huihuaquan_count_give;
    }

    public String getHuihuaquan_count() {
        // Unlike huihuaquan_count_give, which falls back to "", this count falls back to "0", so
        // it can be shown as a number even when absent.
        return TextUtils.isEmpty(huihuaquan_count)?"0":huihuaquan_count;
    }

    public void setHuihuaquan_count(String huihuaquan_count) {
        this.huihuaquan_count = huihuaquan_count;
    }

    public int getYu_time_second_total() {
        return yu_time_second_total;
    }

    public void setYu_time_second_total(int yu_time_second_total) {
        this.yu_time_second_total = yu_time_second_total;
    }

    public String getCoupon_money() {
        return TextUtils.isEmpty(coupon_money) ? "0" : coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public int getIs_forever() {
        return is_forever;
    }

    public void setIs_forever(int is_forever) {
        this.is_forever = is_forever;
    }

    public int getVip_days_yu() {
        return vip_days_yu;
    }

    public void setVip_days_yu(int vip_days_yu) {
        this.vip_days_yu = vip_days_yu;
    }

    public int getYu_time_days() {
        return yu_time_days;
    }

    public void setYu_time_days(int yu_time_days) {
        this.yu_time_days = yu_time_days;
    }

    public int getYu_time_hour() {
        return yu_time_hour;
    }

    public void setYu_time_hour(int yu_time_hour) {
        this.yu_time_hour = yu_time_hour;
    }

    public int getYu_time_minute() {
        return yu_time_minute;
    }

    public void setYu_time_minute(int yu_time_minute) {
        this.yu_time_minute = yu_time_minute;
    }

    public int getYu_time_second() {
        return yu_time_second;
    }

    public void setYu_time_second(int yu_time_second) {
        this.yu_time_second = yu_time_second;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getIs_tuijian() {
        return is_tuijian;
    }

    public void setIs_tuijian(int is_tuijian) {
        this.is_tuijian = is_tuijian;
    }

    public List<String> getTishiList() {
        return tishiList;
    }

    public void setTishiList(List<String> tishiList) {
        this.tishiList = tishiList;
    }

    /**
     * Null or empty becomes "0" and is stored back, so after the first read the field stays
     * non-empty until a setter clears it.
     */
    public String getOriginal_money() {

        if (TextUtils.isEmpty(original_money)) {
            original_money = "0";
        }
        return original_money;
    }

    public void setOriginal_money(String original_money) {
        this.original_money = original_money;
    }

    public String getZhekou_money() {
        if (TextUtils.isEmpty(zhekou_money)) {
            zhekou_money = "0";
        }
        return zhekou_money;
    }

    public void setZhekou_money(String zhekou_money) {
        this.zhekou_money = zhekou_money;
    }

    /**
     * desc and guige_name hold text, yet they too fall back to "0" and keep it in the field.
     */
    public String getDesc() {
        if (TextUtils.isEmpty(desc)) {
            desc = "0";
        }
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGuige_name() {
        if (TextUtils.isEmpty(guige_name)) {
            guige_name = "0";
        }
        return guige_name;
    }

    public void setGuige_name(String guige_name) {
        this.guige_name = guige_name;
    }
}
