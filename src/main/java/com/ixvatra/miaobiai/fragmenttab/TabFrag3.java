/*
 * Shows one gallery category as a two-column staggered image grid, loaded by two network requests
 * in sequence. After the view is created, the fragment fetches the category list and uses the
 * entry at index 2. It then requests that category's images and binds them through a new
 * HuaLangAdapter. A tapped item either calls into MainActivity.is or opens HuaLangDetailsActivity
 * under request code 1003, and a result of 10002 from there repeats both requests. The draw button
 * on an item passes its settings to MainActivity.is in a RedrawBean.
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
 * Keeps only the grid, the last tapped item and an optional loading dialog; a fresh adapter is
 * installed on every successful image load.
 */
public class TabFrag3 extends Fragment {
    /**
     * Set from getActivity in onViewCreated and used for the view lookup, resources and intents;
     * null before that.
     */
    private Activity activity;
    RecyclerView gridView;
    /**
     * The item last tapped in the grid; it keeps that value after the tap is handled.
     */
    HuaLangImgBean mubanBean;
    /**
     * Optional progress dialog, assigned only by showLoad; the callbacks dismiss it only when it
     * is non-null.
     */
    DialogLoading loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_tab3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Grid setup and the category request happen only if AppUtil.isDismiss returns true for
        // the host activity; otherwise nothing is configured or fetched.
        if (AppUtil.isDismiss(activity)) {
            initView();
            initLayout();
            getTabData();
        }
    }

    private void initView() {
        // Searches the activity's entire view tree rather than this fragment's view, so the first
        // view with id yangshi_view3 found there is used.
        gridView = activity.findViewById(R.id.yangshi_view3);
    }

    private void initData(List<HuaLangTableBean> huaLangTableBeans) {
        // Index 2 selects this tab's category, the third in the list; a list of two or fewer
        // entries makes no image request and leaves the grid empty.
        if (huaLangTableBeans.size() > 2) {
            getImageData(huaLangTableBeans.get(2).getType_id());
        }
    }

    private void initLayout() {
        // Two vertical columns, so images of uneven height pack into columns instead of fixed
        // rows.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(manager);
        //防止item间交换
        gridView.setItemAnimator(null);
        // Allows nested scrolling with an enclosing scrolling parent.
        gridView.setNestedScrollingEnabled(true);
        //固定大小
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void showLoad(String msg) {
        loading = new DialogLoading(activity);
        loading.showLoading(msg);
    }

//    获取分类
    private void getTabData() {
        // Category parameters: type is the fixed string 0, with the cached user id and the version
        // string from resources.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("id_user", SharePManager.getCachedUserid());
        // Fragment.getResources throws if the fragment is detached, so this call needs the
        // fragment attached, as it is from onViewCreated and onActivityResult.
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());

        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // Both requests here set the base address on the shared RetrofitManagers singleton before
        // asking it for the request service.
        managers.setHEADER_URL("https://draw-api.example/aidraw/");
        // doRequest combines the category call with this listener, and the result is added to a
        // RxManager that lives only for this call.
        rxManager.addObserver(managers.doRequest(
                managers.getRequestService().getHuaLangType(map),
                new RxObserverListener<List<HuaLangTableBean>>() {
                    @Override
                    public void onSuccess(List<HuaLangTableBean> response) {
                        // A non-empty list continues to the image request; a null or empty one
                        // stops the chain and closes any dialog.
                        if (response != null && !response.isEmpty()) {
                            initData(response);
                        } else {
                            if (loading != null) {
                                loading.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onStatus(ErrorBean error) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the superclass error handling first, then closes any dialog so it
                        // does not remain after the failure.
                        super.onError(e);
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }
                }));
    }

//    请求图片数据
    private void getImageData(String request_type) {
        Map<String, String> map = new HashMap<>();
        // type_id is the category id taken from the list in initData.
        map.put("type_id", request_type);
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());

        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://draw-api.example/aidraw/");
        rxManager.addObserver(managers.doRequest(
                managers.getRequestService().getHuaLangData(map),
                new RxObserverListener<List<HuaLangImgBean>>() {
                    @Override
                    public void onSuccess(List<HuaLangImgBean> response) {
                        // A null or empty list keeps the grid's current adapter unchanged.
                        if (response != null && !response.isEmpty()) {
                            setImageData(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }

                    // A status reply closes any dialog just as an error does.
                    @Override
                    public void onStatus(ErrorBean error) {
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }
                }));
    }

//    设置图片内容
    private void setImageData(List<HuaLangImgBean> huaLangImgBeans) {
        // Each successful load sets a new adapter, replacing the previous one, so a reload
        // rebuilds the grid entirely.
        final HuaLangAdapter adapter = new HuaLangAdapter(activity, huaLangImgBeans);
        gridView.setAdapter(adapter);
        // Both callbacks read from huaLangImgBeans, the list captured here, so positions index
        // into the list given to this adapter.
        adapter.setOnItemClick(new HuaLangAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                mubanBean = huaLangImgBeans.get(position);
                // hualang_type 90 calls toImgDraw and 91 calls setCurrent(2) on MainActivity.is;
                // every other value opens the details screen with this item.
                if (mubanBean.getHualang_type() == 90) {
//                    图生图
                    MainActivity.is.toImgDraw();
                } else if (mubanBean.getHualang_type() == 91){
                    MainActivity.is.setCurrent(2);
                } else {
//                    正常跳转
                    Intent intent = new Intent(activity, HuaLangDetailsActivity.class);
                    // This putExtra call needs HuaLangImgBean to be Serializable or Parcelable.
                    intent.putExtra("image_model", mubanBean);
                    // Started through the fragment so the result is delivered to this fragment's
                    // onActivityResult with request code 1003.
                    startActivityForResult(intent, 1003);
                }
            }

            @Override
            public void onDrawClick(int position) {
                // Builds a new RedrawBean from the tapped item's resolution, prompt, image and
                // style_name and passes it to MainActivity.is with setDrawData.
                RedrawBean redrawBean = new RedrawBean();
                redrawBean.setImageBili(huaLangImgBeans.get(position).getResolution());
                redrawBean.setXishici(huaLangImgBeans.get(position).getPrompt());
                redrawBean.setIsImage(huaLangImgBeans.get(position).getImage());
                redrawBean.setStyleParams(huaLangImgBeans.get(position).getStyle_name());
                MainActivity.is.setDrawData(redrawBean);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the details screen started under 1003 returns result code
        // 10002; it reruns the category request followed by the image request.
        if (requestCode == 1003 && resultCode == 10002) {
            getTabData();
        }
    }
}
