/*
 * Shows a two-column grid of the items in the twelfth category returned by the server, and opens a
 * details screen when one is tapped. onViewCreated prepares the list and calls getTabData, whose
 * success callback hands the categories to initData. initData chooses one category and calls
 * getImageData, and its result reaches setImageData, which builds the adapter and the click
 * handling. The activity, gridView and loading fields are shared by these callbacks. Failures
 * close the loading dialog when one exists, and a matching activity result repeats the whole
 * chain.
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

public class ChatFrag12 extends Fragment {

    /**
     * Host activity, cached in onViewCreated and used by every later step.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * Last tapped item, kept after it has been handed to the details screen.
     */
    CzuoDataBean mubanBean;
    /**
     * Loading dialog that is null until showLoad runs; each dismiss checks for null first.
     */
    DialogLoading loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat12, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // The list is set up and data requested only when AppUtil.isDismiss returns true for the
        // host.
        if (AppUtil.isDismiss(activity)) {
            initView();
            initLayout();
            getTabData();
        }
    }

    private void initView() {
        // Found through the activity's view hierarchy instead of the fragment's own view.
        gridView = activity.findViewById(R.id.chat_view12);
    }


    private void initData(List<CZuoTypeBean> beans) {
        // Index 11 is the twelfth category, so the list must hold at least twelve entries.
        // Example: eleven entries leave the grid empty, while fifteen use the entry at index 11.
        if (beans.size() > 11) {
            getImageData(beans.get(11).getUuid());
        }
    }

    private void initLayout() {
        // A vertical two-column layout where item heights may differ; the item animator is then
        // removed, so updates appear without animation.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(staggeredGridLayoutManager);
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    /**
     * Each call puts a new dialog into the field and shows the given message.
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
                // Missing or empty categories end the chain, so the dialog must be closed here,
                // because no later step runs.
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
        // The version comes from the cached activity's resources, unlike in getTabData.
        params.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(params.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers mRetrofitManagers = RetrofitManagers.getInstance();
        //设置域名
        mRetrofitManagers.setHEADER_URL("https://draw-api.example/aidraw/");
        rxManager.addObserver(mRetrofitManagers.doRequest(mRetrofitManagers.getRequestService().getCZuoData(params), new RxObserverListener<List<CzuoDataBean>>() {
            @Override
            public void onSuccess(List<CzuoDataBean> data) {
                // An empty or missing item list keeps the grid's current contents.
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
                // A status report from the item request also closes the dialog.
                if (loading != null) loading.dismiss();
            }
        }));
    }

    private void setImageData(List<CzuoDataBean> beans) {
        // A new adapter replaces any earlier one together with its click handler.
        CZuoExpAdapter adapter = new CZuoExpAdapter(activity, beans);
        gridView.setAdapter(adapter);
        adapter.setOnItemClick(new CZuoExpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Reads from the list the adapter was built on, so the clicked position matches
                // the shown item.
                mubanBean = beans.get(position);
                Intent intent = new Intent(activity, ChatDetailsActivity.class);
                // Sent under "exp_model"; putExtra takes it only as a Serializable or Parcelable
                // value.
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
        // Only request code 1006 together with result code 10002 triggers a reload of categories
        // and items; other results are ignored.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }
}
