// Replacement for the GroMore ad SDK (com.bytedance.msdk), a plain stand-in written from this app's
// callers. No ad is ever served: loads report failure through the load callback.
package com.bytedance.msdk.api.v2;

/**
 * Privacy answers the app gives the SDK; the app overrides the ones it cares about.
 */
public abstract class GMPrivacyConfig {

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }
}
