/*
 * Holds an origin string and two int counters. The string getter returns "" for null or empty, and
 * the ints read 0 when never set.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class XiaoHaoBean {
    private String come_from;
    /**
     * Plain int with no fallback, like toVideo below. An unset value reads 0.
     */
    private int toImg;
    private int toVideo;

    public String getCome_from() {
        return TextUtils.isEmpty(come_from) ? "" : come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

    public int getToImg() {
        return toImg;
    }

    public void setToImg(int toImg) {
        this.toImg = toImg;
    }

    public int getToVideo() {
        return toVideo;
    }

    public void setToVideo(int toVideo) {
        this.toVideo = toVideo;
    }
}
