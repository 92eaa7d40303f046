/*
 * Serializable record for one selectable entry: a selection flag plus eight text fields whose
 * getters never return null. Each String getter maps null or empty to "" via TextUtils.isEmpty,
 * while the setters store values unchanged, including null.
 */
package com.ixvatra.miaobiai.actzhouyu;

import android.text.TextUtils;

import java.io.Serializable;

public class CiChildBean implements Serializable {
    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    /**
     * Primitive flag, false on a new instance; it is read and written through is_select and
     * setIs_select rather than a null-guarded getter.
     */
    private boolean is_select;
    private String uuid;
    private String id_lable;
    private String title;
    /**
     * Every field from here down is a String; when unset, its getter gives "" rather than null, so
     * an empty result cannot tell a null value from an empty one.
     */
    private String is_required;
    private String selected_num;
    private String content_chinese;
    private String content_english;
    private String order_num;

    public String getUuid() {
        return TextUtils.isEmpty(uuid)?"":uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getId_lable() {
        return TextUtils.isEmpty(id_lable)?"":id_lable;
    }

    public void setId_lable(String id_lable) {
        this.id_lable = id_lable;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title)?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_required() {
        return TextUtils.isEmpty(is_required)?"":is_required;
    }

    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public String getSelected_num() {
        return TextUtils.isEmpty(selected_num)?"":selected_num;
    }

    public void setSelected_num(String selected_num) {
        this.selected_num = selected_num;
    }

    public String getContent_chinese() {
        return TextUtils.isEmpty(content_chinese)?"":content_chinese;
    }

    public void setContent_chinese(String content_chinese) {
        this.content_chinese = content_chinese;
    }

    public String getContent_english() {
        return TextUtils.isEmpty(content_english)?"":content_english;
    }

    public void setContent_english(String content_english) {
        this.content_english = content_english;
    }

    /**
     * Returned as text, so comparing two values orders them as strings, e.g. "10" before "9",
     * unless they are parsed first.
     */
    public String getOrder_num() {
        return TextUtils.isEmpty(order_num)?"":order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
