/*
 * Holds the logged-in user's fields as parsed from the login reply. The setters store values as
 * given, null included. Each getter turns null or empty into "", so callers test with isEmpty
 * rather than against null, and an absent value reads the same as an empty one.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

/**
 * Logged-in user returned by login; string getters read "" when empty.
 */
public class UserBean {
    /**
     * 用户id          uuid
     * 手机号          phone
     * 头像            wechat_photo
     * 昵称            nick_name
     * 设备id          device_id
     */
    private String uuid;
    private String phone;
    private String wechat_photo;
    private String nick_name;
    private String device_id;

    /**
     * An empty string here means no uuid was received or set.
     */
    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The avatar address is stored as a string; it is not checked here.
     */
    public String getWechat_photo() {
        return TextUtils.isEmpty(wechat_photo) ? "" : wechat_photo;
    }

    public void setWechat_photo(String wechat_photo) {
        this.wechat_photo = wechat_photo;
    }

    public String getNick_name() {
        return TextUtils.isEmpty(nick_name) ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getDevice_id() {
        return TextUtils.isEmpty(device_id) ? "" : device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
