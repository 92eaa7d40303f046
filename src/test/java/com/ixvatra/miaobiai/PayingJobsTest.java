/*
 * Runs the paid features and services reachable from the My tab against the server. These are
 * buying VIP or points, the points history with refresh and paging, the tutorial page, feedback,
 * customer service, the mini-program and sharing. A test sets up a session with loggedIn or a
 * cached id, drives screens through clicks and waits, then checks both the UI and the server's
 * records of orders, points, requests and feedback. WeChat is absent. Where a test must see what
 * would be sent, the WeChat handle is replaced by a recording proxy. Pay answers are built with
 * the SDK's own channel classes.
 */
package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatra.miaobiai.act.FeedActivity;
import com.ixvatra.miaobiai.act.JiaochengActivity;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.act.VipJifenActivity;
import com.ixvatra.miaobiai.actmenu.JifenLogActivity;
import com.ixvatra.miaobiai.utils.baseutil.CacheShare;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.wxapi.WXPayEntryActivity;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Buying VIP and points, the points log, and the other services of the My tab. */
public class PayingJobsTest extends AppTest {

    /**
     * Starts a fresh MainActivity and selects the My tab, whose rows the tests then tap.
     */
    private static MainActivity myTab() {
        MainActivity main = startApp();
        click(main, R.id.tab_rb_es);
        return main;
    }

    private static List<Map<String, Object>> ordersOf(String userId) {
        // Keeps only the orders whose id_user matches, so orders left by earlier tests with other
        // users are ignored.
        return server.orders().stream().filter(o -> userId.equals(o.get("id_user"))).collect(Collectors.toList());
    }

    /** Waits for the pay screen's package list, checks that row i shows, and taps it. */
    private static String choose(Activity pay, int i) {
        RecyclerView list = pay.findViewById(R.id.pay_guige_view);
        // Waits until the adapter is set and row i exists. For example, i = 1 needs at least two
        // children.
        waitUntil("the packages", () -> list.getAdapter() != null && list.getChildCount() > i);
        // Lets layout finish so the row has a real size. The assertion below rejects a zero-sized
        // row, since tapping one would not stand for a visible item.
        settle();
        View row = list.getChildAt(i);
        assertTrue("row " + i + " is laid out " + row.getWidth() + "x" + row.getHeight(),
                row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        // The row's click handler selects the package, and idling runs whatever it posted.
        ShadowLooper.idleMainLooper();
        // Returns all text in the row so callers can match the chosen package against what the
        // server stored.
        return texts(row);
    }

    /** A finger dragged on view from its middle by dy pixels (down when positive). */
    private static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // All events share down time t. Ten moves step 10 ms apart, and the finger lifts at t +
        // 120 ms. With dy = 400 the finger ends 400 pixels below the middle; a negative dy pulls
        // upward.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Gives a second of looper time so the gesture's animation and any request it starts can
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Replaces the WeChat handle held in field "api" of owner by one that records what is sent (WeChat is absent). */
    private static void recordWxRequests(Object owner, List<Object> sent) throws Exception {
        // getDeclaredField only sees fields declared on the owner's own class, so an inherited api
        // field would not be found.
        Field api = owner.getClass().getDeclaredField("api");
        api.setAccessible(true);
        api.set(owner, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // Only sendReq calls are recorded. Every method returning boolean answers
                    // false, as WeChat would when absent, and all others return null.
                    if ("sendReq".equals(method.getName())) {
                        sent.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
    }

    // ---- 30. Buy VIP ----

    @Test
    public void buyVipFromTheMyTabPlacesAnUnpaidWechatOrder() {
        // The returned id is what the server's orders carry in id_user.
        String id = loggedIn("13900000030");
        MainActivity main = myTab();
        click(main, R.id.vip_kaitong_lay);
        VipActivity vip = next(main, VipActivity.class);
        // Row 1 is the second package. The assertions below require the order to carry that row's
        // package name.
        String plan = choose(vip, 1);
        click(vip, R.id.weixin_lay);
        click(vip, R.id.open_vip_tv);

        // Exactly one order for this user shows that the purchase reached the server once.
        waitUntil("the order", () -> ordersOf(id).size() == 1);
        Map<String, Object> order = ordersOf(id).get(0);
        assertEquals("wx", order.get("channel"));
        assertTrue(plan, plan.contains((String) order.get("guige_name")));
        assertEquals("季度会员", order.get("guige_name"));
        // paid stays false because no payment answer ever comes back.
        assertEquals(false, order.get("paid"));
        // no WeChat here: the SDK refuses the request and nothing is shown
        settle();
        // An empty toast text means the app showed no message after the SDK refused the request.
        assertEquals("", toastText());
        // back on the app, the first tab re-checks membership: unchanged
        vip.finish();
        // Membership checks are counted before the tab switch, so the wait below sees a new check
        // rather than an old one.
        int checks = vipChecks();
        click(main, R.id.tab_rb_as);
        waitUntil("the membership check", () -> vipChecks() > checks);
        settle();
        // After the new check the cached VIP flag is still 0.
        assertEquals(0, SharePManager.getCachedVip());
    }

    private static int vipChecks() {
        // Counts every request whose path ends with check_user_is_member in the server's whole
        // log, earlier tests included.
        return (int) server.requests().stream().filter(c -> c.path.endsWith("check_user_is_member")).count();
    }

    @Test
    public void aRefusedWechatOrderAsksToRetry() {
        // a cached session the stand-in does not know: buy_member answers 1002
        SharePManager.setCachedUserid("no-such-user");
        MainActivity main = myTab();
        click(main, R.id.vip_kaitong_lay);
        VipActivity vip = next(main, VipActivity.class);
        // No payment channel is tapped, so the screen's preselected channel is used.
        choose(vip, 0);
        click(vip, R.id.open_vip_tv);
        // The 1002 refusal of buy_member surfaces as a toast asking to retry.
        waitUntil("the toast", () -> toastText().startsWith("支付失败，请重试"));
        // The refused purchase leaves no order stored for the unknown id.
        assertTrue(ordersOf("no-such-user").isEmpty());
    }

    @Test
    public void alipayWithoutTheAlipayAppAsksToInstallItAndOrdersNothing() {
        String id = loggedIn("13900000031");
        MainActivity main = myTab();
        click(main, R.id.vip_kaitong_lay);
        VipActivity vip = next(main, VipActivity.class);
        choose(vip, 0);
        // Choosing the wallet channel without its app installed stops the purchase before any
        // request is made.
        click(vip, R.id.zfb_lay);
        click(vip, R.id.open_vip_tv);
        settle();
        assertTrue(toastText().startsWith("请先安装支付宝客户端"));
        assertTrue(ordersOf(id).isEmpty());
    }

    @Test
    public void alipayOrderIsPaidByPayTaskWhichFindsNoWalletAndAnswersFailure() {
        String id = loggedIn("13900000038");
        // the alipays: link resolves (the app's install check passes), but no wallet app is there
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "SchemeLauncherActivity";
        // The registered intent has to match the one the app's install check queries, with action
        // VIEW and this URI, or it would not resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        MainActivity main = myTab();
        click(main, R.id.vip_kaitong_lay);
        VipActivity vip = next(main, VipActivity.class);
        choose(vip, 0);
        click(vip, R.id.zfb_lay);
        click(vip, R.id.open_vip_tv);

        // With the install check passed, an order is placed this time, on the ali channel.
        waitUntil("the order", () -> ordersOf(id).size() == 1);
        assertEquals("ali", ordersOf(id).get(0).get("channel"));
        // The failure toast comes from the pay SDK's own answer, since no wallet app can take the
        // request.
        waitUntil("PayTask's answer", () -> toastText().startsWith("支付失败"));
        assertEquals(false, ordersOf(id).get(0).get("paid"));
        // Neither the order nor the cached VIP flag changes after the failed payment.
        assertEquals(0, SharePManager.getCachedVip());
    }

    // ---- 31. Buy points ----

    @Test
    public void aChatQuestionWithoutPointsLeadsToBuyingPointsUnpaid() throws Exception {
        String id = loggedIn("13900000032");
        // The points screen is reached through the chat's no-points dialog.
        VipJifenActivity jifen = pointsScreenFromChat(startApp());

        // Row 0 is a points pack, and its text must mention points.
        String pack = choose(jifen, 0);
        click(jifen, R.id.open_vip_tv);
        waitUntil("the order", () -> ordersOf(id).size() == 1);
        assertEquals("wx", ordersOf(id).get(0).get("channel"));
        assertTrue(pack, pack.contains("积分"));
        settle();
        // Placing an unpaid order adds nothing: both the server and the screen still show 0.
        assertEquals(0, server.points(id));
        assertEquals("0", ((TextView) jifen.findViewById(R.id.jifenvip_count_tv)).getText().toString());
    }

    @Test
    public void aWechatPayResponseLandsAsTheResultThePayScreenShows() {
        String[] shown = {"支付成功", "取消支付", "支付失败"};
        // The three arrays line up by index. ERR_OK is stored as "succesful" and shown with the
        // first text; cancel and failure follow in the same way.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM};
        String[] stored = {"succesful", "cancle", "fail"};
        loggedIn("13900000033");
        for (int i = 0; i < codes.length; i++) {
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            resp.prepayId = "SI1";
            Bundle bundle = new Bundle();
            // Writes the response into a Bundle in the form the SDK's channel carries it.
            resp.toBundle(bundle);
            // the intent WeChat sends back, built by the SDK's own channel
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.bundle = bundle;
            args.token = "com.tencent.mm.openapi.token";
            args.content = "weixin://sendresp?appid=" + RuntimeEnvironment.getApplication().getString(R.string.wx_id);
            MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
            // send starts an activity on the shadowed application. Instead of that intent being
            // delivered, it is taken from the application's queue here.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // the mark the WeChat app adds to what it sends
            intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
            // setup takes the entry activity through create to resume. There it reads the
            // response, stores the result and finishes.
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
            assertTrue(entry.isFinishing());
            // The result is stored under payresmb in the paymiaobi store; "error" is the default
            // when no value is stored.
            assertEquals(stored[i], CacheShare.getValue(entry, "paymiaobi", "payresmb", "error"));

            // A fresh points screen reads the stored result and shows the matching toast.
            VipJifenActivity jifen = Robolectric.buildActivity(VipJifenActivity.class).setup().get();
            assertTrue(toastText(), toastText().startsWith(shown[i]));
            // Afterwards the key reads back as the default, so each result is shown once and the
            // next round starts clean.
            assertEquals("error", CacheShare.getValue(jifen, "paymiaobi", "payresmb", "error"));
        }
    }

    // ---- 32. Points history ----

    @Test
    public void pointsHistoryRefreshesAndLoadsMoreUntilNoMore() throws Exception {
        // a user who was given 12 points and has spent them: 13 log entries, none left
        String id = loggedIn("13900000034");
        for (int i = 0; i < 12; i++) {
            server.givePoints(id, 1);
        }
        server.givePoints(id, -12);
        VipJifenActivity jifen = pointsScreenFromChat(startApp());
        click(jifen, R.id.jifen_log_tv);
        JifenLogActivity log = next(jifen, JifenLogActivity.class);
        RecyclerView list = log.findViewById(R.id.pay_jifen_view);
        // A page holds 10 entries, so the first page of 13 is full.
        waitUntil("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // While there are entries, the data background is visible; the empty-history test shows it
        // gone.
        assertEquals(View.VISIBLE, log.findViewById(R.id.load_Data_bgView).getVisibility());
        // the newest entry first, its amount signed
        assertEquals("-12", ((TextView) list.getChildAt(0).findViewById(R.id.sale_jifen_tv)).getText().toString());

        View refresh = log.findViewById(R.id.bg_refreshLayout);
        server.givePoints(id, 1); // 14 entries from now
        // Keeps the old adapter, because a refresh installs a new one. That is how the wait tells
        // a reload from the old page.
        RecyclerView.Adapter<?> before = list.getAdapter();
        pull(refresh, 400);
        waitUntil("page 1 again", () -> list.getAdapter() != before && list.getAdapter().getItemCount() == 10);
        loadMore(list, refresh);
        // The second page adds the remaining 4 of the 14 entries.
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 14);
        loadMore(list, refresh);
        // A third load finds nothing and shows the no-more toast, and the count stays at 14.
        waitUntil("no more", () -> toastText().contains("暂无更多的数据啦"));
        assertEquals(14, list.getAdapter().getItemCount());
    }

    /** Scrolls the list to its end (auto load-more), or pulls up when it does not scroll. */
    private static void loadMore(RecyclerView list, View refresh) {
        // A list that can still scroll down is scrolled far past its end to trigger auto
        // load-more. A list too short to scroll needs an upward pull instead.
        if (list.canScrollVertically(1)) {
            list.scrollBy(0, 100000);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } else {
            pull(refresh, -400);
        }
    }

    /** T1: a question from a user without points gets 1013, whose dialog leads to the points screen. */
    private static VipJifenActivity pointsScreenFromChat(MainActivity main) throws Exception {
        click(main, R.id.tab_rb_bs);
        ((EditText) main.findViewById(R.id.chatfrg_et)).setText("写一首诗");
        click(main, R.id.sendfrg_btn);
        waitUntil("the no-points dialog", () -> dialogText().contains("积分不足"));
        // The dialog's button is looked up in the dialog's own window, not in the activity's
        // views.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.to_vip_tv);
        return next(main, VipJifenActivity.class);
    }

    @Test
    public void anEmptyPointsHistoryShowsTheEmptyView() throws Exception {
        loggedIn("13900000035");
        VipJifenActivity jifen = pointsScreenFromChat(startApp());
        click(jifen, R.id.jifen_log_tv);
        JifenLogActivity log = next(jifen, JifenLogActivity.class);
        // isShown is true only when the view and all its parents are visible.
        waitUntil("the empty view", () -> log.findViewById(R.id.empty_view).isShown());
        // With no entries, the data background is hidden.
        assertEquals(View.GONE, log.findViewById(R.id.load_Data_bgView).getVisibility());
    }

    // ---- 33. Tutorial ----

    @Test
    public void theTutorialOpensFromTheMyTab() {
        MainActivity main = myTab();
        click(main, R.id.my_jiaocheng_lay);
        JiaochengActivity page = next(main, JiaochengActivity.class);
        assertEquals("使用教程", ((TextView) page.findViewById(R.id.page_title)).getText().toString());
        // The web view is the first child of this container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.id_web_wv_lay)).getChildAt(0);
        // The page loads the miaoshuci string resource as its URL, read back from the shadow's
        // record of the last load.
        assertEquals(page.getString(R.string.miaoshuci), shadowOf(web).getLastLoadedUrl());
    }

    // ---- 34. Feedback ----

    @Test
    public void feedbackIsRecordedWithItsCategoryAndThanked() {
        String id = loggedIn("13900000036");
        MainActivity main = myTab();
        click(main, R.id.my_feed_lay);
        FeedActivity feed = next(main, FeedActivity.class);
        GridView types = feed.findViewById(R.id.feed_type_view);
        // Selects category position 1. The server then records feedback_type "1", and the comment
        // is prefixed with that category's label.
        types.performItemClick(types.getChildAt(1), 1, 1);
        ((EditText) feed.findViewById(R.id.feed_content_et)).setText("画得太慢了");
        click(feed, R.id.feed_commit_tv);

        waitUntil("the thanks", () -> dialogText().contains("提交成功"));
        // The newest feedback is the last entry in the server's list.
        Map<String, Object> sent = server.feedback().get(server.feedback().size() - 1);
        assertEquals(id, sent.get("id_user"));
        assertEquals("1", sent.get("feedback_type"));
        // The comment is stored as the category label, a dash, then the typed text.
        assertEquals("体验问题-画得太慢了", sent.get("comments"));
        // Closing the thanks dialog also finishes the feedback screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancle_button_tv);
        assertTrue(feed.isFinishing());
    }

    @Test
    public void feedbackRefusedWithStatus1002ShowsTheServersMessage() {
        // a cached session the stand-in does not know
        SharePManager.setCachedUserid("no-such-user");
        MainActivity main = myTab();
        click(main, R.id.my_feed_lay);
        FeedActivity feed = next(main, FeedActivity.class);
        // Submits with nothing typed. The request still reaches the server, which refuses the
        // unknown session.
        click(feed, R.id.feed_commit_tv);
        waitUntil("the message", () -> toastText().contains("请先登录"));
        assertFalse(dialogText().contains("提交成功"));
        // After a refusal, no thanks dialog appears and the screen stays open.
        assertFalse(feed.isFinishing());
    }

    // ---- 35. Customer service ----

    @Test
    public void customerServiceSetsTheUserThenOpensTheChat() throws Exception {
        // lastServiceTitle is static and survives between tests, so it is reset before the check.
        Unicorn.lastServiceTitle = null;
        String id = loggedIn("13900000037");
        MainActivity main = myTab();
        click(main, R.id.my_kefu_lay);
        // Opening the chat records its title, which proves the chat was started.
        assertEquals("在线咨询", Unicorn.lastServiceTitle);
        // The user info the app set is read from Unicorn's private static sUserInfo.
        Field kept = Unicorn.class.getDeclaredField("sUserInfo");
        kept.setAccessible(true);
        YSFUserInfo user = (YSFUserInfo) kept.get(null);
        assertEquals(id, user.userId);
        // user.data is a JSON string, and its real_name entry must carry the cached username.
        assertTrue(user.data, user.data.contains("{\"key\":\"real_name\",\"value\":\"" + SharePManager.getCachedUsername() + "\"}"));
    }

    @Test
    public void loggedOutTheMyTabServicesOpenTheLogin() {
        // The static title is reset here too, so the last assertion only sees what this test
        // caused.
        Unicorn.lastServiceTitle = null;
        MainActivity main = myTab();
        // When logged out, each of these rows starts the login screen instead of its own page.
        for (int id : new int[]{R.id.vip_kaitong_lay, R.id.my_feed_lay, R.id.my_kefu_lay}) {
            click(main, id);
            // getNextStartedActivity removes the intent it returns, so each round sees the intent
            // from its own click.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        }
        // The chat title was never set, so customer service never opened.
        assertNull(Unicorn.lastServiceTitle);
    }

    // ---- 36. Mini-program ----

    @Test
    public void theMiniProgramWithoutWechatAsksToInstallIt() {
        MainActivity main = myTab();
        click(main, R.id.my_wechat_lay);
        assertTrue(toastText().startsWith("请先安装微信客户端"));
        // Without WeChat, a toast is shown and no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- 37. Share ----

    @Test
    public void sharingSendsTheAppsLinkCardToChatOrMoments() throws Exception {
        MainActivity main = myTab();
        click(main, R.id.my_share_lay);
        // The share menu is a popup window, found through the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View friend = popup.getContentView().findViewById(R.id.share_friend_tv);
        List<Object> sent = new ArrayList<>();
        // The click listener is an inner class, and its enclosing object owns the api field that
        // gets replaced.
        recordWxRequests(outerOf(shadowOf(friend).getOnClickListener()), sent);
        friend.performClick();
        // Tapping a share target dismisses the popup.
        assertFalse(popup.isShowing());

        // The first tap closed the menu, so it is opened again. Its listener's owner may differ,
        // so the handle is replaced again.
        click(main, R.id.my_share_lay);
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View circle = second.getContentView().findViewById(R.id.share_ciycle_tv);
        recordWxRequests(outerOf(shadowOf(circle).getOnClickListener()), sent);
        circle.performClick();

        // The first request went to a chat and the last to Moments, both recorded in the shared
        // list.
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(0)).scene);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals(main.getString(R.string.share_url), ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
        assertEquals("妙笔AI生画-自由创作 画风任选", moments.message.title);
        // The thumbnail is decoded from the bytes that were sent, and its width must be 150
        // pixels.
        Bitmap thumb = BitmapFactory.decodeByteArray(moments.message.thumbData, 0, moments.message.thumbData.length);
        assertEquals(150, thumb.getWidth());
        // The transaction id must start with "webpage".
        assertTrue(moments.transaction.startsWith("webpage"));
    }

    private static Object outerOf(Object inner) throws Exception {
        // this$0 is the field a non-static inner class keeps to its enclosing instance. A lambda
        // or static class has no such field, and the lookup throws NoSuchFieldException.
        Field outer = inner.getClass().getDeclaredField("this$0");
        outer.setAccessible(true);
        return outer.get(inner);
    }
}
