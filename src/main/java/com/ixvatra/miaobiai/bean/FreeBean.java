/*
 * Holds two integer settings. As primitives they read 0 when absent, which matches the values in
 * the sample below.
 */
package com.ixvatra.miaobiai.bean;

public class FreeBean {

    /**
     * is_shiyong_open : 0
     * free_num : 0
     */

    private int is_shiyong_open;
    private int free_num;

    public int getIs_shiyong_open() {
        return is_shiyong_open;
    }

    public void setIs_shiyong_open(int is_shiyong_open) {
        this.is_shiyong_open = is_shiyong_open;
    }

    public int getFree_num() {
        return free_num;
    }

    public void setFree_num(int free_num) {
        this.free_num = free_num;
    }
}
