/*
 * Loads a splash ad through the ByteDance mediation SDK, shows it in a caller-supplied container,
 * and reports the outcome to a GroSplashCallBack. loadAd first attaches the instance's show
 * listener, then builds a full-screen slot and requests the ad with Pangle network info. A
 * successful load logs the bidding and cache details and then calls showAd on the container. A
 * load failure or a failed show reaches the caller as onLoadError, and a timeout as onTimeOut. A
 * skip or a dismissal both reach it as onAdSkip.
 */
package com.ixvatra.miaobiai.utils.groadutil;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;

import java.util.List;

public class GroSplashUtil {
    /**
     * loadAd dereferences this ad without a null check, so the constructor must receive a non-null
     * instance.
     */
    private GMSplashAd mSplashAd;
    private Activity activity;
    private FrameLayout splashLay;
    private GroSplashCallBack splashCallBack;

    /**
     * The ad object, container and callback are supplied by the caller and kept for every later
     * load.
     */
    public GroSplashUtil(Activity activity, GMSplashAd mSplashAd,FrameLayout splashLay, GroSplashCallBack splashCallBack) {
        this.activity=activity;
        this.mSplashAd=mSplashAd;
        this.splashLay=splashLay;
        this.splashCallBack=splashCallBack;
    }
    /**
     * Each call reuses the same ad object and re-registers the same listener, so repeated calls
     * report to the same callback.
     */
    public void loadAd(){
        // The listener is registered before the request so that show, skip and dismiss events from
        // this load reach splashCallBack. The field initializer has already run by the time any
        // method executes, so the listener is non-null here.
        mSplashAd.setAdSplashListener(mSplashAdListener);
        // The image size is the activity's full screen width and height. The timeout is 3 * 1000 =
        // 3000.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setTimeOut(3 * 1000)
                .setSplashPreLoad(true)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();

        // The app id is read from the csj_appid string resource on every load.
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(activity.getString(R.string.csj_appid),"YOUR_SPLASH_AD_UNIT_ID");
        mSplashAd.loadAd(adSlot, pangleNetworkRequestInfo,new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                LogUtil.log("GroMore"+adError.message);
                // The error message is only logged; the caller learns only that the load failed.
                splashCallBack.onLoadError();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // If the ad is null here, nothing is shown and no callback fires; only the success
                // line below is logged.
                if (mSplashAd != null) {

                    // 获取多阶Client相关信息
                    List<GMAdEcpmInfo> multiBiddingEcpm = mSplashAd.getMultiBiddingEcpm();
                    // Each of the three info sources may return null, so each is checked before
                    // use. None of them affects whether the ad is shown.
                    if (multiBiddingEcpm != null) {
                        for (GMAdEcpmInfo gmAdEcpmInfo : multiBiddingEcpm) {
                            LogUtil.log("多阶+client相关信息" +
                                    " AdNetworkPlatformId" + gmAdEcpmInfo.getAdNetworkPlatformId() +
                                    "  AdNetworkRitId:" + gmAdEcpmInfo.getAdNetworkRitId() +
                                    "  ReqBiddingType:" + gmAdEcpmInfo.getReqBiddingType() +
                                    "  PreEcpm:" + gmAdEcpmInfo.getPreEcpm() +
                                    "  LevelTag:" + gmAdEcpmInfo.getLevelTag() +
                                    "  ErrorMsg:" + gmAdEcpmInfo.getErrorMsg()

                            );
                        }
                    }
                    GMAdEcpmInfo bestEcpm = mSplashAd.getBestEcpm();
                    if (bestEcpm!=null){
                        LogUtil.log("***实时填充/缓存池中价格最优的代码位信息***" +
                                " AdNetworkPlatformId" + bestEcpm.getAdNetworkPlatformId() +
                                "  AdNetworkRitId:" + bestEcpm.getAdNetworkRitId() +
                                "  ReqBiddingType:" + bestEcpm.getReqBiddingType() +
                                "  PreEcpm:" + bestEcpm.getPreEcpm() +
                                "  LevelTag:" + bestEcpm.getLevelTag() +
                                "  ErrorMsg:" + bestEcpm.getErrorMsg()
                        );
                    }
                    List<GMAdEcpmInfo> cacheList = mSplashAd.getCacheList();
                    if (cacheList != null) {
                        for (GMAdEcpmInfo gmAdEcpmInfo : cacheList) {
                            LogUtil.log("***缓存池的全部信息***" +
                                    " AdNetworkPlatformId" + gmAdEcpmInfo.getAdNetworkPlatformId() +
                                    "  AdNetworkRitId:" + gmAdEcpmInfo.getAdNetworkRitId() +
                                    "  ReqBiddingType:" + gmAdEcpmInfo.getReqBiddingType() +
                                    "  PreEcpm:" + gmAdEcpmInfo.getPreEcpm() +
                                    "  LevelTag:" + gmAdEcpmInfo.getLevelTag() +
                                    "  ErrorMsg:" + gmAdEcpmInfo.getErrorMsg()
                            );
                        }

                    }
                    // The ad becomes visible only here, after all the diagnostic logging. The
                    // success path calls no method on splashCallBack, so the caller next hears
                    // from the listener's show, skip or dismiss events.
                    mSplashAd.showAd(splashLay);
                    LogUtil.log("adNetworkPlatformId: " + mSplashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mSplashAd.getAdNetworkRitId() + "   preEcpm: " + mSplashAd.getPreEcpm());
                    if (mSplashAd != null) {
                        LogUtil.log("ad load infos: " + mSplashAd.getAdLoadInfoList());
                    }
                }

                LogUtil.log("load splash ad success ");
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout goes to its own callback, so the caller can tell it apart from a load
                // error.
                splashCallBack.onTimeOut();
            }
        });
    }
    GMSplashAdListener mSplashAdListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            LogUtil.log("onAdClicked");
        }

        @Override
        public void onAdShow() {
            LogUtil.log("onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            LogUtil.log("onAdShowFail");
            // A failed show is reported to the caller as a load error, so the splash can move on.
            splashCallBack.onLoadError();
        }

        @Override
        public void onAdSkip() {
            LogUtil.log("onAdSkip");
            splashCallBack.onAdSkip();
        }

        @Override
        public void onAdDismiss() {
            LogUtil.log("onAdDismiss");
            // A dismissal reuses onAdSkip, so the caller treats both endings of a shown splash the
            // same way.
            splashCallBack.onAdSkip();
        }
    };

}
