/*
 * Shows the free-trial drawing screen. getStyle asks the server for the free style list, shows a
 * loading dialog, and hands a non-empty reply to setAllStyle. setAllStyle fills a two-row
 * horizontal grid and selects the first style. Each selection stores the style's uuid in styleId
 * and calls getModelDesc, which puts the returned description and its length into the text views.
 * The generate button then starts LoadingActivity with styleId, a type of 3 and the current text.
 * The shared state is styleId, styleAllData, the adapter and the dialog.
 */
package com.ixvatra.miaobiai.actmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.adapter.StyleAllAdapter;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.StyleNewBean;
import com.ixvatra.miaobiai.utils.baseutil.IsAvailable;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//免费试用页面
public class MianFeeUseActivity extends BaseActivity {

    /**
     * Set to this in onCreate before any other step runs, then used as the Context for the Intent,
     * grid, adapter and dialog.
     */
    private Activity activity;

    private TextView inputTv;
    private TextView countTv;
    private TextView syncTv;
    RecyclerView styleView1;


    /**
     * One listener is shared by the back row and the generate button, and it picks its action by
     * view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_lay:
                    finish();
                    break;
                case R.id.mianfee_sync_tv:
                    //开始生成图片
                    if (IsAvailable.isNotFastClick()){
                        // style_params carries whatever styleId holds at tap time, and only
                        // setAllStyle assigns it.
                        Intent intent = new Intent(activity, LoadingActivity.class);
                        intent.putExtra("style_params", styleId);
                        intent.putExtra("huihua_type",3);
                        // Sends the text now on screen, which is the last non-empty description
                        // received or the layout's initial text.
                        intent.putExtra("input_str",inputTv.getText().toString());
                        startActivity(intent);
                    }
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mianfee_use);
        activity = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        // Views must be looked up before getStyle, because its callbacks write to styleView1,
        // inputTv and countTv.
        initView();

        getStyle();
    }

    private void initView(){
        RelativeLayout toolsBack = (RelativeLayout)findViewById(R.id.back_lay);
        inputTv = (TextView)findViewById(R.id.mianfee_content_tv);
        countTv = (TextView)findViewById(R.id.mianfee_etzi_count);
        syncTv = (TextView)findViewById(R.id.mianfee_sync_tv);
        styleView1 = (RecyclerView)findViewById(R.id.mianfee_allstyle_recyclerview1);


        toolsBack.setOnClickListener(click);
        syncTv.setOnClickListener(click);
    }

    DialogLoading loading;
    List<StyleNewBean> styleAllData;
    StyleAllAdapter styleTxtAdapter;


    private String styleId;
    /**
     * The caller passes only a non-null, non-empty list, since get(0) below would fail on an empty
     * one. A span count of 2 with horizontal orientation gives two rows that scroll sideways, so 5
     * styles fill 3 columns.
     */
    private void setAllStyle(List<StyleNewBean> data){
        styleAllData = data;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        styleView1.setLayoutManager(gridLayoutManager);
        styleTxtAdapter = new StyleAllAdapter(activity,styleAllData);
        styleView1.setAdapter(styleTxtAdapter);

        // Preselecting index 0 sets styleId and requests a description as soon as the list loads,
        // before any click.
        styleTxtAdapter.setSelect(0);
        styleId = styleAllData.get(0).getUuid();
        getModelDesc(styleAllData.get(0).getFengge_name());

        // A click moves the highlight, replaces styleId and fetches that style's description, the
        // same three steps as the preselection above.
        styleTxtAdapter.setOnItemClick(new StyleAllAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                styleTxtAdapter.setSelect(position);
                styleId = styleAllData.get(position).getUuid();
                getModelDesc(styleAllData.get(position).getFengge_name());
            }
        });

    }
    
    /**
     * Creates and shows the dialog only when none exists. The error and status callbacks reset the
     * field to null, so a later call can show a new one.
     */
    private void showLoad(){
        if (loading == null){
            loading = new DialogLoading(activity);
            loading.showLoading("加载中……");
        }
    }

    //根据prompt 获取描述
    private void getModelDesc(String fengge_name){
        Map<String, String> params = new HashMap<>();
        //自己的用户id
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("fengge_name", fengge_name);
        //渠道与版本
        params.put("qudao", getString(R.string.youmeng_channel));
        params.put("versions",getString(R.string.update_version));

        LogUtil.log(params.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers1 = RetrofitManagers.getInstance();
        // The base URL is set on the shared instance from getInstance, before getRequestService is
        // called for this request.
        retrofitManagers1.setHEADER_URL("https://api.example/aidraw/");
        rxManager.addObserver(retrofitManagers1.doRequest(retrofitManagers1.getRequestService().getModelDesc(params),
                new RxObserverListener<String>() {
                    @Override
                    public void onSuccess(String desc) {
                        if (!TextUtils.isEmpty(desc)){
                            inputTv.setText(desc);
                            countTv.setText(String.valueOf(desc.length()));
                        }
                    }
                    @Override
                    public void onStatus(ErrorBean bean) {
                    }
                }));
    }

    //获取免费风格列表
    private void getStyle(){
        showLoad();
        Map<String, String> params = new HashMap<>();
        //自己的用户id
        params.put("id_user", SharePManager.getCachedUserid());
        //免费
        params.put("free", "1");
        //模型
        params.put("model","89");
        //渠道与版本
        params.put("qudao", getString(R.string.youmeng_channel));
        params.put("versions",getString(R.string.update_version));

        LogUtil.log(params.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers1 = RetrofitManagers.getInstance();
        retrofitManagers1.setHEADER_URL("https://api.example/aidraw/");
        rxManager.addObserver(retrofitManagers1.doRequest(retrofitManagers1.getRequestService().getStyleData(params),
                new RxObserverListener<List<StyleNewBean>>() {
                    @Override
                    public void onSuccess(List<StyleNewBean> styleNewBeans) {
                        if (styleNewBeans != null && !styleNewBeans.isEmpty()){
                            setAllStyle(styleNewBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Dismisses the dialog and nulls the field, so that showLoad builds a
                        // fresh one next time.
                        if (loading != null){
                            loading.dismiss();
                            loading = null;
                        }
                    }

                    @Override
                    public void onStatus(ErrorBean bean) {
                        if (loading != null){
                            loading.dismiss();
                            loading = null;
                        }
                    }
                }));

    }


}
