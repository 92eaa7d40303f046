/*
 * Groups five string settings into one Serializable object, so it can be passed as a whole through
 * Java serialization. Every getter maps a null or empty field to a fallback, so reads never return
 * null. Only the image field falls back to something other than "".
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class RedrawBean implements Serializable {

    private String resolution;
    private String styleParams;
    private String imageBili;
    private String isImage;
    private String xishici;

    public String getResolution() {
        return TextUtils.isEmpty(resolution) ? "" : resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getStyleParams() {
        return TextUtils.isEmpty(styleParams) ? "" : styleParams;
    }

    public void setStyleParams(String styleParams) {
        this.styleParams = styleParams;
    }

    /**
     * Falls back to "1:1" instead of "", so callers always get a non-empty value. For example,
     * after setImageBili("") a read returns "1:1", while setImageBili("3:4") returns "3:4"
     * unchanged.
     */
    public String getImageBili() {
        return TextUtils.isEmpty(imageBili) ? "1:1": imageBili;
    }

    public void setImageBili(String imageBili) {
        this.imageBili = imageBili;
    }

    public String getIsImage() {
        return TextUtils.isEmpty(isImage) ? "" : isImage;
    }

    public void setIsImage(String isImage) {
        this.isImage = isImage;
    }

    public String getXishici() {
        return  TextUtils.isEmpty(xishici) ? "" : xishici;
    }

    public void setXishici(String xishici) {
        this.xishici = xishici;
    }
}
