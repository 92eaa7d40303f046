/*
 * Shows a sign-in dialog built from a SignBean and a list of SrcBean items, which appear in a
 * four-column grid. showInfo must run first, because it fills the view fields and the adapter that
 * toRefresh and the click listener later use. When the sign area is tapped on an unsigned day, the
 * dialog hands off to OnClick.toSign. The caller then calls toRefresh to switch the dialog to its
 * signed state in place.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.adapter.SignAdapter;
import com.ixvatra.miaobiai.bean.SignBean;
import com.ixvatra.miaobiai.bean.SrcBean;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.util.List;

public class DialogQianDao {
    private Activity activity;
    private Dialog dialog;
    RelativeLayout signLay;
    RecyclerView gridView;
    TextView signWarnTv;
    TextView signUseTv;
    SignBean sign;
    SignAdapter adapter;
    List<SrcBean> allData;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    public OnClick clickListener;

    public interface OnClick{
        public void toSign();
    }


    public DialogQianDao(Activity activity) {
        this.activity = activity;
    }

    public void showInfo(SignBean sign, List<SrcBean> allData) {
        // The dialog is built only when AppUtil.isDismiss(activity) returns true; otherwise the
        // call does nothing and keeps the previous fields.
        if (!AppUtil.isDismiss(activity)) {
            return;
        }
        this.allData = allData;
        this.sign = sign;
        dialog = new Dialog(activity, R.style.Dialog);
        @SuppressLint("InflateParams") View loginView = View.inflate(activity, R.layout.dialog_qiandao_lay, null);

        RelativeLayout dialogLay = loginView.findViewById(R.id.dialog_lay);
        signLay = loginView.findViewById(R.id.sign_huihua_lay);
        gridView = loginView.findViewById(R.id.all_sign_view);
        ImageView closeIv = loginView.findViewById(R.id.iv_tan_close);
        ImageView bannerIv = loginView.findViewById(R.id.banner_img_iv);
        signWarnTv = loginView.findViewById(R.id.sign_use_tv);
        signUseTv=loginView.findViewById(R.id.mianfee_count_tv);

        // A today_is_sure value of 0 selects the unsigned look, with the reward count and white
        // text. Any other value selects the signed look, with the remaining count and grey text.
        if (this.sign.getToday_is_sure() == 0) {//未签到
            signLay.setBackgroundResource(R.mipmap.tan_btn);
            signWarnTv.setText("签到领取" + this.sign.getQiandao_get_count() + "张绘画劵");
            signUseTv.setText("（仅领取当天有效）");
            signWarnTv.setTextColor(Color.parseColor("#ffffff"));
            signUseTv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            signLay.setBackgroundResource(R.mipmap.qiandao_ling_after);
            signWarnTv.setText("今日奖励已领取");
            signUseTv.setText("剩余免费次数："+this.sign.getCount());
            signWarnTv.setTextColor(Color.parseColor("#434343"));
            signUseTv.setTextColor(Color.parseColor("#434343"));
        }

        ImageUtil.loadImgNoCache(activity, sign.getPic_url(), bannerIv);

        this.initLayManager();

        closeIv.setOnClickListener(click);
        signLay.setOnClickListener(click);

        // With setCancelable(false), the back key cannot close the dialog, so the close icon's
        // dismiss() is the way out.
        dialog.setCancelable(false);
        dialog.setContentView(loginView);
        dialog.show();
    }

    private void initLayManager() {
        // With four columns, seven items fill one full row and a second row of three.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        gridView.setLayoutManager(manager);
        gridView.setItemAnimator(null);
        gridView.setNestedScrollingEnabled(true);
        gridView.setHasFixedSize(true);
        gridView.setFocusable(false);

        adapter = new SignAdapter(activity, allData);
        gridView.setAdapter(adapter);
    }

    public void toRefresh() {
        // The complete_day value is used as a list index, so it must be between 0 and
        // allData.size() - 1.
        allData.get(sign.getComplete_day()).setIsSign(1);
        sign.setToday_is_sure(1);
        signLay.setBackgroundResource(R.mipmap.qiandao_ling_after);
        signWarnTv.setText("今日奖励已领取");
        // The shown total is computed from the two values, and sign's count is left unchanged. For
        // example, a count of 3 with a reward of 2 displays 5.
        int count=sign.getCount()+sign.getQiandao_get_count();
        signUseTv.setText("剩余免费次数："+count);
        signWarnTv.setTextColor(Color.parseColor("#434343"));
        signUseTv.setTextColor(Color.parseColor("#434343"));
        adapter.notifyDataSetChanged();
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_tan_close:
                    dismiss();
                    break;
                //去签到
                case R.id.sign_huihua_lay:
                    // In the unsigned case, setOnClick must have been called beforehand, because
                    // clickListener is used without a null check.
                    if (sign.getToday_is_sure() == 0) {
                        clickListener.toSign();
                    } else {
                        ToastHelper.showCenterToast("今日已签到",Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    };


    public void dismiss() {
        // This guard lets dismiss() be called before showInfo has ever created a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
