/*
 * Shows a full-screen dialog that lists drawing modes, where the list is filled by the callbacks
 * of a network request rather than when the dialog is built. showDrawType creates the dialog and
 * its RecyclerView, starts getIsShowMenu, then shows the dialog. Each callback path ends in
 * initData, which fills typeData and sets the adapter on typeView. A tapped row dismisses the
 * dialog and passes that row's type ID to the OnDrawClick listener, so setOnDrawClick must be
 * called before the user can tap.
 */
package com.ixvatra.miaobiai.utils.drawtype;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.adapter.DrawTypeAdapter;
import com.ixvatra.miaobiai.bean.DrawTypeBean;
import com.ixvatra.miaobiai.bean.ShowBean;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchTypeUtils {
    private Activity activity;

    /**
     * The activity is used as the dialog context, for inflating the layout, and for reading the
     * version string sent with the request.
     */
    public SwitchTypeUtils(Activity activity){
        this.activity = activity;
    }

    /**
     * Assigned in showDrawType before getIsShowMenu runs, because initData sets its adapter on it.
     */
    RecyclerView typeView;

    public OnDrawClick clickListener;

    /**
     * Rows shown by the adapter; list positions index into it when an item is clicked.
     */
    List<DrawTypeBean> typeData = new ArrayList<>();

    Dialog dialog;

    public void showDrawType(){

        // The dialog is only built and shown when AppUtil.isDismiss reports true for the activity;
        // otherwise the call does nothing.
        if(AppUtil.isDismiss(activity)){
            dialog = new Dialog(activity, R.style.TypeDialog);
            View view = View.inflate(activity, R.layout.drawtype_switch_lay, null);

            TextView tv_cancle = view.findViewById(R.id.drawtype_cancle_tv);
            typeView = view.findViewById(R.id.draw_type_view);
            LinearLayoutManager managers = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            typeView.setLayoutManager(managers);
            // Nothing is listed yet at this point; rows appear when a request callback calls
            // initData.
            getIsShowMenu();

            tv_cancle.setOnClickListener(click);

            dialog.setCancelable(true);
            dialog.setContentView(view);

            Window dialogWindow = dialog.getWindow();
            // Zero padding on the decor view lets the MATCH_PARENT size below reach the window
            // edges.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            //获得window窗口的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口高度为充满全屏
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            //将属性设置给窗口
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }

    /**
     * Handles only the cancel text; dialog is never null here because the listener is attached
     * after the dialog is created.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.drawtype_cancle_tv){
                dialog.dismiss();
            }
        }
    };

    /**
     * Must be set before an item is tapped, since the item handler calls clickListener without a
     * null check.
     */
    public  void setOnDrawClick(OnDrawClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the type ID stored in the bean, not the list position.
     */
    public interface OnDrawClick{
        void onDrawClick(int typeID);
    }

    private void initData(int isShow){
        DrawTypeBean type0 = new DrawTypeBean();
        type0.setTypeImg(R.mipmap.draw_jubu_icon);
        type0.setTypeID(0);
        type0.setTypeName("局部重绘");
        type0.setTypeDesc("涂抹照片局部，一句话改图");

        /**
         * 文生图
         */
        DrawTypeBean type1 = new DrawTypeBean();
        type1.setTypeImg(R.mipmap.draw_texttoimg_icon);
        type1.setTypeID(1);
        type1.setTypeName("文生图");
        type1.setTypeDesc("自由输入文字描述，AI自动创作绘画");

        /**
         * 图生图
         */
        DrawTypeBean type2 = new DrawTypeBean();
        type2.setTypeImg(R.mipmap.draw_imgtoimg_icon);
        type2.setTypeID(2);
        type2.setTypeName("图生图");
        type2.setTypeDesc("上传图片，添加简单描述，AI二次创作");

        /**
         * 咒语解析器
         */
        DrawTypeBean type3 = new DrawTypeBean();
        type3.setTypeImg(R.mipmap.draw_zhouyu_icon);
        type3.setTypeID(3);
        type3.setTypeName("咒语解析器");
        type3.setTypeDesc("图片解析为关键词，反向生成");

        /**
         * 图生视频
         */
        DrawTypeBean type4 = new DrawTypeBean();
        type4.setTypeImg(R.mipmap.draw_imgtovideo_icon);
        type4.setTypeID(4);
        type4.setTypeName("图生视频");
        type4.setTypeDesc("照片秒变二次元特效视频");

        // Clearing first keeps rows from piling up if initData runs more than once for the same
        // dialog.
        typeData.clear();
        // Only types 1, 2 and 3 are added, in that order, so position 0 maps to ID 1 and position
        // 2 to ID 3.
        typeData.add(type1);
        typeData.add(type2);
        typeData.add(type3);

        // A new adapter is made on each call and replaces any previous one on typeView.
        DrawTypeAdapter typeAdapter = new DrawTypeAdapter(activity, typeData);
        typeView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClick(new DrawTypeAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                // Example: tapping position 1 gives typeData.get(1), which is type2, so the
                // listener receives 2.
                clickListener.onDrawClick(typeData.get(position).getTypeID());
            }
        });
    }

    /**
     * Sends the version string from resources as "versions" and builds the list on every outcome
     * except status "1001".
     */
    private void getIsShowMenu(){
        Map<String , String> params = new HashMap<>();
        params.put( "versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(params.toString());

        RxManager mRxManager = new RxManager();
        RetrofitManagers mRetrofitManager = RetrofitManagers.getInstance();
        mRetrofitManager.setHEADER_URL("https://api.example/draw/");
        mRxManager.addObserver(mRetrofitManager.doRequest(mRetrofitManager.getRequestService().isShowMenu(params), new RxObserverListener<ShowBean>() {
            @Override
            public void onSuccess(ShowBean model) {

                // A null model falls back to the same call as the error path, initData(1).
                if(model != null){
                    initData(model.getIs_show_chonghui());
                }else{
                    initData(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The parent error handling runs before the fallback list is built.
                super.onError(e);
                initData(1);
            }

            @Override
            public void onStatus(ErrorBean bean) {
                // Status "1001" leaves the list empty; every other status builds the list with 1.
                if("1001".equals(bean.getStatus())){

                }else{
                    initData(1);
                }
            }

        }));
    }
}
