/*
 * Shows a single gallery category in a two-column staggered grid and routes image taps. After the
 * view exists, onViewCreated finds and configures the RecyclerView and calls getTabData for the
 * category list. initData picks the entry at index 18, getImageData loads that category's images,
 * and setImageData binds them to a fresh HuaLangAdapter. Each request sets the base URL on the
 * shared RetrofitManagers singleton first. Taps go to MainActivity or to HuaLangDetailsActivity,
 * and a matching result from that activity restarts the chain at getTabData.
 */
package com.ixvatra.miaobiai.fragmenttab;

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

/**
 * Keeps the host activity, the grid and the last tapped image for use by the request callbacks and
 * click handlers once onViewCreated has run.
 */
public class TabFrag19 extends Fragment {
    /**
     * Set in onViewCreated and used for the view lookup, resources, the adapter and the detail
     * Intent.
     */
    private Activity activity;
    /**
     * Assigned only by showLoad; the callbacks null-check it before dismissing.
     */
    DialogLoading loading;
    RecyclerView gridView;

    /**
     * Image last tapped, passed to the detail screen under the "image_model" extra.
     */
    HuaLangImgBean mubanBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached to container here, because the fragment host attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_tab19, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // If AppUtil.isDismiss reports false for the host activity, nothing is set up or fetched.
        if (!AppUtil.isDismiss(activity)) {
            return;
        }
        // initLayout depends on the grid found by initView, and the fetched images are bound to
        // that same grid.
        initView();
        initLayout();
        getTabData();
    }



    private void initView() {
        // Looks the id up through the activity's view hierarchy rather than the view passed to
        // onViewCreated, so the first match found there is used.
        gridView = (RecyclerView) activity.findViewById(R.id.yangshi_view19);
    }

    /**
     * Receives only non-empty category lists from getTabData's success callback.
     */
    private void initData(List<HuaLangTableBean> imageData) {
        // this tab shows the images of the 19th category
        if (imageData.size() > 18){
            // Zero-based index 18 needs at least 19 categories. For example, 18 categories request
            // nothing and leave the grid empty.
            getImageData(imageData.get(18).getType_id());
        }
    }

    private void initLayout() {
        // Two vertical columns whose items can have different heights.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(layoutManager);
        // Removing the animator makes adapter changes appear without default animations.
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        // Declares that item changes never resize the RecyclerView itself, so it can skip relayout
        // for them.
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }


    /**
     * Each call makes a new DialogLoading and keeps it where the callbacks can dismiss it.
     */
    private void showLoad(String mess) {
        loading = new DialogLoading(activity);
        loading.showLoading(mess);
    }


    /**
     * 获取Tab数据
     */
    private void getTabData() {
        // Category request fields: type "0", the cached user id and the version string from
        // resources.
        Map<String, String> param = new HashMap();
        param.put("type", "0");
        param.put("id_user", SharePManager.getCachedUserid());
        param.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(param.toString());
        RxManager manager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // Resets the base URL on the shared singleton right before the call, so this request
        // targets this host whatever another caller set.
        managers.setHEADER_URL("https://api.draw.example/aidraw_miaobi/");
        // doRequest pairs the call with the listener, and a local RxManager holds the resulting
        // observer.
        manager.addObserver(managers.doRequest(
                managers.getRequestService().getHuaLangType(param),
                new RxObserverListener<List<HuaLangTableBean>>() {

                    @Override
                    public void onSuccess(List<HuaLangTableBean> model) {
                        // A non-empty list leads on to the image request. Null or empty only
                        // closes any dialog.
                        if (model != null && !model.isEmpty()) {
                            initData(model);
                        } else {
                            if (loading != null) {
                                loading.dismiss();
                            }
                        }
                    }

                    // Status responses for the category request are ignored, leaving any dialog
                    // unchanged.
                    @Override
                    public void onStatus(ErrorBean s) {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Runs the base listener's error handling first, then closes the dialog.
                        super.onError(e);
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }
                }));
    }

    private void getImageData(String mark) {
        // Image request for the chosen category's type_id, plus the same user id and version
        // fields.
        Map<String, String> param = new HashMap();
        param.put("type_id", mark);
        param.put("id_user", SharePManager.getCachedUserid());
        param.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(param.toString());
        RxManager manager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://api.draw.example/aidraw_miaobi/");
        manager.addObserver(managers.doRequest(
                managers.getRequestService().getHuaLangData(param),
                new RxObserverListener<List<HuaLangImgBean>>() {

                    @Override
                    public void onSuccess(List<HuaLangImgBean> model) {
                        // A null or empty image list keeps whatever adapter the grid already has.
                        if (model != null && !model.isEmpty()) {
                            setImageData(model);
                        }
                    }

                    // Here a status response closes the dialog, unlike the category request.
                    @Override
                    public void onStatus(ErrorBean s) {
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }
                }));
    }

    private void setImageData(List<HuaLangImgBean> imageData) {
        // A new adapter replaces any earlier one, so after a reload only the latest list is shown.
        HuaLangAdapter infoAdapter = new HuaLangAdapter(activity, imageData);
        gridView.setAdapter(infoAdapter);
        // Positions received here index into imageData, the list the adapter was built from.
        infoAdapter.setOnItemClick(new HuaLangAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                mubanBean =imageData.get(pos);
                // hualang_type 90 and 91 are handled by MainActivity.is. Every other value opens
                // HuaLangDetailsActivity with request code 1006.
                if (mubanBean.getHualang_type() == 90){
                    MainActivity.is.toImgDraw();
                }else if (mubanBean.getHualang_type() == 91){
                    MainActivity.is.setCurrent(2);
                }else {
                    Intent intent = new Intent(activity, HuaLangDetailsActivity.class);
                    intent.putExtra("image_model",mubanBean);
                    // Started from the fragment so the result comes back to this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, 1006);
                }
            }
            @Override
            public void onDrawClick(int pos) {
                // Builds a RedrawBean from the tapped item's resolution, prompt, image and style
                // name and passes it to MainActivity.is.setDrawData.
                RedrawBean drawBean = new RedrawBean();
                drawBean.setImageBili(imageData.get(pos).getResolution());
                drawBean.setXishici(imageData.get(pos).getPrompt());
                drawBean.setIsImage(imageData.get(pos).getImage());
                drawBean.setStyleParams(imageData.get(pos).getStyle_name());
                MainActivity.is.setDrawData(drawBean);
            }
        });
        gridView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1006 with result code 10002 reloads the tab: both categories and
        // images are fetched again and a new adapter is bound.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }
}
