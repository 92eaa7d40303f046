/*
 * Holds one example text. Both getters turn null or empty into "", so a view can show either one
 * without a null check.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

/**
 * Example entry: chat examples show prompt, template examples show title.
 */
public class ExpBean {
    private String prompt;
    private String title;

    public String getPrompt() {
        return TextUtils.isEmpty(prompt) ? "" : prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
