/*
 * Receives WeChat's payment result. The SDK handle made in onCreate passes the launching intent,
 * and any later one, to onResp. onResp stores "succesful", "cancle" or "fail" under the cache key
 * and closes the screen, which sets no layout of its own.
 */
package com.ixvatra.miaobiai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvatra.miaobiai.utils.baseutil.CacheShare;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：把支付结果存进 CacheShare "paymiaobi"/"payresmb"，支付页面在 onResume 里读取。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, SharePManager.getWX_APP_ID());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when a new result reaches an existing instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        String value;
        // Any code other than OK and user cancel is stored as "fail".
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            value = "succesful";
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            value = "cancle";
        } else {
            value = "fail";
        }
        CacheShare.putValue(this, "paymiaobi", "payresmb", value);
        finish();
    }
}
