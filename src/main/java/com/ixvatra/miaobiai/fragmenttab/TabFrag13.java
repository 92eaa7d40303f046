/*
 * Shows one gallery tab as a two-column staggered grid filled by two chained requests. getTabData
 * fetches the gallery type list. initData passes the type_id at index 12 to getImageData, whose
 * success callback calls setImageData to install a new HuaLangAdapter. A tap either calls into
 * MainActivity.is or opens HuaLangDetailsActivity with request code 1006, and a result of 10002
 * from that screen repeats the chain. gridView, activity and loading are shared by all the
 * callbacks, so initView must run before the first response arrives.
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
import androidx.recyclerview.widget.GridLayoutManager;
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

public class TabFrag13 extends Fragment {
    /**
     * Assigned in initView and used by initLayout and setImageData, so it must be found before
     * either of them runs.
     */
    RecyclerView gridView;
    private Activity activity;//活动的环境
    DialogLoading loading;//加载动画
    /**
     * Holds the item from the latest tap; it is replaced on every tap and then passed to the
     * details screen.
     */
    HuaLangImgBean mubanBean;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_tab13, container, false);
        return v;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (getActivity());
        //判断是否在Activity中
        if (!AppUtil.isDismiss(activity)) {
            return;
        }
        // The grid must be found and given its layout manager before getTabData starts the request
        // that later fills it.
        initView();
        initLayout();
        getTabData();
    }
    private void initView() {
        // The lookup runs over the activity's whole hierarchy and returns the first match. That is
        // why this tab needs its own id, yangshi_view13, distinct from its siblings' ids.
        gridView = activity.findViewById(R.id.yangshi_view13);
    }
    private void initData(List<HuaLangTableBean> huaLangTableBeans) {
        // Only index 12 is used. A list of 12 types fails this guard, so no image request is sent
        // and the grid stays empty.
        if (huaLangTableBeans.size()>12){
            getImageData(huaLangTableBeans.get(12).getType_id());
        }
    }
    private void initLayout() {//设置列表布局
        // Two columns with vertical scrolling. The GridLayoutManager constant has the same value
        // as the staggered manager's own.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, GridLayoutManager.VERTICAL);
        gridView.setLayoutManager(manager);//绑定布局管理器
        gridView.setItemAnimator(null);//取消动画效果
        gridView.setNestedScrollingEnabled(true);//可以滑动
        // Lets RecyclerView skip re-measuring its own size when the adapter's contents change.
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);//禁止焦点
    }
    private void showLoad(String mess) {
        // Replaces any earlier dialog in loading. The callbacks dismiss only the one this field
        // holds, after a null check.
        loading = new DialogLoading(activity);
        loading.showLoading(mess);
    }
    private void getTabData() {
        Map<String, String> map = new HashMap<>();
        // type is always the string "0". The user id is read from the cached value, and the
        // version from the update_version resource.
        map.put("type", "0");
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("versions",getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager manager = new RxManager();

        RetrofitManagers client = RetrofitManagers.getInstance();
        // The shared client's header URL is set before its request service is obtained.
        client.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        manager.addObserver(client.doRequest(client.getRequestService().getHuaLangType(map), new RxObserverListener<List<HuaLangTableBean>>() {
            @Override
            public void onSuccess(List<HuaLangTableBean> response ) {
                // A null or empty list stops the chain and dismisses any loading dialog. A
                // non-empty list goes to initData.
                if (response == null || response.isEmpty()  ) {
                    if(loading != null) loading.dismiss();
                    return;
                }
                initData(response);
            }
            @Override
            public void onStatus(ErrorBean error) {}
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(loading != null) loading.dismiss();
            }
        }));
    }
    /**
     * This is the second request of the chain. It sends the type_id chosen by initData along with
     * the same user and version values.
     */
    private void getImageData( String type_id) {
        Map<String, String> map = new HashMap<>();
        map.put("type_id", type_id);
        map.put("id_user", SharePManager.getCachedUserid());
        // The version string is read through the activity field, not through the fragment as in
        // getTabData.
        map.put("versions",activity.getResources().getString(R.string.update_version));
        LogUtil.log(map.toString());
        RxManager manager = new RxManager();

        RetrofitManagers client = RetrofitManagers.getInstance();
        client.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        manager.addObserver(client.doRequest(client.getRequestService().getHuaLangData(map), new RxObserverListener<List<HuaLangImgBean>>() {
            @Override
            public void onSuccess(List<HuaLangImgBean> response) {
                // A null or empty image list keeps any adapter already shown and leaves the
                // loading dialog as it is.
                if (response == null ) return;
                if (response.isEmpty()  ) {
                    return;
                }
                setImageData(response);
            }
            @Override
            public void onStatus(ErrorBean error) {
                if(loading != null) loading.dismiss();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(loading != null) loading.dismiss();
            }
        }));
    }

    private void setImageData(final List<HuaLangImgBean> response) {
        // A new adapter is built for every response and replaces the old one. The click handlers
        // read from this same list, so adapter positions index into it.
        HuaLangAdapter seAdapter = new HuaLangAdapter(activity, response);
        gridView.setAdapter(seAdapter);
        seAdapter.setOnItemClick(new HuaLangAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                mubanBean = response.get(position);
                //一键跳转
                if (mubanBean.getHualang_type()==90){
                    MainActivity.is.toImgDraw();
                    return;
                }
                if (mubanBean.getHualang_type()==91){
                    MainActivity.is.setCurrent(2);
                    return;
                }
                Intent intent = new Intent(activity, HuaLangDetailsActivity.class);
                // The bean is sent under "image_model". Request code 1006 must match the check in
                // onActivityResult.
                intent.putExtra("image_model", mubanBean);
                startActivityForResult(intent, 1006);
            }

            @Override
            public void onDrawClick(int position) {
                // Copies the item's resolution, prompt, image and style name into a RedrawBean for
                // MainActivity.is.setDrawData. Nothing is requested from the network here.
                RedrawBean redrawBean =new RedrawBean();
                redrawBean.setImageBili(response.get(position).getResolution());
                redrawBean.setXishici(response.get(position).getPrompt());
                redrawBean.setIsImage(response.get(position).getImage());
                redrawBean.setStyleParams(response.get(position).getStyle_name());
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
        // Request code 1006 together with result 10002 reruns the full chain and installs a new
        // adapter. Any other combination does nothing.
        if (requestCode==1006 && resultCode==10002){
            getTabData();
        }
    }
}
