/*
 * Callbacks for reward video ad events: show, reward, skip, completion, close, error.
 */
package com.ixvatra.miaobiai.utils.adutil;

public interface IRewardVideoAd {
    public void onAdComplete();
    public void onReward(boolean isReward);
    public void onShow();
    public void onError();
    public void onAdClose();
    public void onAdSkip();
}
