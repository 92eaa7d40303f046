/*
 * Shows the user's Jifen log as a paged list fetched from the server. onCreate wires the views and
 * the refresh listeners, then getLogData requests page currentPage. currentPage starts at 1 and
 * grows by one after each non-empty page. Pull-to-refresh resets it to 1 and calls getLogData,
 * which replaces mList's contents and rebuilds the adapter; load-more calls getLogLoadData, which
 * appends. Both send the same map of page number, cached user id and version string. Empty or
 * failed results show emptyView on the first load, and during load-more they mark the list as
 * having no more data.
 */
package com.ixvatra.miaobiai.actmenu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.adapter.JifenLogAdapter;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.JifenLogBean;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JifenLogActivity extends BaseActivity {

    private Activity activity;


    LinearLayout dataView, emptyView;
    RecyclerView logView;
    JifenLogAdapter logAdapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Next page to request. Example: it starts at 1, a successful first load makes it 2, and a
     * successful load-more makes it 3; a refresh puts it back to 1.
     */
    private int currentPage = 1;
    /**
     * The adapter holds this same list, so appending to it and calling notifyDataSetChanged is
     * enough to show new rows.
     */
    private List<JifenLogBean> mList = new ArrayList<>();
    DialogLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_log);
        activity = this;
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        initView();
        getLogData();
    }

    private void initView() {

        RelativeLayout layBack = findViewById(R.id.back_lay);
        dataView = findViewById(R.id.load_Data_bgView);
        mRefreshLayout = findViewById(R.id.bg_refreshLayout);
        logView = findViewById(R.id.pay_jifen_view);
        emptyView = findViewById(R.id.empty_view);

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initData();
    }

    private void showLoad() {
        loading = new DialogLoading(activity);
        loading.showLoading( "加载中……");
    }

    private void initData() {
        //是否自动加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Runs after 1000 ms. It resets the page and fetches, then ends the refresh right
                // away without waiting for the response. resetNoMoreData lets load-more work again
                // after an earlier finishLoadMoreWithNoMoreData.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        getLogData();
                        //结束刷新
                        refreshLayout.finishRefresh();
                        //不传入此方法时长期显示 没有新数据
                        refreshLayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Runs after the same 1000 ms delay; the spinner ends as soon as the request is
                // sent, not when its response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        getLogLoadData();

                        refreshLayout.setEnableLoadMore(true);
                        //结束加载更多
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    private void getLogData() {
        showLoad();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("currPage", String.valueOf(currentPage));
        stringMap.put("id_user", SharePManager.getCachedUserid());
        stringMap.put("versions", getString(R.string.update_version));
        LogUtil.log(stringMap.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        // The base address is set on the shared RetrofitManagers instance before getRequestService
        // builds the request.
        retrofitManagers.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getJifenLog(stringMap), new RxObserverListener<List<JifenLogBean>>() {
            @Override
            public void onSuccess(List<JifenLogBean> jifenLogBeans) {
                // A non-empty first page moves the page forward, replaces the list contents, shows
                // the data view and rebuilds the adapter through setData.
                if (jifenLogBeans != null && !jifenLogBeans.isEmpty()) {
                    currentPage++;
                    if (mList != null) {
                        mList.clear();
                    } else {
                        mList = new ArrayList<>();
                    }
                    mList.addAll(jifenLogBeans);

                    dataView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    setData();
                } else {
                    dataView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {
                if (loading != null) {
                    loading.dismiss();
                }
                // Only the status "1002" switches to the empty view; any other status leaves the
                // views as they are.
                if ("1002".equals(errorBean.getStatus())) {
                    dataView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) {
                    loading.dismiss();
                }
                dataView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            }
        }));
    }

    /**
     * Creates a fresh layout manager and adapter over mList on every call.
     */
    private void setData() {
        logView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        logAdapter = new JifenLogAdapter(activity, mList);
        logView.setAdapter(logAdapter);
    }

    /**
     * Load-more path. It appends to mList and builds logAdapter if getLogData has not yet set it
     * from a non-empty first page.
     */
    private void getLogLoadData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("currPage", String.valueOf(currentPage));
        stringMap.put("id_user", SharePManager.getCachedUserid());
        stringMap.put("versions", getString(R.string.update_version));
        LogUtil.log(stringMap.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        retrofitManagers.setHEADER_URL("https://api.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getJifenLog(stringMap), new RxObserverListener<List<JifenLogBean>>() {
            @Override
            public void onSuccess(List<JifenLogBean> jifenLogBeans) {
                // New rows are appended after the existing ones; setData is the fallback when no
                // adapter exists yet.
                if (jifenLogBeans != null && !jifenLogBeans.isEmpty()) {
                    currentPage++;
                    mList.addAll(jifenLogBeans);
                    if (logAdapter != null) {
                        logAdapter.notifyDataSetChanged();
                    } else {
                        setData();
                    }
                } else {
                    // An empty page ends paging, so the footer stops offering load-more until a
                    // refresh resets it.
                    ToastHelper.showToast("暂无更多的数据啦");
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

                // The same "1002" status that shows the empty view on the first load ends paging
                // here.
                if ("1002".equals(errorBean.getStatus())) {
                    ToastHelper.showCenterToast("暂无更多的数据啦",1);
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network or parsing error also ends paging, so a failed page must be recovered
                // with a pull-to-refresh.
                ToastHelper.showCenterToast("暂无更多的数据啦",1);
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }));
    }
}
