/*
 * Shows a non-cancelable agreement prompt whose body text holds two tappable ranges, drawn blue
 * and without underline, each opening WebActivity with a different "type" extra. showWarn inflates
 * the layout and passes the fixed text to callService, which attaches the spans. It then wires the
 * yes button to OnClick.onConfirm and the no button to a plain dismiss. Status-bar styling is set
 * on show and removed when the dialog is dismissed.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.WebActivity;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogConfirmLogin {
    private Dialog dialog;
    private Activity activity;

    public OnClick clickListener;

    public void setOnClick(OnClick clickListener) {
        this.clickListener = clickListener;
    }

    public DialogConfirmLogin(Activity activity) {
        this.activity = activity;
    }

    public void showWarn(){
        if (AppUtil.isDismiss(activity)){
            dialog = new Dialog(activity,R.style.Dialog);
            //状态栏字体颜色
            ImmersionBar.with(activity ,dialog)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .init();

            View view = View.inflate(activity, R.layout.dialog_xieyilogin_lay,null);
            TextView checkTv = view.findViewById(R.id.yonghu_check_tv);
            TextView yesTv = view.findViewById(R.id.yes_tv);
            TextView noTv = view.findViewById(R.id.no_tv);


            // The eight leading spaces are counted in the span offsets used by callService.
            // Changing any character before or inside the two bracketed titles shifts those
            // ranges.
            String content = "        我们非常重视您的个人信息和隐利保护，为了更好的保障您的个人权益，" +
                    "在您使用我们的产品前，请您认真阅读《用户协议》和《隐私政策》的全部内容，" +
                    "同意并接受全部条款后开始使用我们的产品和服务";
            // Runs before show, so the text already holds its clickable spans when the dialog
            // appears.
            callService(content,checkTv);

            yesTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm is reported first and the dialog closes afterwards. The no button
                    // only closes the dialog and reports nothing.
                    clickListener.onConfirm();
                    dismiss();
                }
            });
            noTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            //销毁状态栏
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ImmersionBar.destroy(activity, dialog);
                }
            });
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
        }
    }

    //对不同字体点击事件
    private void callService(String str, TextView text) {
        // Span offsets are char indices with the end excluded. For the text from showWarn, 8
        // spaces plus runs of 18, 14, 11 and 6 characters put the first 《 at 57, so 57–63 covers
        // 《用户协议》. After 和 at 63, the range 64–70 covers 《隐私政策》.
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i1 = new Intent(activity, WebActivity.class);
                i1.putExtra("type","1");
                activity.startActivity(i1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link look, so the span is drawn in R.color.blue with no
                // underline.
                ds.setColor(activity.getResources().getColor(R.color.blue));
                ds.setUnderlineText(false); }

        }, 57, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Differs from the first span only in passing type "2" instead of "1".
                Intent i1 = new Intent(activity, WebActivity.class);
                i1.putExtra("type","2");
                activity.startActivity(i1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.blue));
                ds.setUnderlineText(false); }

        }, 64, 70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        text.setHighlightColor(0);  // 去掉点击后的背景颜色
        text.setText(ssb);
        //如果不设置这一行的话，文本将不可点击
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }
    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    public interface OnClick{
        void onConfirm();
    }
}
