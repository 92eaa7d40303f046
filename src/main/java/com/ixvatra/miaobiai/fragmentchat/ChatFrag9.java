/*
 * Lists the items of the category at index 8 in a two-column staggered grid through two chained
 * network calls. onViewCreated configures the grid and starts getTabData for the category list.
 * initData selects index 8, and getImageData loads that category's items. setImageData then binds
 * them and opens ChatDetailsActivity with the tapped item. The loading field is dismissed on
 * failures and empty results, provided it is non-null.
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

public class ChatFrag9 extends Fragment {
    /**
     * Host activity recorded in onViewCreated; used for the view lookup, resources, the adapter
     * and the Intent.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Last tapped item, replaced on every click and sent as the detail extra.
     */
    CzuoDataBean mubanBean;
    DialogLoading loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat9, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // The grid is configured and loaded only when AppUtil.isDismiss returns true for the host
        // activity.
        if (AppUtil.isDismiss(activity)) {
            // gridView must exist before initLayout dereferences it, and the request comes last so
            // the layout is ready first.
            initView();
            initLayout();
            getTabData();
        }
    }

    private void initView() {
        // Resolves the grid id in the host activity's view hierarchy rather than in the fragment's
        // own view.
        gridView = activity.findViewById(R.id.chat_view9);
    }

    // this tab shows the ninth category
    private void initData(List<CZuoTypeBean> typeBeans) {
        // Index 8 requires nine or more entries; with eight entries nothing is requested and the
        // grid stays empty.
        if (typeBeans.size() > 8) {
            getImageData(typeBeans.get(8).getUuid());
        }
    }

    private void initLayout() {
        // Two columns scrolling vertically, with cells free to differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(layoutManager);
        // A null animator removes the default add and change animations.
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        // Declares that adapter changes never resize the RecyclerView, so it need not re-measure
        // itself.
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void showLoad(String hint) {
        loading = new DialogLoading(activity);
        loading.showLoading(hint);
    }

    /**
     * Sends the version string, sets the base URL on the instance from getInstance, and subscribes
     * through a new RxManager; a non-empty result goes to initData.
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
                // A null or empty category list halts the chain; status callbacks are ignored
                // here.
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
     * Step two: requests one category's items by sending its uuid as "type" plus the version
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
                // With a null or empty item list, the previous adapter remains and the loading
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
                // Different from getTabData: a status response here dismisses the loading dialog.
                if (loading != null) loading.dismiss();
            }
        }));
    }

    /**
     * Replaces any bound adapter with a new one over imageData.
     */
    private void setImageData(List<CzuoDataBean> imageData) {
        CZuoExpAdapter mubanAdapter = new CZuoExpAdapter(activity, imageData);
        gridView.setAdapter(mubanAdapter);
        mubanAdapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // pos refers to the list passed to the adapter, so it maps straight to the tapped
                // bean.
                mubanBean = imageData.get(pos);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                // Works only if CzuoDataBean is Serializable or Parcelable, as putExtra requires.
                intent.putExtra("exp_model", mubanBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Just this request and result code pair reruns both requests, starting from the category
        // list.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }
}
