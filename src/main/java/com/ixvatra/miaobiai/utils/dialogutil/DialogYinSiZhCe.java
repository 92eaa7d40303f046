/*
 * Shows a consent prompt with linked user-agreement and privacy-policy text. The agree button
 * reports onToMain and the decline button reports onShowNext, and each then dismisses. Because the
 * dialog is non-cancelable, those two buttons are the only way the user closes it.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.WebActivity;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogYinSiZhCe {

    private Activity activity;
    private Dialog dialog;
    public OnClick clickListener;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Must be registered before the user taps, since both buttons call it without a null check.
     */
    public interface OnClick {
        void onToMain();
        void onShowNext();
    }

    public DialogYinSiZhCe(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        // Returns without showing anything when AppUtil.isDismiss reports false.
        boolean isdismss = AppUtil.isDismiss(activity);
        if (!isdismss) {
            return;
        }
        dialog = new Dialog(activity, R.style.Dialog);
        View dview = View.inflate(activity, R.layout.dialog_yinsizhengce_lay, null);
        TextView xieyiNeirong = dview.findViewById(R.id.yonghu_check_tv);
        TextView yesTv = dview.findViewById(R.id.yes_tv);
        TextView noTv = dview.findViewById(R.id.no_tv);
        String neirongTxt = "您可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";
        callService(neirongTxt, xieyiNeirong);
        //同意
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onToMain();
                dismiss();
            }
        });
        //二次确定
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining does not end anything here; it hands control to the owner through
                // onShowNext and then closes this dialog.
                clickListener.onShowNext();
                dismiss();
            }
        });
        // Back-key and outside taps are ignored, leaving only the two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(dview);
        dialog.show();
    }

    /**
     * The ranges match this literal: [4,10) is 《用户协议》 and [11,17) is 《隐私政策》. Both shift if the
     * string in showWarn changes.
     */
    private void callService(String Txt, TextView contentTxtTv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Txt);
        int start = 4, end = 10;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                // Type "1" for the agreement link and "2" for the policy link tell WebActivity
                // which document to open.
                intent.putExtra("type", "1");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = 11;
        end = 17;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("type", "2");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Zero hides the tap highlight, and the movement method lets the spans receive clicks.
        contentTxtTv.setHighlightColor(0);
        contentTxtTv.setText(builder);
        contentTxtTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
