/*
 * Declares three no-argument event callbacks for an implementer: onAdSkip, onTimeOut and
 * onLoadError.
 */
package com.ixvatra.miaobiai.utils.groadutil;

public interface GroSplashCallBack {
    void onAdSkip();
    void onTimeOut();
    void onLoadError();
}
