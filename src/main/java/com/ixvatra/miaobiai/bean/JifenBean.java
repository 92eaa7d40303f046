/*
 * Plain data holder for two integers, free_times and jifen, with a getter and setter for each.
 */
package com.ixvatra.miaobiai.bean;

public class JifenBean {

    private int free_times;
    private int jifen;

    public int getFree_times() {
        return free_times;
    }

    public void setFree_times(int free_times) {
        this.free_times = free_times;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }
}
