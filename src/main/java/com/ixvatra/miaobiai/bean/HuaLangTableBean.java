/*
 * Holds one name and id pair. The name defaults to an empty string, while a null or empty id is
 * returned as the fixed string "007".
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class HuaLangTableBean {
    /**
     * type_id
     * type_name
     */
    private String type_name;
    private String type_id;

    public String getType_name() {
        return TextUtils.isEmpty(type_name) ? "" : type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_id() {
        return TextUtils.isEmpty(type_id) ? "007" : type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
