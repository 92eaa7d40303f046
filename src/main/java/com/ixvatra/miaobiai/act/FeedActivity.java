/*
 * Sends a feedback report. The screen shows four fixed categories in a grid and a text box, and
 * keeps exactly one category selected. On commit it posts the category's index and a combined text
 * to the feed endpoint through RetrofitManagers. A loading dialog covers the request and is
 * dismissed on error or on any status reply. A status other than "1002" opens a success dialog
 * whose click closes the screen, while "1002" shows the server's message as a toast.
 */
package com.ixvatra.miaobiai.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.adapter.FeedContentAdapter;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.FeedBean;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeedSuc;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈: the user picks a category and writes a comment; both are sent as
 * HuaLangDetailsActivity sends its feedback.
 */
public class FeedActivity extends BaseActivity {

    private Activity activity;
    private EditText etContent;
    private List<FeedBean> feedData;
    private FeedContentAdapter contentAdapter;
    /**
     * Index into feedData of the selected category, sent as the feedback type.
     */
    private int type;
    /**
     * Each showDialog call creates a new dialog, and the callbacks dismiss whichever dialog this
     * field holds last.
     */
    DialogLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_form);
        activity = this;
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        initView();
    }

    private void initView() {
        RelativeLayout layBack = findViewById(R.id.back_lay);
        GridView typeView = findViewById(R.id.feed_type_view);
        etContent = findViewById(R.id.feed_content_et);
        TextView commitTv = findViewById(R.id.feed_commit_tv);

        // The order of this array fixes the type that is sent: 功能异常 is 0, 体验问题 1, 功能建议 2 and 其它 3.
        feedData = new ArrayList<>();
        String[] types = {"功能异常", "体验问题", "功能建议", "其它"};
        for (String content : types) {
            FeedBean bean = new FeedBean();
            bean.setContent(content);
            feedData.add(bean);
        }
        contentAdapter = new FeedContentAdapter(activity, feedData);
        typeView.setAdapter(contentAdapter);
        // "其它" is selected until the user taps another category.
        setSelect(feedData.size() - 1);
        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelect(position);
            }
        });

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the index and the category text are sent. Picking 体验问题 and typing 卡顿 posts
                // feedback_type "1" and comments "体验问题-卡顿". With the default category and an empty
                // box, the comments are just "其它-".
                feedInfo(type, feedData.get(type).getContent() + "-" + etContent.getText().toString());
            }
        });
    }

    /**
     * Stores the index in type and sets select to 1 on that bean and 0 on every other. It then
     * asks the grid to redraw from the updated beans.
     */
    private void setSelect(int position) {
        type = position;
        for (int i = 0; i < feedData.size(); i++) {
            feedData.get(i).setSelect(i == position ? 1 : 0);
        }
        contentAdapter.notifyDataSetChanged();
    }

    private void showDialog(String msg) {
        loading = new DialogLoading(activity);
        loading.showLoading(msg);
    }

    private void feedInfo(int feedType, String comments) {
        showDialog("信息提交中……");
        Map<String, String> map = new HashMap<>();
        // The user id is read from the shared cache at send time, and the channel and version come
        // from string resources.
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("feedback_type", String.valueOf(feedType));
        map.put("comments", comments);
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());

        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        // The client is a shared instance, so its base address is set right before each request.
        instance.setHEADER_URL("https://api.server.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().feed(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {
                if (loading != null) {
                    loading.dismiss();
                }
                // A null status only dismisses the dialog and shows nothing else.
                if (errorBean != null) {
                    if ("1002".equals(errorBean.getStatus())) {
                        if (!TextUtils.isEmpty(errorBean.getMessage())) {
                            ToastHelper.showCenterToast(errorBean.getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        showFeedSuc();
                    }
                }
            }
        }));
    }

    /**
     * After a sent report, the screen closes once the success dialog is clicked.
     */
    private void showFeedSuc() {
        DialogFeedSuc feedSucDalog = new DialogFeedSuc(activity);
        feedSucDalog.showWarn();
        feedSucDalog.setOnClick(new DialogFeedSuc.OnClick() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
}
