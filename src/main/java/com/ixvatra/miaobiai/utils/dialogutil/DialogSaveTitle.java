/*
 * Asks for a title in a dialog that cannot be cancelled, strips disallowed characters as the user
 * types, and hands the text to the caller on commit. showWarn inflates the view, stores the
 * EditText in etContent, and attaches the filtering watcher through controlContent. A single
 * shared click listener then handles both buttons. Commit passes the current text to the OnClick
 * callback but leaves the dialog open, so the caller decides when to call dismiss().
 */
package com.ixvatra.miaobiai.utils.dialogutil;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DialogSaveTitle {
    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;
    /**
     * Set by showWarn. The watcher and the click listener both read it, so neither can run before
     * showWarn has built the view.
     */
    EditText etContent;

    public void setOnClick(OnClick click) {
        clickListener = click;
    }

    public interface OnClick {
        void onClick(String titleStr);
    }

    public DialogSaveTitle(Activity activity) {
        this.activity = activity;
    }

    public void showWarn() {
        if (AppUtil.isDismiss(activity)){

            dialog =new Dialog(activity,R.style.Dialog);
            View contentView = View.inflate(activity,
                    R.layout.dialog_savetitle_lay,null);
            TextView commit_button_tv = contentView
                    .findViewById(R.id.commit_button_tv);
            etContent = contentView
                    .findViewById(R.id.title_et);
            TextView cancle_button_tv = contentView
                    .findViewById(R.id.cancle_button_tv);
            // Must come after etContent is assigned, because controlContent registers its watcher
            // on that field.
            controlContent();


            // Both buttons share one listener, which tells them apart by view id.
            cancle_button_tv.setOnClickListener(click);
            commit_button_tv.setOnClickListener(click);

            // The back key cannot close the dialog; the cancel button or an explicit dismiss() is
            // needed.
            dialog.setCancelable(false);
            dialog.setContentView(contentView);
            dialog.show();
        }
    }
    private Handler mHandler =new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 8:
                    if (!TextUtils.isEmpty(etContent.getText().toString())){
                        if (etContent.getText().toString().length()>100){
                            ToastHelper.showCenterToast("输入内容不能超过100字",Toast.LENGTH_SHORT);
                            String string =etContent.getText().toString().substring(0,100);
                            etContent.setText(string);
                            etContent.setSelection(100);
                        }
                    }
                    break;
            }
        }
    };

    private void controlContent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field is read rather than the changed span, so every edit filters all
                // of the text again.
                String editable = etContent.getText().toString();
                //把一些特殊字符剔除掉
                String str = stringFilter(editable);
                //如果剔除之后的字符串不一样，那么就显示已经处理好的结果
                if (!editable.equals(str)) {
                    // setText fires this watcher again. On that second pass the text is already
                    // filtered and equals its input, so the loop stops after one extra call.
                    // Example: typing "My title" leaves "Mytitle", because the space is not in the
                    // allowed set.
                    etContent.setText(str);
                    //设置新的光标所在位置
                    etContent.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * 这里是正则匹配掉一些特殊符号，比如空格等
     *
     * @throws PatternSyntaxException
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        // 只允许字母、数字、汉字和常用标点
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5，。“”,./<>?？—_!！（）();；‘：:’《》……]";
        // Each character outside the class is removed. The class keeps ASCII letters and digits,
        // the CJK range and the listed punctuation, so spaces, tabs and symbols such as @ or # are
        // dropped.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Example: "a @b!" becomes "ab!", because the space and @ are removed and ! is allowed.
        return m.replaceAll("").trim();
    }


    View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.cancle_button_tv:
                    dismiss();
                    break;
                case R.id.commit_button_tv:
                    // The text is taken exactly as shown, already filtered. An empty field is
                    // passed on as an empty string without any check here.
                    String titleStr =etContent.getText().toString();
                    // Unlike the cancel branch, this branch does not dismiss, so the dialog stays
                    // up until the caller closes it.
                    clickListener.onClick(titleStr);
                    break;
            }
        }
    };
    /**
     * Does nothing until showWarn has created the dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
