package com.ixvatra.miaobiai.wxpay;

import android.text.TextUtils;

/**
 * Prepay order from buy_member: orderNo is the prepay id handed to WeChat, nonce_str the random
 * string of the order.
 */
public class PrepayIdInfo {
    private String orderNo;
    private String nonce_str;

    /**
     * Never returns null: an unset or empty id reads as "", so callers can pass it on without a
     * check.
     */
    public String getOrderNo() {
        return TextUtils.isEmpty(orderNo) ? "" : orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getNonce_str() {
        return TextUtils.isEmpty(nonce_str) ? "" : nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }
}
