/*
 * Shows a two-column grid of the items for the first category the server returns, and opens a
 * details screen when one is tapped. onViewCreated prepares the list and calls getTabData. Its
 * success callback passes the categories to initData, which requests one category's items through
 * getImageData, and setImageData then installs an adapter over them. The cached activity and
 * gridView fields are shared by every step, so they are set before any request starts. A matching
 * activity result runs the same chain again.
 */
package com.ixvatra.miaobiai.fragmentchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.actmenu.ChatDetailsActivity;
import com.ixvatra.miaobiai.adapter.CZuoExpAdapter;
import com.ixvatra.miaobiai.bean.CZuoTypeBean;
import com.ixvatra.miaobiai.bean.CzuoDataBean;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFrag1 extends Fragment {

    /**
     * Host activity captured in onViewCreated; later steps use it for the view lookup, resources,
     * the adapter and the details Intent.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Item from the most recent tap, kept after it has been sent to the details screen.
     */
    CzuoDataBean mubanBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Setup and the first request run only when AppUtil.isDismiss returns true for the host;
        // otherwise the grid gets no layout manager and no data.
        if (AppUtil.isDismiss(activity)) {
            initView();
            initLayout();
            getTabData();
        }
    }

    private void initView() {
        // Looks the list up through the host activity's view hierarchy rather than through the
        // fragment's own view.
        gridView = activity.findViewById(R.id.chat_view1);
    }


    private void initData(List<CZuoTypeBean> beans) {
        // Uses only the first category's uuid as the type filter; onSuccess has already rejected
        // an empty list, so index 0 exists. Example: for categories [A, B, C] only A's items are
        // shown.
        getImageData(beans.get(0).getUuid());
    }

    private void initLayout() {
        // Two columns laid out vertically, where each item keeps its own height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(staggeredGridLayoutManager);
        // With no item animator, adapter updates appear without change animations.
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void getTabData() {
        //参数设置
        Map<String, String> params = new HashMap<>();
        //版本设置-与APP保持一致
        params.put("versions", getResources().getString(R.string.update_version));
        // A new RxManager per call collects the subscription returned by doRequest.
        RxManager rxManager = new RxManager();
        RetrofitManagers mRetrofitManagers = RetrofitManagers.getInstance();
        //设置域名
        mRetrofitManagers.setHEADER_URL("https://draw-api.example/aidraw/");
        rxManager.addObserver(mRetrofitManagers.doRequest(mRetrofitManagers.getRequestService().getChatCZuoType(params), new RxObserverListener<List<CZuoTypeBean>>() {
            @Override
            public void onSuccess(List<CZuoTypeBean> data) {
                // Stops on a missing or empty list, which keeps initData from reading an element
                // that does not exist.
                if (data == null || data.isEmpty()) return;
                initData(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));
    }


    private void getImageData(String type) {
        //参数设置
        Map<String, String> params = new HashMap<>();
        //版本设置-与APP保持一致
        params.put("type", type);
        // Unlike getTabData, reads the version string through the cached activity.
        params.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(params.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers mRetrofitManagers = RetrofitManagers.getInstance();
        //设置域名
        mRetrofitManagers.setHEADER_URL("https://draw-api.example/aidraw/");
        rxManager.addObserver(mRetrofitManagers.doRequest(mRetrofitManagers.getRequestService().getCZuoData(params), new RxObserverListener<List<CzuoDataBean>>() {
            @Override
            public void onSuccess(List<CzuoDataBean> data) {
                // A missing or empty item list leaves whatever the grid currently shows.
                if (data == null || data.isEmpty()) return;
                setImageData(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));
    }

    private void setImageData(List<CzuoDataBean> beans) {
        // Each call builds a new adapter, replacing any earlier adapter and its click handler.
        CZuoExpAdapter adapter = new CZuoExpAdapter(activity, beans);
        gridView.setAdapter(adapter);
        adapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Reads the tapped item from the same list the adapter was built from, so
                // positions line up.
                mubanBean = beans.get(position);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                // Sent under the "exp_model" key; putExtra takes it only as a Serializable or
                // Parcelable value.
                intent.putExtra("exp_model", mubanBean);
                startActivity(intent);
            }
        });

        gridView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair of request and result codes reloads the categories and then the
        // items; any other result is ignored.
        if (requestCode == 1001 && resultCode == 10002) {
            getTabData();
        }
    }
}
