package com.ixvatra.miaobiai.utils.adutil;

import android.content.Context;

import com.ixvatra.miaobiai.utils.groadutil.GMAdManagerHolder;

/**
 * 穿山甲广告 SDK 初始化: the ads come through the GroMore mediation SDK, which carries the Pangle
 * network, so starting it is GMAdManagerHolder's work (it starts the SDK only once).
 */
public class TTAdManagerHolder {

    //该方法完成SDK初始化
    public static void init(Context context) {
        // All start-up work happens in GMAdManagerHolder; nothing is configured here.
        GMAdManagerHolder.init(context);
    }
}
