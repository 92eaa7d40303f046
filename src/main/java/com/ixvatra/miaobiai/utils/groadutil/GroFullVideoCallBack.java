/*
 * Declares three callbacks for an ad's load failure, display and close.
 */
package com.ixvatra.miaobiai.utils.groadutil;

public interface GroFullVideoCallBack {
    void onGFLoadError();//广告加载失败
    void onGFShowAd();//广告展示
    void onGFAdClose();//广告被关了
}
