/*
 * Shows a two-column staggered grid of items for the fifth category the server returns. After view
 * creation it configures the RecyclerView, then getTabData requests the category list. initData
 * chooses index 4, getImageData requests that category's items by uuid, and setImageData binds
 * them with CZuoExpAdapter. Tapping an item opens ChatDetailsActivity with the item as
 * "exp_model". Each request first sets the base URL on the shared RetrofitManagers singleton, and
 * an activity result with request code 1005 and result code 10002 repeats the chain.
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

public class ChatFrag5 extends Fragment {
    /**
     * Assigned in onViewCreated. The grid lookup, resources, adapter and Intent all use it, so
     * those steps must follow that assignment.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Remains null unless showLoad is called, so every dismissal is null-guarded.
     */
    DialogLoading loading;
    /**
     * The item the user tapped most recently.
     */
    CzuoDataBean mubanBean;
    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat5,container,false);
    }
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getActivity();
        // Setup goes on only when AppUtil.isDismiss returns true; a false result leaves the grid
        // unconfigured and sends no request.
        if (!AppUtil.isDismiss(activity)) {
            return;
        }
        // Finding the grid, then configuring it, then requesting data keeps the layout manager
        // ahead of the adapter.
        initView();
        initLayout();
        getTabData();
    }
    private void initView() {
        // The grid id here is yangshi_view5, looked up through the host activity rather than the
        // fragment's own view.
        gridView = activity.findViewById(R.id.yangshi_view5);
    }

    private void initData(List<CZuoTypeBean> list) {
        // Fifth category: with six types this loads list.get(4); with four or fewer the grid stays
        // empty.
        if (list.size() > 4) {
            getImageData(list.get(4).getUuid());
        }
    }

    private void initLayout() {
        // Two vertical columns with animations off and a fixed-size hint, so adapter changes don't
        // remeasure the grid.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(manager);
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void showLoad(String loadStr) {
        // Each call makes a new dialog and overwrites the field, so the callbacks only reach the
        // latest one.
        loading = new DialogLoading(activity);
        loading.showLoading(loadStr);
    }


    private void getTabData() {
        Map<String, String> map = new HashMap<>();
        // Only the version string is sent for the category list.
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager manager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        // Reset before each call because the sibling fragments share this singleton.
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
                        // An empty category list stops the chain and closes any loading dialog.
                        if (resultData == null || resultData.isEmpty()) {
                            if (loading != null) {
                                loading.dismiss();
                            }
                            return;
                        }
                        initData(resultData);
                    }

                    // Status reports for the category call are ignored.
                    @Override
                    public void onStatus(ErrorBean errorBean) {
                    }
                }));
    }


    private void getImageData(String type) {
        Map<String, String> map = new HashMap<>();
        // uuid of the category selected in initData.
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
                        // No items means no change to the grid, and the dialog is left open.
                        if (resultData == null || resultData.isEmpty()) {
                            return;
                        }
                        setImageData(resultData);
                    }

                    @Override
                    public void onStatus(ErrorBean errorBean) {
                        // Status reports for the item call close the loading dialog.
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }
                }));
    }

    private void setImageData(List<CzuoDataBean> imageData) {
        // A new adapter replaces the old one on each successful load.
        CZuoExpAdapter adapter = new CZuoExpAdapter(activity, imageData);
        gridView.setAdapter(adapter);
        adapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // position refers to the list the adapter holds. Passing the bean as an extra
                // requires CzuoDataBean to be Serializable or Parcelable.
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
        // 1005 is this fragment's request code. Result 10002 reruns both requests and rebuilds the
        // adapter.
        if (requestCode == 1005 && resultCode == 10002) {
            getTabData();
        }
    }
}
