/*
 * Shows a two-column grid of the items in the eleventh category the server returns, and opens a
 * details screen on tap. onViewCreated sets up the list and starts getTabData. On success,
 * initData picks one category and calls getImageData, whose result goes to setImageData to build
 * the adapter and the click handling. The activity, gridView and loading fields are shared by
 * these callbacks. Failures close the loading dialog if one exists, and a matching activity result
 * reloads everything from the category request on.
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

public class ChatFrag11 extends Fragment {

    /**
     * Host activity, set in onViewCreated and used for the view lookup, resources, the adapter and
     * the details Intent.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Last tapped item, kept after it has been passed to the details screen.
     */
    CzuoDataBean mubanBean;
    /**
     * Loading dialog that exists only after showLoad runs; every dismiss guards against null.
     */
    DialogLoading loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat11, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Everything below runs only when AppUtil.isDismiss returns true for the host.
        if (AppUtil.isDismiss(activity)) {
            initView();
            initLayout();
            getTabData();
        }
    }

    private void initView() {
        // Resolved through the activity's view hierarchy rather than the fragment's own view.
        gridView = activity.findViewById(R.id.chat_view11);
    }


    private void initData(List<CZuoTypeBean> beans) {
        // Index 10 is the eleventh category, so the list needs eleven or more entries. Example: a
        // list of 10 requests nothing, while a list of 12 uses the entry at index 10.
        if (beans.size() > 10) {
            getImageData(beans.get(10).getUuid());
        }
    }

    private void initLayout() {
        // Two vertical columns where each item keeps its own height; change animations are turned
        // off on the next line.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(staggeredGridLayoutManager);
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    /**
     * Creates a new dialog on each call, replacing the field, and shows the given message.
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
                // Empty or missing categories stop the chain, so the dialog is closed here,
                // because nothing later will close it.
                if (data == null || data.isEmpty()) {
                    if (loading != null) loading.dismiss();
                    return;
                }
                initData(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base error handling, any open dialog is closed.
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
        // The version is read through the cached activity here, not the fragment's resources.
        params.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(params.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers mRetrofitManagers = RetrofitManagers.getInstance();
        //设置域名
        mRetrofitManagers.setHEADER_URL("https://draw-api.example/aidraw/");
        rxManager.addObserver(mRetrofitManagers.doRequest(mRetrofitManagers.getRequestService().getCZuoData(params), new RxObserverListener<List<CzuoDataBean>>() {
            @Override
            public void onSuccess(List<CzuoDataBean> data) {
                // An empty or missing item list leaves the grid unchanged.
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
                // A status report on the item request also closes the dialog.
                if (loading != null) loading.dismiss();
            }
        }));
    }

    private void setImageData(List<CzuoDataBean> beans) {
        // Each call installs a new adapter, dropping any earlier one and its click handler.
        CZuoExpAdapter adapter = new CZuoExpAdapter(activity, beans);
        gridView.setAdapter(adapter);
        adapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Uses the same list as the adapter, so the clicked position maps to the shown
                // item.
                mubanBean = beans.get(position);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                // Sent under "exp_model"; putExtra requires a Serializable or Parcelable value.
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
        // Reloads categories and items only for request code 1006 with result code 10002; any
        // other result is ignored.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }
}
