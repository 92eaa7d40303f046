/*
 * Sends membership, click, activation and usage-tracking requests to one remote service and caches
 * what comes back. Each method builds a string parameter map. Every map carries the app version
 * and channel taken from string resources. Each method then points the shared RetrofitManagers
 * singleton at the same base URL and subscribes through a new RxManager. Only getIsVip reads its
 * response, copying it into SharePManager. The two activation methods write device identifiers
 * into SharePManager before sending, and both overwrite the static ua.
 */
package com.ixvatra.miaobiai.utils;

import android.app.Activity;
import android.os.Build;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.bean.VipBean;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.StringUtil;
import com.ixvatra.miaobiai.utils.baseutil.UUIDUtils;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.HashMap;
import java.util.Map;

public class TongJiUtil {
    /**
     * Used only by upGuiji for resource strings, so the constructor must receive a non-null
     * activity before that method is called.
     */
    private Activity activity;

    public TongJiUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shared by all callers; it stays empty until toJiHuo or oaidJiHuo stores
     * Build.VERSION.RELEASE in it.
     */
    private static String ua = "";
    //获取会员参数
    public static void getIsVip(Activity mactivity) {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", mactivity.getString(R.string.update_version));
        map.put("qudao", mactivity.getString(R.string.youmeng_channel));
        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        // The singleton is shared, so the base URL is set again here rather than relying on a
        // value left by an earlier call.
        instance.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().isVip(map), new RxObserverListener<VipBean>() {
            @Override
            public void onSuccess(VipBean vipBean) {
                // If the body is null, or onStatus fires instead, the previously cached membership
                // flag, points and VIP name stay as they were.
                if (vipBean!=null){
                    SharePManager.setCachedVip(vipBean.getIs_member());
                    SharePManager.setCache_Jifen(vipBean.getJifen());
                    SharePManager.setCachedVipType(vipBean.getVip_name());
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));
    }

    //自定义统计事件
    private static void tongjiClick(Map<String, String> map) {
        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().tongjiClick(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));
    }

    public static void clickMenu(Activity activity, String come_from) {
        // This is a raw map, so come_from is stored exactly as the caller passes it, with no
        // trimming or null handling.
        Map map = new HashMap();
        map.put("versions", activity.getString(R.string.update_version));
        map.put("qudao", activity.getString(R.string.youmeng_channel));
        map.put("come_from", come_from);
        LogUtil.log("统计参数" + map.toString());
        tongjiClick(map);
    }

    /**
     * Reads device identifiers, caches them in SharePManager, then posts them as an activation
     * event whose response is ignored.
     */
    public static void toJiHuo(Activity activity) {

        ua = Build.VERSION.RELEASE;

        // The OAID is not read from the device here; whatever SharePManager already holds is sent
        // and then written back unchanged.
        String USER_OAID = SharePManager.getUSER_OAID();
        // Brand and model are joined with no separator, so a brand "Abc" and a model "X1" become
        // "AbcX1".
        String USER_MODEL = UUIDUtils.getDeviceBrand() + UUIDUtils.getSystemModel();//手机型号
        String USER_MAC = UUIDUtils.getMac(activity);
        String USER_ANDROID = UUIDUtils.getAndroidId(activity);
        // Slot arguments 0 and 1 request the two SIM IMEIs separately.
        String USER_IMEI = UUIDUtils.getIMEI(activity, 0);
        String USER_IMEI1 = UUIDUtils.getIMEI(activity, 1);

        // The values are stored before the request is sent, so they persist even if the activation
        // request fails.
        SharePManager.setUSER_ANDROID(USER_ANDROID);
        SharePManager.setUSER_MODEL(USER_MODEL);
        SharePManager.setUSER_OAID(USER_OAID);
        SharePManager.setUSER_MAC(USER_MAC);
        SharePManager.setUSER_IMEI(USER_IMEI);
        SharePManager.setUSER_IMEI1(USER_IMEI1);

        RxManager rxManager = new RxManager();
        //激活点击
        Map map = new HashMap();
        // Spaces are stripped after StringUtil.toVoidNull, so "86 12 34" is sent as "861234". Both
        // device_id and id_sys carry the slot-0 IMEI.
        map.put("device_id", StringUtil.toVoidNull(USER_IMEI).replace(" ", ""));
        map.put("id_sys", StringUtil.toVoidNull(USER_IMEI).replace(" ", ""));
        map.put("oaid", USER_OAID);
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("device", "android");
        map.put("ua", StringUtil.toVoidNull(ua).replace(" ", ""));
        map.put("mac", StringUtil.toVoidNull(USER_MAC).replace(" ", ""));
        map.put("imei", StringUtil.toVoidNull(USER_IMEI).replace(" ", ""));
        map.put("imei1", StringUtil.toVoidNull(USER_IMEI1).replace(" ", ""));
        map.put("androidid", StringUtil.toVoidNull(USER_ANDROID).replace(" ", ""));
        map.put("phone_model", StringUtil.toVoidNull(USER_MODEL).replace(" ", ""));
        map.put("qudao", activity.getResources().getString(R.string.youmeng_channel));
        map.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log("激活参数" + map.toString());
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().toJihuo(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }

            @Override
            public void onError(Throwable e) {
                // Delegates to the base listener's error handling; nothing is added here.
                super.onError(e);

            }
        }));

    }

    /**
     * Sends the same activation request as toJiHuo, but with only the cached OAID, the user id and
     * the OS release. Every other identifier is an empty string.
     */
    public static void oaidJiHuo(Activity activity) {

        ua = Build.VERSION.RELEASE;

        String USER_OAID = SharePManager.getUSER_OAID();
        String USER_MODEL = "";
        String USER_MAC = "";
        String USER_ANDROID = "";
        String USER_IMEI = "";
        String USER_IMEI1 = "";

        // The empty values overwrite any identifiers that toJiHuo cached earlier.
        SharePManager.setUSER_ANDROID(USER_ANDROID);
        SharePManager.setUSER_MODEL(USER_MODEL);
        SharePManager.setUSER_OAID(USER_OAID);
        SharePManager.setUSER_MAC(USER_MAC);
        SharePManager.setUSER_IMEI(USER_IMEI);
        SharePManager.setUSER_IMEI1(USER_IMEI1);

        RxManager rxManager = new RxManager();
        //激活点击
        Map map = new HashMap();
        map.put("device_id", USER_IMEI);
        map.put("id_sys", USER_IMEI);
        map.put("oaid", USER_OAID);
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("device", "android");
        // Unlike toJiHuo, the values here are sent without space stripping; only ua could contain
        // spaces.
        map.put("ua", ua);
        map.put("mac", USER_MAC);
        map.put("imei", USER_IMEI);
        map.put("imei1", USER_IMEI1);
        map.put("androidid", USER_ANDROID);
        map.put("phone_model", USER_MODEL);
        map.put("qudao", activity.getResources().getString(R.string.youmeng_channel));
        map.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log("激活参数" + map.toString());
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().toJihuo(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));

    }

    /**
     * An instance method, because it reads resources through the activity passed to the
     * constructor. The usefunction, type and ispay arguments are sent unchanged, and the response
     * is ignored.
     */
    public void upGuiji(String usefunction, String type, String ispay) {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("usefunction", usefunction);
        map.put("type", type);
        map.put("ispay", ispay);
        map.put("versions", activity.getString(R.string.update_version));
        map.put("qudao", activity.getString(R.string.youmeng_channel));
        LogUtil.log("轨迹参数" + map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().upGuiji(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));
    }

}
