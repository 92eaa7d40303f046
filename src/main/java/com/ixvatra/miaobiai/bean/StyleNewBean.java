/*
 * Top-level Serializable with the same fields and getter rules as StyleBean.ZiBean. It needs no
 * enclosing object, so it can be created and serialized on its own. Text getters turn null or
 * empty into "". The int fields read 0 when never set.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class StyleNewBean implements Serializable {

    private String uuid;
    /**
     * Each int field (type, is_vip, is_select, jifen, self_type, picture_size) is a plain
     * primitive with no fallback, so an unset value reads 0.
     */
    private int type;
    private String come_from;
    private String fengge_value;
    private String fengge_name;
    private String img_url;
    private int is_vip;
    private int is_select;
    private int jifen;
    private int self_type;
    private int picture_size;

    /**
     * TextUtils.isEmpty covers both null and zero length. A bean built with no uuid therefore
     * gives "", never null.
     */
    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCome_from() {
        return TextUtils.isEmpty(come_from) ? "" : come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public String getFengge_value() {
        return TextUtils.isEmpty(fengge_value) ? "" : fengge_value;
    }

    public void setFengge_value(String fengge_value) {
        this.fengge_value = fengge_value;
    }

    public String getFengge_name() {
        return TextUtils.isEmpty(fengge_name) ? "" : fengge_name;
    }

    public void setFengge_name(String fengge_name) {
        this.fengge_name = fengge_name;
    }

    public String getImg_url() {
        return TextUtils.isEmpty(img_url) ? "" : img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }

    public int getSelf_type() {
        return self_type;
    }

    public void setSelf_type(int self_type) {
        this.self_type = self_type;
    }

    public int getPicture_size() {
        return picture_size;
    }

    public void setPicture_size(int picture_size) {
        this.picture_size = picture_size;
    }
}
