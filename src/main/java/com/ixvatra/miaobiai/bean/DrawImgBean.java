/*
 * Pairs an id with a preview image link. Both getters return an empty string for a null or empty
 * value, which matches the empty map_img_url in the sample below.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class DrawImgBean {
    /**
     *         "id_hualang": "hualang065c9d2895b52bdb177f3f97e138b1fa",  //画廊风格id
     *         "map_img_url": "",  //画廊风格预览图
     */
    private String id_hualang;
    private String map_img_url;
    public String getMap_img_url() {
        return TextUtils.isEmpty(map_img_url) ? "" : map_img_url;
    }

    public void setMap_img_url(String map_img_url) {
        this.map_img_url = map_img_url;
    }

    public String getId_hualang() {
        return TextUtils.isEmpty(id_hualang) ? "" : id_hualang;
    }

    public void setId_hualang(String id_hualang) {
        this.id_hualang = id_hualang;
    }
}
