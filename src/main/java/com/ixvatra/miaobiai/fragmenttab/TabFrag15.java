/*
 * Shows one category of gallery images in a two-column staggered grid. The category is the entry
 * at index 14 of the type list the server returns. onViewCreated sets up the grid and calls
 * getTabData, whose success callback hands the list to initData; initData requests that category's
 * images through getImageData, and setImageData installs an adapter with click handlers. A 10002
 * result from the details screen restarts the whole chain from getTabData.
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

public class TabFrag15 extends Fragment {
    HuaLangImgBean mubanBean;
    DialogLoading loading;
    /**
     * Host activity captured in onViewCreated; initView, getImageData and setImageData all read
     * it, so none of them may run before that assignment.
     */
    private Activity activity;
    RecyclerView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab15, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = this.getActivity();
        // Setup and the first request run only when AppUtil.isDismiss returns true for the
        // activity; otherwise gridView stays null and nothing is requested.
        if (AppUtil.isDismiss(activity)) {
            initView();
            initLayout();
            getTabData();
        }
    }

    private void initView() {
        // Looks the grid up in the activity's view hierarchy, not in this fragment's own view,
        // using the id specific to this tab.
        gridView = activity.findViewById(R.id.yangshi_view15);
    }

    private void initData(List<HuaLangTableBean> typeData) {
        // The category is chosen by position: a list of 15 types has size 15 > 14 and requests
        // images for index 14, its last entry, while a list of 14 requests nothing and leaves the
        // grid empty.
        if (typeData.size() > 14) {
            String type_id = typeData.get(14).getType_id();
            getImageData(type_id);
        }
    }

    private void initLayout() {
        // Two vertical columns whose cells keep their own heights, so items of different aspect
        // ratios pack without gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(staggeredGridLayoutManager2);
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);
    }

    private void showLoad(String text) {
        loading = new DialogLoading(activity);
        loading.showLoading(text);
    }

    private void getTabData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(params.toString());
        RxManager manager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // The base address is set on the RetrofitManagers instance before the request service is
        // obtained from it for the call.
        managers.setHEADER_URL("https://api.artserver.example/draw/");
        manager.addObserver(managers.doRequest(managers.getRequestService().getHuaLangType(params), new RxObserverListener<List<HuaLangTableBean>>() {
            @Override
            public void onSuccess(List<HuaLangTableBean> huaLangTableBeans) {
                // A null or empty type list ends the chain: nothing is loaded into the grid and
                // only the loading dialog, if present, is dismissed.
                if (huaLangTableBeans != null && !huaLangTableBeans.isEmpty()) {
                    initData(huaLangTableBeans);
                } else {
                    if (loading != null) {
                        loading.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));

    }

    private void getImageData(String type_id) {
        Map<String, String> params = new HashMap<>();
        params.put("type_id", type_id);
        params.put("id_user", SharePManager.getCachedUserid());
        params.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(params.toString());
        RxManager manager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://api.artserver.example/draw/");
        manager.addObserver(managers.doRequest(managers.getRequestService().getHuaLangData(params), new RxObserverListener<List<HuaLangImgBean>>() {
            @Override
            public void onSuccess(List<HuaLangImgBean> huaLangImgBeans) {
                // A null or empty image list leaves the grid's current adapter as it is and does
                // not dismiss the loading dialog.
                if (huaLangImgBeans != null && !huaLangImgBeans.isEmpty()) {
                    setImageData(huaLangImgBeans);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {
                // Status responses dismiss the dialog here, unlike in getTabData, where onStatus
                // does nothing.
                if (loading != null) {
                    loading.dismiss();
                }
            }
        }));

    }

    /**
     * A fresh adapter is built on every call, so a reload after the details screen replaces the
     * shown list instead of adding to it.
     */
    private void setImageData(List<HuaLangImgBean> imageData) {
        HuaLangAdapter adapter = new HuaLangAdapter(activity, imageData);
        gridView.setAdapter(adapter);
        adapter.setOnItemClick(new HuaLangAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                mubanBean = imageData.get(position);
                // Three outcomes by hualang_type: 90 calls toImgDraw on MainActivity.is, 91 calls
                // setCurrent(2) on it, and any other value opens the details screen.
                if (mubanBean.getHualang_type() == 90) {
                    //去图生图绘制
                    MainActivity.is.toImgDraw();
                } else if (mubanBean.getHualang_type() == 91) {
                    MainActivity.is.setCurrent(2);
                } else {
                    Intent intent = new Intent(activity, HuaLangDetailsActivity.class);
                    // The bean travels as the "image_model" extra, so HuaLangImgBean must be
                    // Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("image_model", mubanBean);
                    startActivityForResult(intent, 1006);
                }
            }

            @Override
            public void onDrawClick(int position) {
                // Copies resolution, prompt, image and style name of the tapped item into a
                // RedrawBean, which is then passed to setDrawData on MainActivity.is.
                RedrawBean redrawBean = new RedrawBean();
                redrawBean.setImageBili(imageData.get(position).getResolution());
                redrawBean.setXishici(imageData.get(position).getPrompt());
                redrawBean.setIsImage(imageData.get(position).getImage());
                redrawBean.setStyleParams(imageData.get(position).getStyle_name());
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: only a 10002 result from the screen started with request code
        // 1006 reloads, rerunning the type request and ending in a new adapter.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }
}
