// Replacement for the GroMore ad SDK (com.bytedance.msdk), a plain stand-in written from this app's
// callers. No ad is ever served: loads report failure through the load callback.
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

/**
 * Show and click events of a banner; never called here, since no banner is shown.
 */
public interface GMBannerAdListener {
    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdClicked();

    void onAdShow();

    void onAdShowFail(AdError adError);
}
