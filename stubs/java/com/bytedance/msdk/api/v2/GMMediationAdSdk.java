// Replacement for the GroMore ad SDK (com.bytedance.msdk), a plain stand-in written from this app's
// callers. No ad is ever served: loads report failure through the load callback.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;

/**
 * SDK entry point. Initialising only records the config; no ad service is started.
 */
public class GMMediationAdSdk {
    private static GMAdConfig sConfig;

    public static void initialize(Context context, GMAdConfig config) {
        sConfig = config;
    }

    public static void initUnityForBanner(Activity activity) {
    }
}
