package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

/**
 * Writing category; its uuid is sent as "type" to fetch that category's templates.
 */
public class CZuoTypeBean {
    /**
     * 类型id          uuid
     * 类型名称        type_name
     */
    private String uuid;
    private String type_name;

    /**
     * Returns "" for null or empty, so the uuid can be sent as "type" without a null check.
     */
    public String getUuid() {
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns "" when the name is missing, so a title can be shown without a null check.
     */
    public String getType_name() {
        return TextUtils.isEmpty(type_name) ? "" : type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
