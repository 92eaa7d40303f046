/*
 * Callbacks for reporting a video ad's load error, show and close.
 */
package com.ixvatra.miaobiai.utils.groadutil;

public interface GroVideoCallBack {
    void onLoadError();
    void onShowAd();
    void onGAdClose();

}
