/*
 * Displays one category's items, taken from index 7 of the category list, in a two-column
 * staggered grid fed by two chained requests. onViewCreated prepares the grid and calls getTabData
 * for the category list. initData passes the uuid at index 7 to getImageData, and the returned
 * items reach setImageData. setImageData binds them and opens ChatDetailsActivity for a tapped
 * item. The loading field is dismissed on failures and empty results, only when it is non-null.
 */
package com.ixvatra.miaobiai.fragmentchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFrag8 extends Fragment {
    /**
     * Host activity taken in onViewCreated; supplies the view lookup, resources, the adapter
     * context and the Intent context.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * The item tapped most recently, overwritten on each click and passed on as the detail
     * screen's extra.
     */
    CzuoDataBean mubanBean;
    DialogLoading loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat8, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Nothing is set up or requested unless AppUtil.isDismiss returns true for the host
        // activity.
        if (AppUtil.isDismiss(activity)) {
            // initLayout uses gridView, so initView has to run before it; the request is sent
            // last, after the grid is configured.
            initView();
            initLayout();
            getTabData();
        }
    }

    private void initView() {
        // Finds the grid through the host activity's view tree, not the fragment's inflated view.
        gridView = activity.findViewById(R.id.chat_view8);
    }

    // this tab shows the eighth category
    private void initData(List<CZuoTypeBean> typeBeans) {
        // Needs at least eight entries for index 7; with seven entries no item request is sent and
        // the grid stays empty.
        if (typeBeans.size() > 7) {
            getImageData(typeBeans.get(7).getUuid());
        }
    }

    private void initLayout() {
        // Two vertically scrolling columns, each of which can hold cells of different heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(layoutManager);
        // A null animator suppresses the default item add and change animations.
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        // Promises that adapter changes never alter the RecyclerView's own size, letting it skip
        // re-measuring.
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void showLoad(String hint) {
        loading = new DialogLoading(activity);
        loading.showLoading(hint);
    }

    /**
     * Sends the version string, sets the base URL on the instance from getInstance, and subscribes
     * through a new RxManager; a non-empty list continues to initData.
     */
    private void getTabData() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(requestMap.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://service.example/api/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().getChatCZuoType(requestMap), new RxObserverListener<List<CZuoTypeBean>>() {
            @Override
            public void onSuccess(List<CZuoTypeBean> bean) {
                // An empty or null category list ends the chain; status callbacks do nothing for
                // this request.
                if (bean == null || bean.isEmpty()) {
                    if (loading != null) loading.dismiss();
                } else {
                    initData(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) loading.dismiss();
            }

            @Override
            public void onStatus(ErrorBean ebean) {
            }
        }));
    }

    /**
     * Second request: fetches one category's items, with its uuid under "type" and the version
     * string.
     */
    private void getImageData(String uuid) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("type", uuid);
        requestMap.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(requestMap.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://service.example/api/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().getCZuoData(requestMap), new RxObserverListener<List<CzuoDataBean>>() {
            @Override
            public void onSuccess(List<CzuoDataBean> bean) {
                // If the item list is null or empty, the earlier adapter stays and the loading
                // dialog is not dismissed.
                if (bean != null && !bean.isEmpty()) {
                    setImageData(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) loading.dismiss();
            }

            @Override
            public void onStatus(ErrorBean ebean) {
                // In this request, unlike in getTabData, a status response also dismisses the
                // loading dialog.
                if (loading != null) loading.dismiss();
            }
        }));
    }

    /**
     * Binds a newly built adapter over imageData, replacing any earlier adapter.
     */
    private void setImageData(List<CzuoDataBean> imageData) {
        CZuoExpAdapter mubanAdapter = new CZuoExpAdapter(activity, imageData);
        gridView.setAdapter(mubanAdapter);
        mubanAdapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the very list given to the adapter, so it picks the tapped bean.
                mubanBean = imageData.get(pos);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                // This putExtra call applies only if CzuoDataBean is Serializable or Parcelable.
                intent.putExtra("exp_model", mubanBean);
                startActivity(intent);
            }
        });
        gridView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for this request and result code pair, and it reruns both requests
        // from the top.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }
}
