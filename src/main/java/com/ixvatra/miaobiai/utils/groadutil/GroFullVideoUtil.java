/*
 * Loads one full-screen video ad through the GMFullVideoAd passed to the constructor and shows it
 * as soon as the SDK reports it cached, so one loadAd call both fetches and displays. The load
 * callback logs bidding and cache-pool details and reports load failures to the
 * GroFullVideoCallBack. The shared listener, attached just before showing, reports show and close
 * events. The unit ID given to loadAd is kept in a field so that a show failure can start the same
 * load again.
 */
package com.ixvatra.miaobiai.utils.groadutil;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;

import java.util.List;

public class GroFullVideoUtil {
    private Activity activity;
    private GMFullVideoAd mTTFullVideoAd;
    private GroFullVideoCallBack iRewardCall;
    /**
     * Set by each loadAd call and read only by the show-failure retry; it stays null until loadAd
     * has run once.
     */
    private String unitId;

    // Allow passing in the required param
    public GroFullVideoUtil(Activity activity, GMFullVideoAd mTTFullVideoAd, GroFullVideoCallBack iRewardCall){
        this.activity = activity;
        this.mTTFullVideoAd = mTTFullVideoAd;
        this.iRewardCall = iRewardCall;
    }

    /**
     * Attached to the ad only in onFullVideoCached, right before showFullAd, so these callbacks
     * fire only for ads this helper displays; click, completion, error and skip events are only
     * logged, and reward verification is ignored.
     */
    private GMFullVideoAdListener mTTFullVideoAdListener = new GMFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            LogUtil.log("onFullVideoAdShow");
            iRewardCall.onGFShowAd();

        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            LogUtil.log("onFullVideoAdShowFail");
            // A failed show is retried by a full reload with the last unit ID, which shows the ad
            // again if it caches; the callback gets no error for this case.
            loadAd(unitId);
        }

        @Override
        public void onFullVideoAdClick() {
            LogUtil.log("onFullVideoAdClick");
        }

        @Override
        public void onFullVideoAdClosed() {
            LogUtil.log("onFullVideoAdClosed");
            iRewardCall.onGFAdClose();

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
        public void onRewardVerify(RewardItem rewardItem) {

        }
    };


    /**
     * ID is only recorded in unitId for retries; it is passed to neither the slot nor the ad
     * object.
     */
    public void loadAd(String ID){
        this.unitId = ID;
        // The slot carries default GDT and Baidu network options, a fixed user ID string and
        // orientation value 1.
        GMAdSlotFullVideo slotFullVideo  = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("user123")
                .setOrientation(1)
                .build();
        mTTFullVideoAd.loadAd(slotFullVideo, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                LogUtil.log("onFullVideoLoadFail....全屏加载失败！");
                if (mTTFullVideoAd != null) {
                    LogUtil.log("ad load infos: " + mTTFullVideoAd.getAdLoadInfoList());
                }
                // Only the load failure reaches the caller; nothing is retried here, unlike a show
                // failure.
                iRewardCall.onGFLoadError();
            }

            @Override
            public void onFullVideoAdLoad() {
                // Diagnostics only: the multi-bidding list, the best eCPM entry and the cache pool
                // are each logged when non-null, and nothing here shows the ad.
                List<GMAdEcpmInfo> ecpmInfos = mTTFullVideoAd.getMultiBiddingEcpm();
                if(ecpmInfos != null){
                    for (GMAdEcpmInfo info : ecpmInfos){
                        LogUtil.log("***多阶+client相关信息*** AdNetworkPlatformId"+ info.getAdNetworkPlatformId() + "  AdNetworkRitId:" + info.getAdNetworkRitId() + "  ReqBiddingType:" + info.getReqBiddingType() + "  PreEcpm:" + info.getPreEcpm() + "  LevelTag:" + info.getLevelTag() + "  ErrorMsg:" + info.getErrorMsg());
                    }
                }

                // 实时填充/缓存池中价格最优的代码位的某些信息
                GMAdEcpmInfo bestEcpm = mTTFullVideoAd.getBestEcpm();
                if(bestEcpm != null){
                    LogUtil.log("***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId"+ bestEcpm.getAdNetworkPlatformId() + "  AdNetworkRitId:" + bestEcpm.getAdNetworkRitId() + "  ReqBiddingType:" + bestEcpm.getReqBiddingType() + "  PreEcpm:" + bestEcpm.getPreEcpm() + "  LevelTag:" + bestEcpm.getLevelTag() + "  ErrorMsg:" + bestEcpm.getErrorMsg());
                }

                // 缓存池的所有信息
                List<GMAdEcpmInfo>   cacGList =   mTTFullVideoAd.getCacheList();
                if(cacGList != null){
                    for(GMAdEcpmInfo info : cacGList){
                        LogUtil.log("***缓存池的全部信息*** AdNetworkPlatformId"+ info.getAdNetworkPlatformId() + "  AdNetworkRitId:" + info.getAdNetworkRitId() + "  ReqBiddingType:" + info.getReqBiddingType() + "  PreEcpm:" + info.getPreEcpm() + "  LevelTag:" + info.getLevelTag() + "  ErrorMsg:" + info.getErrorMsg());
                    }
                }


                LogUtil.log("onFullVideoAdLoad....加载成功！");

                if (mTTFullVideoAd != null) {
                    LogUtil.log("ad load infos: " + mTTFullVideoAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onFullVideoCached() {
                LogUtil.log("onFullVideoCached....缓存成功！");
                // The listener must be set before showFullAd so that the show, show-fail and close
                // events of this display are delivered.
                mTTFullVideoAd.setFullVideoAdListener(mTTFullVideoAdListener);
                mTTFullVideoAd.showFullAd(activity);
            }
        });
    }
}
