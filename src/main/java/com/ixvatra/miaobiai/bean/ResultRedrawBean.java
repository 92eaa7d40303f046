/*
 * Serializable record of one drawing request: an int type, the input text, style, ratio and
 * similarity settings, and mask and image paths. It can be written out and read back whole. Every
 * String getter turns null or empty into "", so the request can be rebuilt from it without null
 * checks.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ResultRedrawBean implements Serializable {

    /**
     * Plain int with no fallback: it reads 0 when never set, so 0 cannot be told apart from an
     * unset value.
     */
    private int huihua_type;
    private String input_str;
    private String style_params;
    private String bili_params;
    private String xiangsi_params;
    private String mask_path;
    private String come_from;
    private String img_path;

    public int getHuihua_type() {
        return huihua_type;
    }

    public void setHuihua_type(int huihua_type) {
        this.huihua_type = huihua_type;
    }

    /**
     * Each String getter in this class follows one rule. TextUtils.isEmpty returns true only for
     * null or zero length, so null and "" both give "". A value made only of spaces, such as " ",
     * is returned as is.
     */
    public String getInput_str() {
        return TextUtils.isEmpty(input_str) ? "" : input_str;
    }

    public void setInput_str(String input_str) {
        this.input_str = input_str;
    }

    public String getStyle_params() {
        return TextUtils.isEmpty(style_params) ? "" : style_params;
    }

    public void setStyle_params(String style_params) {
        this.style_params = style_params;
    }

    public String getBili_params() {
        return TextUtils.isEmpty(bili_params) ? "" : bili_params;
    }

    public void setBili_params(String bili_params) {
        this.bili_params = bili_params;
    }

    public String getXiangsi_params() {
        return TextUtils.isEmpty(xiangsi_params) ? "" : xiangsi_params;
    }

    public void setXiangsi_params(String xiangsi_params) {
        this.xiangsi_params = xiangsi_params;
    }

    public String getMask_path() {
        return TextUtils.isEmpty(mask_path) ? "" : mask_path;
    }

    public void setMask_path(String mask_path) {
        this.mask_path = mask_path;
    }

    public String getCome_from() {
        return TextUtils.isEmpty(come_from) ? "" : come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public String getImg_path() {
        return TextUtils.isEmpty(img_path) ? "" : img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
