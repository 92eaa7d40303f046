/*
 * Shows a two-column staggered grid of items for the third category the server returns. Once the
 * view exists, the RecyclerView is configured and getTabData fetches the category list. initData
 * takes the entry at index 2, and getImageData asks for that category's items using its uuid.
 * setImageData then binds them through CZuoExpAdapter and opens ChatDetailsActivity with the
 * tapped item as "exp_model". Each request first sets the base URL on the shared RetrofitManagers
 * singleton, and an activity result with request code 1003 and result code 10002 repeats the
 * chain.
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

public class ChatFrag3 extends Fragment {
    /**
     * Captured in onViewCreated and used for the view lookup, resources, adapter and Intent, so
     * every later step depends on it being set first.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Null until showLoad assigns it, hence the null checks in each callback.
     */
    DialogLoading loading;
    /**
     * Last item the user tapped; replaced on each click.
     */
    CzuoDataBean mubanBean;

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // The rest of setup runs only when AppUtil.isDismiss returns true. On false the fragment
        // shows its inflated layout with no grid setup and no request.
        if (!AppUtil.isDismiss(activity)) {
            return;
        }
        // initView must come first because initLayout configures the gridView it finds, and the
        // layout manager must exist before any adapter arrives.
        initView();
        initLayout();
        getTabData();
    }

    private void initView() {
        // The lookup goes through the host activity, not the fragment's own view, so chat_view3
        // must resolve to this fragment's grid in the activity.
        gridView = activity.findViewById(R.id.chat_view3);
    }

    private void initData(List<CZuoTypeBean> list) {
        // This fragment uses the third category: a list of five types loads list.get(2), while a
        // list of two loads nothing.
        if (list.size() > 2) {
            getImageData(list.get(2).getUuid());
        }
    }

    private void initLayout() {
        // Vertical grid with two columns. Removing the item animator disables change animations,
        // and setHasFixedSize means adapter changes don't trigger a size recalculation.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(manager);
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void showLoad(String loadStr) {
        // Creates a fresh dialog on each call; the previous reference is lost, so only the newest
        // dialog can be dismissed.
        loading = new DialogLoading(activity);
        loading.showLoading(loadStr);
    }


    private void getTabData() {
        Map<String, String> map = new HashMap<>();
        // The request body is just the version string.
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager manager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        // The base URL is reset on the singleton before every request, since the sibling chat
        // fragments use the same instance.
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
                        // No categories means nothing to load, so the dialog is closed and the
                        // chain stops.
                        if (resultData == null || resultData.isEmpty()) {
                            if (loading != null) {
                                loading.dismiss();
                            }
                            return;
                        }
                        initData(resultData);
                    }

                    // Left empty: status reports for the category call have no effect here.
                    @Override
                    public void onStatus(ErrorBean errorBean) {
                    }
                }));
    }


    private void getImageData(String type) {
        Map<String, String> map = new HashMap<>();
        // The category uuid chosen in initData.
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
                        // An empty item list leaves the grid and the loading dialog as they were.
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
        // A new adapter is created per load, replacing the grid's previous contents.
        CZuoExpAdapter adapter = new CZuoExpAdapter(activity, imageData);
        gridView.setAdapter(adapter);
        adapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // position refers to imageData, the list the adapter was built from. Sending the
                // bean as an extra requires CzuoDataBean to be Serializable or Parcelable.
                mubanBean = imageData.get(position);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                intent.putExtra("exp_model", mubanBean);
                startActivity(intent);
            }
        });

        // The body is empty, so scrolling triggers no work here, though this still replaces any
        // scroll listener set earlier on the grid.
        gridView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is this fragment's request code. With result 10002, both requests run again and the
        // adapter is rebuilt.
        if (requestCode == 1003 && resultCode == 10002) {
            getTabData();
        }
    }
}
