/*
 * Carries one selectable image option: two image links, an identifier, and size and aspect-ratio
 * text. Getters replace null or empty values with fallbacks, so display code can use the results
 * without null checks.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class BiliBean {
    private String img_url;
    private String uuid;
    private String multiple;
    private String size;
    private String resolution;
    private String resolution_desc;
    private String id_fengge;
    private String img_url_select;

    public String getImg_url_select() {
        return TextUtils.isEmpty(img_url_select)?"":img_url_select;
    }

    public void setImg_url_select(String img_url_select) {
        this.img_url_select = img_url_select;
    }

    public String getUuid() {
        return TextUtils.isEmpty(uuid)?"":uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getId_fengge() {
        return TextUtils.isEmpty(id_fengge)?"":id_fengge;
    }

    public void setId_fengge(String id_fengge) {
        this.id_fengge = id_fengge;
    }

    public String getResolution_desc() {
        return TextUtils.isEmpty(resolution_desc)?"":resolution_desc;
    }

    public void setResolution_desc(String resolution_desc) {
        this.resolution_desc = resolution_desc;
    }

    /**
     * A missing aspect ratio falls back to "1:1", so an unset option behaves as square. A
     * whitespace-only value is not empty to TextUtils.isEmpty and is returned unchanged.
     */
    public String getResolution() {
        return TextUtils.isEmpty(resolution)?"1:1":resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * A missing size falls back to "512*512". For example, a null or "" size returns "512*512",
     * while "768*512" is returned unchanged.
     */
    public String getSize() {
        return TextUtils.isEmpty(size)?"512*512":size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getMultiple() {
        return TextUtils.isEmpty(multiple)?"":multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getImg_url() {
        return TextUtils.isEmpty(img_url)?"":img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
