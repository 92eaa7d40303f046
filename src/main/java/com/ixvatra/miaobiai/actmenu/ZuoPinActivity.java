/*
 * Shows the user's artworks in a two-column pull-to-refresh grid, loaded from a remote list
 * request, and lets the user enter a delete mode, pick single items or all of them, and send a
 * delete request that then prunes the local list. Images and videos share one grid, one toolbar
 * and one set of selection flags; selectType decides which list, adapter and request type each
 * handler works on. While the first image item reports status 1, a Timer posts a message to
 * timeHandler every 8 seconds, and each message re-fetches the image list without a loading dialog
 * until the status changes or the page is destroyed.
 */
package com.ixvatra.miaobiai.actmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.adapter.AllZuopinAdapter;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.SyncResultBean;
import com.ixvatra.miaobiai.bean.ZuoPinBean;
import com.ixvatra.miaobiai.utils.baseutil.IsAvailable;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.dialogutil.DialogDeleteWarn;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.dialogutil.DialogwdWarn;
import com.ixvatra.miaobiai.utils.dialogutil.ToastChaDialog;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public class ZuoPinActivity extends BaseActivity {

    /**
     * Set to this in onCreate and used as the Context for adapters, dialogs and intents, including
     * inside the anonymous callbacks.
     */
    private Activity activity;
    XRecyclerView gridView;
    RelativeLayout bottomLay;
    LinearLayout layEmpty;
    TextView tvTopdel, tvAlldel, tvBotdel, tvCount, tvTitle;
    /**
     * Replaced with the list from each successful image fetch, then changed in place by the
     * selection flags and by deletion; the adapter is built from this list, so
     * notifyDataSetChanged after a removal shows the new contents.
     */
    List<ZuoPinBean> imgData;
    /**
     * Rebuilt on every item toggle; only its size is read, to compare with imgData and fill the
     * count label.
     */
    List<ZuoPinBean> selImgData;
    AllZuopinAdapter zuopinAdapter;
    DialogLoading loading;
    /**
     * 1 when every item of the current list is selected, 0 otherwise. deleteLog reads it to choose
     * between is_all=1 and an explicit uuid list, and on success to choose between clearing the
     * whole list and removing only flagged items.
     */
    private int isAllChose;
    /**
     * Status of the first item in the last image list received; 1 makes setImgZuoPin hide the
     * delete button and start polling.
     */
    private int sync_status;
    /**
     * Non-null only while polling runs; setImgZuoPin creates it and removeTimer cancels it and
     * sets it back to null.
     */
    private Timer mTimer;
    /**
     * 1 for images, 2 for videos. It routes every click handler to the matching list and adapter,
     * and deleteLog sends it as hualang_type.
     */
    int selectType = 1;
    List<ZuoPinBean> videoData;
    List<ZuoPinBean> selVideoData;
    AllZuopinAdapter videoAdapter;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so getZuoP and its view updates run there even though the TimerTask posts from the
     * Timer's own background thread.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getZuoP();
            }
        }
    };

    /**
     * Schedules a repeating task whose first run comes 8000 ms after the call and then every 8000
     * ms, so polls happen at 8 s, 16 s, 24 s and so on. mTimer must already exist; setImgZuoPin
     * creates it just before calling here.
     */
    private void startRun() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task only posts message 1; all network and view work waits for timeHandler
                // on the main thread.
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        mTimer.schedule(timerTask, 8000, 8000);
    }

    /**
     * Views are looked up before the first fetch because every fetch callback changes their
     * visibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuopin);
        activity = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        initView();
        getImgZuoP();
    }

    /**
     * Builds a new dialog on each call and keeps only the newest in loading; the onStatus and
     * onError callbacks of getImgZuoP dismiss whatever dialog that field holds.
     */
    private void showLoad() {
        loading = new DialogLoading(activity);
        loading.showLoading("加载中……");
    }

    /**
     * Finds the views and wires one shared click listener. The tab group is hidden here. When its
     * listener fires, it sets selectType, reloads that list, and puts the top button back to its
     * delete label and hides the bottom bar, which leaves delete mode.
     */
    private void initView() {
        layEmpty = findViewById(R.id.empty_lay);
        tvTopdel = findViewById(R.id.top_del_tv);
        tvAlldel = findViewById(R.id.chose_all_tv);
        tvBotdel = findViewById(R.id.confirm_del_tv);
        tvCount = findViewById(R.id.chose_imgcount_tv);
        tvTitle = findViewById(R.id.title_tv);
        RelativeLayout rLay = findViewById(R.id.back_lay);
        gridView = findViewById(R.id.all_zuopin_view);
        bottomLay = findViewById(R.id.bottom_lay);
        setVLayoutManager();
        RadioGroup radioGroup = findViewById(R.id.tabs_zuopin_type);
        radioGroup.setVisibility(View.GONE);
        rLay.setOnClickListener(click);
        tvTopdel.setOnClickListener(click);
        layEmpty.setOnClickListener(click);
        tvAlldel.setOnClickListener(click);
        tvBotdel.setOnClickListener(click);
        tvTitle.setOnClickListener(click);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.tab_rb_img:
                        getImgZuoP();
                        tvTopdel.setText("删除");
                        bottomLay.setVisibility(View.GONE);
                        selectType = 1;
                        break;
                    case R.id.tab_rb_video:
                        getVideoZuoP();
                        tvTopdel.setVisibility(View.VISIBLE);
                        tvTopdel.setText("删除");
                        bottomLay.setVisibility(View.GONE);
                        selectType = 2;
                        break;
                }
            }
        });
    }

    /**
     * Two columns, pull-to-refresh on and load-more off. A pull waits 1500 ms through handler and
     * then re-fetches the image list; setImgZuoPin ends the refresh indicator once the reply
     * arrives.
     */
    private void setVLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        gridView.setLayoutManager(manager);
        gridView.setLoadingMoreEnabled(false);
        gridView.setPullRefreshEnabled(true);
        gridView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(runnable, 1500);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Used only for the delayed pull-refresh runnable, separate from timeHandler. onDestroy clears
     * it and sets it to null.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getImgZuoP();
        }
    };

    /**
     * Removes a pending pull-refresh and stops polling, so no new fetch is started from a queued
     * runnable or timer message once the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        removeTimer();
    }

    /**
     * Sets the same flag on every image item and does nothing on a null or empty list. It does not
     * notify the adapter; callers follow it with setSelect.
     */
    private void changeImgSelect(int select) {
        if (imgData != null && !imgData.isEmpty()) {
            for (int i = 0; i < imgData.size(); i++) {
                imgData.get(i).setSelect(select);
            }
        }
    }

    /**
     * Video counterpart of changeImgSelect, with the same null and empty handling.
     */
    private void changeVideoSelect(int select) {
        if (videoData != null && !videoData.isEmpty()) {
            for (int i = 0; i < videoData.size(); i++) {
                videoData.get(i).setSelect(select);
            }
        }
    }

    /**
     * Single listener for the back area, title, top delete button, empty page, select-all label
     * and bottom delete button, told apart by view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lay:
                    finish();
                    break;
                case R.id.title_tv:
                    new DialogwdWarn(activity).showWarn();
                    break;
                // The top button's text is the delete-mode state. "删除" enters the mode: the label
                // becomes "取消", the bottom bar appears with a zero count, and the adapter gets
                // setSelect(1). Any other text leaves the mode: all flags are cleared, the labels
                // and the bottom button background are reset, the bar is hidden, and the adapter
                // gets setSelect(2). Nothing happens before the adapter for the current type
                // exists.
                case R.id.top_del_tv:
                    if (selectType == 1) {
                        if (zuopinAdapter != null) {
                            if ("删除".equals(tvTopdel.getText().toString())) {
                                tvTopdel.setText("取消");
                                bottomLay.setVisibility(View.VISIBLE);
                                tvCount.setText("已选择（0）");
                                zuopinAdapter.setSelect(1);
                            } else {
                                changeImgSelect(0);
                                tvTopdel.setText("删除");
                                tvAlldel.setText("全选");
                                tvBotdel.setBackgroundResource(R.mipmap.zuopin_del_enable);
                                bottomLay.setVisibility(View.GONE);
                                zuopinAdapter.setSelect(2);
                            }
                        }
                    } else {
                        if (videoAdapter != null) {
                            if ("删除".equals(tvTopdel.getText().toString())) {
                                tvTopdel.setText("取消");
                                bottomLay.setVisibility(View.VISIBLE);
                                tvCount.setText("已选择（0）");
                                videoAdapter.setSelect(1);
                            } else {
                                changeVideoSelect(0);
                                tvTopdel.setText("删除");
                                tvAlldel.setText("全选");
                                tvBotdel.setBackgroundResource(R.mipmap.zuopin_del_enable);
                                bottomLay.setVisibility(View.GONE);
                                videoAdapter.setSelect(2);
                            }
                        }
                    }

                    break;
                // Closes this page and asks the main page, through its static field, to switch to
                // tab 0.
                case R.id.empty_lay:
                    finish();
                    MainActivity.is.setCurrent(0);
                    break;
                // Toggles between selecting all and none, based on the label text. Selecting all
                // sets every flag and shows the full list size, so 5 items give "已选择（5）". Both
                // branches end with setSelect(9) on the adapter so it redraws the changed flags.
                case R.id.chose_all_tv:
                    if (selectType == 1) {
                        if (zuopinAdapter != null) {
                            if ("全选".equals(tvAlldel.getText().toString())) {
                                tvAlldel.setText("取消全选");
                                changeImgSelect(1);
                                isAllChose = 1;
                                tvBotdel.setBackgroundResource(R.mipmap.zuopin_del_able);
                                tvCount.setText("已选择（" + imgData.size() + "）");
                            } else {
                                tvAlldel.setText("全选");
                                changeImgSelect(0);
                                isAllChose = 0;
                                tvBotdel.setBackgroundResource(R.mipmap.zuopin_del_enable);
                                tvCount.setText("已选择（0）");
                            }
                            zuopinAdapter.setSelect(9);
                        }
                    } else {
                        if (videoAdapter != null) {
                            if ("全选".equals(tvAlldel.getText().toString())) {
                                tvAlldel.setText("取消全选");
                                changeVideoSelect(1);
                                isAllChose = 1;
                                tvBotdel.setBackgroundResource(R.mipmap.zuopin_del_able);
                                tvCount.setText("已选择（" + videoData.size() + "）");
                            } else {
                                tvAlldel.setText("全选");
                                changeVideoSelect(0);
                                isAllChose = 0;
                                tvBotdel.setBackgroundResource(R.mipmap.zuopin_del_enable);
                                tvCount.setText("已选择（0）");
                            }
                            videoAdapter.setSelect(9);
                        }
                    }
                    break;
                // Deletion is only requested after the confirm dialog calls toDelete. With
                // isAllChose 0, the uuids of the flagged items are joined with commas, so flagged
                // items "a" and "c" give "a,c", and an empty selection only shows a toast. With
                // isAllChose 1, the label is checked again and the literal "0" is passed;
                // deleteLog ignores that argument when is_all is 1.
                case R.id.confirm_del_tv:
                    List<String> nums = new ArrayList<>();
                    if (selectType == 1) {
                        if (isAllChose == 0) {
                            for (int i = 0; i < imgData.size(); i++) {
                                if (imgData.get(i).getSelect() == 1) {
                                    nums.add(imgData.get(i).getUuid());
                                }
                            }
                            if (nums.isEmpty()) {
                                ToastHelper.showCenterToast("请选择要删除的图片", 0);
                            } else {
                                String s = StringUtils.join(nums, ",");
                                DialogDeleteWarn warn = new DialogDeleteWarn(activity);
                                warn.showInfo();
                                warn.setOnClick(new DialogDeleteWarn.OnClick() {
                                    @Override
                                    public void toDelete() {
                                        deleteLog(s);
                                    }
                                });
                            }
                        } else {
                            if ("全选".equals(tvAlldel.getText().toString())) {
                                ToastHelper.showCenterToast("请选择要删除的图片", 0);
                            } else {
                                DialogDeleteWarn warn = new DialogDeleteWarn(activity);
                                warn.showInfo();
                                warn.setOnClick(new DialogDeleteWarn.OnClick() {
                                    @Override
                                    public void toDelete() {
                                        deleteLog("0");
                                    }
                                });
                            }
                        }
                    } else {
                        if (isAllChose == 0) {
                            for (int i = 0; i < videoData.size(); i++) {
                                if (videoData.get(i).getSelect() == 1) {
                                    nums.add(videoData.get(i).getUuid());
                                }
                            }
                            if (nums.isEmpty()) {
                                ToastHelper.showCenterToast("请选择要删除的视频", 0);
                            } else {
                                String s = StringUtils.join(nums, ",");
                                DialogDeleteWarn warn = new DialogDeleteWarn(activity);
                                warn.showInfo();
                                warn.setOnClick(new DialogDeleteWarn.OnClick() {
                                    @Override
                                    public void toDelete() {
                                        deleteLog(s);
                                    }
                                });
                            }
                        } else {
                            if ("全选".equals(tvAlldel.getText().toString())) {
                                ToastHelper.showCenterToast("请选择要删除的视频", 0);
                            } else {
                                DialogDeleteWarn warn = new DialogDeleteWarn(activity);
                                warn.showInfo();
                                warn.setOnClick(new DialogDeleteWarn.OnClick() {
                                    @Override
                                    public void toDelete() {
                                        deleteLog("0");
                                    }
                                });
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Builds the delete form: the user id, the current selectType as hualang_type, is_all from
     * isAllChose, and uuid only when is_all is 0. onSuccess does nothing. The local list changes
     * only when onStatus reports status "1001", so any other status, or an error, leaves the grid
     * as it was.
     */
    private void deleteLog(String uuids) {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("hualang_type", String.valueOf(selectType));
        if (isAllChose == 1) {
            map.put("is_all", "1");
        } else {
            map.put("is_all", "0");
            map.put("uuid", uuids);
        }
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.service.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().deleteZuoPin(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onStatus(ErrorBean bean) {
                // Flagged items are removed from the end backwards, so each removal shifts only
                // indices already visited. For flags at 1 and 3 in a list of 4, index 3 goes
                // first, then index 1, and indices 0 and 2 remain. In select-all mode the list is
                // cleared instead.
                if ("1001".equals(bean.getStatus())) {
                    ToastHelper.showCenterToast("删除成功", 3);
                    if (selectType == 1) {
                        if (isAllChose == 0) {
                            for (int i = imgData.size() - 1; i >= 0; i--) {
                                if (imgData.get(i).getSelect() == 1) {
                                    imgData.remove(i);
                                }
                            }
                        } else {
                            imgData.clear();
                        }
                        // When nothing is left, the empty page replaces the grid and the top
                        // button goes back to its delete label. In every case the adapter is
                        // notified and the count label is reset to zero.
                        if (imgData == null || imgData.isEmpty()) {
                            layEmpty.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                            bottomLay.setVisibility(View.GONE);
                            tvTopdel.setText("删除");
                        }
                        zuopinAdapter.notifyDataSetChanged();
                        tvCount.setText("已选择（0）");
                    } else {
                        if (isAllChose == 0) {
                            for (int i = videoData.size() - 1; i >= 0; i--) {
                                if (videoData.get(i).getSelect() == 1) {
                                    videoData.remove(i);
                                }
                            }
                        } else {
                            videoData.clear();
                        }
                        if (videoData == null || videoData.isEmpty()) {
                            layEmpty.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                            bottomLay.setVisibility(View.GONE);
                            tvTopdel.setText("删除");
                        }
                        videoAdapter.notifyDataSetChanged();
                        tvCount.setText("已选择（0）");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * First and pull-refresh load of the image list, type 1, with a loading dialog. A non-empty
     * reply replaces imgData, takes sync_status from its first item, and rebuilds the adapter
     * through setImgZuoPin. A null or empty reply, status "1002", or a failure shows the empty
     * page. Other statuses only dismiss the dialog and leave the views as they were.
     */
    private void getImgZuoP() {
        showLoad();
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("type", "1");/*图片*/
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.service.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().getAllZuopin(map), new RxObserverListener<List<ZuoPinBean>>() {
            @Override
            public void onSuccess(List<ZuoPinBean> data) {
                if (data == null || data.isEmpty()) {          /*没有画廊显示空页面*/
                    bottomLay.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                } else {
                    imgData = data;
                    layEmpty.setVisibility(View.GONE);
                    bottomLay.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    sync_status = imgData.get(0).getStatus();
                    setImgZuoPin();
                }
            }

            @Override
            public void onStatus(ErrorBean bean) {
                if (loading != null) {
                    loading.dismiss();
                }
                if ("1002".equals(bean.getStatus())) {                      /*没有画廊显示空页面*/
                    bottomLay.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) {
                    loading.dismiss();
                }
                bottomLay.setVisibility(View.GONE);
                layEmpty.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Same request and view handling as getImgZuoP, but without a loading dialog, because it runs
     * every 8 seconds from timeHandler while polling. Each reply goes through setImgZuoPin again,
     * and that decides whether polling keeps going.
     */
    private void getZuoP() {
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("type", "1");/*图片*/
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.service.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().getAllZuopin(map), new RxObserverListener<List<ZuoPinBean>>() {
            @Override
            public void onSuccess(List<ZuoPinBean> data) {
                if (data == null || data.isEmpty()) {
                    bottomLay.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                } else {
                    imgData = data;
                    layEmpty.setVisibility(View.GONE);
                    bottomLay.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    sync_status = imgData.get(0).getStatus();
                    setImgZuoPin();
                }
            }

            @Override
            public void onStatus(ErrorBean bean) {
                if ("1002".equals(bean.getStatus())) {
                    bottomLay.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bottomLay.setVisibility(View.GONE);
                layEmpty.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * A new adapter is built from the fresh imgData on every fetch, so the previous adapter and
     * its selection display are dropped. refreshComplete is called only when an earlier adapter
     * existed, which ends the pull-to-refresh indicator on reloads but not on the first load.
     */
    private void setImgZuoPin() {
        if (zuopinAdapter != null) {
            gridView.refreshComplete();
        }
        zuopinAdapter = new AllZuopinAdapter(activity, imgData);
        gridView.setAdapter(zuopinAdapter);
        zuopinAdapter.setSelect(0);
        zuopinAdapter.setOnItemClick(new AllZuopinAdapter.OnItemClick() {
            @Override
            public void onChoseClick(int position) {
                selectImgData(position);
            }

            // Only items with status 2 open a detail page; any other status shows a wait dialog
            // instead. isNotFastClick drops quick repeat taps. The item's model, prompt, style,
            // image URL and resolution are copied into a SyncResultBean under "img_model".
            // aidraw_type 1 opens the image detail page, and any other value opens the text detail
            // page.
            @Override
            public void onItemClick(int position) {
                if (imgData.get(position).getStatus() == 2) {
                    if (IsAvailable.isNotFastClick()) {
                        SyncResultBean bean = new SyncResultBean();
                        bean.setModel_name(imgData.get(position).getModel_name());
                        bean.setContent(imgData.get(position).getPrompt());
                        bean.setFengge_name(imgData.get(position).getStyle_name());
                        bean.setMap_img_url(imgData.get(position).getImg_url());
                        bean.setResolution(imgData.get(position).getResolution());
                        Intent intent = new Intent();
                        if (imgData.get(position).getAidraw_type() == 1) {
                            intent.setClass(activity, ZPinImgDetailsActivity.class);
                        } else {
                            intent.setClass(activity, ZPinTxtDetailsActivity.class);
                        }
                        intent.putExtra("img_model", bean);
                        startActivity(intent);
                    }
                } else {
                    new ToastChaDialog(activity).showWarn("作品合成中，\n请稍后重试。", 0);
                }
            }
        });
        // Status 1 on the first item hides the delete button and starts polling. The mTimer null
        // check keeps repeated refreshes from scheduling a second task, and a reply that comes
        // after the page is destroyed starts none. Any other status shows the button and stops
        // polling.
        if (sync_status == 1) {
            tvTopdel.setVisibility(View.GONE);
            if (mTimer == null && !isDestroyed()) {
                mTimer = new Timer();
                startRun();
            }
        } else {
            // Stopping here also drops queued refresh messages; timeHandler stays, so a later
            // refresh that finds status 1 again can poll once more.
            tvTopdel.setVisibility(View.VISIBLE);
            removeTimer();
        }
    }

    /**
     * Cancelling the Timer stops future runs, and clearing timeHandler drops a message already
     * posted but not yet handled. It can be called repeatedly: with no timer it only clears the
     * handler.
     */
    private void removeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Toggles the tapped item's flag, then recounts flagged items across the whole list to update
     * isAllChose, the select-all label, the count and the button background. Example: with 3 items
     * and 2 already flagged, tapping the third gives a count of 3, equal to the size, so
     * isAllChose becomes 1, the label reads "取消全选" and the count reads "已选择（3）". A count of 0
     * resets all three. Only the tapped row is rebound.
     */
    private void selectImgData(int position) {
        selImgData = new ArrayList<>();
        if (imgData.get(position).getSelect() == 0) {
            imgData.get(position).setSelect(1);
        } else {
            imgData.get(position).setSelect(0);
        }
        for (int i = 0; i < imgData.size(); i++) {
            if (imgData.get(i).getSelect() == 1) {
                selImgData.add(imgData.get(i));
            }
        }
        if (selImgData.size() > 0) {
            if (selImgData.size() < imgData.size()) {
                isAllChose = 0;
                tvAlldel.setText("全选");
            } else {
                isAllChose = 1;
                tvAlldel.setText("取消全选");
            }
            zuopinAdapter.setSelect(1);
            tvBotdel.setBackgroundResource(R.mipmap.zuopin_del_able);
            tvCount.setText("已选择（" + selImgData.size() + "）");
        } else {
            isAllChose = 0;
            tvAlldel.setText("全选");
            zuopinAdapter.setSelect(1);
            tvBotdel.setBackgroundResource(R.mipmap.zuopin_del_enable);
            tvCount.setText("已选择（0）");
        }
        zuopinAdapter.notifyItemChanged(position);/*按位置刷新*/
    }


    /*****************************************************视频数据************************************************************/

    private void getVideoZuoP() {
        // Loads the video list, type 2. Unlike the image fetch, it shows no loading dialog, reads
        // no status and never starts polling; empty, "1002" and failed replies show the empty page
        // in the same way.
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("type", "2");/*视频*/
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://api.service.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().getAllZuopin(map), new RxObserverListener<List<ZuoPinBean>>() {
            @Override
            public void onSuccess(List<ZuoPinBean> data) {
                if (data == null || data.isEmpty()) {
                    bottomLay.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                } else {
                    videoData = data;
                    layEmpty.setVisibility(View.GONE);
                    bottomLay.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    setVideoZuoPin();
                }
            }

            @Override
            public void onStatus(ErrorBean bean) {
                if ("1002".equals(bean.getStatus())) {
                    bottomLay.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bottomLay.setVisibility(View.GONE);
                layEmpty.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Rebuilds the video adapter on each fetch without calling refreshComplete. A tap opens the
     * video detail page with the tapped item itself under "video_model", with no status check and
     * no fast-click guard.
     */
    private void setVideoZuoPin() {
        videoAdapter = new AllZuopinAdapter(activity, videoData);
        gridView.setAdapter(videoAdapter);
        videoAdapter.setSelect(0);
        videoAdapter.setOnItemClick(new AllZuopinAdapter.OnItemClick() {
            @Override
            public void onChoseClick(int position) {
                selectVideoData(position);
            }

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, VideoDetailsActivity.class);
                intent.putExtra("video_model", videoData.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Mirrors selectImgData over videoData: it toggles the tapped flag, recounts the whole list to
     * set isAllChose and the labels, and rebinds only the tapped row.
     */
    private void selectVideoData(int position) {
        selVideoData = new ArrayList<>();
        if (videoData.get(position).getSelect() == 0) {
            videoData.get(position).setSelect(1);
        } else {
            videoData.get(position).setSelect(0);
        }
        for (int i = 0; i < videoData.size(); i++) {
            if (videoData.get(i).getSelect() == 1) {
                selVideoData.add(videoData.get(i));
            }
        }
        if (selVideoData.size() > 0) {
            if (selVideoData.size() < videoData.size()) {
                isAllChose = 0;
                tvAlldel.setText("全选");
            } else {
                isAllChose = 1;
                tvAlldel.setText("取消全选");
            }
            videoAdapter.setSelect(1);
            tvBotdel.setBackgroundResource(R.mipmap.zuopin_del_able);
            tvCount.setText("已选择（" + selVideoData.size() + "）");
        } else {
            isAllChose = 0;
            tvAlldel.setText("全选");
            videoAdapter.setSelect(1);
            tvBotdel.setBackgroundResource(R.mipmap.zuopin_del_enable);
            tvCount.setText("已选择（0）");
        }
        videoAdapter.notifyItemChanged(position);/*按位置刷新*/
    }

}
