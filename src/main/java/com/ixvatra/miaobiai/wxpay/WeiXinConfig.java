package com.ixvatra.miaobiai.wxpay;

import android.text.TextUtils;

/**
 * WeChat pay config from get_wx_config: merchant id, signing key and the config id sent back
 * with buy_member.
 */
public class WeiXinConfig {
    /**
     * 商户id          mchid
     * 支付key         key
     * 配置id          id_sys_wx_config
     */
    private String mchid;
    private String key;
    private String id_sys_wx_config;

    /**
     * Every getter returns "" rather than null or empty, so a field absent from the get_wx_config
     * reply reads as "".
     */
    public String getMchid() {
        return TextUtils.isEmpty(mchid) ? "" : mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getKey() {
        return TextUtils.isEmpty(key) ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId_sys_wx_config() {
        return TextUtils.isEmpty(id_sys_wx_config) ? "" : id_sys_wx_config;
    }

    public void setId_sys_wx_config(String id_sys_wx_config) {
        this.id_sys_wx_config = id_sys_wx_config;
    }
}
