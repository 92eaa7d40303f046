/*
 * Shows one category of items in a two-column staggered grid by chaining two network requests.
 * onViewCreated sets up the grid and calls getTabData, which fetches the category list. initData
 * picks the entry at index 5, and getImageData fetches that category's items. setImageData then
 * binds those items and opens ChatDetailsActivity when one is tapped. The loading field is
 * dismissed on failures and empty results, but only if it has been set.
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

public class ChatFrag6 extends Fragment {
    /**
     * Host activity captured in onViewCreated; used for the view lookup, resources, the adapter
     * and the detail Intent.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Item last tapped in the grid; overwritten on every click and sent as the detail screen's
     * extra.
     */
    CzuoDataBean mubanBean;
    DialogLoading loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat6, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // The three setup calls run only when AppUtil.isDismiss accepts the host activity;
        // otherwise no request is made and the grid stays empty.
        if (AppUtil.isDismiss(activity)) {
            // Order matters: initLayout dereferences gridView, so initView must run first, and the
            // request goes last so the grid is configured before any adapter is set.
            initView();
            initLayout();
            getTabData();
        }
    }

    private void initView() {
        // Looks the grid up through the host activity's view hierarchy rather than through the
        // fragment's own inflated view.
        gridView = activity.findViewById(R.id.chat_view6);
    }

    // this tab shows the sixth category
    private void initData(List<CZuoTypeBean> typeBeans) {
        // Index 5 exists only when the list holds at least six entries; with five entries nothing
        // is requested and the grid stays empty.
        if (typeBeans.size() > 5) {
            getImageData(typeBeans.get(5).getUuid());
        }
    }

    private void initLayout() {
        // Two columns scrolling vertically, so the cells in each column may have different
        // heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(layoutManager);
        // A null animator turns off the default add and change animations.
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        // Declares that adapter changes never resize the RecyclerView itself, so it can skip
        // re-measuring its own bounds.
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void showLoad(String hint) {
        loading = new DialogLoading(activity);
        loading.showLoading(hint);
    }

    /**
     * Sends only the version string, sets the base URL on the instance from getInstance, and
     * subscribes through a new RxManager; a non-empty list goes on to initData.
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
                // A null or empty category list ends the chain here; status callbacks are ignored
                // for this request.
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
     * Second step of the chain: requests one category's items, keyed by its uuid under "type",
     * plus the same version string.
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
                // A null or empty item list keeps any earlier adapter and leaves the loading
                // dialog untouched.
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
                // Unlike in getTabData, a status response here dismisses the loading dialog.
                if (loading != null) loading.dismiss();
            }
        }));
    }

    /**
     * Each call binds a fresh adapter over imageData, replacing any earlier one.
     */
    private void setImageData(List<CzuoDataBean> imageData) {
        CZuoExpAdapter mubanAdapter = new CZuoExpAdapter(activity, imageData);
        gridView.setAdapter(mubanAdapter);
        mubanAdapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the same list given to the adapter, so it maps directly to the
                // tapped bean.
                mubanBean = imageData.get(pos);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                // Passing the bean as an extra needs CzuoDataBean to be Serializable or Parcelable
                // for this overload to apply.
                intent.putExtra("exp_model", mubanBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair triggers a reload, which reruns both
        // requests, starting from the category list.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }
}
