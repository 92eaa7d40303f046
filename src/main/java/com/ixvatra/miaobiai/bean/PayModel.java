/*
 * Groups two lists of plan entries. Each getter returns a new empty list when its field is null,
 * without storing it, so additions made to that empty list are not kept.
 */
package com.ixvatra.miaobiai.bean;

import java.util.ArrayList;
import java.util.List;

public class PayModel {
    /**
     * vip订阅模块
     * vip_time
     * vip积分模块
     * vip_jifen
     */

    private List<PayBean> vip_time;
    private List<PayBean> vip_jifen;

    public List<PayBean> getVip_time() {
        return vip_time == null ? new ArrayList<>() : vip_time;
    }

    public void setVip_time(List<PayBean> vip_time) {
        this.vip_time = vip_time;
    }

    public List<PayBean> getVip_jifen() {
        return vip_jifen == null ? new ArrayList<>() : vip_jifen;
    }

    public void setVip_jifen(List<PayBean> vip_jifen) {
        this.vip_jifen = vip_jifen;
    }
}
