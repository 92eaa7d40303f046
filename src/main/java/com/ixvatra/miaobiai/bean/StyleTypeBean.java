/*
 * Groups the styles of one type as parsed from the server reply. The name getter turns null or
 * empty into "", while the style list is returned as stored.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * A style type with the styles under it (get_aidraw_model).
 */
public class StyleTypeBean {
    private String type_name;
    private List<StyleNewBean> aidraw_fengge_list;

    public String getType_name() {
        return TextUtils.isEmpty(type_name) ? "" : type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * May be null when the reply has no list; unlike type_name, it is not replaced by an empty
     * value.
     */
    public List<StyleNewBean> getAidraw_fengge_list() {
        return aidraw_fengge_list;
    }

    public void setAidraw_fengge_list(List<StyleNewBean> aidraw_fengge_list) {
        this.aidraw_fengge_list = aidraw_fengge_list;
    }
}
