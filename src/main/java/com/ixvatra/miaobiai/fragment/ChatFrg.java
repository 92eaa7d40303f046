/*
 * Runs a one-question-at-a-time AI chat screen: the send button posts the typed message and the
 * user id to a streaming endpoint, and server-sent events come back on an OkHttp thread. Answer
 * chunks are parsed, gathered in a StringBuilder and revealed one character per 80 ms tick by a
 * Timer task, which hands each step to timeHandler so the adapter and views are changed on the
 * handler's looper. Codes 1011 and 1012 in the stream only reset the flags and toast, while 1013,
 * 1014 and connection failures go through timeHandler, which removes the pending question row and
 * its placeholder. The flags isStartChat and isStart, the reveal strings and startIndex are shared
 * by these paths and are reset when an answer finishes or fails. An examples panel, filled by a
 * second request, is shown until the first question and again after clearing.
 */
package com.ixvatra.miaobiai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.act.VipJifenActivity;
import com.ixvatra.miaobiai.actmenu.ChatExpActivity;
import com.ixvatra.miaobiai.adapter.ChatAdapter;
import com.ixvatra.miaobiai.adapter.ChoseAdapter;
import com.ixvatra.miaobiai.bean.ChatBean;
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
import com.ixvatra.miaobiai.views.MyListView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.sse.RealEventSource;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

public class ChatFrg extends Fragment {

    private Activity activity;
    private EditText chatEt;
    /**
     * True from the moment a question is sent until its answer finishes or fails; while set, both
     * sending and clearing are refused with a toast.
     */
    private boolean isStartChat;
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.afragment_chat, container, false);
        return view;
    }

    LinearLayout expLay;
    private MyListView expList;
    ScrollView cScrollView;
    LinearLayout inputLay;
    private MyListView chatList;
    int isInit;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        // View setup runs only when AppUtil.isDismiss returns true for the host activity;
        // otherwise fields such as expLay and chatEt stay null.
        if (AppUtil.isDismiss(activity)) {
            initView();
            setImmersionBar();
            getNeizhiData();
            TongJiUtil.getIsVip(activity);
        }
    }

    /**
     * One listener serves the clear, examples and send controls registered in initView and picks
     * the action by view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.clean_tv:
                    if (isStartChat) {
                        ToastHelper.showCenterToast("回答问题中\n暂不可清空消息",0);
                    }else {
                        // Clearing acts only once a conversation exists, which is signalled by the
                        // examples panel being hidden. It empties the list the adapter was given
                        // rather than replacing it.
                        if (expLay.getVisibility() == View.GONE) {
                            expLay.setVisibility(View.VISIBLE);
                            list.clear();
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case R.id.czuo_tv:
                    Intent intent = new Intent(activity, ChatExpActivity.class);
                    startActivity(intent);
                    break;
                case R.id.sendfrg_btn:
                    // Rapid taps are filtered first, then the checks run in order: logged-in user,
                    // non-empty text, no answer in progress.
                    if (IsAvailable.isNotFastClick()){
                        if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                            toLogin();
                        } else {
                            if (TextUtils.isEmpty(chatEt.getText().toString())) {
                                ToastHelper.showCenterToast("发送内容不能为空",0);
                            } else {
                                if (isStartChat) {
                                    ToastHelper.showCenterToast("回答问题中\n暂不可发送消息",0);
                                }else {
                                    // Set before the request starts, so a second tap cannot send
                                    // while this answer streams.
                                    isStartChat = true;
                                    String et = chatEt.getText().toString();
                                    // The first question of a conversation builds a fresh list and
                                    // adapter through initChatList, which reads the text from
                                    // chatEt itself; that is why the field is cleared only
                                    // afterwards. Later questions append to the existing list.
                                    if (expLay.getVisibility() == View.VISIBLE) {
                                        expLay.setVisibility(View.GONE);
                                        initChatList();
                                    }else {
                                        toAskQuestion(et);
                                    }
                                    chatEt.setText("");
                                    // Only the current message is sent; earlier turns held in list
                                    // are not part of the request.
                                    getChatData(et);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    private List<ChatBean> list;
    private ChatAdapter chatAdapter;
    /**
     * Views are looked up through the activity rather than this fragment's own view, so these ids
     * must be unique within the activity's layout.
     */
    private void initView() {
        TextView cleanTv = activity.findViewById(R.id.clean_tv);
        TextView czuoTv = activity.findViewById(R.id.czuo_tv);
        expLay = activity.findViewById(R.id.chat_exp_lay);
        cScrollView = activity.findViewById(R.id.contentfrg_scrollview);
        inputLay = activity.findViewById(R.id.inputfrg_lay);
        expList = activity.findViewById(R.id.chatexp_listview);
        chatList = activity.findViewById(R.id.chatfrg_listview);
        chatEt = activity.findViewById(R.id.chatfrg_et);
        Button sendBtn = activity.findViewById(R.id.sendfrg_btn);
        cleanTv.setOnClickListener(click);
        czuoTv.setOnClickListener(click);
        sendBtn.setOnClickListener(click);
        isInit = 1;
    }

    /**
     * A new client with 500-second read, write and connect timeouts is built for every question,
     * so a slow stream runs a long time before it times out.
     */
    private void getChatData(String msg){
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(500, TimeUnit.SECONDS)
                .writeTimeout(500, TimeUnit.SECONDS)
                .connectTimeout(500, TimeUnit.SECONDS)
                .build();

        List<MessageBean> list = new ArrayList<>();
        MessageBean bean = new MessageBean();
        bean.content = msg;
        bean.role = "user";
        list.add(bean);

        // msg_json holds the message array already serialised to a JSON string, so the outer body
        // carries a string value rather than a nested array.
        Map<String, Object> map = new HashMap<>();
        map.put("msg_json",JSON.toJSONString(list));
        map.put("id_user", SharePManager.getCachedUserid());

        String content = JSON.toJSONString(map);
        Request.Builder builder = new Request.Builder();
        builder.url("https://service.example/app//api_chatgpt/chatGptToWrite");
        builder.post(RequestBody.create(MediaType.parse(
                "application/json;charset=UTF-8"), content));
        Request request = builder.build();
        EventSourceListener eventSourceListener = new EventSourceListener() {
            @Override
            public void onClosed(@NotNull EventSource eventSource) {
                super.onClosed(eventSource);
            }

            @Override
            public void onEvent(@NotNull EventSource eventSource, @Nullable String id, @Nullable String type, @NotNull String data) {
                super.onEvent(eventSource, id, type, data);
                switch (data){
                    // Codes 1011 and 1012 only clear the flags and show a toast, without touching
                    // the list.
                    case "1011":
                        isStart = false;
                        isStartChat = false;
                        ToastHelper.showCenterToast("请先登录",0);
                        break;
                    case "1012":
                        isStart = false;
                        isStartChat = false;
                        ToastHelper.showCenterToast("请输入消息",0);
                        break;
                    // Codes 1013 and 1014 are passed to timeHandler because handling them edits
                    // the list and the views.
                    case "1013":
                        timeHandler.sendEmptyMessage(1013);
                        break;
                    case "1014":
                        timeHandler.sendEmptyMessage(1014);
                        break;
                    default:
                        LogUtil.log("返回"+data);
                        parseMsg(data);
                        break;
                }
            }

            @Override
            public void onFailure(@NotNull EventSource eventSource, @Nullable Throwable t, @Nullable Response response) {
                super.onFailure(eventSource, t, response);
                timeHandler.sendEmptyMessage(1014);
            }

            @Override
            public void onOpen(@NotNull EventSource eventSource, @NotNull Response response) {
                super.onOpen(eventSource, response);
            }
        };
        // connect enqueues the call on the client, so the request runs asynchronously and this
        // method returns at once.
        RealEventSource eventSource = new RealEventSource(request, eventSourceListener);
        eventSource.connect(client);
    }

    /**
     * Last parsed chunk. The timer task reads its is_end flag to decide whether the answer is
     * complete. It is null until the first chunk arrives, and that chunk is also what first starts
     * the timer.
     */
    ResposeBean middleBean;
    private void parseMsg(String msg){
        ResposeBean temBean = JSON.parseObject(msg, ResposeBean.class);
        if (temBean != null) {
            middleBean = temBean;
            // A chunk that is already final with sentence_id 0 carries the whole answer, so it
            // replaces the total. Otherwise non-empty chunks build up: "Hel" then "lo" gives
            // resultTotalStr "Hello". An empty final chunk only updates middleBean, and the
            // running task picks up its is_end.
            if (temBean.is_end && temBean.sentence_id == 0) {
                resultTotalStr = temBean.result;
                startShowTxt();
            }else {
                if (!TextUtils.isEmpty(temBean.result)) {
                    stringBuilder.append(temBean.result);
                    resultTotalStr = stringBuilder.toString();
                    startShowTxt();
                }
            }
        }
    }
    /**
     * Collects the streamed chunks of the current answer. It is replaced by an empty builder when
     * an answer ends or fails, so each answer starts from nothing.
     */
    StringBuilder stringBuilder = new StringBuilder("");
    List<ExpBean> neizhiData;
    /**
     * Fetches the example prompts, sending the app version string from resources. The singleton's
     * base URL is set before getRequestService is used. Errors passed to onStatus are ignored.
     */
    private void getNeizhiData() {
        Map<String,String> map = new HashMap<>();
        map.put("versions",getResources().getString(R.string.update_version));

        RxManager mRxManager = new RxManager();
        RetrofitManagers retrofitManager = RetrofitManagers.getInstance();
        retrofitManager.setHEADER_URL("https://service.example/app/");
        mRxManager.addObserver(retrofitManager.doRequest(retrofitManager.getRequestService()
                .getExpData(map), new RxObserverListener<List<ExpBean>>() {
            @Override
            public void onSuccess(List<ExpBean> gptBean) {
                // Tapping an example only fills the input field; the user still has to press send.
                if (gptBean != null && !gptBean.isEmpty()) {
                    neizhiData = gptBean;
                    ChoseAdapter choseAdapter = new ChoseAdapter(activity, neizhiData);
                    expList.setAdapter(choseAdapter);
                    choseAdapter.setOnClick(new ChoseAdapter.OnClick() {
                        @Override
                        public void onClickItem(String exp) {
                            chatEt.setText(exp);
                        }
                    });
                }
            }

            @Override
            public void onStatus(ErrorBean info) {
            }
        }));
    }

    /**
     * 反馈内容不准确弹窗
     */
    DialogFeed feedDialog;
    /**
     * The feedback text passed to onClick is not used: whatever the click value, the form closes
     * and the success dialog follows.
     */
    private void showFeedDialog() {
        feedDialog = new DialogFeed(activity);
        feedDialog.showWarn();
        feedDialog.setOnClick(new DialogFeed.OnClick() {
            @Override
            public void onClick(int click, String content) {
                feedDialog.dismiss();
                showFeedSuc();
            }
        });
    }

    private void showFeedSuc() {
        DialogFeedSuc dialog = new DialogFeedSuc(activity);
        dialog.showWarn();
        dialog.setOnClick(new DialogFeedSuc.OnClick() {
            @Override
            public void onClick() {

            }
        });
    }
    /**
     * 登录
     */
    private void toLogin(){
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("come_from", 2);
        startActivity(intent);
    }

    /**
     * Created lazily by scrollToBottom, on the looper of the thread that first calls it.
     */
    Handler handler;
    /**
     * Starts a conversation. A new list holds the user's row (come_from 0) and an AI placeholder
     * row (come_from 1) whose text is overwritten when the answer finishes. The adapter is rebuilt
     * over this list, and its copy and toDraw callbacks are set here, with toDraw opening the
     * feedback dialog.
     */
    private void initChatList() {
        list = new ArrayList<>();
        ChatBean bean = new ChatBean();
        bean.setCome_from(0);
        bean.setComments(chatEt.getText().toString());
        list.add(bean);
        ChatBean bean2 = new ChatBean();
        bean2.setCome_from(1);
        bean2.setComments("AI正在思考中，请稍后");
        list.add(bean2);
        chatAdapter = new ChatAdapter(activity,list);
        chatList.setAdapter(chatAdapter);
        chatAdapter.setOnClick(new ChatAdapter.OnClick() {
            @Override
            public void toCopy(String content) {
                ToastHelper.showCenterToast("复制成功",2);
                StringUtil.copyStr(activity,content);
            }

            @Override
            public void toDraw(String content) {
                showFeedDialog();
            }
        });
    }

    /**
     * Appends the same pair of rows to the existing list. The finish and failure handlers work on
     * the last entries, so this pair must stay at the end while an answer streams.
     */
    private void toAskQuestion(String content){
        ChatBean bean = new ChatBean();
        bean.setCome_from(0);
        bean.setComments(content);
        list.add(bean);

        ChatBean bean2 = new ChatBean();
        bean2.setCome_from(1);
        bean2.setComments("AI正在思考中，请稍后");
        list.add(bean2);
        chatAdapter.notifyDataSetChanged();
        scrollToBottom(cScrollView,chatList);
    }

    /**
     * Posts the scroll instead of running it at once, so it runs after the code that changed the
     * list has returned. The offset is the inner height minus the viewport height, clamped at
     * zero, and applied as a relative scroll: content 1800 px tall in a 1200 px view scrolls by
     * 600 px.
     */
    public void scrollToBottom(final ScrollView scrollView, final View inner){
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(new Runnable() {
            public void run() {
                if (scrollView == null || inner == null) {
                    return;
                }
                int offset = inner.getMeasuredHeight() - scrollView.getHeight();
                if (offset < 0) {
                    offset = 0;
                }
                scrollView.smoothScrollBy(0, offset);
            }
        });
    }

    /**
     * True while a reveal task is scheduled on mTimer, which stops a second task from being
     * scheduled.
     */
    private boolean isStart;
    /**
     * Length of the text already shown. The next tick reveals resultTotalStr up to startIndex + 1
     * characters.
     */
    int startIndex;
    private String resultTotalStr = "";
    private String resultShowStr = "";
    /**
     * Cancelled and set to null when an answer ends or fails. A cancelled Timer cannot take new
     * tasks, so startShowTxt creates a new one when this is null.
     */
    Timer mTimer = new Timer();
    private void startRun() {
        // 逐字显示已收到的回答
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs every 80 ms off the main thread and reveals at most one more character per
                // tick. If nothing new has arrived and the answer is not final, the tick does
                // nothing and waits. With total "Hello" and startIndex 2, the tick shows "Hel".
                if (middleBean.is_end) {
                    // Once the stream is final and all text is shown, message 2 asks timeHandler
                    // to finish. It can be sent on several ticks before the timer is cancelled.
                    if (resultShowStr.equals(resultTotalStr)) {
                        timeHandler.sendEmptyMessage(2);
                    }else {
                        if (resultTotalStr.length() >= startIndex + 1) {
                            resultShowStr = resultTotalStr.substring(0, startIndex + 1);
                            Message message = Message.obtain();
                            message.what = 1;
                            timeHandler.sendMessage(message);
                        }
                    }
                }else {
                    if (resultTotalStr.length() >= startIndex + 1) {
                        resultShowStr = resultTotalStr.substring(0, startIndex + 1);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    }
                }
            }
        };
        // A task is scheduled only while isStart is false, and isStart becomes true as soon as it
        // is scheduled. After that, new chunks just grow resultTotalStr, and the task that is
        // already running picks them up.
        if (!isStart) {
            isStart = true;
            // With delay 0 and period 80 ms, the first character appears at once and each further
            // one follows 80 ms later.
            mTimer.schedule(mTimerTask, 0, 80);
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. List and view changes from the stream and the timer all go through
     * it: message 1 shows progress, 2 finishes an answer, and 1013 and 1014 undo a failed
     * question.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!isStart) {
                    isStart = true;
                }
                // startIndex only advances here, after a tick's text has been applied, so the next
                // tick reveals the following character. It is set to the shown length rather than
                // counted up: ticks that came while the main thread was busy must not skip past it.
                startIndex = resultShowStr.length();
                chatAdapter.setStr(resultShowStr);
                scrollToBottom(cScrollView,chatList);
            }else if (msg.what == 2) {
                // Checked again here because several 2 messages can be queued. For a non-empty
                // answer, once the first of them resets resultShowStr to empty, the later ones no
                // longer match and are ignored.
                if (middleBean.is_end && resultTotalStr.equals(resultShowStr)) {
                    LogUtil.log("结束");
                    mTimer.cancel();
                    // Because the builder is reset, the next answer's first chunk replaces
                    // resultTotalStr instead of extending it.
                    stringBuilder = new StringBuilder("");
                    // The final text goes into the placeholder row, the last entry, and the
                    // adapter's streaming text is then cleared.
                    list.get(list.size() - 1).setComments(resultShowStr);
                    resultShowStr = "";
                    startIndex = 0;
                    mTimer = null;
                    isStart = false;
                    isStartChat = false;
                    chatAdapter.setStr("");
                }
            }else if (msg.what == 1013){
                isStart = false;
                isStartChat = false;
                // Removes the question row and its placeholder, the last two entries. After a
                // first question the list is then empty, so the examples panel comes back.
                list.remove(list.size() - 1);
                list.remove(list.size() - 1);
                chatEt.setText("");
                chatAdapter.notifyDataSetChanged();

                if (list == null || list.isEmpty()) {
                    expLay.setVisibility(View.VISIBLE);
                }
                showJifen("积分不足，请充值积分后使用");
            }else if (msg.what == 1014){
                // Stops the reveal and drops any queued progress or finish messages, so no stale
                // tick reaches the adapter after the reset.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                timeHandler.removeMessages(1);
                timeHandler.removeMessages(2);
                stringBuilder = new StringBuilder("");
                resultTotalStr = "";
                resultShowStr = "";
                startIndex = 0;
                chatAdapter.setStr("");
                isStart = false;
                isStartChat = false;
                list.remove(list.size() - 1);
                list.remove(list.size() - 1);
                chatEt.setText("");
                chatAdapter.notifyDataSetChanged();

                if (list == null || list.isEmpty()) {
                    expLay.setVisibility(View.VISIBLE);
                }
                ToastHelper.showCenterToast("数据错误",0);
            }
        }
    };

    /**
     * Called for each chunk that changes resultTotalStr. A new Timer is made only after a previous
     * answer cancelled and cleared the old one.
     */
    private void startShowTxt() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        startRun();
    }

    /**
     * Shows the not-enough-points dialog; its toVip action opens VipJifenActivity with come_from
     * "chatgpt".
     */
    private void showJifen(String msg){
        NoJifenVipDialog dialog = new NoJifenVipDialog(activity);
        dialog.showInfo(msg);
        dialog.setOnClick(new NoJifenVipDialog.OnClick() {
            @Override
            public void toVip() {
                Intent intent = new Intent(activity, VipJifenActivity.class);
                intent.putExtra("come_from", "chatgpt");
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 沉浸式状态栏相关
     */
    private void setImmersionBar() {
        // Adjust-resize keyboard mode lets the window resize when the keyboard opens. The listener
        // passes 2 to MainActivity.is.setShowRg when the keyboard shows and 1 when it hides, and
        // scrolls the chat to the bottom on show.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)  //状态栏字体是深色
                .flymeOSStatusBarFontColor(R.color.black)  //适配特殊系统flyme
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup) {
                            MainActivity.is.setShowRg(2);
                            scrollToBottom(cScrollView,chatList);
                        }else {
                            MainActivity.is.setShowRg(1);
                        }
                    }
                })
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status bar settings on resume as well, since onHiddenChanged is not called
        // when the fragment simply resumes.
        if (isVisible()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setImmersionBar();
        }
    }
}
