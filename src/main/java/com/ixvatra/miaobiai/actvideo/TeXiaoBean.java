/*
 * Holds one effect entry (id, name, image URL) from the effect-list request, read by
 * TexiaoChoseActivity and its list adapter.
 */
package com.ixvatra.miaobiai.actvideo;

import android.text.TextUtils;

public class TeXiaoBean {

    private String texiao_id;
    private String texiao_name;
    private String texiao_img_url;

    /**
     * Each getter returns "" in place of null or empty, so callers never receive null.
     */
    public String getTexiao_id() {
        return TextUtils.isEmpty(texiao_id)?"":texiao_id;
    }

    public void setTexiao_id(String texiao_id) {
        this.texiao_id = texiao_id;
    }

    public String getTexiao_name() {
        return TextUtils.isEmpty(texiao_name)?"":texiao_name;
    }

    public void setTexiao_name(String texiao_name) {
        this.texiao_name = texiao_name;
    }

    public String getTexiao_img_url() {
        return TextUtils.isEmpty(texiao_img_url)?"":texiao_img_url;
    }

    public void setTexiao_img_url(String texiao_img_url) {
        this.texiao_img_url = texiao_img_url;
    }
}
