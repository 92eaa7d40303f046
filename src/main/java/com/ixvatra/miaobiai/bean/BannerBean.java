/*
 * Holds three text fields for one banner entry. Each getter turns a null or zero-length value into
 * an empty string, so callers never receive null from this class.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Implements Serializable, and all three fields are Strings, so a whole banner entry can be
 * written out in serialized form.
 */
public class BannerBean implements Serializable {
    private String banner_desc;
    private String come_from;

    private String imagepath;

    public String getCome_from() {
        return TextUtils.isEmpty(come_from) ? "" : come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public String getImagepath() {
        return TextUtils.isEmpty(imagepath) ? "" : imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getBanner_desc() {
        return TextUtils.isEmpty(banner_desc) ? "" : banner_desc;
    }

    public void setBanner_desc(String banner_desc) {
        this.banner_desc = banner_desc;
    }
}
