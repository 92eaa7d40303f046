/*
 * Holds three integer display switches and three contact strings. The contact getters fill empty
 * values with defaults and store them back into the fields.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class KeFuBean {

    /**
     * is_show_phone : 1
     * is_show_qq : 2
     * is_show_gzh : 3
     * qq
     * phone
     * gongzhonghao :
     */

    private int is_show_phone;
    private int is_show_qq;
    private int is_show_gzh;
    private String qq;
    private String phone;
    private String gongzhonghao;

    public int getIs_show_phone() {
        return is_show_phone;
    }

    public void setIs_show_phone(int is_show_phone) {
        this.is_show_phone = is_show_phone;
    }

    public int getIs_show_qq() {
        return is_show_qq;
    }

    public void setIs_show_qq(int is_show_qq) {
        this.is_show_qq = is_show_qq;
    }

    public int getIs_show_gzh() {
        return is_show_gzh;
    }

    public void setIs_show_gzh(int is_show_gzh) {
        this.is_show_gzh = is_show_gzh;
    }

    /**
     * An empty or null value is replaced by a fixed digit string and written into the field, so
     * the default persists. A later setter call with null or "" clears it, and the next read
     * writes the default again.
     */
    public String getQq() {
        if(TextUtils.isEmpty(qq)){
            qq = "12345678";
        }
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        if(TextUtils.isEmpty(phone)){
            phone = "4000000000";
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGongzhonghao() {
        if(TextUtils.isEmpty(gongzhonghao)){
            gongzhonghao = "";
        }
        return gongzhonghao;
    }

    public void setGongzhonghao(String gongzhonghao) {
        this.gongzhonghao = gongzhonghao;
    }
}
