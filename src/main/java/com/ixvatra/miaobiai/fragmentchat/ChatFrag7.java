/*
 * Shows the eighth-position category, at index 6 of the server's list, in a two-column staggered
 * grid, using two chained requests. onViewCreated configures the grid and calls getTabData for the
 * category list. initData takes the entry at index 6, and getImageData fetches its items.
 * setImageData binds those items to a CZuoExpAdapter and launches ChatDetailsActivity with the
 * tapped item. The shared loading field is dismissed on failures and empty lists, only when it is
 * non-null.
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

public class ChatFrag7 extends Fragment {
    /**
     * Host activity set in onViewCreated and reused for the view lookup, resources, the adapter
     * and the Intent.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Holds the most recently tapped item; replaced on each click before the Intent is built.
     */
    CzuoDataBean mubanBean;
    DialogLoading loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat7, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Setup and loading happen only when AppUtil.isDismiss returns true for the host activity;
        // otherwise the fragment shows an empty grid.
        if (AppUtil.isDismiss(activity)) {
            // initView must precede initLayout, which dereferences gridView; the request is sent
            // last so the grid is ready before an adapter arrives.
            initView();
            initLayout();
            getTabData();
        }
    }

    private void initView() {
        // Searches the host activity's hierarchy for the grid id instead of the fragment's
        // returned view.
        gridView = activity.findViewById(R.id.chat_view7);
    }

    // this tab shows the seventh category
    private void initData(List<CZuoTypeBean> typeBeans) {
        // Index 6 exists only with seven or more entries; a list of six requests nothing, and the
        // grid stays blank.
        if (typeBeans.size() > 6) {
            getImageData(typeBeans.get(6).getUuid());
        }
    }

    private void initLayout() {
        // Vertical scrolling across two columns whose cells can differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(layoutManager);
        // Setting the animator to null disables the default item animations.
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        // Tells the RecyclerView that adapter updates never change its own size, so it skips
        // re-measuring itself.
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void showLoad(String hint) {
        loading = new DialogLoading(activity);
        loading.showLoading(hint);
    }

    /**
     * Sends the version string, sets the base URL on the instance from getInstance, and subscribes
     * through a new RxManager; non-empty results go on to initData.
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
                // A null or empty category list stops the chain; this request ignores status
                // callbacks.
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
     * Step two: fetches the items of one category, sending its uuid as "type" along with the
     * version string.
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
                // A null or empty item list leaves any earlier adapter and the loading dialog as
                // they are.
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
                // Here, unlike in getTabData, a status response dismisses the loading dialog.
                if (loading != null) loading.dismiss();
            }
        }));
    }

    /**
     * Builds a new adapter over imageData on every call, replacing whatever was bound before.
     */
    private void setImageData(List<CzuoDataBean> imageData) {
        CZuoExpAdapter mubanAdapter = new CZuoExpAdapter(activity, imageData);
        gridView.setAdapter(mubanAdapter);
        mubanAdapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // pos refers to the same list handed to the adapter, so it selects the tapped bean
                // directly.
                mubanBean = imageData.get(pos);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                // The bean can be passed as an extra only if CzuoDataBean is Serializable or
                // Parcelable.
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
        // Only this request and result code pair reloads, and the reload reruns both requests from
        // the category list onward.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }
}
