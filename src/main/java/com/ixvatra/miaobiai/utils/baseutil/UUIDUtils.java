/*
 * Reads device identifiers: brand and model from Build, the Android ID from secure settings, the
 * wlan0 MAC from the network interfaces, and the IMEI from TelephonyManager. The ID, MAC and IMEI
 * getters turn a null or a failed lookup into an empty string.
 */
package com.ixvatra.miaobiai.utils.baseutil;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备标识工具：every getter returns "" when the system does not give the value out.
 */
public class UUIDUtils {

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * wlan0 的 MAC 地址，e.g. "a0:b1:c2:d3:e4:f5".
     */
    public static String getMac(Context context) {
        try {
            // Only the first interface named wlan0 counts; with none, the loop ends and "" is
            // returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null) {
                    // An interface with no hardware address ends the search at once rather than
                    // moving on to other interfaces.
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Formatter adds 256 to a negative byte, so -1 prints as "ff" and 10 as "0a",
                    // two digits each.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 卡槽 slot (0 或 1) 的 IMEI. Needs READ_PHONE_STATE, and newer systems keep it from ordinary
     * apps altogether; both cases give "".
     */
    public static String getIMEI(Context context, int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String imei = tm.getImei(slot);
                return imei == null ? "" : imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
