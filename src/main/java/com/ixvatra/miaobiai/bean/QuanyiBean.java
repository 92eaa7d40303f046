/*
 * Holds a picture reference, a title and a description for one item. The string getters turn null
 * or empty into "", so text read from it is never null.
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class QuanyiBean {
    private Integer pic;
    private String main_title;
    private String main_desc;

    /**
     * Boxed Integer: returns null when never set, unlike the text getters, so unboxing it into an
     * int without a check throws.
     */
    public Integer getPic() {
        return pic;
    }

    public void setPic(Integer pic) {
        this.pic = pic;
    }

    public String getMain_title() {
        return TextUtils.isEmpty(main_title) ? "" : main_title;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public String getMain_desc() {
        return TextUtils.isEmpty(main_desc) ? "" : main_desc;
    }

    public void setMain_desc(String main_desc) {
        this.main_desc = main_desc;
    }
}
