/*
 * Runs the phone-number and SMS-code login screen. On the first launch it shows a permission
 * explanation dialog, and a saved flag stops it from showing again. Agreeing asks for
 * READ_PHONE_STATE; if that is granted it records consent, calls TTAdManagerHolder.init when the
 * show-ad setting is 1, and calls TongJiUtil.toJiHuo. Closing the dialog or refusing the
 * permission falls back to OAID handling through TongJiUtil.oaidJiHuo or DemoHelper. The click
 * listener checks the input and then runs getCode, or toLogin followed by getIsVip, each as a
 * Retrofit request to the same base URL. Login saves user fields in SharePManager, and the VIP
 * step closes the screen after a success dialog.
 */
package com.ixvatra.miaobiai.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.base.DemoHelper;
import com.ixvatra.miaobiai.bean.UserBean;
import com.ixvatra.miaobiai.bean.VipBean;
import com.ixvatra.miaobiai.utils.TongJiUtil;
import com.ixvatra.miaobiai.utils.adutil.TTAdManagerHolder;
import com.ixvatra.miaobiai.utils.baseutil.AppManager;
import com.ixvatra.miaobiai.utils.baseutil.CodeTimerUtil;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.StringUtil;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.dialogutil.DialogConfirmLogin;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.dialogutil.ToastDuiDialog;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;
import com.ixvatra.miaobiai.utils.permission.DialogPermisiion;
import com.ixvatra.miaobiai.utils.permission.PermissionUtil;

import java.util.HashMap;
import java.util.Map;

//登录
public class LoginActivity extends AppCompatActivity implements DemoHelper.AppIdsUpdater {
    /**
     * Agreement checkbox state. Only setImage flips it; toLogin runs straight away only when it is
     * true, and otherwise the confirm dialog flips it first.
     */
    private boolean isGouXuan = false;//是否勾选
    EditText phoneEt;
    EditText codeEt;
    TextView getCodeTv;
    private ImageView ivTongYi;
    LinearLayout yinSiLay;
    TextView loginTv;
    TextView tvSkip;
    private String phoneNum;
    private String codeNum;
    private DialogLoading loading;
    /**
     * Filled in onCreate with the Android release string; toLogin sends it with spaces removed.
     */
    private String ua = "";
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = LoginActivity.this;
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        ua = Build.VERSION.RELEASE;
        initView();
        // showQuanXian sets this flag before the dialog appears, so the explanation shows only
        // once even if the user leaves without choosing.
        if (!SharePManager.getIS_TAN_QUANXIAN()) {
            showQuanXian();
        }
        // Added to AppManager here and removed in onDestroy, so the manager's list follows this
        // screen's lifetime.
        AppManager.getInstance().addActivity(this);
    }

    //权限说明弹窗
    private void showQuanXian() {
        SharePManager.setIS_TAN_QUANXIAN(true);
        DialogPermisiion permisiion = new DialogPermisiion(activity);
        permisiion.showPermissionDialog();
        permisiion.setOnClick(new DialogPermisiion.OnClick() {
            @Override
            public void onClose() {
                // Closing the dialog counts as no consent. With no stored OAID, oaidJiHuo runs at
                // once; when one is stored, DemoHelper is asked for device ids, with this activity
                // passed as its AppIdsUpdater.
                SharePManager.setIS_ALLOW(false);
                if (TextUtils.isEmpty(SharePManager.getUSER_OAID())) {
                    TongJiUtil.oaidJiHuo(activity);
                } else {
                    DemoHelper helper = new DemoHelper(LoginActivity.this);
                    //同步获取OAID
                    helper.getDeviceIds(LoginActivity.this);
                    //异步获取OAID
                    helper.getDeviceIds(LoginActivity.this, true, false, false);
                }
            }

            @Override
            public void onAgree() {
                initPermission();
            }
        });
    }

    private void initPermission() {
        // If the permission is already granted, no request is made and the same consent path as
        // onSucceed runs.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            PermissionUtil.requestEach(this, new PermissionUtil.OnPermissionListener() {
                @Override
                public void onSucceed() {
                    SharePManager.setIS_ALLOW(true);
                    if (SharePManager.getIS_SHOW_AD() == 1) {
                        TTAdManagerHolder.init(getApplicationContext());
                    }
                    TongJiUtil.toJiHuo(LoginActivity.this.activity);
                }

                @Override
                public void onFailed(boolean never) {
                    // A refusal, including one with the never flag set, takes the same fallback as
                    // closing the explanation dialog; the never flag is not read.
                    SharePManager.setIS_ALLOW(false);
                    if (TextUtils.isEmpty(SharePManager.getUSER_OAID())) {
                        TongJiUtil.oaidJiHuo(activity);
                    } else {
                        DemoHelper helper = new DemoHelper(LoginActivity.this);
                        //同步获取OAID
                        helper.getDeviceIds(LoginActivity.this);
                        //异步获取OAID
                        helper.getDeviceIds(LoginActivity.this, true, false, false);
                    }
                }
            } , Manifest.permission.READ_PHONE_STATE);
        } else {
            SharePManager.setIS_ALLOW(true);
            if (SharePManager.getIS_SHOW_AD() == 1) {
                TTAdManagerHolder.init(getApplicationContext());
            }
            TongJiUtil.toJiHuo(activity);
        }
    }

    private void initView() {
        phoneEt = findViewById(R.id.shoujihao_et);
        codeEt = findViewById(R.id.yanzhengma_et);
        getCodeTv = findViewById(R.id.huoqu_yanzhengma);
        ivTongYi = findViewById(R.id.gouxuan_iv);
        yinSiLay = findViewById(R.id.yinsi_lay);
        loginTv = findViewById(R.id.login_btn_tv);
        tvSkip = findViewById(R.id.skip_tv);
        TextView tv_uesr_agreement = findViewById(R.id.yonghuxieyi_tv);
        TextView tv_uesr_privacy = findViewById(R.id.yinsizhengce_tv);
        tv_uesr_agreement.setOnClickListener(click);
        tv_uesr_privacy.setOnClickListener(click);
        tvSkip.setOnClickListener(click);
        loginTv.setOnClickListener(click);
        yinSiLay.setOnClickListener(click);
        getCodeTv.setOnClickListener(click);
    }

    /**
     * One listener serves all six clickable views and picks the action by view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.huoqu_yanzhengma:
                    phoneNum = phoneEt.getText().toString();
                    if (TextUtils.isEmpty(phoneNum)) {
                        ToastHelper.showCenterToast("请输入手机号", 0);
                    } else {
                        // Spaces are stripped only for the length check. For example "138 0013
                        // 8000" has 11 characters after stripping and passes, but phoneNum keeps
                        // the spaces and is sent as typed.
                        if (phoneNum.replace(" ", "").length() == 11) {
                            getCode();
                        } else {
                            ToastHelper.showCenterToast("请输入正确\n的手机号", 0);
                        }
                    }
                    break;
                case R.id.login_btn_tv:
                    phoneNum = phoneEt.getText().toString();
                    codeNum = codeEt.getText().toString();
                    if (TextUtils.isEmpty(phoneNum)) {
                        ToastHelper.showCenterToast("请输入手机号", 0);
                    } else {
                        // Checks run in this order: empty phone, then the 11-character length,
                        // then an empty code, then the agreement.
                        if (phoneNum.replace(" ", "").length() == 11) {
                            if (TextUtils.isEmpty(codeNum)){
                                ToastHelper.showCenterToast("请输入验证码", 0);
                            } else {
                                if (isGouXuan) {
                                    //登录
                                    toLogin();
                                } else {
                                    // If the agreement is not ticked, onConfirm ticks it through
                                    // setImage (false becomes true) and then logs in; only the
                                    // confirm callback is handled here.
                                    DialogConfirmLogin confirmLogin = new DialogConfirmLogin(activity);
                                    confirmLogin.showWarn();
                                    confirmLogin.setOnClick(new DialogConfirmLogin.OnClick() {
                                        @Override
                                        public void onConfirm() {
                                            setImage();
                                            //登录
                                            toLogin();
                                        }
                                    });
                                }
                            }
                        } else {
                            ToastHelper.showCenterToast("请输入正确\n的手机号", 0);
                        }
                    }
                    break;
                case R.id.skip_tv:
                    // Skip closes the screen without logging in.
                    finish();
                    break;
                case R.id.yinsi_lay:
                    setImage();
                    break;
                case R.id.yonghuxieyi_tv:
                    //用户协议
                    toOther("1");
                    break;
                case R.id.yinsizhengce_tv:
                    //隐私政策
                    toOther("2");
                    break;
            }
        }
    };

    //显示加载动画
    private void showLoadDialog(String title) {
        // Each call creates a new dialog; the field keeps only the latest one, and that is the one
        // the request callbacks dismiss.
        loading = new DialogLoading(activity);
        loading.showLoading(title);
    }

    //获取验证码
    private void getCode() {
        showLoadDialog("获取中……");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("versions", getString(R.string.update_version));
        // Timestamp in whole seconds; for example 12345678 ms becomes "12345".
        map.put("date_time", System.currentTimeMillis() / 1000 + "");
        LogUtil.log("验证码参数" + map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers manager = RetrofitManagers.getInstance();
        // The base URL is set on the shared RetrofitManagers instance before each request, and
        // every request in this screen sets the same value.
        manager.setHEADER_URL("https://app.example/aidraw/");
        rxManager.addObserver(manager.doRequest(manager.getRequestService().getCode(map),
                new RxObserverListener<String>() {

                    // The body is ignored here; whether the code was sent is decided from the
                    // status in onStatus.
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastHelper.showCenterToast("验证码获取失败，\n请再次点击获取", 0);
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onStatus(ErrorBean bean) {
                        if (loading != null) {
                            loading.dismiss();
                        }
                        // This code treats "1001" as success, and only then starts a CodeTimerUtil
                        // on getCodeTv with 60000 and 1000.
                        if ("1001".equals(bean.getStatus())) {//成功状态码
                            ToastHelper.showCenterToast("短信验证码已发送至\n" + phoneNum, 3);
                            CodeTimerUtil timerUtil = new CodeTimerUtil(getCodeTv, 60000, 1000);
                            timerUtil.start();
                        } else {
                            // If the server message is empty, a generic retry prompt is shown
                            // instead.
                            if (TextUtils.isEmpty(bean.getMessage())) {
                                ToastHelper.showCenterToast("请再次点击获取", 1);
                            } else {
                                ToastHelper.showCenterToast(bean.getMessage(), 0);
                            }
                        }
                    }
                }));
    }

    //登录
    private void toLogin() {
        // The device identifiers come from SharePManager as stored earlier. Every value except
        // oaid goes through StringUtil.toVoidNull and has its spaces removed, while oaid is put
        // into the map as it is.
        String oaid = SharePManager.getUSER_OAID();
        String phone_model = SharePManager.getUSER_MODEL();
        String mac = SharePManager.getUSER_MAC();
        String android_id = SharePManager.getUSER_ANDROID();
        String imei = SharePManager.getUSER_IMEI();
        String imei1 = SharePManager.getUSER_IMEI1();
        showLoadDialog("登录中……");
        Map<String, String> map = new HashMap<>();
        map.put("phone", StringUtil.toVoidNull(phoneNum));
        map.put("code", StringUtil.toVoidNull(codeNum));
        map.put("versions", getString(R.string.update_version));
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("device", "android");
        map.put("imei", StringUtil.toVoidNull(imei).replace(" ", ""));
        map.put("ua", StringUtil.toVoidNull(ua).replace(" ", ""));
        map.put("imei1", StringUtil.toVoidNull(imei1).replace(" ", ""));
        map.put("androidid", StringUtil.toVoidNull(android_id).replace(" ", ""));
        map.put("mac", StringUtil.toVoidNull(mac).replace(" ", ""));
        map.put("phone_model", StringUtil.toVoidNull(phone_model).replace(" ", ""));
        map.put("oaid", oaid);
        //只记录参数名，不记录验证码等内容
        LogUtil.log("登录参数" + map.keySet().toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers mRetrofitManager = RetrofitManagers.getInstance();
        mRetrofitManager.setHEADER_URL("https://app.example/aidraw/");
        rxManager.addObserver(mRetrofitManager.doRequest(mRetrofitManager.getRequestService().toLogin(map),
                new RxObserverListener<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        // The user is cached before getIsVip runs, because getIsVip reads the user
                        // id back through SharePManager.getCachedUserid.
                        if (data != null) {
                            SharePManager.setCachedUserid(data.getUuid());
                            SharePManager.setCachedUserphone(data.getPhone());
                            SharePManager.setCachedUserHead(data.getWechat_photo());
                            SharePManager.setCachedUsername(data.getNick_name());
                            SharePManager.setKEY_CACHED_DEVICEID(data.getDevice_id());
                            getIsVip();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The failure toast depends on loading being set, which showLoadDialog
                        // does before the request is made.
                        if (loading != null) {
                            ToastHelper.showCenterToast("登录失败", 0);
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onStatus(ErrorBean bean) {
                        if (loading != null) {
                            loading.dismiss();
                        }
                        // For any status other than "1001", it shows the server message (an empty
                        // string if null) and calls SharePManager.clearCache.
                        if (!"1001".equals(bean.getStatus())) {
                            String msg = bean.getMessage() == null ? "" : bean.getMessage();
                            ToastHelper.showCenterToast("" + msg, 0);
                            SharePManager.clearCache();
                        }
                    }
                }));
    }

    //判断是否是vip还有获取积分
    private void getIsVip() {
        Map<String, String> map = new HashMap<>();
        // This id is the one toLogin's onSuccess has just cached.
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", activity.getString(R.string.update_version));
        map.put("qudao", activity.getString(R.string.youmeng_channel));
        RxManager rxManager = new RxManager();
        RetrofitManagers mRetrofitManager = RetrofitManagers.getInstance();
        mRetrofitManager.setHEADER_URL("https://app.example/aidraw/");
        rxManager.addObserver(mRetrofitManager.doRequest(mRetrofitManager.getRequestService().isVip(map), new RxObserverListener<VipBean>() {

            @Override
            public void onSuccess(VipBean data) {
                if (data != null) {
                    // Saves the membership flag and the points total for later use from
                    // SharePManager.
                    SharePManager.setCachedVip(data.getIs_member());//是否vip
                    SharePManager.setCache_Jifen(data.getJifen());//积分
                }
            }

            @Override
            public void onStatus(ErrorBean bean) {
                // The success dialog is shown from onStatus without checking the status value, and
                // the screen finishes when that dialog is dismissed.
                ToastDuiDialog toastDuiDialog = new ToastDuiDialog(activity);
                toastDuiDialog.showWarn("登录成功", 1);
                toastDuiDialog.onDismiss(new ToastDuiDialog.OnDismiss() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            }
        }));
    }

    @Override
    public void onIdsValid(String s) {//oaid
        // Runs on the UI thread whatever thread the callback arrives on; it saves the OAID and
        // then reports it through oaidJiHuo.
        runOnUiThread(() -> {
            SharePManager.setUSER_OAID(s);
            TongJiUtil.oaidJiHuo(activity);
        });
    }

    private void toOther(String type) {
        // The click handler passes type "1" for the user agreement and "2" for the privacy policy,
        // and WebActivity receives it as the "type" extra.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void setImage() {
        // Toggles the flag and swaps the checkbox image: blue when ticked, grey when not.
        boolean isGou = !isGouXuan;
        this.isGouXuan = isGou;
        if (isGou) {
            ivTongYi.setImageResource(R.mipmap.ic_choose_blue);
        } else {
            ivTongYi.setImageResource(R.mipmap.ic_choose_grey);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
    }
}
