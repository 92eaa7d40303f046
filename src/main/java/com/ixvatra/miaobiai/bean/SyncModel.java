/*
 * Collects the inputs for one generation request: image and mask references, text content, style,
 * resolution and similarity ids, plus an int type. The gaoqing and step getters fall back to "0".
 * Every other text getter falls back to "". A model that is only partly filled still yields a
 * non-null value for every field.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class SyncModel {
    private String gaoqing;
    private String img;
    private String step;
    private String img_mask;
    /**
     * Plain int with no fallback, so an unset value reads 0.
     */
    private int huihuaType;
    private String stylefrom;
    private String content;
    private String styleId;
    private String resolutionId;
    private String xiangsi;

    /**
     * Falls back to the string "0", not "". A caller that parses it as a number gets 0 instead of
     * an exception on empty input.
     */
    public String getGaoqing() {
        return TextUtils.isEmpty(gaoqing) ? "0" : gaoqing;
    }

    public void setGaoqing(String gaoqing) {
        this.gaoqing = gaoqing;
    }

    /**
     * Same "0" fallback as gaoqing. After setStep(null), getStep() returns "0".
     */
    public String getStep() {
        return TextUtils.isEmpty(step) ? "0" : step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStylefrom() {
        return TextUtils.isEmpty(stylefrom) ? "" : stylefrom;
    }

    public void setStylefrom(String stylefrom) {
        this.stylefrom = stylefrom;
    }

    public int getHuihuaType() {
        return huihuaType;
    }

    public void setHuihuaType(int huihuaType) {
        this.huihuaType = huihuaType;
    }

    /**
     * Null or "" gives "". A caller can test getImg().isEmpty() without a null check.
     */
    public String getImg() {
        return TextUtils.isEmpty(img)?"":img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_mask() {
        return TextUtils.isEmpty(img_mask)?"":img_mask;
    }

    public void setImg_mask(String img_mask) {
        this.img_mask = img_mask;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStyleId() {
        return TextUtils.isEmpty(styleId) ? "" : styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getResolutionId() {
        return TextUtils.isEmpty(resolutionId) ? "" : resolutionId;
    }

    public void setResolutionId(String resolutionId) {
        this.resolutionId = resolutionId;
    }

    public String getXiangsi() {
        return TextUtils.isEmpty(xiangsi) ? "" : xiangsi;
    }

    public void setXiangsi(String xiangsi) {
        this.xiangsi = xiangsi;
    }
}
