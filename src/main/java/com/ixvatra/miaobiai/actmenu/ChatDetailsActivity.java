/*
 * This screen takes a prompt for a writing template passed in the intent, posts it as a
 * server-sent-events request, and types the streamed answer out one character at a time. initData
 * fills the header from the template and fetches example prompts that copy into the input when
 * tapped. The create button checks login, non-empty input and isStart, then getChatData opens the
 * stream; parseMsg gathers fragments into resultTotalStr, and a timer started by startRun reveals
 * them through timeHandler on the main thread. Message 2 ends a run through stopShow, which resets
 * startIndex, resultShowStr and isStart so another request can start; server status codes and
 * failures end a run through messages 1013 and 1014. onDestroy cancels the stream, the timer and
 * pending messages.
 */
package com.ixvatra.miaobiai.actmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.VipJifenActivity;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.CzuoDataBean;
import com.ixvatra.miaobiai.bean.ExpBean;
import com.ixvatra.miaobiai.bean.MessageBean;
import com.ixvatra.miaobiai.bean.ResposeBean;
import com.ixvatra.miaobiai.utils.TongJiUtil;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.IsAvailable;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.StringUtil;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeed;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeedSuc;
import com.ixvatra.miaobiai.utils.dialogutil.NoJifenVipDialog;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;
import com.ixvatra.miaobiai.views.LineChatLayout;
import com.ixvatra.miaobiai.views.PointDetailsBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.sse.RealEventSource;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

/**
 * 创作详情页面
 */
public class ChatDetailsActivity extends BaseActivity {
    /**
     * Kept for intents, dialogs and string resources inside the anonymous listeners, where this
     * would refer to the listener.
     */
    private Activity activity;
    ScrollView cScrollView;
    TextView titleTv, jubaoTv, descTv;
    LinearLayout outPutLay;
    RelativeLayout copyLay,ingLay;
    EditText etContent;
    LinearLayout controlLay;
    RelativeLayout makeLay;
    LineChatLayout expLay;
    TextView resultTv;
    /**
     * Template read from the "exp_model" extra; getChatData reads its uuid for every request.
     */
    CzuoDataBean chatExpBean;
    DialogFeed feedDialog;
    /**
     * Created lazily by scrollToBottom and cleared in onDestroy.
     */
    Handler handler;
    /**
     * Latest parsed stream response; the timer task reads its is_end to decide when typing may
     * finish, and message 2 sets it back to null.
     */
    ResposeBean middleBean;
    /**
     * Number of characters currently shown; each timer tick tries to show startIndex + 1
     * characters.
     */
    int startIndex;
    /**
     * True while a typing timer task is scheduled; only stopShow sets it back to false.
     */
    boolean isStart;
    /**
     * Current event stream, kept so onDestroy can cancel it.
     */
    RealEventSource chatSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_details);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        activity = this;
        // initView must run first, because initData and controlContent use the views it looks up.
        initView();
        initData();
        controlContent();
    }

    /**
     * Looked up in initView and used again only in onDestroy.
     */
    PointDetailsBar waitBar;


    private void initView() {
        cScrollView = findViewById(R.id.content_scrollview);
        titleTv = findViewById(R.id.title_tv);
        jubaoTv = findViewById(R.id.jubao_tv);
        descTv = findViewById(R.id.desc_tv);
        ImageView backIv = findViewById(R.id.back_iv);
        etContent = findViewById(R.id.input_content_et);
        controlLay = findViewById(R.id.controlbtn_lay);
        makeLay = findViewById(R.id.chuangzuo_btn_lay);
        copyLay = findViewById(R.id.copy_btn_lay);
        ingLay = findViewById(R.id.imgload_lay);
        waitBar = findViewById(R.id.waitbar_point);
        expLay = findViewById(R.id.details_explayout);
        outPutLay = findViewById(R.id.chat_output_lay);
        resultTv = findViewById(R.id.result_content_tv);
        backIv.setOnClickListener(click);
        makeLay.setOnClickListener(click);
        jubaoTv.setOnClickListener(click);
        copyLay.setOnClickListener(click);
    }

    /**
     * One listener serves the back, create, report and copy views, dispatched by view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_iv:
                    finish();
                    break;
                case R.id.chuangzuo_btn_lay:

                    if (IsAvailable.isNotFastClick()) {
                        // With no cached user id the user is sent to LoginActivity and no request
                        // is made.
                        if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                            Intent intent11 = new Intent(activity, LoginActivity.class);
                            startActivity(intent11);
                            return;
                        }
                        if (TextUtils.isEmpty(etContent.getText().toString())){
                            ToastHelper.showCenterToast("制作内容不能为空",0);
                            return;
                        }
                        // isStart is set once the first text arrives, so it blocks repeat
                        // requests while output is being typed out.
                        if (isStart){
                            ToastHelper.showCenterToast("制作中暂不可操作",0);
                            return;
                        }
                        // Loading view on, copy and control views off; they come back when message
                        // 2, 1013 or 1014 is handled, or when a 1011 or 1012 status is posted.
                        ingLay.setVisibility(View.VISIBLE);
                        copyLay.setVisibility(View.GONE);
                        controlLay.setVisibility(View.GONE);
                        getChatData(etContent.getText().toString());
                    }
                    break;
                case R.id.jubao_tv:
                    showFeedDialog();
                    break;
                case R.id.copy_btn_lay:
                    ToastHelper.showCenterToast("复制成功", 2);
                    // copyLay is made visible only by message 2, once the whole answer is shown,
                    // so this copies the finished text.
                    StringUtil.copyStr(activity, resultTv.getText().toString());
                    break;
            }
        }
    };

    void initData() {
        // Without the extra nothing is filled in or fetched, and the views keep their layout
        // defaults.
        chatExpBean = (CzuoDataBean) getIntent().getSerializableExtra("exp_model");
        if (chatExpBean != null) {
            titleTv.setText(chatExpBean.getTitle());
            descTv.setText(chatExpBean.getDescribe());
            etContent.setHint(chatExpBean.getPrompt_des());
            getCzuoListData(chatExpBean.getUuid());
        }
    }


    /**
     * The report dialog's chosen position and text are not used here; any choice just closes it
     * and shows the success dialog.
     */
    private void showFeedDialog() {
        feedDialog = new DialogFeed(activity);
        feedDialog.showWarn();
        feedDialog.setOnClick(new DialogFeed.OnClick() {
            @Override
            public void onClick(int pos, String content) {
                feedDialog.dismiss();
                showFeedSuc();
            }
        });
    }

    private void showFeedSuc() {
        DialogFeedSuc feedTs = new DialogFeedSuc(activity);
        feedTs.showWarn();
        feedTs.setOnClick(new DialogFeedSuc.OnClick() {
            @Override
            public void onClick() {
                feedTs.dismiss();
            }
        });
    }

    /**
     * 设置内置列表数据
     *
     * @param list
     */
    private void setNeiZhiExp(List<ExpBean> list) {
        // A null or empty list leaves expLay unchanged.
        if (list == null || list.isEmpty()) return;
        expLay.setLables(list);
        expLay.setOnClickItem(new LineChatLayout.OnClickItem() {
            @Override
            public void onClick(List<ExpBean> list1, int index) {
                // The example's title replaces the input; the text watcher filters it only if the
                // field has focus.
                etContent.setText(list1.get(index).getTitle());
            }

            @Override
            public void onClean(List<ExpBean> list, int index) {

            }
        });
    }

    /**
     * Requests the example prompts for this template id, sending the version and channel strings
     * from resources; an empty result or an error leaves the examples unchanged.
     */
    private void getCzuoListData(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id_chuangzuo", id);
        map.put("versions", activity.getString(R.string.update_version));
        map.put("qudao", activity.getString(R.string.youmeng_channel));
        LogUtil.log("参数" + map.toString());
        RxManager rxManager = new RxManager();
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // The base URL is set on the instance returned by getInstance before the request is built
        // from it.
        managers.setHEADER_URL("https://api.example/app/");
        rxManager.addObserver(managers.doRequest(managers.getRequestService().getCZuoExpData(map), new RxObserverListener<List<ExpBean>>() {
            @Override
            public void onSuccess(List<ExpBean> data) {
                if (data != null && !data.isEmpty()) {
                    setNeiZhiExp(data);
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

            }
        }));
    }


    /**
     * Collects streamed fragments; replaced with an empty builder at the start of each request.
     */
    StringBuilder stringBuilder = new StringBuilder("");

    /**
     * @param msg 要发送的文字
     */
    private void getChatData(String msg) {
        // A fresh builder keeps this answer from being appended to the previous one.
        stringBuilder = new StringBuilder("");
        // Long timeouts let a slow streamed answer keep the connection open without tripping the
        // read timeout.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(500, TimeUnit.SECONDS)
                .connectTimeout(500, TimeUnit.SECONDS)
                .build();
        MessageBean bean = new MessageBean();
        bean.content = msg;
        bean.role = "user";
        // The message list holds a single user-role entry and is serialized to a JSON string, so
        // the body carries "message" as a string value beside the template id and user id, not as
        // a nested array.
        List<MessageBean> listM = new ArrayList<>();
        listM.add(bean);
        Map<String, Object> map = new HashMap<>();
        map.put("message", JSON.toJSONString(listM));
        map.put("id_chuangzuo", chatExpBean.getUuid());
        map.put("id_user", SharePManager.getCachedUserid());
        String json = JSON.toJSONString(map);
        Request.Builder request = new Request.Builder();
        request.url("https://api.example/app//api_chatgpt/chatGptToWrite_tm");
        request.post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json));
        Request request1 = request.build();
        // The listener's callbacks start once connect is called below.
        chatSource = new RealEventSource(request1, new EventSourceListener() {
            @Override
            public void onClosed(EventSource eventSource) {
                super.onClosed(eventSource);
            }

            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {
                super.onEvent(eventSource, id, type, data);
                // Some data payloads are bare status codes rather than JSON. 1011 to 1014 go
                // through timeHandler because the SSE callbacks run off the main thread, and the
                // UI must be changed on it. Anything else is treated as answer content.
                switch (data) {
                    case "1011":
                        //未登录
                        timeHandler.post(() -> {
                            ingLay.setVisibility(View.GONE);
                            controlLay.setVisibility(View.VISIBLE);
                            ToastHelper.showCenterToast("请先登录", 0);
                        });
                        break;
                    case "1012":
                        timeHandler.post(() -> {
                            ingLay.setVisibility(View.GONE);
                            controlLay.setVisibility(View.VISIBLE);
                            ToastHelper.showCenterToast("请输入消息", 0);
                        });
                        break;
                    case "1013":
                        // 1013 and 1014 go through handleMessage so stopShow also runs; the 1011
                        // and 1012 posts only restore the buttons and show a toast.
                        timeHandler.sendEmptyMessage(1013);
                        break;
                    case "1014":
                        timeHandler.sendEmptyMessage(1014);
                        break;
                    default:
                        parseMsg(data);
                        break;
                }
            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                super.onFailure(eventSource, t, response);
                // Any connection or stream failure takes the same path as a 1014 status: stop
                // typing and show the data-error toast.
                timeHandler.sendEmptyMessage(1014);
            }

            @Override
            public void onOpen(EventSource eventSource, Response response) {
                super.onOpen(eventSource, response);

            }
        });
        chatSource.connect(client);
    }

    /**
     * Runs on the stream's thread. A response with is_end set and sentence_id 0 carries the whole
     * answer and replaces resultTotalStr; otherwise a non-empty result is appended, e.g. fragments
     * "Hel" then "lo" make resultTotalStr "Hel" then "Hello". middleBean is updated even for an
     * empty result, so a final empty fragment with is_end still lets the timer finish.
     */
    private void parseMsg(String data) {
        ResposeBean bean = JSON.parseObject(data, ResposeBean.class);
        if (bean != null) {
            middleBean = bean;
            //说明是否结束，句子的标志位 一次性返回
            if (bean.is_end && bean.sentence_id == 0) {
                resultTotalStr = bean.result;
                // Only the first call schedules a timer; later calls matter because resultTotalStr
                // has grown for the running task.
                startShowTxt();
            } else {
                if (!TextUtils.isEmpty(bean.result)) {
                    stringBuilder.append(bean.result);
                    resultTotalStr = stringBuilder.toString();
                    startShowTxt();
                }
            }
        }
    }

    /**
     * Strips disallowed characters while the field has focus. setText inside onTextChanged
     * re-enters the watcher, but the second pass finds the text already filtered and stops.
     */
    private void controlContent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = etContent.getText().toString();
                String str = stringFilter(editable);
                if (etContent.hasFocus()) {
                    if (!editable.equals(str)) {
                        etContent.setText(str);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The regex is a negated class, so replaceAll deletes every character outside the allowed set:
     * ASCII letters and digits, the U+4E00 to U+9FA5 range, space, newline and the listed
     * punctuation. Example: "hi😀!" becomes "hi!", since both halves of the emoji's surrogate pair
     * fall outside the class.
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx="[^a-zA-Z0-9\u4E00-\u9FA5，。@{}【】*￥$&='“”,%./<>?？!！\\[\\] ~^（）\\n();；‘：#:’《》…]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * 积分不足
     */
    private void showJifen(String msg) {
        // toVip opens VipJifenActivity with a come_from extra naming this screen's source.
        NoJifenVipDialog dialog = new NoJifenVipDialog(activity);
        dialog.showInfo(msg);
        dialog.setOnClick(new NoJifenVipDialog.OnClick() {
            @Override
            public void toVip() {
                Intent intent = new Intent(activity, VipJifenActivity.class);
                intent.putExtra("come_from","chatgpt");
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Posted so the heights are read after the layout pass that the preceding setText triggers.
     * The offset is resultTv's measured height minus the ScrollView height, clamped at 0, plus 500
     * px; e.g. 1800 and 1200 scroll by 1100, and ScrollView clamps the relative scroll to its
     * range.
     */
    public void scrollToBottom(final ScrollView scrollView, final View inner) {
        if (handler == null) {
            // A no-argument Handler binds to the calling thread's Looper; this is only called from
            // timeHandler on the main thread.
            handler = new Handler();
        }
        handler.post(() -> {
            if (scrollView == null || inner == null) {
                return;
            }
            int offset = inner.getMeasuredHeight() - scrollView.getHeight();
            if (offset < 0) {
                offset = 0;
            }
            scrollView.smoothScrollBy(0, offset + 500);
        });
    }

    /**
     * Cancelled and nulled by stopShow and onDestroy; a cancelled Timer cannot schedule again, so
     * startShowTxt creates a new one.
     */
    Timer mTimer = new Timer();
    /**
     * Full text received so far; written on the stream thread by parseMsg.
     */
    private String resultTotalStr = "";
    /**
     * Prefix of resultTotalStr currently shown; written by the timer thread, read by timeHandler.
     */
    private String resultShowStr = "";

    /**
     * Each 80 ms tick on the timer thread takes one more character when resultTotalStr has it:
     * with total "Hello" and startIndex 2 it sets "Hel" and sends message 1. When the stream is
     * behind, the tick does nothing and waits. Once is_end is set and the whole text is shown,
     * each tick sends message 2.
     */
    private void startRun() {
        TimerTask mTimeTask = new TimerTask() {
            @Override
            public void run() {
                // parseMsg assigns middleBean before calling startShowTxt, so the first tick
                // already sees it.
                if (middleBean.is_end) {
                    if (resultShowStr.equals(resultTotalStr)) {
                        LogUtil.log("测试结束");
                        timeHandler.sendEmptyMessage(2);
                    } else {
                        if (resultTotalStr.length() >= startIndex + 1) {
                            resultShowStr = resultTotalStr.substring(0, startIndex + 1);
                            Message message = Message.obtain();
                            message.what = 1;
                            timeHandler.sendMessage(message);
                        }
                    }
                } else {
                    if (resultTotalStr.length() >= startIndex + 1) {
                        resultShowStr = resultTotalStr.substring(0, startIndex + 1);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    }
                }
            }
        };

        // A task is scheduled only while isStart is false. isStart turns true as soon as the task
        // is scheduled, after which new fragments only grow resultTotalStr and the running task
        // picks them up.
        if (!isStart) {
            isStart = true;
            mTimer.schedule(mTimeTask, 0, 80);//立即执行，每80ms执行一次
        }
    }

    /**
     * Recreates the timer after stopShow or onDestroy has cancelled and nulled it.
     */
    private void startShowTxt() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        startRun();
    }

    /**
     * Resets the display state so the next create tap passes the isStart check. resultTotalStr and
     * resultTv are left alone, so the last answer stays visible until the next one types over it.
     */
    private void stopShow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        resultShowStr = "";
        startIndex = 0;
        isStart = false;
    }

    /**
     * Built on the main thread with the activity, so messages from the stream and timer threads
     * change views there. Codes: 1 shows progress, 2 finishes, 400 shows a retry toast, 1013 opens
     * the points dialog, 1014 shows a data error.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!isStart) {
                    isStart = true;
                }
                outPutLay.setVisibility(View.VISIBLE);
                // The shown length, not a count: two ticks handled together must not skip a character.
                startIndex = resultShowStr.length();
                resultTv.setText(resultShowStr);
                scrollToBottom(cScrollView, resultTv);
            } else if (msg.what == 2) {
                // Several message 2s can queue before the timer is cancelled; after the first
                // clears middleBean the rest fail this check and do nothing.
                if (middleBean != null && middleBean.is_end && resultTotalStr.equals(resultShowStr)) {
                    stopShow();
                    middleBean = null;
                    copyLay.setVisibility(View.VISIBLE);
                    ingLay.setVisibility(View.GONE);
                    controlLay.setVisibility(View.VISIBLE);
                }
            }else if (msg.what==400){
                ingLay.setVisibility(View.GONE);
                controlLay.setVisibility(View.VISIBLE);
                ToastHelper.showCenterToast("AI君开小差啦，\n您可以重新开始",0);
            }else if (msg.what==1013){
                stopShow();
                ingLay.setVisibility(View.GONE);
                controlLay.setVisibility(View.VISIBLE);
                showJifen("积分不足，请充值积分后使用");
            }else if (msg.what==1014){
                stopShow();
                ingLay.setVisibility(View.GONE);
                controlLay.setVisibility(View.VISIBLE);
                ToastHelper.showCenterToast("数据错误",0);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtil.isDismiss(activity)) {
            TongJiUtil.getIsVip(activity);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the stream and the timer stops new callbacks, and clearing both handlers
        // drops queued messages, so nothing touches views after destruction.
        super.onDestroy();
        if (waitBar != null) {
            waitBar.setDestroyCallBack();
        }
        if (chatSource != null) {
            chatSource.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
