/*
 * Shows a non-cancelable prompt asking the user to accept the user agreement and the privacy
 * policy, with each document name as a tappable link. showWarn creates the dialog and applies
 * ImmersionBar status-bar styling bound to it. It then builds the linked text with callService and
 * wires the agree and disagree buttons to the OnClick callback, each followed by dismiss. The
 * dismiss listener destroys the ImmersionBar setup for that dialog, so every close path tears it
 * down.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.WebActivity;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogYinSiConfirm {

    private Activity activity;
    private Dialog dialog;
    public OnClick clickListener;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Must be set through setOnClick before the buttons can be tapped; both handlers call it
     * without a null check.
     */
    public interface OnClick {
        void onToMain();

        void onExit();
    }

    public DialogYinSiConfirm(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        // Nothing is shown when AppUtil.isDismiss reports false.
        boolean isdismss = AppUtil.isDismiss(activity);
        if (!isdismss) {
            return;
        }
        dialog = new Dialog(activity, R.style.Dialog);
        //适配沉浸式状态栏
        ImmersionBar.with(activity, dialog).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        View dview = View.inflate(activity, R.layout.dialog_yinsiconfirm_lay, null);
        TextView xieyiTv = dview.findViewById(R.id.xieyi_content);
        TextView yesTv = dview.findViewById(R.id.yes_tv);
        TextView noTv = dview.findViewById(R.id.no_tv);
        String xieyiTxt = "您需要同意《用户协议》和《 隐私政策》才能使用妙笔AI生画。";
        callService(xieyiTxt, xieyiTv);
        //同意
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onToMain();
                dismiss();
            }
        });
        //不同意
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onExit();
                dismiss();
            }
        });
        //销毁沉浸式状态栏
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Uses the outer field because the listener parameter named dialog shadows it.
                ImmersionBar.destroy(activity, DialogYinSiConfirm.this.dialog);
            }
        });
        // Back-key and outside taps do not close the dialog, so the user has to choose agree or
        // disagree.
        dialog.setCancelable(false);
        dialog.setContentView(dview);
        dialog.show();
    }

    /**
     * The offsets index the literal from showWarn. [5,11) is 《用户协议》 and [12,19) is 《 隐私政策》, which
     * includes the space after the opening bracket, so editing the text requires recomputing both
     * ranges.
     */
    private void callService(String Txt, TextView contentTxtTv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Txt);
        int start = 5, end = 11;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                // Type "1" on the agreement span and "2" on the policy span select which page
                // WebActivity shows.
                intent.putExtra("type", "1");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.main_btn));
                ds.setUnderlineText(true);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = 12;
        end = 19;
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
                ds.setColor(activity.getResources().getColor(R.color.main_btn));
                ds.setUnderlineText(true);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTxtTv.setHighlightColor(0);
        contentTxtTv.setText(builder);
        // LinkMovementMethod routes taps to the spans; without it, the span onClick methods never
        // fire.
        contentTxtTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
