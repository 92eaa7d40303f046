/*
 * Holds an update download address and message. The getters replace null or empty values with
 * defaults.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class UpdateBean {
    private String download_url;
    private String msg;

    public String getDownload_url() {
        // Unlike most getters here, this one writes the fallback address into the field. Every
        // later read returns that stored value even without a set call.
        if (TextUtils.isEmpty(download_url)) {
            download_url = "https://files.example/update.apk";
        }
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getMsg() {
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
