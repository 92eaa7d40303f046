/*
 * Builds the "My" tab screen: a header with login state, VIP badge, expiry date and points, plus
 * menu rows for tutorial, feedback, customer service, a WeChat mini program, settings, works,
 * sharing and VIP purchase. onViewCreated registers the WeChat API, binds every row to the one
 * shared click listener and sends the first VIP query. Each time the tab is resumed or unhidden,
 * logged-in users get a fresh query through getIsVip; its reply is cached in SharePManager and
 * then drawn by setDrawInfo. Most actions check the cached user id first and send logged-out users
 * to LoginActivity.
 */
package com.ixvatra.miaobiai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.FeedActivity;
import com.ixvatra.miaobiai.act.JiaochengActivity;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.SetActivity;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.actmenu.ZuoPinActivity;
import com.ixvatra.miaobiai.bean.VipBean;
import com.ixvatra.miaobiai.utils.TongJiUtil;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ShareUtils;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment for the "My" tab; view lookups run through the host activity, so they need the
 * activity's view tree to contain this fragment's layout.
 */
public class MyFrg extends Fragment {
    TextView tvNickName, tvCount, tvVipDate;
    ImageView vipTypeIv;
    private Activity activity;
    LinearLayout userInfoLay;
    RelativeLayout toVipLay;
    /**
     * Gate read by onHiddenChanged; it is 0 until initview sets it to 1, so visibility changes
     * before that neither query nor redraw.
     */
    int openVip;
    /**
     * Created in regToWx with the string resource as app id; the click handler uses it to check
     * whether WeChat is installed and to launch the mini program.
     */
    private IWXAPI api;
    private String APPID;

    /**
     * Must run after APPID is read in onViewCreated, otherwise the API would be created and
     * registered with a null id.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(activity, APPID, true);

        //将应用的appId注册到微信
        api.registerApp(APPID);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.afragment_my, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored here because regToWx, initview and every click handler use this activity as their
        // Context.
        activity = getActivity();
        APPID = getResources().getString(R.string.wx_id);
        regToWx();
        initview();
    }

    /**
     * Looks up the rows and header views, wires them all to the same listener, sets the refresh
     * gate and starts the first VIP query before any reply can draw the header.
     */
    private void initview() {
        LinearLayout jiaochengLay = activity.findViewById(R.id.my_jiaocheng_lay);
        LinearLayout feedLay = activity.findViewById(R.id.my_feed_lay);
        LinearLayout kefuLay = activity.findViewById(R.id.my_kefu_lay);
        LinearLayout wechatLay = activity.findViewById(R.id.my_wechat_lay);
        LinearLayout zuopinLay = activity.findViewById(R.id.my_zuopin_lay);
        tvVipDate = activity.findViewById(R.id.datavip_show_tv);
        tvCount = activity.findViewById(R.id.jifenvip_show_tv);
        userInfoLay = activity.findViewById(R.id.user_info_lay);
        tvNickName = activity.findViewById(R.id.nickname_tv);
        toVipLay = activity.findViewById(R.id.vip_kaitong_lay);
        vipTypeIv = activity.findViewById(R.id.vip_type_iv);
        LinearLayout shareLay = activity.findViewById(R.id.my_share_lay);
        LinearLayout setLay = activity.findViewById(R.id.my_set_lay);

        setLay.setOnClickListener(click);
        feedLay.setOnClickListener(click);
        toVipLay.setOnClickListener(click);
        userInfoLay.setOnClickListener(click);
        jiaochengLay.setOnClickListener(click);
        shareLay.setOnClickListener(click);
        kefuLay.setOnClickListener(click);
        zuopinLay.setOnClickListener(click);
        wechatLay.setOnClickListener(click);
        openVip = 1;
        // Runs even when no user id is cached, in which case the request carries an empty id_user.
        getIsVip();
        //小米渠道隐藏客服入口
        if ("xiaomi".equals(getString(R.string.youmeng_channel))) {
            // When the channel resource matches this value, the customer-service row is removed
            // from the layout entirely.
            kefuLay.setVisibility(View.GONE);
        }
    }

    /**
     * Single dispatcher keyed on the clicked view's id; feedback, works, VIP and customer service
     * all require a cached user id and otherwise open LoginActivity.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.my_jiaocheng_lay://使用教程
                    Intent intentJiaoCheng = new Intent(activity, JiaochengActivity.class);
                    startActivity(intentJiaoCheng);
                    break;
                case R.id.my_feed_lay://意见反馈
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid()))
                        toIntent(LoginActivity.class);
                    else
                        toIntent(FeedActivity.class);
                    break;
                case R.id.my_kefu_lay://客服
                    toKefuService();
                    break;
                case R.id.my_wechat_lay://小程序
                    TongJiUtil.clickMenu(activity, getString(R.string.menu_xcx));
                    // Starts the WeChat app through its launcher intent first, then asks the SDK
                    // to open the release build of the mini program named in the request.
                    if (api.isWXAppInstalled()) {
                        Intent intentp = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        startActivity(intentp);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINIPROGRAM_ID"; // 填小程序原始id
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                        api.sendReq(req);

                    } else {
                        ToastHelper.showCenterToast("请先安装微信客户端", Toast.LENGTH_LONG);
                    }
                    break;
                case R.id.my_set_lay:
                    toIntent(SetActivity.class);
                    break;
                case R.id.my_zuopin_lay:
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid()))
                        toIntent(LoginActivity.class);
                    else {
                        Intent intent1 = new Intent(activity, ZuoPinActivity.class);
                        startActivity(intent1);
                    }
                    break;
                case R.id.my_share_lay:
                    // A new ShareUtils is built on each tap and it shows its own popup anchored to
                    // the activity.
                    ShareUtils utils = new ShareUtils(activity);
                    utils.getPopupWindow(activity, "", "");
                    break;
                case R.id.vip_kaitong_lay:
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid()))
                        toIntent(LoginActivity.class);
                    else {
                        Intent intentb = new Intent(activity, VipActivity.class);
                        // The "my" value in come_from tells VipActivity that the purchase was
                        // started from this tab.
                        intentb.putExtra("come_from", "my");
                        startActivity(intentb);
                    }
                    break;
                case R.id.user_info_lay:
                    // For a logged-in user this row does nothing; it only serves as a login entry.
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid()))
                        toIntent(LoginActivity.class);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Profile values sent to the customer-service SDK; tokefu overwrites all four before each use,
     * so the defaults are not sent.
     */
    private String name = "", phone = "",
            email = "", pic = "https://avatar.example/default/132";

    private void toKefuService() {
        if (TextUtils.isEmpty(SharePManager.getCachedUserid()))
            toIntent(LoginActivity.class);
        else {
            tokefu();
        }
    }

    /**
     * Fills the customer-service user profile from the cached login data and opens the chat screen
     * only after the SDK accepts the profile.
     */
    private void tokefu() {
        // The email slot carries the app name plus "_android", and the name slot repeats the
        // cached username, so both name and phone hold that same value.
        email = getString(R.string.app_name) + "_android";
        phone = SharePManager.getCachedUsername();
        name = phone;
        pic = SharePManager.getCachedUserHead();
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = SharePManager.getCachedUserid();
        // Builds the JSON array by plain string concatenation, so the cached values are inserted
        // as they are without escaping.
        userInfo.data = "[{\"key\":\"real_name\",\"value\":\"" + name +
                "\"}," +
                "{\"key\":\"mobile_phone\",\"value\":\"" + phone +
                "\"}," +
                "{\"key\":\"email\",\"value\":\"" + email +
                "\"}," +
                "{\"key\":\"avatar\",\"value\":\"" + pic +
                "\"},]";
        // The SDK call is asynchronous; only onSuccess continues to startKeFu, while failure or an
        // exception leaves the user on this screen with no message.
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                startKeFu();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void startKeFu() {
        // The source ties the conversation to this tab for the service console, and "在线咨询" is
        // shown as the chat screen title.
        ConsultSource source = new ConsultSource("main_four", "我的", "customg");
        Unicorn.openServiceActivity(activity, "在线咨询", source);
    }

    /**
     * Every screen opened this way receives the extra type=1, including LoginActivity,
     * FeedActivity and SetActivity.
     */
    private void toIntent(Class cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Draws the header from the cached state, using the bean only to pick the badge; bean may be
     * null when the server reports status 1002.
     */
    private void setDrawInfo(VipBean bean) {
        if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
            tvNickName.setText("点击登录");
            tvCount.setVisibility(View.GONE);
            tvVipDate.setVisibility(View.GONE);
            vipTypeIv.setImageResource(R.mipmap.wd_vip_no);
        } else {
            // Nothing is drawn unless AppUtil.isDismiss returns true for the activity, so a reply
            // arriving at that point changes no views.
            if (AppUtil.isDismiss(activity)) {
                tvNickName.setText(SharePManager.getCachedUsername());
                // For a cached VIP, vip_name selects the badge: 0 none, 1 monthly, 2 quarterly, 3
                // yearly, 9 permanent; for example 2 shows wd_vip_ji. Any other value keeps
                // whatever image was set before.
                if (SharePManager.getCachedVip() == 1) {//vip到期时间
                    if (bean != null) {
                        if (bean.getVip_name() == 0) {
                            vipTypeIv.setImageResource(R.mipmap.wd_vip_no);
                        } else if (bean.getVip_name() == 1) {
                            vipTypeIv.setImageResource(R.mipmap.wd_vip_yue);
                        } else if (bean.getVip_name() == 2) {
                            vipTypeIv.setImageResource(R.mipmap.wd_vip_ji);
                        } else if (bean.getVip_name() == 3) {
                            vipTypeIv.setImageResource(R.mipmap.wd_vip_nian);
                        } else if (bean.getVip_name() == 9) {
                            vipTypeIv.setImageResource(R.mipmap.wd_vip_yongjiu);
                        }
                    } else {
                        vipTypeIv.setImageResource(R.mipmap.wd_vip_no);
                    }

                    // The expiry line is shown whenever the cached VIP flag is 1, even when the
                    // bean is null and the badge falls back to none.
                    tvVipDate.setVisibility(View.VISIBLE);
                    tvVipDate.setText(SharePManager.getCACHED_VIP_END() + " 到期");
                } else {
                    vipTypeIv.setImageResource(R.mipmap.wd_vip_no);
                    tvVipDate.setVisibility(View.GONE);
                }
                // Points are shown only when positive, so a balance of 0 hides the line instead of
                // showing "积分：0".
                if (SharePManager.getCache_Jifen() > 0) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText("积分：" + SharePManager.getCache_Jifen());
                } else {
                    tvCount.setVisibility(View.GONE);
                }
                // Applies after the branches above: a user with neither VIP nor points reuses the
                // date line for "未开通会员" even though the non-VIP branch just hid it.
                if (SharePManager.getCachedVip() == 0 && SharePManager.getCache_Jifen() == 0) {
                    tvVipDate.setVisibility(View.VISIBLE);
                    tvVipDate.setText("未开通会员");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onHiddenChanged is not called on resume, so it is called here by hand so that coming
        // back to the visible tab refreshes the header too.
        if (isVisible()) {
            onHiddenChanged(false);
        }
    }

    /**
     * Runs for both real show/hide switches and the call from onResume; the status bar style is
     * set again on every show because other tabs may have changed it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A logged-in user triggers a network refresh, and drawing waits for the reply. A
        // logged-out user gets the login prompt and the no-VIP badge right away.
        if (!hidden) {
            if (!TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                if (openVip == 1) {
                    getIsVip();
                }
            } else {
                if (openVip == 1) {
                    tvNickName.setText("点击登录");
                    tvCount.setVisibility(View.GONE);
                    tvVipDate.setVisibility(View.GONE);
                    vipTypeIv.setImageResource(R.mipmap.wd_vip_no);
                }

            }
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .init();
        }
    }

    /**
     * Sends the user id, version string and channel to the isVip endpoint; the reply updates the
     * cache first and then redraws, so setDrawInfo reads the new values.
     */
    private void getIsVip() {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", getString(R.string.update_version));
        map.put("qudao", getString(R.string.youmeng_channel));
        RxManager manager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // Changes the base URL on the shared RetrofitManagers instance before building the
        // request, so that setting stays in place for later requests through the same instance.
        managers.setHEADER_URL("https://api.example/aidraw_miaobi/");
        manager.addObserver(managers.doRequest(managers.getRequestService().isVip(map),
                new RxObserverListener<VipBean>() {
                    @Override
                    public void onSuccess(VipBean bean) {
                        if (bean != null) {
                            // All four cached values are written before setDrawInfo, which reads
                            // the flag, points and expiry back from SharePManager rather than from
                            // the bean.
                            SharePManager.setCachedVip(bean.getIs_member());
                            SharePManager.setCache_Jifen(bean.getJifen());
                            //用户会员到期时间
                            SharePManager.setCACHED_VIP_END(bean.getTime_to());
                            //会员类型：1-包月 2-包季 3-包年
                            SharePManager.setCachedVipType(bean.getVip_name());
                            setDrawInfo(bean);
                        }
                    }

                    @Override
                    public void onStatus(ErrorBean error) {
                        // Only status "1002" leads to a redraw, with a null bean; any other error
                        // status leaves the header as it was.
                        if ("1002".equals(error.getStatus())) {
                            setDrawInfo(null);
                        }
                    }
                }));
    }

}
