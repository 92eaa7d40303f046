/*
 * Shows one gallery tab as a two-column staggered grid of images, loaded in two network steps.
 * Once the view exists, getTabData fetches the list of gallery types, initData takes the first
 * type's id, getImageData fetches that type's images, and setImageData puts them in a
 * HuaLangAdapter with click handling. A tap either goes to MainActivity.is or opens
 * HuaLangDetailsActivity for a result. A 10002 result for request 1001 reruns the whole two-step
 * load, which replaces the adapter. gridView must be set by initView before initLayout or any
 * response uses it.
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
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabFrag1 extends Fragment {

    /**
     * Host activity, captured in onViewCreated. It is used for the view lookup, resources, the
     * adapter and the detail intent, so it must be set before either network callback runs.
     */
    private Activity activity;
    RecyclerView gridView;  // 主体图层
    HuaLangImgBean mubanBean;   // 当前选择

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // Setup and the first request run only when AppUtil.isDismiss passes for the host.
        // Otherwise gridView stays null and nothing loads.
        if (AppUtil.isDismiss(activity)) {
            initView();
            initLayout();
            getTabData();
        }
    }

    // 初始化控件
    private void initView() {
        // The lookup searches the whole activity rather than this fragment's view, which is why
        // each tab's layout gives its grid its own id.
        gridView = activity.findViewById(R.id.yangshi_view1);
    }

    private void initData(List<HuaLangTableBean> typeBeanList) {
        // Always uses the first type. The caller only gets here with a non-empty list, so index 0
        // exists.
        getImageData(typeBeanList.get(0).getType_id());
    }

    // 设置列表布局
    private void initLayout() {
        // Two vertical columns of variable-height cells, so images of different proportions pack
        // without gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(staggeredGridLayoutManager);
        // 关闭条目动画
        gridView.setItemAnimator(null);
        // 允许嵌套滚动
        gridView.setNestedScrollingEnabled(true);
        // 是否设置条目高度固定
        gridView.setHasFixedSize(true);
        // 使RecyclerView不在启动时聚焦
        gridView.setFocusable(false);
    }

    // 加载样式类型数据
    private void getTabData() {
        // Request parameters are the type fixed at "0", the cached user id and the app version
        // string from resources.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", getResources().getString(R.string.update_version));
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        // The base address is written onto the shared RetrofitManagers instance right before
        // getRequestService() builds the call. The image request does the same.
        retrofitManagers.setHEADER_URL("https://api.drawserver.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getHuaLangType(map), new RxObserverListener<List<HuaLangTableBean>>() {
            @Override
            public void onSuccess(List<HuaLangTableBean> typeBeanList) {
                // A null or empty type list ends the chain here and leaves whatever adapter the
                // grid already had.
                if (typeBeanList != null && !typeBeanList.isEmpty()) {
                    initData(typeBeanList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onStatus(ErrorBean message) {

            }
        }));
    }

    // 加载样式图片数据
    private void getImageData(String typeId) {
        Map<String, String> map = new HashMap<>();
        map.put("type_id", typeId);
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        retrofitManagers.setHEADER_URL("https://api.drawserver.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getHuaLangData(map), new RxObserverListener<List<HuaLangImgBean>>() {
            @Override
            public void onSuccess(List<HuaLangImgBean> imageBean) {
                // An empty or null image list changes nothing, so a reload that returns no images
                // keeps the previous grid.
                if (imageBean != null && !imageBean.isEmpty()) {
                    setImageData(imageBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onStatus(ErrorBean message) {

            }
        }));
    }

    // 加载当前样式图片数据
    private void setImageData(List<HuaLangImgBean> imageData) {
        // Every load builds a new adapter that replaces the old one. The click handlers below
        // index into the same imageData list the adapter displays, so pos maps straight to the
        // tapped item.
        HuaLangAdapter moBanAdapter = new HuaLangAdapter(activity, imageData);
        gridView.setAdapter(moBanAdapter);
        moBanAdapter.setOnItemClick(new HuaLangAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                mubanBean = (HuaLangImgBean) imageData.get(pos);
                // Items of type 90 and 91 are handed to MainActivity.is, through toImgDraw and
                // setCurrent(2) respectively. Every other type opens the detail screen with the
                // item as the "image_model" extra.
                if (mubanBean.getHualang_type()==90) {
                    // 跳转绘图
                    MainActivity.is.toImgDraw();
                } else if (mubanBean.getHualang_type()==91){
                    MainActivity.is.setCurrent(2);
                } else {
                    Intent it = new Intent(activity, HuaLangDetailsActivity.class);
                    it.putExtra("image_model", mubanBean);
                    // Request code 1001 is the value onActivityResult checks before reloading.
                    startActivityForResult(it, 1001);
                }
            }
            @Override
            public void onDrawClick(int pos) {
                // Copies the item's resolution, prompt, image and style name into a RedrawBean and
                // passes it to MainActivity.is.setDrawData. This fragment's own state is not
                // changed.
                RedrawBean bean = new RedrawBean();
                bean.setImageBili(((HuaLangImgBean) imageData.get(pos)).getResolution()); //比例
                bean.setXishici(((HuaLangImgBean) imageData.get(pos)).getPrompt());  //关键词
                bean.setIsImage(((HuaLangImgBean) imageData.get(pos)).getImage());
                bean.setStyleParams(((HuaLangImgBean) imageData.get(pos)).getStyle_name());  //风格
                MainActivity.is.setDrawData(bean);
            }
        });
    }

    // 碎片间的传值 回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 10002 result from the screen opened with 1001 triggers a reload. Closing the
        // detail screen with any other result code leaves the grid as it is.
        if (requestCode == 1001 && resultCode == 10002) {
            getTabData();
        }
    }
}
