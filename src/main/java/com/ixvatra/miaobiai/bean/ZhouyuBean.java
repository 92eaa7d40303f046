/*
 * Serializable pair of English and Chinese prompt text, so it can be passed as one object through
 * Java serialization. Both getters turn null or empty into "", so a prompt given in only one
 * language still reads as two non-null strings.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ZhouyuBean implements Serializable {

    private String prompt_english;
    private String prompt_chinese;

    public String getPrompt_english() {
        return TextUtils.isEmpty(prompt_english) ? "" : prompt_english;
    }

    public void setPrompt_english(String prompt_english) {
        this.prompt_english = prompt_english;
    }

    public String getPrompt_chinese() {
        return TextUtils.isEmpty(prompt_chinese) ? "" : prompt_chinese;
    }

    public void setPrompt_chinese(String prompt_chinese) {
        this.prompt_chinese = prompt_chinese;
    }
}
