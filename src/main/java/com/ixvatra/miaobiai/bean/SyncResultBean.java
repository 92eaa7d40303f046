/*
 * Serializable result of one generation. It holds model, style and resolution names, the content
 * text, an image URL, an id and an int wait value. Text getters turn null or empty into "". The
 * int wait value reads 0 when never set.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SyncResultBean implements Serializable {

    private String model_name;
    private String fengge_name;
    private String resolution;
    private String content;
    private String map_img_url;
    private String id_hualang;
    /**
     * Plain int with no fallback. A result with no wait value set reads 0.
     */
    private int time_wait;

    /**
     * Null or "" gives "". Whitespace-only ids are returned unchanged, since only length is
     * checked.
     */
    public String getId_hualang() {
        return TextUtils.isEmpty(id_hualang) ? "" : id_hualang;
    }

    public void setId_hualang(String id_hualang) {
        this.id_hualang = id_hualang;
    }

    public String getModel_name() {
        return TextUtils.isEmpty(model_name) ? "" : model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getFengge_name() {
        return TextUtils.isEmpty(fengge_name) ? "" : fengge_name;
    }

    public void setFengge_name(String fengge_name) {
        this.fengge_name = fengge_name;
    }

    public String getResolution() {
        return TextUtils.isEmpty(resolution) ? "" : resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMap_img_url() {
        return TextUtils.isEmpty(map_img_url) ? "" : map_img_url;
    }

    public void setMap_img_url(String map_img_url) {
        this.map_img_url = map_img_url;
    }

    public int getTime_wait() {
        return time_wait;
    }

    public void setTime_wait(int time_wait) {
        this.time_wait = time_wait;
    }
}
