/*
 * Runs a VIP purchase page that counts down a six-hour offer window, loads the plans on sale and
 * starts a WeChat or Alipay payment for the first plan. onCreate builds the views and works out
 * the time left from a stored first-visit timestamp. A one-second Timer then posts ticks to
 * timeHandler on the main thread, and when the count reaches zero the page opens MainActivity and
 * finishes. getPayGuiGe sets chooseBean, which chargePay needs before it sends any order request.
 * WeChat runs getWxConfig, then toPayPre, then WXPayUtils.Pay, and onResume later reads the
 * outcome from CacheShare; Alipay runs buy_member_ai, then a background PayTask, then mHandler.
 */
package com.ixvatra.miaobiai.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.PayBean;
import com.ixvatra.miaobiai.bean.PayResult;
import com.ixvatra.miaobiai.bean.VipBean;
import com.ixvatra.miaobiai.utils.baseutil.CacheShare;
import com.ixvatra.miaobiai.utils.baseutil.IsAvailable;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.netutil.DateUtils;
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
import java.util.Timer;
import java.util.TimerTask;

public class VipOrderActivity extends BaseActivity {


    /**
     * Set to this in onCreate; used as the Context for intents, resource strings, the loading
     * dialog and the Alipay PayTask.
     */
    private Activity activity;
    //顶部剩余时间控件
    TextView mHours_Tv;
    TextView mMinutes_Tv;
    TextView mSeconds_Tv;
    /**
     * Created in initView just before startRun schedules on it; cancelled in timeHandler once the
     * countdown reaches zero.
     */
    private Timer mTimer;
    //支付方式选择
    ImageView ivWx, ivAli;
    DialogLoading switchLoading;
    int isInit;

    //0 微信 1 支付宝
    int payMethod = 0;

    /**
     * Countdown parts. These defaults are overwritten in initView from the stored timestamp before
     * the first tick reads them.
     */
    private long mHour = 6;
    private long mMin = 0;
    private long mSecond = 0;
    /**
     * Offer window in seconds (6 × 3600). initView multiplies it by 1000 to match the millisecond
     * timestamps.
     */
    long totalTime = 21600;

    /**
     * Plans returned by getPayGuiGe; its first entry becomes chooseBean.
     */
    List<PayBean> payTime;
    /**
     * 当前选择的类型
     */
    private PayBean chooseBean;

    /**
     * Handler built without a Looper, so it binds to the main thread, where the activity fields
     * are initialised. Each tick calls computeTime before rendering, so the first shown value is
     * one second below the value computed in initView: 4:57:57 first appears as 04:57:56.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                computeTime();
                mHours_Tv.setText(getTv(mHour));
                mMinutes_Tv.setText(getTv(mMin));
                mSeconds_Tv.setText(getTv(mSecond));
                // An offer that has already expired also ends here on the first tick. initView
                // then leaves all three parts at zero or below, and computeTime clamps them, for
                // example hour 0, min 0, sec -30 becomes 0:00:00.
                if (mSecond == 0 && mMin == 0 && mHour == 0) {
                    mTimer.cancel();
                    toIntent(MainActivity.class);
                    finish();
                }
            }
        }
    };

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12".
     */
    private String getTv(long time) {
        if (time >= 10) {
            return "" + time;
        }
        return "0" + time;
    }

    /**
     * The task runs on the Timer's own thread, so it only posts what = 1 to timeHandler and leaves
     * view updates to the main thread. Schedule is no initial delay, then every 1000 ms.
     */
    private void startRun() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message m = Message.obtain();
                m.what = 1;
                timeHandler.sendMessage(m);
            }
        };
        mTimer.schedule(task, 0, 1000);//(TimerTask,定时,循环)
    }

    /**
     * Borrows from the next larger unit. For example, 1:00:00 makes sec -1, so min becomes -1 and
     * sec 59; min below zero becomes 59 and hour 0, giving 0:59:59. If the hour also drops below
     * zero, all three become 0.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 0;
                    mSecond = 0;
                    mMin = 0;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_order);
        activity = this;
        isInit = 1;

        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        initView();
        // Runs after initView. Until the plan request succeeds, chooseBean is null and a pay tap
        // sends nothing.
        getPayGuiGe();
    }


    private void initView() {
        RelativeLayout backLay = findViewById(R.id.back_lay);

        mHours_Tv = findViewById(R.id.order_hours_tv);
        mMinutes_Tv = findViewById(R.id.order_minutes_tv);
        mSeconds_Tv = findViewById(R.id.order_seconds_tv);

        ivWx = findViewById(R.id.order_wxpay_iv);
        ivAli = findViewById(R.id.order_alipay_iv);

        RelativeLayout btCompile = findViewById(R.id.order_pay_lay);

        LinearLayout orderWxLay = findViewById(R.id.order_wxpay_lay);
        LinearLayout orderAliLay = findViewById(R.id.order_alipay_lay);

        backLay.setOnClickListener(click);
        btCompile.setOnClickListener(click);
        orderWxLay.setOnClickListener(click);
        orderAliLay.setOnClickListener(click);

        // Remaining time is the 6-hour window (totalTime seconds) minus the time elapsed since the
        // stored timestamp, in milliseconds. For example, 3,723,000 ms elapsed leaves 17,877,000
        // ms, which splits into 4 h, 57 min and 57 s.
        // The window starts the first time the page is shown.
        if (SharePManager.getShow_Orderpage() == 0) {
            // The timestamp is written only while the stored value is 0, so later visits keep
            // counting from the first one.
            SharePManager.setShow_Orderpage(DateUtils.currentTime());
        }
        // After the window has passed, each of the three results is zero or negative, and the
        // first computeTime call clamps them so the page closes.
        mHour = (totalTime * 1000 - DateUtils.currentTime() + SharePManager.getShow_Orderpage()) / 3600000;
        mMin = ((totalTime * 1000 - DateUtils.currentTime() + SharePManager.getShow_Orderpage()) % (1000 * 60 * 60)) / (1000 * 60);
        mSecond = ((totalTime * 1000 - DateUtils.currentTime() + SharePManager.getShow_Orderpage()) % (1000 * 60 * 60) % (60 * 1000)) / 1000;


        // Must exist before startRun, which schedules on mTimer.
        mTimer = new Timer();
        startRun();
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //返回
                case R.id.back_lay:
                    toIntent(MainActivity.class);
                    finish();
                    break;

                //切换微信 支付宝
                case R.id.order_wxpay_lay:
                    setSelectImage(0);
                    break;
                case R.id.order_alipay_lay:
                    setSelectImage(1);
                    break;

                case R.id.order_pay_lay:
                    // Taps that IsAvailable.isNotFastClick rejects as too quick are ignored, so
                    // chargePay is not started again.
                    if (IsAvailable.isNotFastClick()) {
                        chargePay();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Keeps payMethod and the two check images in step. Any type other than 0 or 1 changes
     * nothing.
     */
    private void setSelectImage(int type) {
        if (type == 0) {
            payMethod = 0;
            ivWx.setImageResource(R.mipmap.order_chose);
            ivAli.setImageResource(R.mipmap.order_no_chose);
        } else if (type == 1) {
            payMethod = 1;
            ivWx.setImageResource(R.mipmap.order_no_chose);
            ivAli.setImageResource(R.mipmap.order_chose);
        }

    }


    /***
     * 支付
     */
    private void chargePay() {
        // With no cached user id, LoginActivity opens with come_from 0 and no order is made. A
        // logged-in user with no chooseBean yet also gets no request.
        if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("come_from", 0);
            startActivity(intent);
        } else {
            if (chooseBean != null) {
                if (payMethod == 0) {
                    getWxConfig();
                } else {
                    // The Alipay path sends only the plan name; the server builds the order
                    // string.
                    buy_member_ai(chooseBean.getGuige_name());
                }
            }
        }
    }


    private void showLoad() {
        // A new dialog is made on every call. switchLoading keeps only the latest one, which
        // getPayGuiGe dismisses on completion or error.
        switchLoading = new DialogLoading(activity);
        switchLoading.showLoading("加载中……");
    }


    /**
     * 微信打款配置
     */
    private void getWxConfig() {
        String uid = SharePManager.getCachedUserid();

        Map<String, String> params = new HashMap<>();
        params.put("id_user", uid);
        params.put("versions", activity.getString(R.string.update_version));

        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // The base URL is set on the shared RetrofitManagers instance before each request in this
        // class.
        managers.setHEADER_URL("https://api.service.example/");
        rxManager.addObserver(managers.doRequest(managers.getRequestService().getWxConfig(params), new RxObserverListener<WeiXinConfig>() {
            @Override
            public void onSuccess(WeiXinConfig bean) {
                if (bean != null) {
                    // The app id comes from resources; the merchant id and key come from the
                    // response. All three are stored in SharePManager before the prepay request is
                    // made.
                    SharePManager.setWX_APP_ID(getString(R.string.wx_id));
                    SharePManager.setWX_SHANGHU_ID(bean.getMchid());
                    SharePManager.setWX_ZHIFU_KEY(bean.getKey());
                    //微信预支付
                    toPayPre(bean.getId_sys_wx_config());
                }
            }

            @Override
            public void onStatus(ErrorBean statusBean) {
                // Status 1002 issues the same config request again, once for each 1002 response;
                // other statuses are ignored.
                if ("1002".equals(statusBean.getStatus())) {
                    getWxConfig();
                }
            }
        }));
    }


    /***
     * 创建微信支付订单
     * @param id_sys_wx_config   从微信配置获取
     */
    private void toPayPre(String id_sys_wx_config) {
        // Reads chooseBean without a null check. It is reached only from getWxConfig, after
        // chargePay has checked chooseBean.
        String uid = SharePManager.getCachedUserid();
        Map<String, String> params = new HashMap<>();
        params.put("id_user", uid);
        params.put("guige_name", chooseBean.getGuige_name());
        params.put("id_sys_wx_config", id_sys_wx_config);
        params.put("openid", SharePManager.getCACHED_WX_OPPENID());
        params.put("qudao", activity.getString(R.string.youmeng_channel));
        params.put("device", "android");
        params.put("versions", activity.getString(R.string.update_version));

        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://api.service.example/");
        rxManager.addObserver(managers.doRequest(managers.getRequestService().toPrePay(params), new RxObserverListener<PrepayIdInfo>() {
            @Override
            public void onSuccess(PrepayIdInfo bean) {
                if (bean != null) {
                    new WXPayUtils();
                    // No outcome is returned here. onResume reads the WeChat result from the
                    // CacheShare entry "paymiaobi"/"payresmb".
                    WXPayUtils.Pay(bean.getOrderNo(), bean.getNonce_str());
                }
            }

            @Override
            public void onStatus(ErrorBean statusBean) {
                // Only status 1002 shows a toast; other statuses end silently.
                if ("1002".equals(statusBean.getStatus())) {
                    ToastHelper.showCenterToast(
                            "支付失败，请重试",
                            0
                    );
                }
            }
        }));
    }


    private void buy_member_ai(String guige_name) {
        Map<String, String> params = new HashMap<>();
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("guige_name", guige_name);
        params.put("openid", SharePManager.getCACHED_WX_OPPENID());
        params.put("qudao", getString(R.string.youmeng_channel));
        params.put("versions", getString(R.string.update_version));

        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://api.service.example/");
        // A non-empty response body is taken as the Alipay order string and passed unchanged to
        // payV2.
        rxManager.addObserver(managers.doRequest(managers.getRequestService().buy_member_ai(params), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String bean) {
                if (!TextUtils.isEmpty(bean)) {
                    final String orderInfo = bean;   // 订单信息
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends, which is why it runs on
                            // payThread and not the main thread; true asks the SDK to show its own
                            // loading view.
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            if (result != null) {
                                // Handed to mHandler so the result is handled on the main thread.
                                // what = 191 marks it as an Alipay result.
                                Message msg = new Message();
                                msg.what = 191;
                                msg.obj = result;
                                if (mHandler != null)
                                    mHandler.sendMessage(msg);
                            }
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onStatus(ErrorBean statusBean) {

            }
        }));
    }

    /**
     * Created on the main thread as a field, so the toasts and getIsVip below run there even
     * though the message comes from payThread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // 191: 支付宝支付结果
            if (msg.what == 191) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();
                // 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // Each status has its own toast: 9000 success, which also refreshes membership;
                // 8000 still confirming; 6001 cancelled; anything else failed.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastHelper.showCenterToast(
                            "支付成功",
                            3
                    );
                    getIsVip();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastHelper.showCenterToast(
                                "支付结果确认中",
                                1
                        );
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastHelper.showCenterToast(
                                    "取消支付",
                                    1
                            );
                        } else {
                            ToastHelper.showCenterToast(
                                    "支付失败",
                                    0
                            );
                        }
                    }
                }
            } else {
                // Any message other than 191 also shows the failure toast.
                ToastHelper.showCenterToast(
                        "支付失败",
                        0
                );
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // The CacheShare value defaults to "error" when absent. Each known outcome shows its toast
        // once and resets the value to "error", so the next resume does not repeat it. getIsVip
        // runs on every resume of a logged-in user, whatever the stored value.
        if (!TextUtils.isEmpty(SharePManager.getCachedUserid())) {
            //微信支付结果回调
            String mUserStr = CacheShare.getValue(activity, "paymiaobi", "payresmb", "error");
            if ("succesful".equals(mUserStr)) {
                ToastHelper.showCenterToast(
                        "支付成功",
                        2
                );
                // After a WeChat success the plan list is reloaded, which also shows the loading
                // dialog again.
                getPayGuiGe();
                CacheShare.putValue(activity, "paymiaobi", "payresmb", "error");
            } else if ("fail".equals(mUserStr)) {
                ToastHelper.showCenterToast(
                        "支付失败",
                        0
                );
                CacheShare.putValue(activity, "paymiaobi", "payresmb", "error");
            } else if ("cancle".equals(mUserStr)) {
                ToastHelper.showCenterToast(
                        "取消支付",
                        1
                );
                CacheShare.putValue(activity, "paymiaobi", "payresmb", "error");
            }
            getIsVip();
        }
    }


    /**
     * Stores membership flag, end time and jifen from the server in SharePManager. A null body or
     * an error status leaves the cached values unchanged.
     */
    private void getIsVip() {
        Map<String, String> params = new HashMap<>();
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("versions", activity.getString(R.string.update_version));
        LogUtil.log(params.toString());

        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://api.service.example/");
        rxManager.addObserver(managers.doRequest(managers.getRequestService().isVip(params), new RxObserverListener<VipBean>() {
            @Override
            public void onSuccess(VipBean bean) {
                if (bean != null) {
                    SharePManager.setCachedVip(bean.getIs_member());
                    SharePManager.setCACHED_VIP_END(bean.getTime_to());
                    SharePManager.setCache_Jifen(bean.getJifen());
                }
            }

            @Override
            public void onStatus(ErrorBean statusBean) {
            }
        }));
    }


    /***
     * 获取支付规格
     */
    private void getPayGuiGe() {
        showLoad();
        // Raw Map, filled only with String keys and values, like the typed maps above.
        Map params = new HashMap<>();
        params.put("device", "android");
        params.put("qudao", getString(R.string.youmeng_channel));
        params.put("versions", getString(R.string.update_version));
        LogUtil.log("支付规格参数" + params.toString());

        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://api.service.example/");
        rxManager.addObserver(managers.doRequest(managers.getRequestService().getOrderGuiGe(params), new RxObserverListener<List<PayBean>>() {
            @Override
            public void onSuccess(List<PayBean> bean) {
                // A non-empty list makes its first plan the default; null or empty sends the user
                // back to MainActivity.
                if (bean != null && !bean.isEmpty()) {
                    payTime = bean;
                    chooseBean = payTime.get(0);

                } else {
                    toIntent(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onComplete() {
                // The loading dialog is dismissed in both onComplete and onError, so it closes
                // whether the request ends normally or fails.
                super.onComplete();
                if (switchLoading != null) {
                    switchLoading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (switchLoading != null) {
                    switchLoading.dismiss();
                }
            }

            @Override
            public void onStatus(ErrorBean statusBean) {

            }
        }));
    }


    /**
     * Plain explicit intent with no flags; callers call finish() themselves where needed.
     */
    private void toIntent(Class cls) {
        Intent i = new Intent(activity, cls);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity rather than returning to whatever screen came before.
        toIntent(MainActivity.class);
        finish();
    }
}
