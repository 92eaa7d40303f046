package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.act.VipJifenActivity;
import com.ixvatra.miaobiai.actmenu.ChatDetailsActivity;
import com.ixvatra.miaobiai.actmenu.ChatExpActivity;
import com.ixvatra.miaobiai.bean.CzuoDataBean;
import com.ixvatra.miaobiai.fragment.ChatFrg;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** AI writing, the chat on the second tab and writing from a template. */
public class WritingJobsTest extends AppTest {

    /**
     * The first example prompt; tapping the first example row must put exactly this text into the
     * input.
     */
    private static final String SPRING = "帮我写一首关于春天的诗";

    /** A user who has logged in (and has n points) and the app started, on the chat tab with its examples. */
    private View openChat(String phone, int points) {
        // A null phone keeps whatever user is already cached, which the logged-out and
        // stale-session tests rely on. With zero points none are granted, so the no-points path
        // can be reached.
        if (phone != null) {
            loggedIn(phone);
            if (points > 0) {
                server.givePoints(phone, points);
            }
        }
        MainActivity main = startApp();
        click(main, R.id.tab_rb_bs);
        View chat = fragmentView(main, ChatFrg.class);
        ListView examples = chat.findViewById(R.id.chatexp_listview);
        // The example list loads asynchronously, so callers can click its first row only after
        // this wait.
        waitUntil("the example prompts", () -> examples.getChildCount() > 0);
        return chat;
    }

    /** Types the question and taps send, a second after any earlier tap (the debounce). */
    private void ask(View chat, String question) {
        ((EditText) chat.findViewById(R.id.chatfrg_et)).setText(question);
        // Advances the looper clock a full second so the earlier tap falls outside the debounce
        // window; two asks in the same instant would otherwise collapse into one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(chat, R.id.sendfrg_btn);
    }

    private static ListView chatList(View chat) {
        return chat.findViewById(R.id.chatfrg_listview);
    }

    /** The last row of the conversation. */
    private static View lastRow(View chat) {
        // An empty list gives getChildAt(-1), which returns null; lastAnswer turns that into "".
        return chatList(chat).getChildAt(chatList(chat).getChildCount() - 1);
    }

    /** The answer text in the conversation's last row. */
    private static String lastAnswer(View chat) {
        View row = lastRow(chat);
        return row == null ? "" : ((TextView) row.findViewById(R.id.item_content_engine)).getText().toString();
    }

    private static String answerTo(String question) {
        // The full answer the server streams for a question: for SPRING it is "关于「" plus SPRING
        // plus the fixed closing text. Waits compare against this exact string.
        return "关于「" + question + "」：这是一段简短的示例回答，分几段依次送出，到此结束。";
    }

    /** Waits until the whole answer to question is typed out in the last row, its copy/flag links shown. */
    private static void waitForAnswer(View chat, String question) {
        // Requiring control_lay to be visible as well as the whole text ensures the row has left
        // its typing state before copy or flag is tapped.
        waitUntil("the answer typed out", () -> answerTo(question).equals(lastAnswer(chat))
                && lastRow(chat).findViewById(R.id.control_lay).getVisibility() == View.VISIBLE);
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // String.valueOf turns a null clip into "null", so an empty clipboard fails the equality
        // check instead of throwing.
        return String.valueOf(cm.getText());
    }

    /**
     * Holds the main thread for a few of the 80 ms ticks while the last characters are still to come,
     * as a long layout or a collection would: the ticks queue up, and the text must still end whole.
     */
    private static void busyNearTheEnd(Supplier<String> shown, String whole) {
        // Example: for a 40-character text the wait accepts 36 to 38 characters on screen, each a
        // prefix of the whole. That leaves 2 to 4 characters still to arrive.
        int n = whole.length();
        waitUntil("the text almost typed out", () -> shown.get().length() >= n - 4 && shown.get().length() <= n - 2
                && whole.startsWith(shown.get()));
        try {
            // The test thread is the main looper's thread, so sleeping 600 ms lets about seven 80
            // ms ticks fall due together and run on the next idle.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void chatAnswerIsTypedOutThenTheInputIsFree() {
        // Five points, of which one answered question costs one, as the later check of 4 shows.
        View chat = openChat("13900000020", 5);
        ListView examples = chat.findViewById(R.id.chatexp_listview);
        // Tapping an example's content_lay copies its prompt into the input without sending it.
        click(examples.getChildAt(0), R.id.content_lay);
        EditText input = chat.findViewById(R.id.chatfrg_et);
        assertEquals(SPRING, input.getText().toString());

        ask(chat, SPRING);
        // Sending empties the input and hides the example panel at once, before any answer
        // arrives.
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.chat_exp_lay).getVisibility());
        // A prefix that is not yet whole means typing is still in progress, and the next few lines
        // depend on that.
        waitUntil("part of the answer", () -> lastAnswer(chat).startsWith("关于")
                && !answerTo(SPRING).equals(lastAnswer(chat)));
        assertTrue(lastAnswer(chat), answerTo(SPRING).startsWith(lastAnswer(chat)));
        // while it is typed out, neither a new question nor clearing is taken
        ask(chat, "给我的周报起个标题");
        assertTrue(toastText(), toastText().contains("暂不可发送消息"));
        click(chat, R.id.clean_tv);
        assertTrue(toastText(), toastText().contains("暂不可清空消息"));
        // Queued ticks must still end in the exact answer, with nothing dropped or doubled.
        busyNearTheEnd(() -> lastAnswer(chat), answerTo(SPRING));
        waitForAnswer(chat, SPRING);
        assertEquals(4, server.points("13900000020"));

        ask(chat, "用一句话介绍杭州");
        waitForAnswer(chat, "用一句话介绍杭州");
        // Two exchanges leave four rows, two per exchange.
        assertEquals(4, chatList(chat).getChildCount());
    }

    @Test
    public void copyPutsTheAnswerOnTheClipboard() {
        View chat = openChat("13900000021", 5);
        ask(chat, SPRING);
        waitForAnswer(chat, SPRING);
        click(lastRow(chat), R.id.to_copy_tv);
        settle();
        // The "|" is stripped from toastText's result so only the copy toast's own words are
        // compared.
        assertEquals("复制成功", toastText().replace("|", ""));
        assertEquals(answerTo(SPRING), clipboard());
    }

    @Test
    public void clearEmptiesTheConversationAndTheExamplesReturn() {
        View chat = openChat("13900000022", 5);
        ask(chat, SPRING);
        waitForAnswer(chat, SPRING);
        click(chat, R.id.clean_tv);
        settle();
        // Clearing is accepted once the answer is complete; the list becomes empty and the
        // examples return.
        assertEquals(0, chatList(chat).getChildCount());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_exp_lay).getVisibility());
    }

    @Test
    public void flaggingAnAnswerShowsTheFormThenThanksAndSendsNothing() {
        View chat = openChat("13900000023", 5);
        ask(chat, SPRING);
        waitForAnswer(chat, SPRING);
        // Snapshot of the request count: flagging and submitting must add no request.
        int sent = server.requests().size();
        click(lastRow(chat), R.id.to_draw_tv);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotEquals(null, form.findViewById(R.id.feed_et));
        // Submits with feed_et left empty; the dialog showing afterwards is recognised by its
        // cancle_button_tv.
        click(form, R.id.commit_button_tv);
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(null, ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.cancle_button_tv));
        assertEquals(sent, server.requests().size());
    }

    /** From the chat tab's entry: the template screen with one tab per category, then its first template. */
    private ChatDetailsActivity openTemplate(String phone, int points) {
        View chat = openChat(phone, points);
        click(chat, R.id.czuo_tv);
        ChatExpActivity templates = next((MainActivity) chat.getContext(), ChatExpActivity.class);
        TabLayout tabs = templates.findViewById(R.id.chat_exp_tab);
        // The twelve category tabs come from the server, so the test waits for all of them before
        // checking that the first is "写作".
        waitUntil("the category tabs", () -> tabs.getTabCount() == 12);
        assertEquals("写作", tabs.getTabAt(0).getText().toString());
        RecyclerView grid = templates.findViewById(R.id.chat_view1);
        waitUntil("the first category's templates", () -> grid.getChildCount() > 0);
        // root_view is the tappable cell of a template; the first cell belongs to the first
        // category.
        click(grid.getChildAt(0), R.id.root_view);
        return next(templates, ChatDetailsActivity.class);
    }

    private static String output(ChatDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.result_content_tv)).getText().toString();
    }

    @Test
    public void templateWritingStreamsTheTextThenCopies() {
        ChatDetailsActivity details = openTemplate("13900000024", 5);
        assertEquals("写作助手", ((TextView) details.findViewById(R.id.title_tv)).getText().toString());
        EditText input = details.findViewById(R.id.input_content_et);
        assertEquals("请输入你想写的主题", input.getHint().toString());
        ViewGroup examples = details.findViewById(R.id.details_explayout);
        // The template's three examples load asynchronously, and tapping the first fills the input
        // with "周末出游".
        waitUntil("the template's examples", () -> examples.getChildCount() == 3);
        examples.getChildAt(0).performClick();
        assertEquals("周末出游", input.getText().toString());

        // Same debounce rule as ask: a second must pass before the generate tap counts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(details, R.id.chuangzuo_btn_lay);
        String text = "【写作助手】围绕「周末出游」写成的一段示例文字，分几段依次送出，到此结束。";
        // More than one character but not the whole text confirms the text is streamed, not set in
        // one step.
        waitUntil("part of the text", () -> output(details).length() > 1 && !text.equals(output(details)));
        assertTrue(output(details), text.startsWith(output(details)));
        busyNearTheEnd(() -> output(details), text);
        waitUntil("the whole text", () -> text.equals(output(details))
                && details.findViewById(R.id.copy_btn_lay).getVisibility() == View.VISIBLE);

        click(details, R.id.copy_btn_lay);
        settle();
        assertEquals("复制成功", toastText().replace("|", ""));
        assertEquals(text, clipboard());
    }

    @Test
    public void noPointsLeadsToThePointsPurchase() {
        View chat = openChat("13900000030", 0);
        ask(chat, SPRING);
        waitUntil("the no-points dialog", () -> dialogText().contains("积分不足，请充值积分后使用"));
        // A refusal adds no row and leaves the example panel shown.
        assertEquals(0, chatList(chat).getChildCount());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_exp_lay).getVisibility());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.to_vip_tv);
        VipJifenActivity vip = next((MainActivity) chat.getContext(), VipJifenActivity.class);
        // The chat passes come_from "chatgpt" to the points purchase screen.
        assertEquals("chatgpt", vip.getIntent().getStringExtra("come_from"));

        ChatDetailsActivity details = openTemplate("13900000031", 0);
        ((EditText) details.findViewById(R.id.input_content_et)).setText("新年计划");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(details, R.id.chuangzuo_btn_lay);
        waitUntil("the no-points dialog", () -> dialogText().contains("积分不足，请充值积分后使用"));
        // After the refusal the generate controls stay visible, so the user can try again.
        assertEquals(View.VISIBLE, details.findViewById(R.id.controlbtn_lay).getVisibility());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.to_vip_tv);
        next(details, VipJifenActivity.class);
    }

    @Test
    public void loggedOutSendAndGenerateOpenTheLogin() {
        View chat = openChat(null, 0);
        ask(chat, SPRING);
        MainActivity main = (MainActivity) chat.getContext();
        // The chat's send opens the login screen with come_from 2.
        assertEquals(2, next(main, LoginActivity.class).getIntent().getIntExtra("come_from", 0));

        ChatDetailsActivity details = openTemplate(null, 0);
        ((EditText) details.findViewById(R.id.input_content_et)).setText("新年计划");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(details, R.id.chuangzuo_btn_lay);
        next(details, LoginActivity.class);
    }

    @Test
    public void staleSessionAndBlankQuestionGetTheirToastsAndFreeTheInput() {
        // A cached id the server does not know, which the server answers with code 1011.
        SharePManager.setCachedUserid("no-such-user");
        ChatDetailsActivity details = openTemplate(null, 0);
        ((EditText) details.findViewById(R.id.input_content_et)).setText("新年计划");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(details, R.id.chuangzuo_btn_lay);
        waitUntil("the 1011 toast", () -> toastText().contains("请先登录"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.controlbtn_lay).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.imgload_lay).getVisibility());

        // Clears the earlier "请先登录" toast so the chat's own toast is the one the wait finds.
        ShadowToast.reset();
        View chat = openChat(null, 0);
        ask(chat, SPRING);
        waitUntil("the 1011 toast", () -> toastText().contains("请先登录"));

        loggedIn("13900000032");
        // A whitespace-only question is sent and answered with code 1012.
        ask(chat, "   ");
        waitUntil("the 1012 toast", () -> toastText().contains("请输入消息"));
        // One point is enough for exactly one answer.
        server.givePoints("13900000032", 1);
        ask(chat, SPRING);
        waitForAnswer(chat, SPRING);
    }

    @Test
    public void aFailedStreamOrCode1014ShowsDataErrorAndRestoresTheInput() {
        View chat = openChat("13900000033", 5);
        // The next stream fails before any text arrives, so no row is added and the examples come
        // back.
        server.failStreams(1);
        ask(chat, SPRING);
        waitUntil("the error toast", () -> toastText().contains("数据错误"));
        assertEquals(0, chatList(chat).getChildCount());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_exp_lay).getVisibility());
        ask(chat, SPRING);
        waitForAnswer(chat, SPRING);

        // a stream that breaks off once its answer has begun: the next answer starts afresh
        ShadowToast.reset();
        // The next stream breaks off after its answer has begun.
        server.cutStreams(1);
        ask(chat, "用一句话介绍杭州");
        waitUntil("the error toast", () -> toastText().contains("数据错误"));
        ask(chat, SPRING);
        waitForAnswer(chat, SPRING);

        // a template the server does not know (one it has since withdrawn) answers 1014
        CzuoDataBean gone = new CzuoDataBean();
        gone.setUuid("withdrawn");
        gone.setTitle("已下架");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailsActivity.class);
        // Built directly with an exp_model extra, so the template list is not needed for a uuid
        // the server does not know.
        ChatDetailsActivity details = Robolectric.buildActivity(ChatDetailsActivity.class,
                intent.putExtra("exp_model", gone)).setup().get();
        ((EditText) details.findViewById(R.id.input_content_et)).setText("新年计划");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowToast.reset();
        click(details, R.id.chuangzuo_btn_lay);
        // While the request is pending, controlbtn_lay is hidden; it must come back after the
        // error.
        assertEquals(View.GONE, details.findViewById(R.id.controlbtn_lay).getVisibility());
        waitUntil("the error toast", () -> toastText().contains("数据错误"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.controlbtn_lay).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.imgload_lay).getVisibility());

        // a template's text that breaks off once it has begun can be generated again
        CzuoDataBean helper = new CzuoDataBean();
        helper.setUuid("c1_1");
        // Copies the earlier intent and replaces exp_model with the uuid c1_1, whose text the
        // server streams under the "写作助手" title.
        ChatDetailsActivity again = Robolectric.buildActivity(ChatDetailsActivity.class,
                new Intent(intent).putExtra("exp_model", helper)).setup().get();
        ((EditText) again.findViewById(R.id.input_content_et)).setText("新年计划");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowToast.reset();
        server.cutStreams(1);
        click(again, R.id.chuangzuo_btn_lay);
        waitUntil("the error toast", () -> toastText().contains("数据错误"));
        // Idles a second so the retry tap passes the debounce after the failed attempt.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(again, R.id.chuangzuo_btn_lay);
        String text = "【写作助手】围绕「新年计划」写成的一段示例文字，分几段依次送出，到此结束。";
        waitUntil("the whole text", () -> text.equals(output(again)));
    }
}
