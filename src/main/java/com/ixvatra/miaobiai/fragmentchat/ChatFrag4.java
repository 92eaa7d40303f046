/*
 * Shows a two-column staggered grid of items for the fourth category the server returns. Once its
 * view is created, the fragment configures the RecyclerView and calls getTabData to fetch
 * categories. initData selects index 3, and getImageData fetches that category's items by uuid.
 * setImageData binds them via CZuoExpAdapter, and a tap opens ChatDetailsActivity carrying the
 * item as "exp_model". Each request first sets the base URL on the shared RetrofitManagers
 * singleton, and an activity result with request code 1004 and result code 10002 reloads
 * everything.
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

public class ChatFrag4 extends Fragment {
    /**
     * Set once in onViewCreated and reused for the view lookup, resources, adapter and Intent, so
     * the later steps require it.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Only showLoad assigns this, so the callbacks test for null before dismissing.
     */
    DialogLoading loading;
    /**
     * Keeps the most recently tapped item.
     */
    CzuoDataBean mubanBean;
    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat4,container,false);
    }
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getActivity();
        // Setup proceeds only if AppUtil.isDismiss returns true; otherwise no layout manager is
        // set and no request is made.
        if (!AppUtil.isDismiss(activity)) {
            return;
        }
        // The grid must be found before it is configured, and configured before the asynchronous
        // chain sets an adapter.
        initView();
        initLayout();
        getTabData();
    }
    private void initView() {
        // Found through the activity's hierarchy instead of the fragment view, so chat_view4 must
        // identify this fragment's grid within the activity.
        gridView = activity.findViewById(R.id.chat_view4);
    }

    private void initData(List<CZuoTypeBean> list) {
        // Fourth category only: a list of four or more types loads list.get(3); three or fewer
        // leave the grid empty.
        if (list.size() > 3) {
            getImageData(list.get(3).getUuid());
        }
    }

    private void initLayout() {
        // Two vertical columns, no item animations, and a fixed-size hint so adapter updates don't
        // remeasure the RecyclerView.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(manager);
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void showLoad(String loadStr) {
        // A new dialog is built on each call, overwriting the field, so only the newest can be
        // dismissed.
        loading = new DialogLoading(activity);
        loading.showLoading(loadStr);
    }


    private void getTabData() {
        Map<String, String> map = new HashMap<>();
        // The category request sends only the version string.
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager manager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        // Set just before each request because the same singleton serves the sibling fragments.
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
                        // With no categories the chain ends here and any loading dialog is closed.
                        if (resultData == null || resultData.isEmpty()) {
                            if (loading != null) {
                                loading.dismiss();
                            }
                            return;
                        }
                        initData(resultData);
                    }

                    // Status callbacks for this request do nothing.
                    @Override
                    public void onStatus(ErrorBean errorBean) {
                    }
                }));
    }


    private void getImageData(String type) {
        Map<String, String> map = new HashMap<>();
        // Carries the uuid chosen by initData.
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
                        // An empty result changes nothing: the grid keeps its adapter and the
                        // dialog stays open.
                        if (resultData == null || resultData.isEmpty()) {
                            return;
                        }
                        setImageData(resultData);
                    }

                    @Override
                    public void onStatus(ErrorBean errorBean) {
                        // Status reports for the item request close the loading dialog.
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }
                }));
    }

    private void setImageData(List<CzuoDataBean> imageData) {
        // Each load replaces the grid's adapter with a new one over the fresh list.
        CZuoExpAdapter adapter = new CZuoExpAdapter(activity, imageData);
        gridView.setAdapter(adapter);
        adapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // position indexes imageData, the list given to the adapter. Putting the bean in
                // an Intent requires CzuoDataBean to be Serializable or Parcelable.
                mubanBean = imageData.get(position);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                intent.putExtra("exp_model", mubanBean);
                startActivity(intent);
            }
        });
        // The body is empty, so scrolling triggers nothing, but this still replaces any scroll
        // listener set earlier.
        gridView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is this fragment's request code. Result 10002 triggers a full reload of categories
        // and items.
        if (requestCode == 1004 && resultCode == 10002) {
            getTabData();
        }
    }
}
