/*
 * Models one chat message: sender name and avatar, message text, an ordering value, a deletion
 * marker, a source code, and two drawable resource ids used as default avatars. The name and
 * avatar getters substitute fallbacks for empty values. The uuid, order number, comments and
 * deletion marker are returned as stored and may be null.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import com.ixvatra.miaobiai.R;

import java.io.Serializable;

public class ChatBean implements Serializable {
    private String user_name;
    private String uuid;
    private String user_head;
    private String order_num;
    private String comments;
    private String is_delete;
    private int come_from;
    /**
     * Both default-avatar fields start as mipmap resource ids, so they hold a usable drawable
     * before any setter runs.
     */
    private Integer engine_def_head = R.mipmap.wd_touxiang;
    private Integer user_def_head = R.mipmap.ic_default_user;

    public int getCome_from() {
        return come_from;
    }

    public void setCome_from(int come_from) {
        this.come_from = come_from;
    }

    /**
     * A stored 0 is treated as no resource and is reset to the default id. The reset is written
     * back into the field, so later reads skip the check.
     */
    public Integer getEngine_def_head() {
        if (engine_def_head == 0) {
            engine_def_head = R.mipmap.wd_touxiang;
        }
        return engine_def_head;
    }

    public void setEngine_def_head(Integer engine_def_head) {
        this.engine_def_head = engine_def_head;
    }

    public Integer getUser_def_head() {
        if (user_def_head == 0) {
            user_def_head = R.mipmap.ic_default_user;
        }
        return user_def_head;
    }

    public void setUser_def_head(Integer user_def_head) {
        this.user_def_head = user_def_head;
    }

    public String getUser_name() {
        // An empty or null name returns a fixed fallback label rather than an empty string.
        return TextUtils.isEmpty(user_name) ? "自己" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_head() {
        return TextUtils.isEmpty(user_head) ? "" : user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
