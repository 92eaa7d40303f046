// Replacement for the GroMore ad SDK (com.bytedance.msdk), a plain stand-in written from this app's
// callers. No ad is ever served: loads report failure through the load callback.
package com.bytedance.msdk.api.reward;

import java.util.Map;

/**
 * Reward passed to onRewardVerify. Never delivered here, since no ad is shown.
 */
public interface RewardItem {
    Map<String, Object> getCustomData();
}
