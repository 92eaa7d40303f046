/*
 * Shows the tenth gallery tab. It uses the same two-step load as the other tabs, but initData
 * picks the type at index 9. getTabData fetches the type list, getImageData fetches that type's
 * images, and setImageData shows them in a two-column staggered grid. Taps in the grid either go
 * to MainActivity.is or open HuaLangDetailsActivity with request code 1006. The loading field is
 * shared between showLoad and the response handlers, which dismiss it (when it exists) on errors,
 * on an empty type list and on an image status reply. A 10002 result for request 1006 restarts the
 * load from the type list.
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

public class TabFrag10 extends Fragment {
    private Activity activity;
    RecyclerView gridView;  // 主体图层
    HuaLangImgBean mubanBean;   // 当前选择
    /**
     * Set only by showLoad. Every dismiss call checks it for null, so the handlers work whether or
     * not a dialog was ever created.
     */
    DialogLoading loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_tab10, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // The grid is set up and the first request sent only when AppUtil.isDismiss passes for the
        // host activity.
        if (AppUtil.isDismiss(activity)) {
            initView();
            initLayout();
            getTabData();
        }
    }

    // 初始化控件
    private void initView() {
        // Searches the whole activity, so this tab's grid has its own id, distinct from the other
        // tabs' grids.
        gridView = activity.findViewById(R.id.yangshi_view10);
    }

    private void initData(List<HuaLangTableBean> typeBeanList) {
        // Index 9 is the tenth type. With 9 or fewer types, for example exactly 9, the guard
        // fails, no image request is made and the grid stays empty.
        if (typeBeanList.size() > 9) {
            getImageData(typeBeanList.get(9).getType_id());
        }
    }
    // 设置列表布局
    private void initLayout() {
        // Two vertical columns of variable-height cells.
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

    // 展示加载弹窗
    private void showLoad(String message) {
        // 加载中的弹窗
        loading = new DialogLoading(activity);
        // Each call creates a new DialogLoading and stores it in loading, dropping the reference
        // to any earlier one.
        loading.showLoading(message);
    }

    // 加载样式类型数据
    private void getTabData() {
        Map<String, String> map = new HashMap<>();
        // Request parameters are the type fixed at "0", the cached user id and the app version
        // string.
        map.put("type", "0");
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions", getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManagers = RetrofitManagers.getInstance();
        // The base address is set on the shared singleton just before getRequestService() is used
        // to build the call.
        retrofitManagers.setHEADER_URL("https://api.drawserver.example/aidraw_miaobi/");
        rxManager.addObserver(retrofitManagers.doRequest(retrofitManagers.getRequestService().getHuaLangType(map), new RxObserverListener<List<HuaLangTableBean>>() {
            @Override
            public void onSuccess(List<HuaLangTableBean> typeBeanList) {
                if (typeBeanList != null && !typeBeanList.isEmpty()) {
                    initData(typeBeanList);
                } else {
                    // An empty or null type list means no image request follows, so the dialog is
                    // closed here instead.
                    if (loading != null) loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed type request also closes the dialog, since the chain stops here.
                if (loading != null) loading.dismiss();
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
                // An empty or null image list leaves the adapter untouched.
                if (imageBean != null && !imageBean.isEmpty()) {
                    setImageData(imageBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) loading.dismiss();
            }

            @Override
            public void onStatus(ErrorBean message) {
                // A status reply on the image request closes the dialog in the same way as an
                // error.
                if (loading != null) loading.dismiss();
            }
        }));
    }

    // 加载当前样式图片数据
    private void setImageData(List<HuaLangImgBean> imageData) {
        // Each load installs a fresh adapter. The click handlers read from the same imageData
        // list, so pos selects the tapped item.
        HuaLangAdapter moBanAdapter = new HuaLangAdapter(activity, imageData);
        gridView.setAdapter(moBanAdapter);
        moBanAdapter.setOnItemClick(new HuaLangAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                mubanBean = (HuaLangImgBean) imageData.get(pos);
                // Types 90 and 91 are passed to MainActivity.is (toImgDraw, setCurrent(2)). Any
                // other type opens the detail screen carrying the item as "image_model".
                if (mubanBean.getHualang_type()==90) {
                    // 跳转绘图
                    MainActivity.is.toImgDraw();
                } else if (mubanBean.getHualang_type()==91){
                    MainActivity.is.setCurrent(2);
                } else {
                    Intent it = new Intent(activity, HuaLangDetailsActivity.class);
                    it.putExtra("image_model", mubanBean);
                    // Request code 1006 is the value onActivityResult checks before reloading.
                    startActivityForResult(it, 1006);
                }
            }
            @Override
            public void onDrawClick(int pos) {
                // Builds a RedrawBean from the item's resolution, prompt, image and style name and
                // passes it to MainActivity.is.setDrawData.
                RedrawBean bean = new RedrawBean();
                bean.setImageBili(((HuaLangImgBean) imageData.get(pos)).getResolution()); //比例
                bean.setXishici(((HuaLangImgBean) imageData.get(pos)).getPrompt());  //关键词
                bean.setIsImage(((HuaLangImgBean) imageData.get(pos)).getImage());
                bean.setStyleParams(((HuaLangImgBean) imageData.get(pos)).getStyle_name());  //风格
                MainActivity.is.setDrawData(bean);
            }
        });
        gridView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {

            }
        });
    }

    // 碎片间的传值 回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 10002 for request 1006 reloads. The reload goes through the type list again
        // and ends by replacing the adapter.
        if (requestCode == 1006 && resultCode == 10002) {
            getTabData();
        }
    }
}
