/*
 * Builds the ad mediation SDK configuration and starts the SDK once per process. init stores the
 * context in a static field and then calls doInit. doInit builds the config from user, channel,
 * Pangle and privacy settings, and the sInit flag blocks a second initialize. buildV2Config reads
 * the app ID and name through the stored context, so init must have run before it is called
 * directly.
 */
package com.ixvatra.miaobiai.utils.groadutil;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

import java.util.HashMap;
import java.util.Map;

public class GMAdManagerHolder {
    private static Context mContext;

    /**
     * This is set only after initialize returns, so if initialize throws, a later call will try
     * again.
     */
    private static boolean sInit;

    //该方法完成SDK初始化
    public static void init(Context context) {
        // mContext must be set before doInit, because buildV2Config reads strings through mContext
        // rather than through its argument.
        mContext = context;
        doInit(context);

    }

    //unity banner 单独初始化
    public static void initUnitySdkBanner(Activity context) {
        GMMediationAdSdk.initUnityForBanner(context);
    }

    //穿山甲sdk 初始化
    private static void doInit(Context context) {
        // Repeated init calls still overwrite mContext but skip initialize.
        if (!sInit) {
            GMAdConfig config = buildV2Config(context);

            GMMediationAdSdk.initialize(context, config);
            sInit = true;
        }
    }

    @NonNull
    public static GMAdConfig buildV2Config(Context context) {

        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        userInfoForSegment.setUserId(SharePManager.getCachedUserid()); //用户id
        userInfoForSegment.setGender("male"); //用户性别
        userInfoForSegment.setChannel(context.getResources().getString(R.string.youmeng_channel)); //渠道
        userInfoForSegment.setSubChannel("msdk-sub-channel");//子渠道id
        userInfoForSegment.setAge(999);  //年龄
        userInfoForSegment.setUserValueGroup("msdk-demo-user-value-group");  //用户付费等级
        //用户自定义数据
        Map<String, String> userCustomInfos = new HashMap<>();
        userCustomInfos.put("aaaa","test111");
        userCustomInfos.put("bbbb","test222");
        userInfoForSegment.setCustomInfos(userCustomInfos);

        Map<String,Object> localExtra = new HashMap<>();
        localExtra.put("1111","22222");
        localExtra.put("22222","33333");
        localExtra.put("44444","5555");

        // The app ID and app name come from mContext, while the channel and Android ID come from
        // the context argument. Both must be non-null.
        return new GMAdConfig.Builder()
                .setAppId(mContext.getString(R.string.csj_appid))
                .setAppName(mContext.getString(R.string.app_name))
                .setDebug(true)
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4)
                        .setIsUseTextureView(false)
                        .setNeedClearTaskReset()
                        .build())

                .setPrivacyConfig(
                        new GMPrivacyConfig() {
                            @Override
                            public String getMacAddress() {
                                return "";
                            }

                            @Override
                            public boolean isCanUsePhoneState() {
                                // Reports to the SDK that it may use phone state.
                                return true;//gromore 隐私权限READ_PHONE_STATE
                            }
                        }

                )
                .setLocalExtra(localExtra)
                .build();
    }


    /**
     * 获取androidId
     */
    public static String getAndroidId(Context context) {
        // The lookup result, or null if it throws, is passed straight to setPublisherDid.
        String androidId = null;
        try {
            androidId = Settings.System.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }
}
