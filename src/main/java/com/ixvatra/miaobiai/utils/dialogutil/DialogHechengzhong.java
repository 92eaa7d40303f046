/*
 * Shows a non-cancelable waiting dialog with a GIF, a PointWaitBar, a check button and a close
 * icon. Each control first calls its own callback, onCheck or onClose, and then dismiss, which
 * also calls setDestroyCallBack on the wait bar. setOnClick must run before either control is
 * tapped.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.views.PointWaitBar;

public class DialogHechengzhong {

    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    PointWaitBar waitBar;

    public void setOnClick(OnClick onClick) {
        this.clickListener = onClick;
    }

    public DialogHechengzhong(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            View view = View.inflate(activity, R.layout.dialog_hechengzhong_lay, null);
            TextView checkBt = view.findViewById(R.id.check_button_tv);
            ImageView cloSeIv = view.findViewById(R.id.iv_tan_close);
            ImageView waitIv = view.findViewById(R.id.loading_iv);
            waitBar = view.findViewById(R.id.waitbar_point);

            // The loading GIF is put into loading_iv before the dialog is shown.
            ImageUtil.loadShouImgGif(activity, R.mipmap.loading, waitIv);
            cloSeIv.setOnClickListener(click);
            checkBt.setOnClickListener(click);
            dialog.setCancelable(false);
            dialog.setContentView(view);

            dialog.show();
        }
    }


    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.check_button_tv:
                    // The callback runs before dismiss, while the dialog and the wait bar are
                    // still live.
                    clickListener.onCheck();
                    dismiss();
                    break;
                case R.id.iv_tan_close:
                    clickListener.onClose();
                    dismiss();
                    break;
            }
        }
    };

    public interface OnClick {
        void onCheck();

        void onClose();
    }

    /**
     * Wraps the first two characters of str in a clickable span drawn in R.color.translate, with
     * no underline and an empty click handler; str must have at least two characters or setSpan
     * throws. Highlight color 0 hides the tap highlight, and LinkMovementMethod routes touches to
     * the span.
     */
    private void callService(final String str, TextView tv) {
        SpannableStringBuilder spanText = new SpannableStringBuilder(str);
        int start = 0;
        int end = 2;
        spanText.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources()
                        .getColor(R.color.translate));// 设置字颜色
                ds.setUnderlineText(false); // 不显示下划线
            }

            @Override
            public void onClick(View widget) {
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setHighlightColor(0);
        tv.setText(spanText);
        tv.setMovementMethod(LinkMovementMethod.getInstance());


    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Guarded by the dialog check: showWarn sets waitBar in the same call that creates
            // dialog, so waitBar is non-null here.
            waitBar.setDestroyCallBack();
        }
    }
}
