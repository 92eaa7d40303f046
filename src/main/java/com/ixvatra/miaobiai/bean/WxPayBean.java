/*
 * Holds four string fields for one payment: user id, order id, item and amount. Each getter turns
 * null or empty into "".
 */
package com.ixvatra.miaobiai.bean;

import android.text.TextUtils;

public class WxPayBean {
    private String userid;
    private String orderid;
    private String item;
    private String amount;

    public String getUserid() {
        return TextUtils.isEmpty(userid) ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrderid() {
        return TextUtils.isEmpty(orderid) ? "" : orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getItem() {
        return TextUtils.isEmpty(item) ? "" : item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * The amount is kept as a string, not a number. A caller doing arithmetic must parse it and
     * handle a "" result when it was never set.
     */
    public String getAmount() {
        return TextUtils.isEmpty(amount) ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
