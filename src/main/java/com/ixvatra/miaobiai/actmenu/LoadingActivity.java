/*
 * Shows a waiting screen while a text-to-image drawing request runs on the server, then forwards
 * to a result screen. onCreate copies the drawing parameters from the launching intent into fields
 * and a SyncValueBean. initView builds the view, fills the tip list, sends the request through
 * feetexttoImg and starts a tip rotation that repeats every 20 seconds through ciHandler. A
 * returned result goes to toVipResult, which opens one of two result screens by huihuaType and
 * finishes; status codes instead open dialogs for trial end, point shortage, queueing, failure or
 * expired login. removeHandler stops the rotation before leaving, and the back key is ignored.
 */
package com.ixvatra.miaobiai.actmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.act.VipJifenActivity;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.SyncResultBean;
import com.ixvatra.miaobiai.bean.SyncValueBean;
import com.ixvatra.miaobiai.bean.VipBean;
import com.ixvatra.miaobiai.utils.baseutil.AppManager;
import com.ixvatra.miaobiai.utils.baseutil.IsAvailable;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.RandomUntil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.UiScreenUtils;
import com.ixvatra.miaobiai.utils.dialogutil.DialogErrorWarn;
import com.ixvatra.miaobiai.utils.dialogutil.DialogHechengzhong;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoadDesc;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoginExp;
import com.ixvatra.miaobiai.utils.dialogutil.MianToVipDialog;
import com.ixvatra.miaobiai.utils.dialogutil.NoJifenVipDialog;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadingActivity extends BaseActivity {

    LinearLayout bottomLay;
    ImageView ivLoad;
    TextView loadTv;
    TextView allciTv;
    private Activity activity;
    private int huihuaType;
    /**
     * These defaults are replaced in onCreate by intent extras, so each becomes null when its
     * extra is absent.
     */
    String inputStr = "";
    String styleParam = "";
    String chicun = "";
    String imgPath = "";
    String maskPath = "";
    String xiangsiParams = "40";
    String comfrom;
    /**
     * Set only by a successful response; read by toVipResult, directly or through message 3 on
     * mHandler.
     */
    SyncResultBean resultBean;
    /**
     * Holds the original request settings so the result screen can draw again with the same
     * values; passed as "result_draw_params".
     */
    SyncValueBean resultRedrawBean;
    private List<String> ciData;
    /**
     * Message what 3 opens the result screen with the current resultBean; every other code is
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    toVipResult(resultBean);
                    break;
            }
        }
    };

    private Handler ciHandler = new Handler();
    /**
     * Calls setMingyan, which posts this runnable again, so tips keep changing every 20 seconds
     * until removeHandler clears ciHandler.
     */
    private Runnable ciRunnable = new Runnable() {
        @Override
        public void run() {
            setMingyan();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        activity = this;
        ImmersionBar.with(this).init();
        // Defaults to 0 when the extra is missing; only 1 later selects the image-to-image result
        // screen.
        huihuaType = getIntent().getIntExtra("huihua_type", 0);
        inputStr = getIntent().getStringExtra("input_str");
        styleParam = getIntent().getStringExtra("style_params");
        chicun = getIntent().getStringExtra("bili_params");
        xiangsiParams = getIntent().getStringExtra("xiangsi_params");
        maskPath = getIntent().getStringExtra("mask_path");
        comfrom = getIntent().getStringExtra("come_from");
        imgPath = getIntent().getStringExtra("img_path");
        resultRedrawBean = new SyncValueBean();
        resultRedrawBean.setChicun(chicun);
        resultRedrawBean.setCome_from(comfrom);
        resultRedrawBean.setSynctype(huihuaType);
        resultRedrawBean.setContent(inputStr);
        resultRedrawBean.setStyle(styleParam);
        initView();
    }

    private void initView() {
        RelativeLayout toplay = findViewById(R.id.loading_toplay);
        TextView toTv = findViewById(R.id.why_loading_tv);
        bottomLay = findViewById(R.id.bottom_lay);
        ivLoad = findViewById(R.id.load_iv);
        loadTv = findViewById(R.id.load_tv);
        allciTv = findViewById(R.id.all_ci_tv);
        ImageUtil.loadShouImgGif(activity, R.mipmap.loading, ivLoad);
        // Fixes the top area at 560dp, converted to pixels for the screen density.
        LinearLayout.LayoutParams toplayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiScreenUtils.dip2px(activity, 560));
        toplay.setLayoutParams(toplayParams);
        // Must run before setMingyan, because getStr indexes into ciData.
        initData();
        allciTv.setText(inputStr);
        // The request starts before the first tip is shown; the tip loop does not wait for it.
        feetexttoImg();
        toTv.setOnClickListener(click);
        setMingyan();
    }

    private void initData() {
        ciData = new ArrayList<>();
        ciData.add("AI绘画是AI识别文字，独立的单词用“逗号”分隔，可以让AI更好的理解。\n例如：美女，黑色的头发，红色的裙子。");
        ciData.add("局部绘图输入描述文字时，请直接输入结果的描述。\n假如想要去掉头顶的帽子。\n错误描述：“去除帽子”，正确描述：“黑色头发”。");
        ciData.add("局部绘图功能可以针对一张图片的局部进行修改，请尽量选择与图片相似的风格。");
        ciData.add("想要生成男生，却总是出现女生？可以试试把与“男”相关的词汇提到整段关键词的前面，并加以更多的（）去提高“男”词汇的权重。");
        ciData.add("以图绘图效果不理想？建议上传五官清晰，近镜头的图片，或者把图片裁剪为人脸面积占比高的图片再进行上传生成。");
        ciData.add("AI绘画结果的随机性比较强，可以尝试多次生成，或者进首页试试一键画同款吧。");
    }

    private void setMingyan() {
        String mingyanStr = getStr();
        loadTv.setText(mingyanStr);
        // Each call schedules the next one, so a single call from initView keeps the loop going.
        ciHandler.postDelayed(ciRunnable, 20000);
    }

    private String getStr() {
        // ciData holds six tips, so the index must fall between 0 and 5; adding or removing tips
        // means changing these bounds.
        int index = RandomUntil.getNum(0, 6);
        String c = ciData.get(index);
        return c;
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the explanation text has this listener, so only its id is handled.
            switch (v.getId()) {
                case R.id.why_loading_tv:
                    DialogLoadDesc dialogLoadDesc = new DialogLoadDesc(activity);
                    dialogLoadDesc.showWarn();
                    dialogLoadDesc.setOnClick(new DialogLoadDesc.OnClick() {
                        @Override
                        public void toClose() {

                        }
                    });
                    break;
            }
        }
    };

    private void toVipResult(SyncResultBean result) {
        // Stops the tip loop before leaving so no runnable posts to a finishing activity;
        // afterwards both handlers are null.
        removeHandler();
        Intent intent = new Intent();
        intent.putExtra("result_draw_params", resultRedrawBean);
        intent.putExtra("result_params", result);
        intent.putExtra("huihua_type", huihuaType);
        // With no result, the original input and resultImgPath are sent instead; resultImgPath
        // stays empty unless a response already set it.
        if (result != null) {
            intent.putExtra("input_str", result.getContent());
            intent.putExtra("img_url", result.getMap_img_url());
        } else {
            intent.putExtra("input_str", inputStr);
            intent.putExtra("img_url", resultImgPath);
        }
        // Only 1 goes to the image-to-image screen; any other value, including the default 0, goes
        // to the text or partial-drawing screen.
        if (huihuaType == 1) {
            intent.setClass(activity, ImgtoImgResultActivity.class);
        } else {
            intent.setClass(activity, TxtorJubuResultActivity.class);
        }
        startActivity(intent);
        // Finishing keeps Back on the result screen from returning to this waiting screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        //屏蔽
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the cleanup for exits that skipped it, such as the cancel button of the trial
        // dialog.
        removeHandler();
    }

    private void removeHandler() {
        // Each handler is nulled after clearing, so later calls from dialogs or onDestroy do
        // nothing.
        if (ciHandler != null) {
            ciHandler.removeCallbacks(ciRunnable);
            // Passing null removes every pending post and message on this handler, not just
            // ciRunnable.
            ciHandler.removeCallbacksAndMessages(null);
            ciHandler = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void showPaidui() {
        DialogHechengzhong dialogHechengzhos = new DialogHechengzhong(activity);
        dialogHechengzhos.showWarn();
        dialogHechengzhos.setOnClick(new DialogHechengzhong.OnClick() {
            @Override
            public void onCheck() {
                // The tip loop stops even when the click is throttled below, which leaves this
                // screen open without rotating tips.
                removeHandler();
                if (IsAvailable.isNotFastClick()) {
                    Intent intent = new Intent(activity, ZuoPinActivity.class);
                    startActivity(intent);
                    AppManager.getInstance().finishOtherActivity(MainActivity.class);
                }
            }

            @Override
            public void onClose() {
                removeHandler();
                finish();
            }
        });

    }

    /**
     * Filled from map_img_url on success; used as the fallback image in toVipResult.
     */
    private String resultImgPath = "";

    /**
     * 文字绘图
     */
    private void feetexttoImg() {
        Map<String, String> params = new HashMap<>();
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("content", inputStr);
        params.put("device_id", SharePManager.getKEY_CACHED_DEVICEID());
        // Sent as "0" for every request here, whatever huihuaType the intent carried.
        params.put("huihua_type", "0");
        params.put("id_fengge", styleParam);
        params.put("qudao", getString(R.string.youmeng_channel));
        params.put("versions", getString(R.string.update_version));
        LogUtil.log("参数"+params.toString());
        RxManager manager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // The base URL is set on the shared singleton before each request; refreshVip sets the
        // same value.
        managers.setHEADER_URL("https://api.drawservice.example/aidraw/");
        manager.addObserver(managers.doRequest(managers.getRequestService().syncFeetoImg(params), new RxObserverListener<SyncResultBean>() {
            @Override
            public void onSuccess(SyncResultBean syncResultBean) {
                // A null body is treated as still queued, not as a failure.
                if (syncResultBean != null) {
                    resultBean=syncResultBean;
                    resultImgPath=syncResultBean.getMap_img_url();
                    toVipResult(resultBean);
                } else {
                    showError("正在排队生成中，生成时间可能略长，您稍后可以返回我的作品中查看生成结果。");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network failures show the same queued message, since the job may still finish on
                // the server.
                showError("正在排队生成中，生成时间可能略长，您稍后可以返回我的作品中查看生成结果。");
            }

            @Override
            public void onStatus(ErrorBean error) {
                // Runs for every status code, before any branch, so cached membership and points
                // match the server after a refusal.
                refreshVip();
                if ("1006".equals(error.getStatus())) {//试用结束
                    // Type 3 is not 0, so the dialog's upgrade button sends "img2img" as
                    // come_from; only type 0 sends "text2img".
                    showByDialog(3, error.getMessage());
                } else if ("1004".equals(error.getStatus())) {//积分不足
                    showJifen(error.getMessage());
                } else if ("1003".equals(error.getStatus())) {//1003排队中
                    showPaidui();
                } else if ("1002".equals(error.getStatus())) {
                    // Used only when the server sends an empty message.
                    String msg = "合成作品失败，\n请重新合成";
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        msg = error.getMessage();
                    }
                    showError(msg);
                } else if ("1009".equals(error.getStatus())) {//账号登录过期
                    DialogLoginExp dialogLoginExp = new DialogLoginExp(activity);
                    dialogLoginExp.showWarn();
                    dialogLoginExp.setOnClick(new DialogLoginExp.OnClick() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                            // The cache is cleared after the login screen is started, which drops
                            // the stored user id and device id used by requests.
                            SharePManager.clearCache();
                            AppManager.getInstance().finishOtherActivity(MainActivity.class);
                        }
                    });
                }
            }
        }));
    }

    /**
     * Closing the error dialog stops the tip loop and ends this screen.
     */
    private void showError(String string) {
        DialogErrorWarn dialogErrorWarn = new DialogErrorWarn(activity);
        dialogErrorWarn.showWarn(string);
        dialogErrorWarn.setOnClick(new DialogErrorWarn.OnClick() {
            @Override
            public void onClick() {
                removeHandler();
                finish();
            }
        });
    }

    /**
     * Neither button calls removeHandler, so the handlers are cleared in onDestroy after finish.
     */
    private void showByDialog(int type, String msg) {
        MianToVipDialog mianToDialog = new MianToVipDialog(activity);
        mianToDialog.showInfo(msg);
        mianToDialog.setOnClick(new MianToVipDialog.OnClick() {
            @Override
            public void toVip() {
                Intent intent = new Intent(activity, VipActivity.class);
                if (type == 0) {
                    intent.putExtra("come_from", "text2img");
                } else {
                    intent.putExtra("come_from", "img2img");
                }
                activity.startActivity(intent);
                finish();
            }

            @Override
            public void toCancel() {
                finish();
            }
        });
    }

    /**
     * The points screen opens on top without finishing this one, so the waiting screen remains
     * behind it.
     */
    private void showJifen(String msg) {
        NoJifenVipDialog msgDialog = new NoJifenVipDialog(activity);
        msgDialog.showInfo(msg);
        msgDialog.setOnClick(new NoJifenVipDialog.OnClick() {
            @Override
            public void toVip() {
                Intent intent = new Intent(activity, VipJifenActivity.class);
                intent.putExtra("come_from", "text2img");
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Copies membership flag, end time and points from the response into SharePManager; a null
     * body and every status code are ignored.
     */
    private void refreshVip() {
        Map<String, String> params = new HashMap<>();
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(params.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://api.drawservice.example/aidraw/");
        rxManager.addObserver(managers.doRequest(managers.getRequestService().isVip(params), new RxObserverListener<VipBean>() {
            @Override
            public void onSuccess(VipBean vipbean) {
                if (vipbean != null) {
                    SharePManager.setCachedVip(vipbean.getIs_member());
                    SharePManager.setCACHED_VIP_END(vipbean.getTime_to());
                    SharePManager.setCache_Jifen(vipbean.getJifen());
                }
            }

            @Override
            public void onStatus(ErrorBean error) {

            }
        }));
    }

}
