/*
 * Holds one record with user, prompt, image URL, order and style values as plain fields with
 * getters and setters. Each String getter except getType_id turns a null or empty field into "",
 * so callers can use the result without a null check.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be written out whole by Java serialization, for
 * example as a Bundle extra; every field is a String or an int.
 */
public class ZuoPinBean implements Serializable {
    private String create_time;
    private String id_user;
    private String user_name;
    private String prompt;
    private String image;
    private String img_url;
    private String img_url_suoluetu;
    private String order_num;

    private String uuid;
    private String type_id;
    private String resolution;
    private String model_name;

    private String style_name;
    /**
     * The int fields default to 0 when never set, and their getters return them unchanged, so a
     * stored 0 cannot be told apart from an absent value.
     */
    private int status;
    private int aidraw_type;
    private int hualang_type;
    /**
     * No range check is made on select; any value set is returned as is.
     */
    private int select;

    public String getModel_name() {
        // TextUtils.isEmpty treats null and "" alike, so an unset model_name yields "". A value of
        // " " is not empty and passes through unchanged.
        return TextUtils.isEmpty(model_name) ? "" : model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public int getAidraw_type() {
        return aidraw_type;
    }

    public void setAidraw_type(int aidraw_type) {
        this.aidraw_type = aidraw_type;
    }

    public String getResolution() {
        return TextUtils.isEmpty(resolution) ? "" : resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStyle_name() {
        return TextUtils.isEmpty(style_name) ? "" : style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public int getHualang_type() {
        return hualang_type;
    }

    public void setHualang_type(int hualang_type) {
        this.hualang_type = hualang_type;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType_id() {
        // Unlike the other String getters, this one returns the stored value directly, so callers
        // get null when type_id was never set.
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getCreate_time() {
        return TextUtils.isEmpty(create_time) ? "" : create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId_user() {
        return TextUtils.isEmpty(id_user) ? "" : id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public String getUser_name() {
        return TextUtils.isEmpty(user_name) ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPrompt() {
        return TextUtils.isEmpty(prompt) ? "" : prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getImg_url() {
        return TextUtils.isEmpty(img_url) ? "" : img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url_suoluetu() {
        // Uses the same fallback as getImg_url: null or "" becomes "", so both URL getters behave
        // alike on missing values.
        return TextUtils.isEmpty(img_url_suoluetu) ? "" : img_url_suoluetu;
    }

    public void setImg_url_suoluetu(String img_url_suoluetu) {
        this.img_url_suoluetu = img_url_suoluetu;
    }

    public String getOrder_num() {
        return TextUtils.isEmpty(order_num) ? "" : order_num;
    }

    public void setOrder_num(String order_num) {
        // Setters store the reference as given, including null. The empty-string fallback happens
        // only on read.
        this.order_num = order_num;
    }
}
