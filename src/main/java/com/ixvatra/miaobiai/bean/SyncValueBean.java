/*
 * Serializable holder for a generation's settings and outcome: source and result images, style,
 * size, content, similarity and origin text, plus int scaletype and synctype. The step and gaoqing
 * getters fall back to "0". Every other text getter falls back to "". Some fields are declared
 * after their accessors; Java allows this, and their behavior matches the fields declared at the
 * top.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SyncValueBean implements Serializable {

    private int scaletype;
    private String sourceImg;
    private String style;
    private String chicun;
    private String content;
    private String resultImg;
    private String xiangsi;
    private String come_from;

    /**
     * Returns "0" when step is null or empty, the same rule as SyncModel.getStep.
     */
    public String getStep() {
        return TextUtils.isEmpty(step) ? "0" : step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    private String step;

    /**
     * Returns "0" for a null or empty value. A set value such as "1" passes through unchanged.
     */
    public String getGaoqing() {
        return TextUtils.isEmpty(gaoqing) ? "0" : gaoqing;
    }

    public void setGaoqing(String gaoqing) {
        this.gaoqing = gaoqing;
    }

    private String gaoqing;

    public String getCome_from() {
        return TextUtils.isEmpty(come_from) ? "" : come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    /**
     * Plain int field declared below. It reads 0 until set.
     */
    public int getSynctype() {
        return synctype;
    }

    public void setSynctype(int synctype) {
        this.synctype = synctype;
    }

    private int synctype;

    /**
     * Plain int with no fallback, so an unset value reads 0.
     */
    public int getScaletype() {
        return scaletype;
    }

    public void setScaletype(int scaletype) {
        this.scaletype = scaletype;
    }

    public String getSourceImg() {
        return TextUtils.isEmpty(sourceImg) ? "" : sourceImg;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public String getStyle() {
        return TextUtils.isEmpty(style)?"":style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getChicun() {
        return TextUtils.isEmpty(chicun) ? "" : chicun;
    }

    public void setChicun(String chicun) {
        this.chicun = chicun;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResultImg() {
        return TextUtils.isEmpty(resultImg) ? "" : resultImg;
    }

    public void setResultImg(String resultImg) {
        this.resultImg = resultImg;
    }

    public String getXiangsi() {
        return TextUtils.isEmpty(xiangsi) ? "" : xiangsi;
    }

    public void setXiangsi(String xiangsi) {
        this.xiangsi = xiangsi;
    }
}
