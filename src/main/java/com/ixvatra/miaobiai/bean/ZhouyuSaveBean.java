/*
 * Describes one saved prompt entry: user id, uuid, creation time, title, a type string, plain text
 * and a JSON text field. Every getter turns null or empty into "". Nothing parses or checks the
 * time or JSON strings; they are kept exactly as set.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class ZhouyuSaveBean {

    private String id_user;
    private String uuid;
    /**
     * Stored as a plain string with no parsing, so any format is accepted and comparisons between
     * entries are string comparisons.
     */
    private String create_time;
    private String title;
    private String zhouyu_type;
    private String zhouyu_text;
    private String zhouyu_json;

    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZhouyu_type() {
        return TextUtils.isEmpty(zhouyu_type) ? "" : zhouyu_type;
    }

    public void setZhouyu_type(String zhouyu_type) {
        this.zhouyu_type = zhouyu_type;
    }

    public String getZhouyu_text() {
        return TextUtils.isEmpty(zhouyu_text) ? "" : zhouyu_text;
    }

    public void setZhouyu_text(String zhouyu_text) {
        this.zhouyu_text = zhouyu_text;
    }

    /**
     * Returns the stored text untouched. An unset value gives "", which is not valid JSON, so a
     * caller parsing it must handle that case.
     */
    public String getZhouyu_json() {
        return TextUtils.isEmpty(zhouyu_json) ? "" : zhouyu_json;
    }

    public void setZhouyu_json(String zhouyu_json) {
        this.zhouyu_json = zhouyu_json;
    }
}
