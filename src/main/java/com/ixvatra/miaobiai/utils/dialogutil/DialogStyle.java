/*
 * Lets the user pick a style from a four-column grid in a full-screen dialog, preselecting the
 * style whose uuid matches the stored parameter. showWarnDialog saves the list, finds the
 * preselected index with getParamsIndex, and sets up the adapter. Tapping an item either sends a
 * signed-out user to LoginActivity, or stores the item's uuid in styleParam and reports its name
 * through OnClick. Because styleParam is updated on each pick, the next showWarnDialog call on the
 * same instance preselects the last choice.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.adapter.StyleAllTanAdapter;
import com.ixvatra.miaobiai.bean.StyleNewBean;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

import java.util.List;

public class DialogStyle {
    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;
    /**
     * Holds the list from the latest showWarnDialog call. getParamsIndex reads it, so it must be
     * assigned first.
     */
    List<StyleNewBean> styleData;
    /**
     * The uuid of the selected style. The constructor sets it first, and each pick by a signed-in
     * user replaces it.
     */
    String styleParam;

    public void setOnClick(OnClick click) {
        clickListener = click;
    }

    public interface OnClick {
        void onClick(String styleStr);
    }

    public DialogStyle(Activity activity,String param) {
        this.activity = activity;
        styleParam =param;
    }

    public void showWarnDialog(List<StyleNewBean> styleAllBean) {
        // Assigned before the isDismiss check, so the list is kept even when no dialog is shown.
        styleData=styleAllBean;
        if (AppUtil.isDismiss(activity)){
            // Worked out before the adapter exists, then applied with setSelect after setAdapter.
            int paramIndex=getParamsIndex();

            dialog =new Dialog(activity,R.style.Dialog);
            View contentView = View.inflate(activity,
                    R.layout.dialog_style_lay,null);
            TextView cancle_tv = contentView
                    .findViewById(R.id.tv_style_cancle);
            RelativeLayout dialog_lay = contentView
                    .findViewById(R.id.dialog_lay);
            RecyclerView recyclerView = contentView
                    .findViewById(R.id.tan_allstyle_recyclerview);
            // Four items per row, so item five starts the second row.
            GridLayoutManager layoutManager=new GridLayoutManager(activity, 4);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            StyleAllTanAdapter adapter =new StyleAllTanAdapter(activity,styleAllBean);
            recyclerView.setAdapter(adapter);
            adapter.setSelect(paramIndex);
            // Tapping the root layout or the cancel text closes the dialog without calling the
            // callback.
            dialog_lay.setOnClickListener(click);
            adapter.setOnItemClick(new StyleAllTanAdapter.OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    // An empty cached user id is treated as signed out: login is opened and the
                    // dialog closes, while styleParam and the callback are left untouched.
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid())){
                        toIntent(LoginActivity.class);
                        dismiss();
                    }else {
                        // position indexes the same list that was handed to the adapter.
                        styleParam = styleAllBean.get(position).getUuid();
                        clickListener.onClick(styleAllBean.get(position).getFengge_name());
                        dismiss();
                    }
                }
            });
            cancle_tv.setOnClickListener(click);

            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);
            // setCanceledOnTouchOutside(true) also makes a dialog cancelable if it is not already,
            // so calling it after setCancelable(false) leaves both the back key and outside
            // touches able to cancel. Swapping the two calls would turn both off.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * A linear search that returns the first index whose uuid equals styleParam, or 0 when nothing
     * matches or the list is empty. Example: for uuids s1, s2, s3 and styleParam "s3" it returns
     * 2; for "x" it returns 0, so the first item is preselected.
     */
    private int getParamsIndex() {
        for (int m = 0; m < styleData.size(); m++) {
            if (styleParam.equals(styleData.get(m).getUuid())) {
                return m;
            }
        }
        return 0;
    }
    View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.dialog_lay:
                    dismiss();
                    break;
                case R.id.tv_style_cancle:
                    dismiss();
                    break;
            }
        }
    };
    /**
     * Starts the given activity from the host activity with a plain Intent that carries no extras.
     */
    private void toIntent(Class clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
