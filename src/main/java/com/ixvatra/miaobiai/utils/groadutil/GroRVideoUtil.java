/*
 * Loads a rewarded video through the GMRewardAd supplied at construction and shows it as soon as
 * the SDK reports it cached. Loading and display are chained: the load callback logs bidding and
 * cache-pool details, and the cached callback attaches the shared listener and calls showRewardAd.
 * The GroVideoCallBack is told of display, close, and load or show failure. A show failure also
 * starts a new load with the unit ID saved by the last loadAd.
 */
package com.ixvatra.miaobiai.utils.groadutil;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroRVideoUtil {
    private Activity activity;
    private GMRewardAd mttRewardAd;
    private GroVideoCallBack iRewardCall;
    /**
     * Written by loadAd and read by the show-failure retry; it is null until the first load.
     */
    private String unitId;

    // Allow passing in the required param
    public GroRVideoUtil(Activity activity, GMRewardAd mttRewardAd, GroVideoCallBack iRewardCall){
        this.activity = activity;
        this.mttRewardAd = mttRewardAd;
        this.iRewardCall = iRewardCall;
    }

    /**
     * ID is only saved in unitId for retries; it is passed to neither the slot nor the ad object.
     */
    public void loadAd(String ID){
        this.unitId = ID;
        // Extra data keyed by ad network name, handed to the slot through setCustomData.
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("baidu", "baidu custom data");
        // 创建激励视频请求参数AdSlot
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true) //是否静音
                .setVolume(0.1f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customData)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(SharePManager.getCachedUserid())//用户id
                .setOrientation(1)//期望视频的播放方向
                .build();
        mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoAdLoad() {
                // Load success only logs diagnostics, including isReady(); display waits for
                // onRewardVideoCached.
                List<GMAdEcpmInfo> list = mttRewardAd.getMultiBiddingEcpm();
                if(list != null){
                    for(GMAdEcpmInfo info:list){
                        LogUtil.log("***多阶+client相关信息*** AdNetworkPlatformId"+ info.getAdNetworkPlatformId() + "  AdNetworkRitId:" + info.getAdNetworkRitId() + "  ReqBiddingType:" + info.getReqBiddingType() + "  PreEcpm:" + info.getPreEcpm() + "  LevelTag:" + info.getLevelTag() + "  ErrorMsg:" + info.getErrorMsg());
                    }
                }

                // 实时填充/缓存池中价格最优的代码位的某些信息
                GMAdEcpmInfo bestEcpm = mttRewardAd.getBestEcpm();
                if(bestEcpm != null){
                    LogUtil.log("***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId"+ bestEcpm.getAdNetworkPlatformId() + "  AdNetworkRitId:" + bestEcpm.getAdNetworkRitId() + "  ReqBiddingType:" + bestEcpm.getReqBiddingType() + "  PreEcpm:" + bestEcpm.getPreEcpm() + "  LevelTag:" + bestEcpm.getLevelTag() + "  ErrorMsg:" + bestEcpm.getErrorMsg());
                }

                // 缓存池的所有信息
                List<GMAdEcpmInfo>   cacGList =   mttRewardAd.getCacheList();
                if(cacGList != null){
                    for(GMAdEcpmInfo info : cacGList){
                        LogUtil.log("***缓存池的全部信息*** AdNetworkPlatformId"+ info.getAdNetworkPlatformId() + "  AdNetworkRitId:" + info.getAdNetworkRitId() + "  ReqBiddingType:" + info.getReqBiddingType() + "  PreEcpm:" + info.getPreEcpm() + "  LevelTag:" + info.getLevelTag() + "  ErrorMsg:" + info.getErrorMsg());
                    }
                }

                LogUtil.log("load RewardVideo ad success !" + mttRewardAd.isReady());

                if (mttRewardAd != null) {
                    LogUtil.log("reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.log("onRewardVideoCached...." + "缓存成功" + mttRewardAd.isReady());
                //设置RewardAD广告的交互监听回调
                mttRewardAd.setRewardAdListener(mTTRewardedAdListener);
                // Shown right after the listener is set, so the first callback the caller can
                // receive is onShowAd from that listener.
                mttRewardAd.showRewardAd(activity);
            }

            @Override
            public void onRewardVideoLoadFail(AdError loadAdError) {
                // Load failure is logged and the caller is told, as with a show failure.
                LogUtil.log("load RewardVideo ad error : " + loadAdError.code + ", " + loadAdError.message);
                if (mttRewardAd != null) {
                    LogUtil.log("reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                }
                iRewardCall.onLoadError();
            }
        });
    }

    /**
     * Created with the helper and attached only in onRewardVideoCached, so its callbacks concern
     * ads this helper displays.
     */
    private GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            iRewardCall.onShowAd();
            LogUtil.log("onRewardedAdShow");
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            // When the SDK passes a null error, the defaults 0 and an empty message are logged;
            // otherwise the third-party network's code and message are used.
            int code = 0;
            String cusMessage = "";
            if(adError != null)
            {
                code = adError.thirdSdkErrorCode;
                cusMessage = adError.thirdSdkErrorMessage;
            }
            LogUtil.log("onRewardedAdShowFail, errCode: " + code + ", errMsg: " + cusMessage);
            // The reload starts before the caller hears onLoadError, and that reload can later
            // show an ad or report onLoadError again, so one failure may yield two error
            // callbacks.
            loadAd(unitId);
            iRewardCall.onLoadError();
        }

        @Override
        public void onRewardClick() {
            LogUtil.log("onRewardClick");
        }

        @Override
        public void onRewardedAdClosed() {
            // Close is reported without any reward status; no listener method here passes reward
            // information to the caller.
            iRewardCall.onGAdClose();
            LogUtil.log("onRewardedAdClosed");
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
        public void onRewardVerify(RewardItem rewardItem) {
            // The custom data is read and dropped, and rewardItem is assumed non-null; reward
            // verification is only logged.
            rewardItem.getCustomData();
            LogUtil.log("onRewardVerify");
        }

        @Override
        public void onSkippedVideo() {

        }

    };

}
