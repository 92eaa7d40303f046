/*
 * Shows a two-column staggered grid of items for the second category the server returns. After the
 * view is created, the RecyclerView is configured and getTabData fetches the category list.
 * initData then picks the entry at index 1, getImageData fetches that category's items by its
 * uuid, and setImageData binds them through CZuoExpAdapter. Tapping an item opens
 * ChatDetailsActivity with the item as the "exp_model" extra. Each request first sets the base URL
 * on the shared RetrofitManagers singleton, and an activity result with request code 1002 and
 * result code 10002 reruns the whole chain.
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

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFrag2 extends Fragment {
    /**
     * Host activity, captured in onViewCreated. The view lookup, resource reads, adapter and
     * detail Intent all use it, so none of them can run before it is set.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Stays null unless showLoad runs, which is why every network callback checks it before
     * dismissing.
     */
    DialogLoading loading;
    /**
     * Holds the most recently tapped item and is overwritten on every click.
     */
    CzuoDataBean mubanBean;
    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat2,container,false);
    }
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getActivity();
        // Setup continues only when AppUtil.isDismiss returns true for the host. Otherwise the
        // grid is never configured and no request is sent.
        if (!AppUtil.isDismiss(activity)) {
            return;
        }
        // Order matters here: initLayout needs the gridView that initView finds, and the layout
        // manager must be in place before the request chain attaches an adapter.
        initView();
        initLayout();
        getTabData();
    }
    private void initView() {
        // Searches the host activity's hierarchy rather than the view passed to onViewCreated, so
        // chat_view2 must resolve to this fragment's grid there.
        gridView = activity.findViewById(R.id.chat_view2);
    }

    private void initData(List<CZuoTypeBean> list) {
        // This fragment uses the second category. With three types it requests items for
        // list.get(1); with a single type nothing is requested and the grid stays empty.
        if (list.size() > 1) {
            getImageData(list.get(1).getUuid());
        }
    }

    private void initLayout() {
        // Two columns scrolling vertically. The null animator turns off item change animations,
        // and setHasFixedSize tells RecyclerView that adapter updates won't change its size.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(manager);
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void showLoad(String loadStr) {
        // Each call creates a new dialog and replaces the reference, so the callbacks can only
        // dismiss the latest one.
        loading = new DialogLoading(activity);
        loading.showLoading(loadStr);
    }


    private void getTabData() {
        Map<String, String> map = new HashMap<>();
        // Only the app's version string is sent; no category filter goes with this request.
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager manager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        // Set on the shared singleton right before building the request, because the other chat
        // fragments change the same instance.
        instance.setHEADER_URL("https://server.example/aidraw_miaobi/");
        manager.addObserver(instance.doRequest(instance.getRequestService().getChatCZuoType(map),
                new RxObserverListener<List<CZuoTypeBean>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(List<CZuoTypeBean> resultData) {
                        // A null or empty category list ends the chain here and closes any loading
                        // dialog.
                        if (resultData == null || resultData.isEmpty()) {
                            if (loading != null) {
                                loading.dismiss();
                            }
                            return;
                        }
                        initData(resultData);
                    }

                    // Status reports for the category request are ignored, while getImageData uses
                    // them to close the dialog.
                    @Override
                    public void onStatus(ErrorBean errorBean) {
                    }
                }));
    }


    private void getImageData(String type) {
        Map<String, String> map = new HashMap<>();
        // type carries the uuid of the category chosen in initData.
        map.put("type", type);
        map.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager manager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        instance.setHEADER_URL("https://server.example/aidraw_miaobi/");
        manager.addObserver(instance.doRequest(instance.getRequestService().getCZuoData(map),
                new RxObserverListener<List<CzuoDataBean>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(List<CzuoDataBean> resultData) {
                        // An empty result keeps whatever adapter the grid already has and leaves
                        // the loading dialog open.
                        if (resultData == null || resultData.isEmpty()) {
                            return;
                        }
                        setImageData(resultData);
                    }

                    @Override
                    public void onStatus(ErrorBean errorBean) {
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }
                }));
    }

    private void setImageData(List<CzuoDataBean> imageData) {
        // Every successful load builds a fresh adapter, replacing what the grid showed before.
        CZuoExpAdapter adapter = new CZuoExpAdapter(activity, imageData);
        gridView.setAdapter(adapter);
        adapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list handed to the adapter. The bean travels as an
                // Intent extra, so CzuoDataBean must be Serializable or Parcelable.
                mubanBean = imageData.get(position);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                intent.putExtra("exp_model", mubanBean);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 belongs to this fragment. Only result code 10002 triggers a reload,
        // which repeats both requests and rebuilds the adapter.
        if (requestCode == 1002 && resultCode == 10002) {
            getTabData();
        }
    }
}
