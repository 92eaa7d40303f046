/*
 * Shows one gallery tab as a staggered two-column grid filled by two requests run one after the
 * other. onViewCreated sets up the RecyclerView and calls getTabData for the category list.
 * initData then takes the seventh category and passes its type_id to getImageData. setImageData
 * puts the images into a new HuaLangAdapter and decides per tap whether to hand off to
 * MainActivity.is or open HuaLangDetailsActivity. A return from that screen with result 10002
 * restarts the chain from the category list.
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

public class TabFrag7 extends Fragment {

    private Activity activity;
    DialogLoading loading;

    RecyclerView gridView;
    /**
     * The item most recently tapped. The same object goes into the detail Intent as "image_model".
     */
    HuaLangImgBean mubanBean;

    public TabFrag7() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab7, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // All later setup depends on AppUtil.isDismiss(activity) returning true. When it is false,
        // the grid is not found, laid out or filled.
        if (!AppUtil.isDismiss(activity)) return;
        initView();
        initLayout();
        getTabData();
    }

    private void initView() {
        // The lookup runs over the activity's view tree, not the fragment's own view, using the id
        // of this tab.
        gridView = activity.findViewById(R.id.yangshi_view7);
    }

    // Loads the images of the seventh category, if the server returned one
    private void initData(List<HuaLangTableBean> list) {
        // Index 6 is the seventh entry. With 7 categories, list.get(6)'s type_id is requested.
        // With 6 or fewer, no image request is made and the grid stays empty.
        if (list.size() > 6) {
            getImageData(list.get(6).getType_id());
        }
    }

    private void initLayout() {
        // Two vertical columns. Each item of differing height is placed in whichever column is
        // currently shorter.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(manager);
        // Without an item animator, list changes show no add, remove or change animations.
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        // Marks the RecyclerView's own size as independent of its contents, so item changes need
        // not resize it.
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

//------------------- 以上为初始化布局 以下为相关操作

    private void showLoad(String mes) {
        loading = new DialogLoading(activity);
        loading.showLoading(mes);
    }

    private void getTabData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        // id_user comes from the cached user id, and versions comes from the update_version
        // resource string.
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", getResources().getString(R.string.update_version));

        LogUtil.log(map.toString());

        RxManager manager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // The base address is set on the object returned by getInstance() before
        // getRequestService() creates this request.
        managers.setHEADER_URL("https://server.example/aidraw/");//设置本次服务器地址链接

        manager.addObserver(managers.doRequest(
                managers.getRequestService().getHuaLangType(map), new RxObserverListener<List<HuaLangTableBean>>() {
                    @Override
                    public void onStatus(ErrorBean errorBean) {
                    }

                    @Override
                    public void onSuccess(List<HuaLangTableBean> bean) {
                        // An empty or null category list ends the chain after dismissing any
                        // loading dialog. A non-empty list still needs seven entries in initData.
                        if (bean != null && !bean.isEmpty()) {
                            initData(bean);
                        } else {
                            if (loading != null) {
                                loading.dismiss();
                            }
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

    private void getImageData(String sort_id) {
        Map<String, String> map = new HashMap<>();
        // The type_id of the seventh category, chosen in initData.
        map.put("type_id", sort_id);
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", activity.getResources().getString(R.string.update_version));

        LogUtil.log(map.toString());

        RxManager manager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://server.example/aidraw/");//设置本次服务器地址链接

        manager.addObserver(managers.doRequest(
                managers.getRequestService().getHuaLangData(map), new RxObserverListener<List<HuaLangImgBean>>() {
                    @Override
                    public void onStatus(ErrorBean errorBean) {
                        // Like onError, a status callback on the image request closes a loading
                        // dialog if one exists.
                        if (loading != null) {
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(List<HuaLangImgBean> bean) {
                        // An empty or null result keeps whatever adapter was already set.
                        if (bean != null && !bean.isEmpty()) {
                            setImageData(bean);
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

    private void setImageData(List<HuaLangImgBean> bean) {
        // Each successful load creates a new adapter, so a reload swaps the whole list instead of
        // adding to it.
        final HuaLangAdapter huaLangAdapter = new HuaLangAdapter(activity, bean);
        gridView.setAdapter(huaLangAdapter);
        huaLangAdapter.setOnItemClick(new HuaLangAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the list that was handed to the adapter.
                mubanBean = bean.get(pos);
                // Types 90 and 91 are routed to MainActivity.is, with 91 calling setCurrent(2).
                // All other types open the detail activity.
                if (mubanBean.getHualang_type() == 90) {
                    MainActivity.is.toImgDraw();
                } else if (mubanBean.getHualang_type() == 91) {
                    MainActivity.is.setCurrent(2);
                } else {
                    Intent intent = new Intent(activity, HuaLangDetailsActivity.class);
                    intent.putExtra("image_model", mubanBean);
                    // Launches with request code 1006, the value onActivityResult checks.
                    startActivityForResult(intent, 1006);
                }
            }

            @Override
            public void onDrawClick(int pos) {
                // Fills a RedrawBean with the tapped item's resolution, prompt, image and style
                // name, then passes it to MainActivity.is.setDrawData. No activity starts here.
                RedrawBean redrawBean = new RedrawBean();
                redrawBean.setImageBili(bean.get(pos).getResolution());
                redrawBean.setXishici(bean.get(pos).getPrompt());
                redrawBean.setIsImage(bean.get(pos).getImage());
                redrawBean.setStyleParams(bean.get(pos).getStyle_name());

                MainActivity.is.setDrawData(redrawBean);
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
        // A reload needs both request code 1006 and result 10002. It refetches the categories and
        // then the images, ending with a new adapter.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }

}
