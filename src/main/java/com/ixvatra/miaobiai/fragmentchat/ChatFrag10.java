/*
 * Shows a two-column grid of the items that belong to the tenth category in the server's list, and
 * opens a details screen on tap. onViewCreated prepares the list and calls getTabData. Its success
 * callback hands the categories to initData, which requests one category's items through
 * getImageData, and setImageData installs the adapter. The activity, gridView and loading fields
 * are shared across these callbacks. Failure paths close the loading dialog when one exists, and a
 * matching activity result restarts the chain.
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
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFrag10 extends Fragment {

    /**
     * Host activity captured in onViewCreated and used by every later step.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Item from the most recent tap, kept after it has been sent to the details screen.
     */
    CzuoDataBean mubanBean;
    /**
     * Loading dialog created by showLoad; every dismiss checks it for null first, because it stays
     * null until showLoad runs.
     */
    DialogLoading loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat10, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Setup and the first request run only when AppUtil.isDismiss returns true for the host.
        if (AppUtil.isDismiss(activity)) {
            initView();
            initLayout();
            getTabData();
        }
    }

    private void initView() {
        // Found through the activity's view hierarchy, not the fragment's own view.
        gridView = activity.findViewById(R.id.chat_view10);
    }


    private void initData(List<CZuoTypeBean> beans) {
        // Index 9 is the tenth category, so at least ten entries are needed. With nine, nothing is
        // requested and the grid stays empty.
        if (beans.size() > 9) {
            getImageData(beans.get(9).getUuid());
        }
    }

    private void initLayout() {
        // Two vertical columns with items of differing heights; the item animator is removed so
        // updates appear without animation.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(staggeredGridLayoutManager);
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    /**
     * Each call replaces the loading field with a new dialog and shows it with the given message.
     */
    private void showLoad(String tvMsg) {
        loading = new DialogLoading(activity);
        loading.showLoading(tvMsg);
    }

    private void getTabData() {
        //参数设置
        Map<String, String> params = new HashMap<>();
        //版本设置-与APP保持一致
        params.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(params.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers mRetrofitManagers = RetrofitManagers.getInstance();
        //设置域名
        mRetrofitManagers.setHEADER_URL("https://draw-api.example/aidraw/");
        rxManager.addObserver(mRetrofitManagers.doRequest(mRetrofitManagers.getRequestService().getChatCZuoType(params), new RxObserverListener<List<CZuoTypeBean>>() {
            @Override
            public void onSuccess(List<CZuoTypeBean> data) {
                // Missing or empty categories end the chain here, so the dialog is closed at once,
                // since no later step will run to close it.
                if (data == null || data.isEmpty()) {
                    if (loading != null) loading.dismiss();
                    return;
                }
                initData(data);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then any open dialog is closed.
                super.onError(e);
                if (loading != null) loading.dismiss();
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
        // Reads the version through the cached activity rather than the fragment's resources.
        params.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(params.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers mRetrofitManagers = RetrofitManagers.getInstance();
        //设置域名
        mRetrofitManagers.setHEADER_URL("https://draw-api.example/aidraw/");
        rxManager.addObserver(mRetrofitManagers.doRequest(mRetrofitManagers.getRequestService().getCZuoData(params), new RxObserverListener<List<CzuoDataBean>>() {
            @Override
            public void onSuccess(List<CzuoDataBean> data) {
                // A missing or empty item list leaves the grid as it is.
                if (data == null || data.isEmpty()) return;
                setImageData(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) loading.dismiss();
            }

            @Override
            public void onStatus(ErrorBean errorBean) {
                // Any status report from the item request also closes the dialog.
                if (loading != null) loading.dismiss();
            }
        }));
    }

    private void setImageData(List<CzuoDataBean> beans) {
        // A fresh adapter replaces any earlier one together with its click handler.
        CZuoExpAdapter adapter = new CZuoExpAdapter(activity, beans);
        gridView.setAdapter(adapter);
        adapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Looks the tapped item up in the list the adapter was built from, so positions
                // match.
                mubanBean = beans.get(position);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                // Passed under "exp_model"; putExtra accepts it only as a Serializable or
                // Parcelable value.
                intent.putExtra("exp_model", mubanBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1006 with result code 10002 reloads the categories and items; other
        // results are ignored.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }
}
