/*
 * Shows a full-screen, non-cancelable message dialog with the given text and one acknowledge
 * button. Each showWarn call builds and displays a new Dialog, but only when
 * AppUtil.isDismiss(activity) returns true. The button calls the OnClick listener and then closes
 * that dialog, so setOnClick must run before the button is tapped. dismiss closes whichever dialog
 * showWarn created last.
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;

public class DialogErrorWarn {

    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;

    public void setOnClick(OnClick onClick) {
        this.clickListener = onClick;
    }

    public DialogErrorWarn(Activity activity) {
        this.activity = activity;
    }

    public void showWarn(String msg) {
        if (AppUtil.isDismiss(activity)) {
            // Kept in a final local so the button closes the dialog made by this call, even if a
            // later showWarn has since replaced the dialog field.
            final Dialog shown = new Dialog(activity, R.style.Dialog);
            dialog = shown;
            View view = View.inflate(activity, R.layout.dialog_error_lay, null);
            TextView middleTv = view.findViewById(R.id.middle_text_tv);
            TextView know = view.findViewById(R.id.konw_button_tv);

            middleTv.setText(msg);

            know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick();
                    shown.dismiss();
                }
            });
            // Back and outside taps don't close it, so the button is the only way out.
            dialog.setCancelable(false);
            dialog.setContentView(view);

            Window windowOne = dialog.getWindow();
            // Zero decor padding plus MATCH_PARENT width and height make the layout cover the
            // whole window; the edited attributes only take effect once passed to setAttributes.
            windowOne.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lps = windowOne
                    .getAttributes();
            lps.width = WindowManager.LayoutParams.MATCH_PARENT;
            lps.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowOne.setGravity(Gravity.BOTTOM);
            windowOne.setAttributes(lps);
            dialog.show();
        }
    }

    public interface OnClick {
        void onClick();
    }


    /**
     * Turns the first two characters of str into a clickable span drawn in R.color.translate, with
     * no underline and an empty click handler; str needs at least two characters or setSpan
     * throws. Highlight color 0 hides the tap highlight, and LinkMovementMethod is what delivers
     * touches to the span.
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
        // Null until showWarn has built a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
