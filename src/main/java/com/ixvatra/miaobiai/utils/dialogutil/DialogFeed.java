/*
 * Shows a non-cancelable report dialog with a list of five fixed reasons, a free-text field and a
 * commit button. showWarn inflates the views, then initContent fills the list and preselects index
 * 3. controlContent then attaches a watcher that strips disallowed characters and posts message 8,
 * so mHandler can cut the text to 200 characters. On commit, the chosen index and a combined
 * string go to the OnClick listener. The dialog stays open until the close icon is tapped or the
 * caller calls dismiss.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.adapter.JubaoAdapter;
import com.ixvatra.miaobiai.bean.FeedBean;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.views.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DialogFeed {

    private Dialog dialog;
    private Activity activity;
    public OnClick clickListener;
    EditText etContent;

    public void setOnClick(OnClick onClick) {
        this.clickListener = onClick;
    }

    public DialogFeed(Activity activity) {
        this.activity = activity;
    }

    MyListView jubaoView;
    List<FeedBean> feedData;
    JubaoAdapter contentAdapter;

    /**
     * Message 8 comes from the text watcher after every change. Text longer than 200 characters is
     * cut to its first 200, the cursor is moved to the end and a toast is shown; for example, 205
     * characters become the first 200.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (8 == msg.what) {
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    if (etContent.getText().toString().length() > 200) {
                        ToastHelper.showCenterToast("输入内容不能超过200字", 0);
                        String comment_content = etContent.getText().toString().substring(0, 200);
                        etContent.setText(comment_content);
                        etContent.setSelection(200);
                    }
                }
            }
        }
    };

    public void showWarn() {

        if (AppUtil.isDismiss(activity)) {
            dialog = new Dialog(activity, R.style.Dialog);
            View view = View.inflate(activity, R.layout.dialog_feed_lay, null);
            TextView commitBt = view.findViewById(R.id.commit_button_tv);
            etContent = view.findViewById(R.id.feed_et);
            ImageView closeIv = view.findViewById(R.id.iv_close_tan);
            jubaoView = view.findViewById(R.id.jubao_content_view);

            // initContent needs jubaoView and controlContent needs etContent, so both run only
            // after the findViewById calls.
            initContent();
            controlContent();

            closeIv.setOnClickListener(click);
            commitBt.setOnClickListener(click);
            dialog.setCancelable(false);
            dialog.setContentView(view);

            dialog.show();

        }
    }

    private void initContent() {
        feedData = new ArrayList<FeedBean>();
        FeedBean f1 = new FeedBean();
        f1.setContent("色情");
        FeedBean f2 = new FeedBean();
        f2.setContent("血腥暴力");
        FeedBean f3 = new FeedBean();
        f3.setContent("有害的");
        FeedBean f4 = new FeedBean();
        f4.setContent("其它");
        FeedBean f5 = new FeedBean();
        f5.setContent("不喜欢/不再显示");
        feedData.add(f1);
        feedData.add(f2);
        feedData.add(f3);
        feedData.add(f4);
        feedData.add(f5);
        contentAdapter = new JubaoAdapter(activity, feedData);
        jubaoView.setAdapter(contentAdapter);
        // Index 3 is preselected in both the adapter and type, so committing without tapping a row
        // reports index 3.
        contentAdapter.setSelect(3);
        type = 3;

        jubaoView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as the reason index, which matches the order
                // in which the five beans were added.
                type = position;
                contentAdapter.setSelect(type);
            }
        });
    }

    int type = 3;

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.commit_button_tv:
                    String feedContent = etContent.getText().toString();
                    // Index 4, the last row, sends only the typed text. Any other index puts the
                    // row's content and a dash in front, so index 0 with "abc" typed sends the
                    // first reason's text followed by "-abc".
                    if (type == 4) {
                        clickListener.onClick(type, feedContent);
                    } else {
                        clickListener.onClick(type, feedData.get(type).getContent() + "-" + feedContent);
                    }
                    break;
                case R.id.iv_close_tan:
                    dismiss();
                    break;
            }
        }
    };


    public interface OnClick {
        void onClick(int type, String content);
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //输入框监听
    private void controlContent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String strr = etContent.getText().toString();
                // 正则表达式过滤输入框的字符串
                String newStr = stringFilter(strr);
                // When filtering changed the text, the field is replaced and the cursor moved to
                // the end. In both branches message 8 is posted, so the length check always runs.
                if (!strr.equals(newStr)) {
                    etContent.setText(newStr);
                    etContent.setSelection(newStr.length()); //输入框输入的光标移动到最后

                    mHandler.sendEmptyMessage(8);
                } else
                    mHandler.sendEmptyMessage(8);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 过滤特殊字符
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        // Every character outside ASCII letters, digits, the CJK range U+4E00 to U+9FA5 and the
        // listed punctuation is removed, and the result is trimmed. For example, "a b#c" becomes
        // "abc", since the space is not in the allowed set either.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5，。“”,./<>?？—_!！（）();；‘：:’《》……]";//正则表达式，防止特殊字符串
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

}
