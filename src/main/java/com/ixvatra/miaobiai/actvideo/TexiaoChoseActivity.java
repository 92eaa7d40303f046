/*
 * Lets the user pick an effect for a generated image and request a video built from it. onCreate
 * reads "result_id" and "result_img", lays out the preview and a horizontal list, then fetches the
 * effects; setData runs only once a non-empty list arrives and preselects the first one. Tapping
 * generate checks cached points and VIP state, then imgtoVideo posts the request; a non-empty
 * reply goes to ImgtovideoResultActivity as "result_video" and this screen finishes. texiaoId,
 * shared by the list's item clicks and the request, holds the chosen effect id.
 */
package com.ixvatra.miaobiai.actvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.adapter.AllTexiaoAdapter;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.UiScreenUtils;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.dialogutil.MianToVipDialog;
import com.ixvatra.miaobiai.utils.dialogutil.ToastChaDialog;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TexiaoChoseActivity extends BaseActivity {

    private Activity activity;

    private ImageView ivShow,ivGif;
    private RecyclerView texiaoView;
    /**
     * texiaoId stays null until setData runs, so a request made before the list loads sends null
     * for texiao_id.
     */
    private String resultId,resultImg,texiaoId;

    DialogLoading loading;
    List<TeXiaoBean> teXiaoData;

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lay:
                    finish();
                    break;

                case R.id.video_sync_lay:

                    // With zero or negative cached points, only a cached VIP flag of 1 lets
                    // generation proceed; otherwise a VIP prompt appears. Any positive balance
                    // goes straight to imgtoVideo.
                    if (SharePManager.getCache_Jifen()<=0) {
                        if (SharePManager.getCachedVip()==1) {
                            imgtoVideo();
                        }else {
                            MianToVipDialog vipDialog = new MianToVipDialog(activity);
                            vipDialog.showInfo("");
                            vipDialog.setOnClick(new MianToVipDialog.OnClick() {
                                @Override
                                public void toVip() {
                                    //跳转VIP页面
                                    Intent intentVip = new Intent(activity, VipActivity.class);
                                    // Tags VipActivity with the source screen; this screen then
                                    // finishes, so going back from VipActivity skips it.
                                    intentVip.putExtra("come_from","img2video");
                                    startActivity(intentVip);
                                    //关闭当前页面
                                    finish();
                                }

                                // Cancelling leaves the user on this screen with nothing changed.
                                @Override
                                public void toCancel() {

                                }

                            });
                        }
                    }else {
                        imgtoVideo();
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_texiao_chose);

        activity = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black)
                .init();
        resultId = getIntent().getStringExtra("result_id");
        resultImg = getIntent().getStringExtra("result_img");

        // initView must run first, since setData, reached from getAllTexiao's callback, uses
        // ivShow, ivGif and texiaoView found there.
        initView();

        getAllTexiao();


    }

    private void initView() {

        RelativeLayout backLay = findViewById(R.id.back_lay);
        LinearLayout syncLay = findViewById(R.id.video_sync_lay);
        ivShow = findViewById(R.id.show_texiaoimage_iv);
        ivGif = findViewById(R.id.gif_image_iv);
        texiaoView = findViewById(R.id.all_texiao_view);

        // Same 9:16 fit as the result screen but reserving 372 dp of height. Example: on a
        // 1080x2340 screen where dip2px gives 1116 and 96, outHeight is 1224 and ratioH 1744 is
        // too tall, so the width becomes 1224/16*9 = 76*9 = 684 and the preview is 684x1224.
        int outHeight = UiScreenUtils.getScreenHeight(activity) - UiScreenUtils.dip2px(activity, 372);
        int outWidth = UiScreenUtils.getScreenWidth(activity) - UiScreenUtils.dip2px(activity, 32);
        int ratioH=outWidth/9*16;
        RelativeLayout.LayoutParams outLayoutParam;
        if (ratioH>outHeight) {
            int ratioW=outHeight/16*9;
            outLayoutParam=new RelativeLayout.LayoutParams(ratioW,outHeight);
        }else {
            outLayoutParam=new RelativeLayout.LayoutParams(outWidth,ratioH);
        }
        ivShow.setLayoutParams(outLayoutParam);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        texiaoView.setLayoutManager(layoutManager);
        //关闭条目动画
        texiaoView.setItemAnimator(null);
        texiaoView.setNestedScrollingEnabled(true);
        texiaoView.setHasFixedSize(true);
        texiaoView.setFocusable(false);

        backLay.setOnClickListener(click);
        syncLay.setOnClickListener(click);

    }

    /**
     * Requires teXiaoData to be non-null and non-empty, which getAllTexiao checks before calling;
     * item 0 is shown and selected by default.
     */
    private void setData() {

        ImageUtil.loadImgNoCache(activity,resultImg,ivShow);
        ImageUtil.loadImgNoCache(activity,teXiaoData.get(0).getTexiao_img_url(),ivGif);
        texiaoId=teXiaoData.get(0).getTexiao_id();

        AllTexiaoAdapter texiaoAdapter= new AllTexiaoAdapter(activity,resultImg,teXiaoData);
        texiaoView.setAdapter(texiaoAdapter);
        texiaoAdapter.setSelect(0);

        // Each click updates the highlighted row, the effect id sent by imgtoVideo and the
        // animated preview, keeping the three in step.
        texiaoAdapter.setOnItemClick(new AllTexiaoAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                texiaoAdapter.setSelect(position);
                texiaoId=teXiaoData.get(position).getTexiao_id();
                ImageUtil.loadImgNoCache(activity,teXiaoData.get(position).getTexiao_img_url(),ivGif);
            }
        });



    }


    /**
     * Fetches effects for the cached user id and app version; on an error, a status reply or an
     * empty list, setData never runs and no effect is selected.
     */
    private void getAllTexiao() {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        //先设置好baseurl
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().getAllTexiao(map), new RxObserverListener<List<TeXiaoBean>>() {
            @Override
            public void onSuccess(List<TeXiaoBean> bean) {

                if (bean!=null&&!bean.isEmpty()) {

                    teXiaoData=bean;
                    setData();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onStatus(ErrorBean bean) {

            }
        }));
    }

    /**
     * Creates a fresh dialog on each call and stores it in loading, which the error and status
     * callbacks dismiss.
     */
    private void showLoading() {

        loading = new DialogLoading(activity);
        loading.showLoading("生成中……");
    }


    /**
     * Builds the generation request from the cached user and device ids, the gallery item id
     * passed in, the selected effect, a fixed is_bgm of "1", and the channel and version strings.
     */
    private void imgtoVideo() {

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("device_id", SharePManager.getKEY_CACHED_DEVICEID());
        map.put("id_hualang", resultId);
        map.put("texiao_id", texiaoId);
        map.put("is_bgm", "1");
        map.put("qudao", getResources().getString(R.string.youmeng_channel));
        map.put("versions", getResources().getString(R.string.update_version));
        RxManager rxManager = new RxManager();
        //先设置好baseurl
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().imgtoVideo(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String bean) {

                // A non-empty reply is taken as the video location and handed on unchanged; an
                // empty reply shows a warning that closes this screen when dismissed.
                if (!TextUtils.isEmpty(bean)) {
                    //跳转
                    Intent intent = new Intent(activity, ImgtovideoResultActivity.class);
                    intent.putExtra("result_video", bean);
                    startActivity(intent);
                    //关闭当前页面
                    finish();
                }else {
                    ToastChaDialog warnDialog = new ToastChaDialog(activity);
                    warnDialog.showWarn("合成作品失败，\n请重新合成",1);
                    warnDialog.onDismiss(new ToastChaDialog.OnDismiss() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                }

            }

            // On failure the loading dialog is dismissed and a timeout warning is shown, which
            // closes this screen once it is dismissed.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) {
                    loading.dismiss();
                }

                ToastChaDialog warnDialog = new ToastChaDialog(activity);
                warnDialog.showWarn("绘制超时，请重试。",1);
                warnDialog.onDismiss(new ToastChaDialog.OnDismiss() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            }

            @Override
            public void onStatus(ErrorBean bean) {
                if (loading != null) {
                    loading.dismiss();
                }

                // Only status "1002" shows a message, using the server text when present and a
                // default otherwise; any other status just dismisses the dialog.
                if ("1002".equals(bean.getStatus())) {

                    String msg = "合成作品失败，\n请重新合成";
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        msg = bean.getMessage();
                    }

                    showLoadError(msg);

                }

            }
        }));
    }

    /**
     * Uses DialogLoading only to display msg; this instance is not stored in loading, so nothing
     * in this class dismisses it.
     */
    private void showLoadError(String msg) {

        new DialogLoading(activity).showLoading(msg);
    }

    
}
