/*
 * Keeps app settings and cached user, device, VIP and WeChat values in one SharedPreferences file,
 * through static getter and setter pairs keyed by the string constants below. init must run first
 * because it fills the shared static sp. Until then every setter silently does nothing and every
 * getter returns its fallback. Each setter opens its own editor and saves with apply(), so the
 * next getter sees the new value at once while the disk write happens later in the background.
 * clearCache blanks the cached profile strings through those same setters.
 */
package com.ixvatra.miaobiai.utils.baseutil;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePManager {
    /**
     * This one handle is shared by every method. It stays null until init runs, and a later init
     * with another appId switches all reads and writes to that other file.
     */
    private static SharedPreferences sp;
    private static final String  IS_READ_XIEYI = "IS_READ_XIEYI"; //是否阅读过隐私政策
    /**
     * Each constant's string value is the key actually stored on disk. Changing a value, rather
     * than just the constant's name, orphans any data already saved under the old key.
     */
    private static final String  IS_TAN_QUANXIAN = "IS_TAN_QUANXIAN";
    private static final String IS_ALLOW = "IS_ALLOW"; //是否同意开始使用app
    private static final String Show_Orderpage = "Show_Orderpage";
    private static final String CACHED_VIP_END = "CACHED_VIP_END"; //用户VIP到期时间
    private static final String TO_VIP_DATE = "TO_VIP_DATE";
    private static final String to_vippage_time = "to_vippage_time";
    private static final String KEY_VIP_TYPE = "KEY_VIP_TYPE"; //VIP类型
    private static final String IS_ALLOW_STORAGE = "IS_ALLOW_STORAGE";
    private static final String IS_SHOW_AD = "IS_SHOW_AD";//是否显示广告
    private static final String Cache_Jifen = "Cache_Jifen";
    private static final String Cache_MianFee_Use = "Cache_MianFee_Use";//免费使用次数
    /**
     * Each key is written and read with one type only. Storing a different type under the same key
     * would make the typed getter throw ClassCastException.
     */
    private static final String KEY_CACHED_VIP = "cached_vip";
    private static final String KEY_CACHED_USERNAME = "cached_username";
    private static final String KEY_CACHED_USERHEAD = "cached_userhead";
    private static final String KEY_CACHED_USERID = "cached_userid";
    private static final String KEY_CACHED_USERPHONE = "cached_userphone";
    private static final String KEY_CACHED_DEVICEID = "KEY_CACHED_DEVICEID";
    private static final String USER_IMEI = "cached_imei";
    private static final String USER_IMEI1 = "cached_imei1";
    private static final String USER_MAC = "USER_MAC";
    private static final String USER_ANDROID = "USER_ANDROID";
    private static final String USER_MODEL = "USER_MODEL";
    private static final String USER_OAID = "USER_OAID";
    private static final String CACHED_WX_INFO = "CachedWxInfo";
    private static final String CACHED_WX_OPPENID = "CachedWxOpenId";
    private static final String CACHED_WX_UNIONID = "CachedWxUnionid";
    private static final String Cache_Jubu_Tan = "Cache_Jubu_Tan";
    private static final String Cache_Xiufu_Tan = "Cache_Xiufu_Tan";
    private static final String WX_APP_ID = "WX_APP_ID";//appid
    private static final String WX_SHANGHU_ID = "WX_SHANGHU_ID";//商户id
    private static final String WX_ZHIFU_KEY = "WX_ZHIFU_KEY";//支付key
    private static final String IS_INIT_SDK = "IS_INIT_SDK";//初始化SDK

    /**
     * Opens or creates the preferences file named by appId in private mode, so only this app can
     * read it. MODE_PRIVATE is reached through the instance but is a static Context constant.
     */
    public static void init(Context context, String appId) {
        sp = context.getSharedPreferences(appId, context.MODE_PRIVATE);
    }

    public static void setIS_READ_XIEYI(boolean isXieyi) {
        if (sp != null) {
            // apply() updates memory at once and writes to disk asynchronously. If sp is null, the
            // value is dropped without any error.
            sp.edit().putBoolean(IS_READ_XIEYI, isXieyi).apply();
        }
    }

    public static boolean getIS_READ_XIEYI() {
        if (sp != null) {
            // Returns false both when the key was never written and when init has not run, so a
            // caller cannot tell those cases apart.
            return sp.getBoolean(IS_READ_XIEYI, false);
        } else {
            return false;
        }
    }

    public static void setIS_TAN_QUANXIAN(boolean is) {
        if (sp != null) {
            sp.edit().putBoolean(IS_TAN_QUANXIAN, is).apply();
        }
    }
    public static boolean getIS_TAN_QUANXIAN() {
        if (sp != null) {
            return sp.getBoolean(IS_TAN_QUANXIAN, false);
        } else {
            return false;
        }
    }
    public static void setIS_ALLOW(boolean is) {
        if (sp != null) {
            sp.edit().putBoolean(IS_ALLOW, is).apply();
        }
    }
    public static boolean getIS_ALLOW() {
        if (sp != null) {
            return sp.getBoolean(IS_ALLOW, false);
        } else {
            return false;
        }
    }
    /**
     * Stores the long exactly as given. This class neither checks nor converts its unit.
     */
    public static void setShow_Orderpage(long time) {
        if (sp != null) {
            sp.edit().putLong(Show_Orderpage,time).apply();
        }
    }

    public static long getShow_Orderpage() {
        if (sp != null) {
            // 0 is returned for a missing key and before init, so a caller comparing it against a
            // time sees it as never set.
            return sp.getLong(Show_Orderpage, 0);
        } else {
            return 0;
        }
    }
    /**
     * Passing null removes the key, since putString with null acts as remove. The getter then
     * returns its fallback.
     */
    public static void setTO_VIP_DATE(String date) {
        if (sp != null) {
            sp.edit().putString(TO_VIP_DATE,date).apply();
        }
    }

    public static String getTO_VIP_DATE() {
        if (sp != null) {
            // The fallback is "", so this getter does not return null, and callers can call string
            // methods on the result directly.
            return sp.getString(TO_VIP_DATE, "");
        } else {
            return "";
        }
    }
    public static void setTo_vippage_time(long time) {
        if (sp != null) {
            sp.edit().putLong(to_vippage_time,time).apply();
        }
    }

    public static long getTo_vippage_time() {
        if (sp != null) {
            return sp.getLong(to_vippage_time, 0);
        } else {
            return 0;
        }
    }
    public static void setIS_ALLOW_STORAGE(boolean is) {
        if (sp != null) {
            sp.edit().putBoolean(IS_ALLOW_STORAGE, is).apply();
        }
    }
    public static boolean getIS_ALLOW_STORAGE() {
        if (sp != null) {
            // Unlike the other flags, an absent key reads as true once init has run but as false
            // before init. The result therefore depends on whether init has happened, not only on
            // what was stored.
            return sp.getBoolean(IS_ALLOW_STORAGE, true);
        } else {
            return false;
        }
    }
    /**
     * Stored as an int, not a boolean. Callers decide what each number means, and an absent key
     * reads as 0.
     */
    public static void setCachedVip(int isVip) {
        if (sp != null) {
            sp.edit().putInt(KEY_CACHED_VIP, isVip).apply();
        }
    }
    public static int getCachedVip() {
        if (sp != null) {
            return sp.getInt(KEY_CACHED_VIP, 0);
        } else {
            return 0;
        }
    }
    public static void setCachedVipType(int type) {
        if (sp != null) {
            sp.edit().putInt(KEY_VIP_TYPE, type).apply();
        }
    }
    public static int getCachedVipType() {
        if (sp != null) {
            return sp.getInt(KEY_VIP_TYPE, 0);
        } else {
            return 0;
        }
    }

    public static void setCACHED_VIP_END(String vipEnd) {
        if (sp != null) {
            sp.edit().putString(CACHED_VIP_END,vipEnd).apply();
        }
    }
    public static String getCACHED_VIP_END() {
        if (sp != null) {
            return sp.getString(CACHED_VIP_END, "");
        } else {
            return "";
        }
    }
    /**
     * Holds the count as given, with no bounds or decrement logic here. A caller must read the
     * value, adjust it, and write the whole value back.
     */
    public static void setCache_Jifen(int jifen) {
        if (sp != null) {
            sp.edit().putInt(Cache_Jifen, jifen).apply();
        }
    }

    public static int getCache_Jifen() {
        if (sp != null) {
            return sp.getInt(Cache_Jifen, 0);
        } else {
            return 0;
        }
    }
    public static void setCache_MianFee_Use(int times) {
        if (sp != null) {
            sp.edit().putInt(Cache_MianFee_Use, times).apply();
        }
    }

    public static int getCache_MianFee_Use() {
        if (sp != null) {
            return sp.getInt(Cache_MianFee_Use, 0);
        } else {
            return 0;
        }
    }

    /**
     * Stored as an int rather than a boolean. Both an absent key and a missing init read as 0.
     */
    public static void setIS_SHOW_AD(int show) {
       if (sp != null) {
           sp.edit().putInt(IS_SHOW_AD, show).apply();
       }
    }
    public static int getIS_SHOW_AD() {
        if (sp != null) {
            return sp.getInt(IS_SHOW_AD, 0);
        } else {
            return 0;
        }
    }

    /**
     * Profile fields are written one key per apply() with no batched edit. A read between two
     * setter calls can therefore see a mix of old and new fields.
     */
    public static void setCachedUsername(String username) {
        if (sp != null) {
            sp.edit().putString(KEY_CACHED_USERNAME, username).apply();
        }
    }
    public static String getCachedUsername() {
        if (sp != null) {
            return sp.getString(KEY_CACHED_USERNAME, "");
        } else {
            return "";
        }
    }
    
    public static void setCachedUserid(String userid) {
        if (sp != null) {
            sp.edit().putString(KEY_CACHED_USERID, userid).apply();
        }
    }
    public static String getCachedUserid() {
        if (sp != null) {
            return sp.getString(KEY_CACHED_USERID, "");
        } else {
            return "";
        }
    }
    
    public static void setCachedUserHead(String userhead) {
        if (sp != null) {
            sp.edit().putString(KEY_CACHED_USERHEAD, userhead).apply();
        }
    }
    public static String getCachedUserHead() {
        if (sp != null) {
            return sp.getString(KEY_CACHED_USERHEAD, "");
        } else {
            return "";
        }
    }
    
    public static void setCachedUserphone(String userphone) {
        if (sp != null) {
            sp.edit().putString(KEY_CACHED_USERPHONE, userphone).apply();
        }
    }
    public static String getCachedUserphone() {
        if (sp != null) {
            return sp.getString(KEY_CACHED_USERPHONE, "");
        } else {
            return "";
        }
    }
    public static void setKEY_CACHED_DEVICEID(String id) {
        if (sp != null) {
            sp.edit().putString(KEY_CACHED_DEVICEID, id).apply();
        }
    }
    public static String getKEY_CACHED_DEVICEID() {
        if (sp != null) {
            return sp.getString(KEY_CACHED_DEVICEID, "");
        } else {
            return "";
        }
    }
    /**
     * The device identifier setters from here on only cache what the caller supplies. Nothing in
     * this class reads them from the device.
     */
    public static void setUSER_IMEI(String user_imei) {
        if (sp != null) {
            sp.edit().putString(USER_IMEI, user_imei).apply();
        }
    }
    public static String getUSER_IMEI() {
        if (sp != null) {
            return sp.getString(USER_IMEI, "");
        } else {
            return "";
        }
    }
    public static void setUSER_IMEI1(String user_imei1) {
        if (sp != null) {
            sp.edit().putString(USER_IMEI1, user_imei1).apply();
        }
    }
    public static String getUSER_IMEI1() {
        if (sp != null) {
            return sp.getString(USER_IMEI1, "");
        } else {
            return "";
        }
    }
    public static void setUSER_MAC(String mac) {
        if (sp != null) {
            sp.edit().putString(USER_MAC, mac).apply();
        }
    }
    public static String getUSER_MAC() {
        if (sp != null) {
            return sp.getString(USER_MAC, "");
        } else {
            return "";
        }
    }
    public static void setUSER_ANDROID(String android) {
        if (sp != null) {
            sp.edit().putString(USER_ANDROID, android).apply();
        }
    }
    public static String getUSER_ANDROID() {
        if (sp != null) {
            return sp.getString(USER_ANDROID, "");
        } else {
            return "";
        }
    }
    public static void setUSER_MODEL(String model) {
        if (sp != null) {
            sp.edit().putString(USER_MODEL, model).apply();
        }
    }
    public static String getUSER_MODEL() {
        if (sp != null) {
            return sp.getString(USER_MODEL, "");
        } else {
            return "";
        }
    }
    public static void setUSER_OAID(String oaid) {
        if (sp != null) {
            sp.edit().putString(USER_OAID, oaid).apply();
        }
    }
    public static String getUSER_OAID() {
        if (sp != null) {
            return sp.getString(USER_OAID, "");
        } else {
            return "";
        }
    }
    public static void setWX_APP_ID(String app) {
        if (sp != null) {
            sp.edit().putString(WX_APP_ID, app).apply();
        }
    }
    public static String getWX_APP_ID() {
        if (sp != null) {
            // Unlike the other string getters, the three payment getters fall back to a fixed
            // non-empty string rather than "". An isEmpty check on their result therefore cannot
            // detect an unset value.
            return sp.getString(WX_APP_ID, "YOUR_WX_APP_ID");
        } else {
            return "YOUR_WX_APP_ID";
        }
    }
    public static void setWX_SHANGHU_ID(String shanhuid) {
        if (sp != null) {
            sp.edit().putString(WX_SHANGHU_ID, shanhuid).apply();
        }
    }
    public static String getWX_SHANGHU_ID() {
        if (sp != null) {
            return sp.getString(WX_SHANGHU_ID, "YOUR_WX_MCH_ID");
        } else {
            return "YOUR_WX_MCH_ID";
        }
    }
    public static void setWX_ZHIFU_KEY(String zhifukey) {
        if (sp != null) {
            sp.edit().putString(WX_ZHIFU_KEY, zhifukey).apply();
        }
    }
    public static String getWX_ZHIFU_KEY() {
        if (sp != null) {
            return sp.getString(WX_ZHIFU_KEY, "YOUR_WX_PAY_KEY");
        } else {
            return "YOUR_WX_PAY_KEY";
        }
    }
    public static void setCACHED_WX_INFO(String wxinfo) {
        if (sp != null) {
            sp.edit().putString(CACHED_WX_INFO, wxinfo).apply();
        }
    }
    public static String getCACHED_WX_INFO() {
        if (sp != null) {
            return sp.getString(CACHED_WX_INFO, "");
        } else {
            return "";
        }
    }
    public static void setCACHED_WX_OPPENID(String opend) {
        if (sp != null) {
            sp.edit().putString(CACHED_WX_OPPENID, opend).apply();
        }
    }
    public static String getCACHED_WX_OPPENID() {
        if (sp != null) {
            return sp.getString(CACHED_WX_OPPENID, "");
        } else {
            return "";
        }
    }
    public static void setCACHED_WX_UNIONID(String uniionid) {
        if (sp != null) {
            sp.edit().putString(CACHED_WX_UNIONID, uniionid).apply();
        }
    }
    public static String getCACHED_WX_UNIONID() {
        if (sp != null) {
            return sp.getString(CACHED_WX_UNIONID, "");
        } else {
            return "";
        }
    }
    /**
     * An absent key or a missing init reads as 0, the same as the paired Cache_Xiufu_Tan getter
     * below.
     */
    public static void setCache_Jubu_Tan(int show) {
        if (sp != null) {
            sp.edit().putInt(Cache_Jubu_Tan, show).apply();
        }
    }
    public static int getCache_Jubu_Tan() {
        if (sp != null) {
            return sp.getInt(Cache_Jubu_Tan, 0);
        } else {
            return 0;
        }
    }
    public static void setCache_Xiufu_Tan(int show) {
        if (sp != null) {
            sp.edit().putInt(Cache_Xiufu_Tan, show).apply();
        }
    }
    public static int getCache_Xiufu_Tan() {
        if (sp != null) {
            return sp.getInt(Cache_Xiufu_Tan, 0);
        } else {
            return 0;
        }
    }

    public static void setIS_INIT_SDK(boolean init) {
        if (sp != null) {
            sp.edit().putBoolean(IS_INIT_SDK, init).apply();
        }
    }
    /**
     * Reads false until setIS_INIT_SDK(true) has been stored, and always reads false before init.
     */
    public static boolean getIS_INIT_SDK() {
        if (sp != null) {
            return sp.getBoolean(IS_INIT_SDK, false);
        } else {
            return false;
        }
    }
    /**
     * Blanks five profile strings by writing "" rather than removing the keys. VIP state,
     * counters, device identifiers, and the WeChat openid and unionid are left untouched.
     */
    public static void clearCache() {
        if (sp != null) {
            // Each call is its own edit and apply, so the five keys are cleared one after another,
            // not in a single atomic step.
            setCachedUserphone("");
            setCachedUsername("");
            setCACHED_WX_INFO("");
            setCachedUserid("");
            setCachedUserHead("");
        }
    }
}
