/*
 * Requests an interstitial full-screen ad for a given unit ID and displays it once the SDK reports
 * it cached. Each loadAd call builds a fresh GMInterstitialFullAd from the stored Activity and the
 * ID, replacing whatever instance the constructor or a previous load left in the field. The
 * GroNewCPCallBack hears of a load failure, of the cached ad about to be shown, and of its
 * closing. A show failure silently starts a new load with the stored ID.
 */
package com.ixvatra.miaobiai.utils.groadutil;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

import java.util.HashMap;
import java.util.Map;

public class GroNewChaPUtil {
    private Activity activity;
    private GMInterstitialFullAd mInterstitialFullAd;
    private GroNewCPCallBack iRewardCall;
    private String unitId;

    // Allow passing in the required param
    public GroNewChaPUtil(Activity activity, GMInterstitialFullAd mInterstitialFullAd, GroNewCPCallBack iRewardCall){
        this.activity = activity;
        this.mInterstitialFullAd = mInterstitialFullAd;
        this.iRewardCall = iRewardCall;
    }

    public void loadAd(String ID){
        this.unitId = ID;

        // Overwrites the instance given to the constructor, so that instance is never loaded;
        // every retry also gets its own new object.
        mInterstitialFullAd = new GMInterstitialFullAd(activity, ID);
        Map<String, String> customData = new HashMap<>();
        customData.put("gdt", "gdt custom data");
        float volume = 0.5f;
        // The slot requests a 1080 by 1920 image size, volume 0.5, orientation value 1 and the
        // cached user ID from SharePManager.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(1080,1920)
                .setVolume(volume)
                .setUserID(SharePManager.getCachedUserid())
                .setOrientation(1)
                .build();
        mInterstitialFullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // The caller is notified first, then the error code, message and load info are
                // logged.
                iRewardCall.onGCPLoadError();
                LogUtil.log("load interaction ad error : " + adError.code + ", " + adError.message);
                if (mInterstitialFullAd != null) {
                    LogUtil.log("ad load infos: " + mInterstitialFullAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {

            }

            @Override
            public void onInterstitialFullCached() {
                // onGCPShowAd fires when the ad is cached, before the listener is attached and
                // showAd is called, so it signals an imminent show rather than a confirmed one.
                iRewardCall.onGCPShowAd();
                mInterstitialFullAd.setAdInterstitialFullListener(interstitialFullListener);
                mInterstitialFullAd.showAd(activity);
            }
        });
    }

    /**
     * Package-private and created with the helper; only show failure and close act beyond logging,
     * and every other event is logged or ignored.
     */
    GMInterstitialFullAdListener interstitialFullListener = new GMInterstitialFullAdListener() {
        @Override
        public void onInterstitialFullShow() {
            LogUtil.log("onInterstitialFullShow");
        }

        @Override
        public void onInterstitialFullShowFail(AdError adError) {
            LogUtil.log("FullShowFail失败");
            // The retry uses the unit ID saved by the last loadAd, creating a new ad object and
            // showing it if it caches.
            loadAd(unitId);
        }

        @Override
        public void onInterstitialFullClick() {
            LogUtil.log("onInterstitialFullClick");
        }

        @Override
        public void onInterstitialFullClosed() {
            iRewardCall.onGCPAdClose();
        }

        @Override
        public void onVideoComplete() {
            LogUtil.log("onVideoComplete");
        }

        @Override
        public void onVideoError() {
            LogUtil.log("onVideoError");
        }

        @Override
        public void onSkippedVideo() {
            LogUtil.log("onSkippedVideo");
        }

        @Override
        public void onAdOpened() {
            LogUtil.log("onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            LogUtil.log("onAdLeftApplication");
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
        }
    };
}
