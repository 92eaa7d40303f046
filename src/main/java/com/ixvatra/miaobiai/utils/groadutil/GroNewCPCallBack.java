/*
 * Receives GroNewChaPUtil's three events: about to show, closed, and load failure.
 */
package com.ixvatra.miaobiai.utils.groadutil;

public interface GroNewCPCallBack {
    void onGCPShowAd();
    void onGCPAdClose();
    void onGCPLoadError();
}
