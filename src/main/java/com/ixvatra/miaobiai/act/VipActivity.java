/*
 * Sells VIP plans. On open it records a visit, loads the plan list from the server into a
 * horizontal row and preselects the first plan. Taps change the plan to pay for and the payment
 * method, which is WeChat by default because payMethod starts at 0. WeChat payment chains three
 * steps: fetch the pay configuration, create a prepay order, then hand the order to WXPayUtils.
 * Alipay payment asks the server for an order string, runs the SDK's PayTask on a worker thread
 * and posts the status code back to mHandler for a toast. onResume shows any pay result left in
 * CacheShare and refreshes the VIP status.
 */
package com.ixvatra.miaobiai.act;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.adapter.GuiGeAdapter;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.base.CenterLayoutManager;
import com.ixvatra.miaobiai.bean.PayBean;
import com.ixvatra.miaobiai.bean.WxPayBean;
import com.ixvatra.miaobiai.utils.TongJiUtil;
import com.ixvatra.miaobiai.utils.baseutil.CacheShare;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.baseutil.UserInfoSp;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;
import com.ixvatra.miaobiai.wxpay.PrepayIdInfo;
import com.ixvatra.miaobiai.wxpay.WXPayUtils;
import com.ixvatra.miaobiai.wxpay.WeiXinConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员购买: lists the VIP plans and pays for the chosen one by WeChat or Alipay, as VipJifenActivity
 * does for points.
 */
public class VipActivity extends BaseActivity {

    private Activity activity;
    private PayBean chooseBean;
    GuiGeAdapter payAdapter;
    GuiGeRowAdapter rowAdapter;
    RecyclerView guigeView;
    CenterLayoutManager guigeLayoutManager;
    TongJiUtil tongJiUtil;
    /**
     * Source page passed to every upGuiji call. It stays "" when the intent carries no string
     * extra under that key.
     */
    private String fromPage = "";

    /**
     * Starts at 0, so WeChat is used until the Alipay row is tapped.
     */
    private int payMethod;//0 微信 //1 支付宝
    /**
     * The plan actually paid for. It is null until the plan list loads, and payfinalMethod checks
     * for that.
     */
    private PayBean payUseBean;
    /**
     * Server plan list shared by the list adapter, the row count and the tap handler. It is null
     * before the first non-empty load.
     */
    private List<PayBean> pieceData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        activity = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        // Some callers send no "come_from" (or an int "type"): the trail then records "".
        if (getIntent().getStringExtra("come_from") != null) {
            fromPage = getIntent().getStringExtra("come_from");
        }
        tongJiUtil = new TongJiUtil(activity);
        // The third argument is "0" here and "1" when pay is pressed in payfinalMethod.
        tongJiUtil.upGuiji(fromPage, "1", "0");
        initView();
    }

    private void initView() {
        RelativeLayout wxLay = findViewById(R.id.weixin_lay);
        RelativeLayout zfbLay = findViewById(R.id.zfb_lay);
        ivWechat = findViewById(R.id.wechat_select);
        ivAliPay = findViewById(R.id.ali_select);
        guigeView = findViewById(R.id.pay_guige_view);
        TextView open_vip_tv = findViewById(R.id.open_vip_tv);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(click);
        wxLay.setOnClickListener(click);
        zfbLay.setOnClickListener(click);
        open_vip_tv.setOnClickListener(click);
        // The layout manager is attached before getPayGuiGe, whose reply sets the adapter.
        setHLayoutManager();
        getPayGuiGe();
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back://返回
                    finish();
                    break;
                case R.id.weixin_lay://微信支付
                    setSelectImage(0);
                    break;
                case R.id.zfb_lay://支付宝支付
                    setSelectImage(1);
                    break;
                case R.id.open_vip_tv:
                    payfinalMethod();
                    break;
            }
        }
    };

    DialogLoading switchLoading;

    private void showLoad(String message) {
        switchLoading = new DialogLoading(activity);
        switchLoading.showLoading(message);
    }


    //获取会员的规格参数
    private void getPayGuiGe() {
        // The loading dialog closes in onComplete or onError. An empty or null list leaves the row
        // empty and nothing selected.
        showLoad("加载中……");
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        LogUtil.log("支付规格参数" + map.toString());
        RxManager manager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.example/aidraw_miaobi/");
        manager.addObserver(
                instance.doRequest(
                        instance.getRequestService().getPayGuiGe(map),
                        new RxObserverListener<List<PayBean>>() {
                            @Override
                            public void onSuccess(List<PayBean> value) {
                                if (value != null && !value.isEmpty()) {
                                    setGuiGData(value);
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                if (switchLoading != null) {
                                    switchLoading.dismiss();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                if (switchLoading != null) {
                                    switchLoading.dismiss();
                                }
                            }

                            @Override
                            public void onStatus(ErrorBean errorBean) {

                            }
                        })
        );
    }

    private void setHLayoutManager() {
        guigeLayoutManager = new CenterLayoutManager(this, CenterLayoutManager.HORIZONTAL, false);
        guigeView.setLayoutManager(guigeLayoutManager);
        // Without an item animator, notifyDataSetChanged after a tap redraws the rows with no
        // change animation.
        guigeView.setItemAnimator(null);
        guigeView.setNestedScrollingEnabled(true);
        guigeView.setHasFixedSize(true);
        guigeView.setFocusable(false);
    }

    /**
     * Only called with a non-empty list, so index 0 exists. A later load replaces both adapters
     * and resets the choice to the first plan.
     */
    private void setGuiGData(List<PayBean> data) {
        pieceData = data;
        //设置数据
        payAdapter = new GuiGeAdapter(activity, pieceData);
        rowAdapter = new GuiGeRowAdapter();
        guigeView.setAdapter(rowAdapter);
        // The highlighted plan is held by GuiGeAdapter; the row adapter set just above draws it
        // when rows are bound.
        payAdapter.setSelect(0);
        chooseBean = pieceData.get(0);
        payUseBean = chooseBean;
    }

    /**
     * Moves the highlight, redraws every row, switches the plan to pay for and scrolls the tapped
     * row into view. A new State object is made just for the scroll call.
     */
    private void setGuiGeSelect(int position) {
        payAdapter.setSelect(position);
        rowAdapter.notifyDataSetChanged();
        chooseBean = pieceData.get(position);
        payUseBean = chooseBean;
        guigeLayoutManager.smoothScrollToPosition(guigeView, new RecyclerView.State(), position);
    }

    /**
     * pay_guige_view is a RecyclerView while GuiGeAdapter is a list adapter: each row is the view
     * GuiGeAdapter builds for that plan.
     */
    class GuiGeRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A fresh row comes from GuiGeAdapter by passing no view to reuse. Position 0 only
            // serves to build the view, since onBindViewHolder fills in the real plan. The layout
            // params are replaced so the row fits a RecyclerView.
            View row = payAdapter.getView(0, null, parent);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's view is passed as the view to reuse and the returned view is discarded.
            // The row therefore shows its plan only if getView fills the view it is given.
            payAdapter.getView(position, holder.itemView, guigeView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row that was rebound reports its
                    // current plan.
                    setGuiGeSelect(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // pieceData is assigned before this adapter is attached, so it is set whenever the row
            // asks for its count.
            return pieceData.size();
        }
    }

    private ImageView ivWechat, ivAliPay;

    /**
     * Values other than 0 and 1 change nothing.
     */
    private void setSelectImage(int which) {
        if (which == 0) {
            payMethod = 0;
            ivWechat.setImageResource(R.mipmap.ic_pay_select);
            ivAliPay.setImageResource(R.mipmap.ic_pay_normal);
        } else if (which == 1) {
            payMethod = 1;
            ivWechat.setImageResource(R.mipmap.ic_pay_normal);
            ivAliPay.setImageResource(R.mipmap.ic_pay_select);
        }
    }

    /**
     * Handler for the open button. It needs a loaded plan, records the pay attempt, then branches
     * on payMethod. Any value but 0 goes to Alipay, which is first checked for installation.
     */
    private void payfinalMethod() {
        if (payUseBean != null) {
            tongJiUtil.upGuiji(fromPage, "1", "1");
            if (payMethod == 0) {//支付方式   微信
                getWxConfig();
            } else {//支付方式 支付宝
                if (isAliPayInstalled()) {
                    buy_member_ai(payUseBean.getGuige_name());
                } else {
                    ToastHelper.showCenterToast("请先安装支付宝客户端", 1);
                }

            }
        } else {
            ToastHelper.showCenterToast("请选择服务类型", 0);
        }
    }

    /**
     * True when some installed app can open the Alipay URI scheme, found by resolving a view
     * intent against the package manager.
     */
    public boolean isAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    /**
     * 获取微信信息
     */
    private void getWxConfig() {
        // First step of WeChat payment. A "1002" status sends the same request again, and any
        // other status ends the flow without a message.
        String userid = SharePManager.getCachedUserid();
        Map<String, String> map = new HashMap<>();
        map.put("id_user", userid);
        map.put("versions", activity.getString(R.string.update_version));

        RxManager manager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.example/aidraw_miaobi/");
        manager.addObserver(
                instance.doRequest(
                        instance.getRequestService().getWxConfig(map),
                        new RxObserverListener<WeiXinConfig>() {
                            @Override
                            public void onSuccess(WeiXinConfig weixinInfo) {
                                if (weixinInfo != null) {
                                    // The app id comes from resources, and the merchant id and key
                                    // come from the reply. All three are stored before the prepay
                                    // request starts.
                                    SharePManager.setWX_APP_ID(getString(R.string.wx_id));
                                    SharePManager.setWX_SHANGHU_ID(weixinInfo.getMchid());
                                    SharePManager.setWX_ZHIFU_KEY(weixinInfo.getKey());
                                    toPayPre(weixinInfo.getId_sys_wx_config());
                                }
                            }

                            @Override
                            public void onStatus(ErrorBean errorBean) {
                                if ("1002".equals(errorBean.getStatus())) {
                                    getWxConfig();
                                }
                            }
                        })
        );
    }

    /**
     * Order number from the latest WeChat prepay reply or Alipay order string; both flows write
     * it.
     */
    private String orderNum = "";

    private void toPayPre(String wxId) {
        String userid = SharePManager.getCachedUserid();
        Map<String, String> map = new HashMap<>();
        map.put("id_user", userid);
        // Sends the plan chosen at the time of this call and the config id from getWxConfig.
        map.put("guige_name", payUseBean.getGuige_name());
        map.put("id_sys_wx_config", wxId);
        map.put("openid", SharePManager.getCACHED_WX_OPPENID());
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("device", "android");
        map.put("versions", activity.getString(R.string.update_version));
        LogUtil.log("支付参数" + map.toString());
        RxManager manager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.example/aidraw_miaobi/");
        manager.addObserver(
                instance.doRequest(
                        instance.getRequestService().toPrePay(map),
                        new RxObserverListener<PrepayIdInfo>() {
                            @Override
                            public void onSuccess(PrepayIdInfo weixinInfo) {
                                if (weixinInfo != null) {
                                    orderNum = weixinInfo.getOrderNo();
                                    WxPayBean wxPayBean = new WxPayBean();
                                    wxPayBean.setUserid(SharePManager.getCachedUserid());
                                    wxPayBean.setOrderid(orderNum);
                                    wxPayBean.setItem(payUseBean.getGuige_name());
                                    wxPayBean.setAmount(payUseBean.getZhekou_money());

                                    // A record of user, order, plan and discounted price is saved
                                    // through UserInfoSp before WXPayUtils starts the payment.
                                    UserInfoSp.putObject(activity, wxPayBean);

                                    WXPayUtils wxPayUtils = new WXPayUtils();
                                    wxPayUtils.Pay(weixinInfo.getOrderNo(), weixinInfo.getNonce_str());
                                }
                            }

                            @Override
                            public void onStatus(ErrorBean errorBean) {
                                // Only status "1002" produces a toast here; other statuses show
                                // nothing.
                                if ("1002".equals(errorBean.getStatus())) {
                                    ToastHelper.showCenterToast("支付失败，请重试", 0);
                                }
                            }
                        })
        );
    }


    /**
     * Asks the server for an Alipay order string for the plan. An empty reply starts nothing, and
     * status replies are ignored.
     */
    private void buy_member_ai(String guige_name) {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("guige_name", guige_name);
        map.put("openid", SharePManager.getCACHED_WX_OPPENID());
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));

        RxManager manager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.example/aidraw_miaobi/");
        manager.addObserver(
                instance.doRequest(
                        instance.getRequestService().buy_member_ai(map),
                        new RxObserverListener<String>() {
                            @Override
                            public void onSuccess(String value) {
                                if (!TextUtils.isEmpty(value)) {
                                    orderNum = value;
                                    ////支付宝
                                    final String response = value;
                                    // PayTask.pay runs on its own thread. The result comes back
                                    // through mHandler, which is bound to the main thread that
                                    // created the activity, so the toasts run there.
                                    final Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(activity);
                                            String result = alipay.pay(response, true);
                                            if (!TextUtils.isEmpty(result)) {
                                                // The result is split on ";" and the piece holding
                                                // resultStatus is stripped to its code:
                                                // resultStatus={9000} becomes "9000". If no piece
                                                // matches, the whole string stays and is treated as
                                                // a failure. An empty result becomes "500", which is
                                                // also a failure.
                                                String[] porArray = result.split(";");
                                                if (porArray != null && porArray.length > 0) {
                                                    for (int i = 0; i < porArray.length; i++) {
                                                        String res = porArray[i];
                                                        if (res.indexOf("resultStatus") != -1) {
                                                            result = res.replace("resultStatus={", "").replace("}", "");
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                result = "500";
                                            }
                                            Message msg = new Message();
                                            // 191 is the only what value the handler reads as a
                                            // pay result; any other message shows 支付失败.
                                            msg.what = 191;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            }

                            @Override
                            public void onStatus(ErrorBean errorBean) {

                            }
                        })
        );
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 191) {
                String result = (String) msg.obj;
                // Only "9000" counts as paid and refreshes the VIP status. "8000" and "6001" get
                // their own toasts, and everything else is a failure.
                if (TextUtils.equals(result, "9000")) {
                    ToastHelper.showCenterToast("支付成功", 3);
                    TongJiUtil.getIsVip(activity);
                } else {
                    if (TextUtils.equals(result, "8000")) {

                        ToastHelper.showCenterToast("支付结果确认中", 1);
                    } else if (TextUtils.equals(result, "6001")) {

                        ToastHelper.showCenterToast("取消支付", 1);
                    } else {
                        ToastHelper.showCenterToast("支付失败", 0);
                    }
                }
            } else {
                ToastHelper.showCenterToast("支付失败", 0);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first included, and only with a cached user id. A stored
        // "succesful", "fail" or "cancle" is shown once and reset to "error", so a later resume
        // shows nothing. "error" or any other value shows no toast.
        if (!TextUtils.isEmpty(SharePManager.getCachedUserid())) {
            String value = CacheShare.getValue(activity,
                    "paymiaobi", "payresmb", "error");
            if ("succesful".equals(value)) {
                ToastHelper.showCenterToast("支付成功", 2);
                CacheShare.putValue(activity, "paymiaobi", "payresmb", "error");
            } else if ("fail".equals(value)) {
                ToastHelper.showCenterToast("支付失败", 0);
                CacheShare.putValue(activity, "paymiaobi", "payresmb", "error");
            } else if ("cancle".equals(value)) {
                ToastHelper.showCenterToast("取消支付", 1);
                CacheShare.putValue(activity, "paymiaobi", "payresmb", "error");
            }
            // 刷新会员状态
            TongJiUtil.getIsVip(activity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none are handled after the screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
