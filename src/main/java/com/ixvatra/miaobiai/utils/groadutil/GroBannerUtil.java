/*
 * Loads one banner ad into a FrameLayout using a GMBannerAd supplied by the caller. loadAd first
 * attaches the shared ttAdBannerListener and then requests a banner with a fixed image size and a
 * close button. The load callback either clears the container on failure, or logs bidding,
 * best-price and cache details and then puts the banner view in the container. The listener only
 * logs display events.
 */
package com.ixvatra.miaobiai.utils.groadutil;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;

import java.util.List;

public class GroBannerUtil {
    private Activity activity;
    private GMBannerAd mBannerAd;
    private FrameLayout bannerLay;
    /**
     * The caller creates the ad object and the container, and this class only drives the load and
     * fills the container.
     */
    public GroBannerUtil(Activity activity, GMBannerAd BannerAd, FrameLayout bannerLay) {
        this.activity = activity;
        this.mBannerAd=BannerAd;
        this.bannerLay=bannerLay;
    }

    public void loadAd() {

        // The event listener is attached before loading, so display callbacks for this load reach
        // ttAdBannerListener.
        mBannerAd.setAdBannerListener(ttAdBannerListener);
        // 创建广告请求参数AdSlot
        GMAdSlotBanner adSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(320, 150)
                .setAllowShowCloseBtn(true)
                .build();
        // 加载广告，同时设置回调以处理广告加载成功与失败。
        mBannerAd.loadAd(adSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // banner广告加载失败
                LogUtil.log("error : "+adError.message);
                // On failure the container is emptied, so a banner shown by an earlier load on the
                // same FrameLayout does not stay on screen.
                bannerLay.removeAllViews();
                if(mBannerAd!=null){
                    LogUtil.log("LoaderrorInfo:" + mBannerAd.getAdLoadInfoList().toString());
                }
            }

            @Override
            public void onAdLoaded() {
                //多阶+client相关信息(按照价格分层输出)
                List<GMAdEcpmInfo> ecpmInfos = mBannerAd.getMultiBiddingEcpm();
                // Each of the three info sources is checked for null, so a missing list or entry
                // only skips its logging.
                if (null != ecpmInfos) {
                    for (GMAdEcpmInfo ecpm : ecpmInfos) {
                        LogUtil.log("***多阶+client相关信息***"
                                + " AdNetworkPlatformId" + ecpm.getAdNetworkPlatformId() + "  AdNetworkRitId:"
                                + ecpm.getAdNetworkRitId()
                                + "  ReqBiddingType:" + ecpm.getReqBiddingType()
                                + "  PreEcpm:" + ecpm.getPreEcpm()
                                + "  LevelTag:" + ecpm.getLevelTag()
                                + "  ErrorMsg:" + ecpm.getErrorMsg());
                    }
                }
                //实时填充/缓存池中价格最优的代码位信息
                GMAdEcpmInfo mGMAdEcpmInfo = mBannerAd.getBestEcpm();
                // Only non-null entries are logged.
                if (mGMAdEcpmInfo != null) {
                    LogUtil.log("***实时填充/缓存池中价格最优的代码位信息***"
                            + " AdNetworkPlatformId" + mGMAdEcpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:"
                            + mGMAdEcpmInfo.getAdNetworkRitId()
                            + "  ReqBiddingType:" + mGMAdEcpmInfo.getReqBiddingType()
                            + "  PreEcpm:" + mGMAdEcpmInfo.getPreEcpm()
                            + "  LevelTag:" + mGMAdEcpmInfo.getLevelTag()
                            + "  ErrorMsg:" + mGMAdEcpmInfo.getErrorMsg());
                }
                //缓存池
                List<GMAdEcpmInfo> cacheList = mBannerAd.getCacheList();
                if (null != cacheList) {
                    for (GMAdEcpmInfo cache : cacheList) {
                        LogUtil.log("***缓存池的全部信息***"
                                + " AdNetworkPlatformId" + cache.getAdNetworkPlatformId() + "  AdNetworkRitId:"
                                + cache.getAdNetworkRitId()
                                + "  ReqBiddingType:" + cache.getReqBiddingType()
                                + "  PreEcpm:" + cache.getPreEcpm()
                                + "  LevelTag:" + cache.getLevelTag()
                                + "  ErrorMsg:" + cache.getErrorMsg());
                    }
                }
                //通过getBannerView获取展示View，填充容器
                bannerLay.removeAllViews();
                // The container is cleared first and filled only if a view comes back, so a null
                // banner view leaves it empty.
                if (mBannerAd != null) {
                    View bannerView = mBannerAd.getBannerView();
                    if (bannerView != null) {
                        bannerLay.addView(bannerView);
                    }
                    // These getters are used only for logging and do not affect what is shown.
                    LogUtil.log("adNetworkPlatformId: " + mBannerAd.getAdNetworkPlatformId() + "   adNetworkRitId："
                            + mBannerAd.getAdNetworkRitId() + "   preEcpm: " + mBannerAd.getPreEcpm());
                }
                LogUtil.log("banner load success ");
                // The load-info list is read only for logging, after the view is placed.
                if(mBannerAd!=null){
                    LogUtil.log("banner adLoadInfo:" + mBannerAd.getAdLoadInfoList().toString());
                }
            }
        });
    }



    /**
     * Every callback here only writes its event name to the log. Closing, clicking and show
     * failure do not remove the banner or change the container.
     */
    GMBannerAdListener ttAdBannerListener = new GMBannerAdListener() {

        /**
         * 广告打开时回调
         */
        @Override
        public void onAdOpened() {
            LogUtil.log("onAdOpened");

        }
        /**
         * 广告离开当前 App（打开其他 App）时回调。
         */
        @Override
        public void onAdLeftApplication() {
            LogUtil.log("onAdLeftApplication");

        }

        /**
         * 关闭广告的时候回调
         */
        @Override
        public void onAdClosed() {
            LogUtil.log("onAdClosed");

        }
        /**
         * Banner被点击时回调
         */
        @Override
        public void onAdClicked() {
            LogUtil.log("onAdClicked");
        }
        /**
         * Banner展示时回调
         */
        @Override
        public void onAdShow() {
            LogUtil.log("onAdShow");
        }
        /**
         * Banner展示失败回调
         */
        @Override
        public void onAdShowFail(AdError adError) {
            // The AdError argument is not logged, so only the event name is recorded.
            LogUtil.log("onAdShowFail");
        }
    };

}
