package com.ixvatra.miaobiai.wxpay;

import com.ixvatra.miaobiai.base.MyApp;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付：用 get_wx_config 存下的 appid、商户号和 key，把预支付单签名后交给微信。
 * The result comes back to the app's WeChat callback screen, which stores it in CacheShare
 * "paymiaobi"/"payresmb"; the pay screens read it in onResume.
 */
public class WXPayUtils {

    /**
     * Builds the PayReq for the prepay id and sends it through the WeChat SDK. Without WeChat
     * installed, the SDK refuses the request and nothing is shown.
     */
    public static void Pay(String prepayId, String nonceStr) {
        String appId = SharePManager.getWX_APP_ID();
        IWXAPI api = WXAPIFactory.createWXAPI(MyApp.getContext(), appId, true);
        api.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = SharePManager.getWX_SHANGHU_ID();
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        // The time stamp is in whole seconds, e.g. 1700000000123 ms gives "1700000000".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

        // 签名：参数按名字排序拼成 a=b&c=d，再拼 &key=支付key，MD5 后转大写
        Map<String, String> params = new TreeMap<>();
        // TreeMap keeps the keys in ascending order, which is the order the signature string
        // needs. The keys are the lower-case names, not the PayReq field names, and a field set on
        // req but not put here is left out of the signature.
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Every pair ends with '&', so the key part below is appended with no separator of its
            // own.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(SharePManager.getWX_ZHIFU_KEY());
        // md5 gives lower-case hex; the sign is its upper-case form.
        req.sign = md5(sb.toString()).toUpperCase();

        // sent only tells whether the SDK took the request. The payment's outcome arrives later at
        // the callback screen.
        boolean sent = api.sendReq(req);
        LogUtil.log("微信支付请求" + sent);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // "%02x" pads to two digits, e.g. byte 0x0a gives "0a", so the digest is always 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
