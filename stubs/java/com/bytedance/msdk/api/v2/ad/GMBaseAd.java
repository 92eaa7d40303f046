// Replacement for the GroMore ad SDK (com.bytedance.msdk), a plain stand-in written from this app's
// callers. No ad is ever served: loads report failure through the load callback.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What every ad object answers after a load: never ready, no bidding details, an empty load-info list.
 */
public abstract class GMBaseAd {
    protected final Activity activity;
    protected final String adUnitId;

    public GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return false;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return null;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return null;
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return null;
    }

    public List<String> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return "";
    }

    public String getPreEcpm() {
        return "";
    }
}
