// Replacement for the GroMore ad SDK (com.bytedance.msdk), a plain stand-in written from this app's
// callers. No ad is ever served: loads report failure through the load callback.
package com.bytedance.msdk.api;

/**
 * Bidding details of a loaded ad. Never produced here, since nothing loads.
 */
public class GMAdEcpmInfo {
    private int adNetworkPlatformId;
    private String adNetworkRitId = "";
    private int reqBiddingType;
    private String preEcpm = "";
    private String levelTag = "";
    private String errorMsg = "";

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public int getReqBiddingType() {
        return reqBiddingType;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getLevelTag() {
        return levelTag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
