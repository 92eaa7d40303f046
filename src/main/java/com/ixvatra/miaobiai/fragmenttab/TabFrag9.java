/*
 * Loads one gallery tab into a two-column staggered grid in two network steps. onViewCreated finds
 * the RecyclerView, lays it out and calls getTabData. That call's success handler passes the
 * category list to initData, which takes the entry at index 8 and calls getImageData with its type
 * id; the returned templates go to setImageData, which installs the adapter and click handling. A
 * template whose hualang_type is neither 90 nor 91 opens HuaLangDetailsActivity with request code
 * 1006, and a result of 10002 reruns the whole chain. Every callback that dismisses the shared
 * loading field checks it for null first.
 */
package com.ixvatra.miaobiai.fragmenttab;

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
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.actmenu.HuaLangDetailsActivity;
import com.ixvatra.miaobiai.adapter.HuaLangAdapter;
import com.ixvatra.miaobiai.bean.HuaLangImgBean;
import com.ixvatra.miaobiai.bean.HuaLangTableBean;
import com.ixvatra.miaobiai.bean.RedrawBean;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabFrag9 extends Fragment {
    /**
     * Set in onViewCreated from getActivity(); the view lookup, resources, adapter and intents all
     * use it, so the methods below run only after that assignment.
     */
    private Activity activity;
    /**
     * Filled by initView from the activity's view hierarchy, not from the view returned by
     * onCreateView.
     */
    RecyclerView gridView;
    /**
     * 提示dialog
     */
    DialogLoading loading;
    /**
     * 模版
     */
    HuaLangImgBean mubanBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false so the inflated view is not attached here; the fragment framework adds it
        // to the container.
        return inflater.inflate(R.layout.fragment_tab9, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Stops before any view setup or request when AppUtil.isDismiss returns false for the
        // activity.
        if (!AppUtil.isDismiss(activity)) {
            return;
        }
        // Order matters: initLayout needs gridView from initView, and the request chain begun by
        // getTabData ends by setting an adapter on that laid-out grid.
        initView();
        initLayout();
        getTabData();
    }

    private void initView() {
        gridView = activity.findViewById(R.id.yangshi_view9);
    }

    private void initData(List<HuaLangTableBean> responseData) {
        // Needs at least nine categories: with 8 entries the size is 8, the check returns and
        // nothing loads; with 9, the entry at index 8 supplies the type_id.
        if (responseData.size() <= 8) {
            return;
        }
        getImageData(responseData.get(8).getType_id());
    }

    private void initLayout() {
        // Two vertical columns whose items keep their own heights.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(mStaggeredGridLayoutManager);
        // Without an item animator, replaced or changed items appear at once.
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        // Declares that adapter changes do not resize the RecyclerView itself, so updates can skip
        // relayout of the parent.
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    /**
     * 显示提示
     */
    private void showLoad(String hint) {
        // Replaces the shared loading field with a new dialog, which the request callbacks dismiss
        // later.
        loading = new DialogLoading(activity);
        loading.showLoading(hint);
    }

    /**
     * 获取列表
     */
    private void getTabData() {
        Map<String, String> map = new HashMap<>();
        // Category request: type 0, the cached user id and the app version string from resources.
        map.put("type", "0");
        map.put("id_user", SharePManager.getCachedUserid( ));
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        // The base URL is set on the shared RetrofitManagers instance before each request, so
        // getImageData sets it again.
        retrofitManagers.setHEADER_URL("https://backend.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getHuaLangType(map), new RxObserverListener<List<HuaLangTableBean>>() {
            @Override
            public void onSuccess(List<HuaLangTableBean> response) {
                // A missing or empty list ends the chain and only closes a loading dialog if one
                // exists.
                if (response == null || response.isEmpty()) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    return;
                }
                initData(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (loading != null) {
                    loading.dismiss();
                }
            }

            // A status report leaves any loading dialog showing here, unlike in getImageData.
            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));

    }

    /**
     * 模版列表
     */
    private void getImageData(String typeid) {
        Map<String, String> map = new HashMap<>();
        // type_id comes from the category picked in initData; the other fields match getTabData.
        map.put("type_id", typeid);
        map.put("id_user", SharePManager.getCachedUserid( ));
        map.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        retrofitManagers.setHEADER_URL("https://backend.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getHuaLangData(map), new RxObserverListener<List<HuaLangImgBean>>() {
            @Override
            public void onSuccess(List<HuaLangImgBean> response) {
                // An empty template list keeps the current adapter and leaves any loading dialog
                // showing.
                if (response == null || response.isEmpty()) {

                    return;
                }
                //显示二级列表
                setImageData(response);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                if (loading != null) {
                    loading.dismiss();
                }

            }

            // A status report closes the dialog the same way an error does.
            @Override
            public void onStatus(ErrorBean errorBean) {
                if (loading != null) {
                    loading.dismiss();
                }
            }
        }));


    }

    /**
     * 显示二级列表
     */
    private void setImageData(final List<HuaLangImgBean> res) {


        // Each call builds a new adapter over res, so a reload after result 10002 replaces the
        // whole grid.
        final HuaLangAdapter adapter = new HuaLangAdapter(activity, res);
        gridView.setAdapter(adapter);
        adapter.setOnItemClick(new HuaLangAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {

                // Keeps the clicked template in mubanBean before picking an action from its
                // hualang_type.
                mubanBean = res.get(position);

                // Type 90 calls MainActivity.is.toImgDraw, type 91 switches MainActivity.is to
                // page 2, and any other value opens the details screen.
                if (mubanBean.getHualang_type() == 90) {
                    //图生图
                    MainActivity.is.toImgDraw();
                } else if (mubanBean.getHualang_type() == 91) {
                    MainActivity.is.setCurrent(2);
                } else {
                    // The template travels as the image_model extra; request code 1006 links the
                    // answer to onActivityResult.
                    Intent intent = new Intent(activity, HuaLangDetailsActivity.class);
                    intent.putExtra("image_model", mubanBean);
                    startActivityForResult(intent, 1006);
                }

            }

            @Override
            public void onDrawClick(int position) {
                // Copies the clicked template's resolution, prompt, image and style name into a
                // RedrawBean and hands it to MainActivity.is.setDrawData.
                RedrawBean bean = new RedrawBean();
                bean.setImageBili(res.get(position).getResolution());
                bean.setXishici(res.get(position).getPrompt());
                bean.setIsImage(res.get(position).getImage());
                bean.setStyleParams(res.get(position).getStyle_name());
                MainActivity.is.setDrawData(bean);
            }
        });
        gridView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });


    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only result 10002 from the screen started with 1006 reloads, which fetches categories
        // again and then templates.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();

        }
    }

}
