/*
 * Wraps one int flag. When never set it reads 0.
 */
package com.ixvatra.miaobiai.bean;

public class ShowBean {
    private int is_show_chonghui;

    public int getIs_show_chonghui() {
        return is_show_chonghui;
    }

    public void setIs_show_chonghui(int is_show_chonghui) {
        this.is_show_chonghui = is_show_chonghui;
    }
}
