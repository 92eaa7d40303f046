package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

/**
 * Feedback reason; select is 1 when the row is chosen, 0 otherwise.
 */
public class FeedBean {
    private String content;
    private int select;

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * An int flag, not a boolean: 1 means chosen and 0 means not. A new bean reads 0, so it starts
     * unselected.
     */
    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
