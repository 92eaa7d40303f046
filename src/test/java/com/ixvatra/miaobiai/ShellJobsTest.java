package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import backend.StandInServer;

import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.act.SetActivity;
import com.ixvatra.miaobiai.act.WebActivity;
import com.ixvatra.miaobiai.fragment.ChatFrg;
import com.ixvatra.miaobiai.fragment.HualangFrg;
import com.ixvatra.miaobiai.fragment.JubuDrawFrg;
import com.ixvatra.miaobiai.fragment.MainMenuFrag;
import com.ixvatra.miaobiai.fragment.MyFrg;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** The app shell (tabs, update, exit), the agreements, the My tab and settings. */
public class ShellJobsTest extends AppTest {

    /**
     * TABS and FRAGMENTS are parallel: tapping tab i must show fragment i.
     */
    private static final int[] TABS = {R.id.tab_rb_as, R.id.tab_rb_bs, R.id.tab_rb_cs, R.id.tab_rb_ds, R.id.tab_rb_es};
    private static final Class<?>[] FRAGMENTS = {MainMenuFrag.class, ChatFrg.class, HualangFrg.class,
            JubuDrawFrg.class, MyFrg.class};

    /** The fragment of the tab on screen: the one added and not hidden. */
    private static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in tab_content count. A second one shown there fails at once.
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.tab_content) {
                assertNull("two tabs shown", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /**
     * Counts checks per host, so the controller's check can be told apart from the fragment's.
     */
    private static int vipChecksOf(String host) {
        int n = 0;
        for (StandInServer.Call call : server.requests()) {
            if (call.host.equals(host) && call.path.endsWith("api_user/check_user_is_member")) {
                n++;
            }
        }
        return n;
    }

    /** The My tab, refreshed from the server when a user is cached. */
    private static MainActivity myTab() {
        MainActivity main = startApp();
        click(main, R.id.tab_rb_es);
        // Lets the server's answer reach the header before the test reads it.
        settle();
        return main;
    }

    private static SetActivity openSettings(MainActivity main) {
        click(main, R.id.my_set_lay);
        return next(main, SetActivity.class);
    }

    /** Five tabs, the gallery first; each tap shows its screen; checking T0 asks for the VIP state. */
    @Test
    public void opensOnTheGalleryAndEachTabShowsItsScreen() {
        MainActivity main = startApp();
        RadioGroup tabs = main.findViewById(R.id.tabs_rgs);
        assertEquals(5, tabs.getChildCount());
        // The app starts on the third tab, the gallery.
        assertEquals(R.id.tab_rb_cs, tabs.getCheckedRadioButtonId());
        assertEquals(HualangFrg.class, shownTab(main));
        for (int i = 0; i < TABS.length; i++) {
            click(main, TABS[i]);
            assertEquals(FRAGMENTS[i], shownTab(main));
        }
        // the controller's own VIP check goes to api.example (MainMenuFrag asks draw-api.example)
        settle();
        // Counted after settling, so checks still pending from the start are not taken for the new
        // one.
        int before = vipChecksOf("api.example");
        click(main, R.id.tab_rb_as);
        waitUntil("the VIP check of tab 0", () -> vipChecksOf("api.example") > before);
    }

    /** The offered update shows a fixed dialog; the progress text downloads update.apk, then the installer. */
    @Test
    public void offeredUpdateDownloadsAndInstallsTheNewPackage() throws IOException {
        // A higher version is offered. The finally block sets it back to "0" so later tests see no
        // update.
        server.offerUpdate("9.9", null, "新版本：绘画更快");
        try {
            MainActivity main = startApp();
            waitUntil("the update dialog", () -> dialogText().contains("新版本：绘画更快"));
            // Not cancelable, so back does not dismiss it.
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
            // Set up before the download ends, because the install check reads the archive info at
            // that path.
            File apk = signedAsThisApp();
            click(dialogView(), R.id.update_progress_info);
            waitUntil("the download", () -> dialogText().contains("100%"));
            assertTrue(apk.length() > 0);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertNotNull("no installer", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The URI is served by the provider named in R.string.file_name. The read flag lets
            // the installer open it.
            assertEquals(main.getString(R.string.file_name), install.getData().getAuthority());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // the installer reads the downloaded package through the app's file provider
            try (InputStream in = main.getContentResolver().openInputStream(install.getData())) {
                // The provider serves exactly the downloaded bytes.
                assertEquals(apk.length(), in.readAllBytes().length);
            }
        } finally {
            server.offerUpdate("0", null, null);
        }
    }

    /** The update's rule: a package not signed as this app (the stand-in's plain one) is downloaded but not installed. */
    @Test
    public void updateNotSignedAsThisAppIsNotInstalled() {
        server.offerUpdate("9.9", null, "新版本：绘画更快");
        try {
            grantStorage();
            MainActivity main = startApp();
            waitUntil("the update dialog", () -> dialogText().contains("新版本：绘画更快"));
            click(dialogView(), R.id.update_progress_info);
            waitUntil("the download", () -> dialogText().contains("100%"));
            settle();
            // No activity started means no installer was opened.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server.offerUpdate("0", null, null);
        }
    }

    /**
     * Storage granted, and the package manager reads Download/update.apk as this app signed with
     * the installed app's key (the stand-in serves a plain zip that no parser takes for an APK).
     */
    private static File signedAsThisApp() {
        grantStorage();
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // One Signature is put on both the installed package and the archive, so the two match.
        Signature key = new Signature("308201a2a003020102");
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        // The path must equal the one the app downloads to, or the registered archive info is
        // never found.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + Environment.DIRECTORY_DOWNLOADS + "/update.apk";
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{key};
        pm.setPackageArchiveInfo(path, archive);
        return new File(path);
    }

    /** Back on the main screen asks first; "取消" (know_user_app) closes the dialog and stays. */
    @Test
    public void backAsksBeforeExitAndCancelStays() {
        MainActivity main = startApp();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(shadowOf(exit).isCancelable());
        assertTrue(dialogText().contains("确定退出吗"));
        click(dialogView(), R.id.know_user_app);
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }

    /** Settings and the login screen open the user agreement (type 1) and privacy policy (type 2). */
    @Test
    public void agreementAndPrivacyPolicyOpenTheirPages() {
        MainActivity main = myTab();
        SetActivity set = openSettings(main);
        click(set, R.id.xieyi_lay);
        WebActivity web = next(set, WebActivity.class);
        assertEquals("用户协议", text(web, R.id.page_title));
        assertEquals(web.getString(R.string.yonghuxieyi), loadedUrl(web));
        click(set, R.id.yinsi_lay);
        web = next(set, WebActivity.class);
        assertEquals("隐私政策", text(web, R.id.page_title));
        assertEquals(web.getString(R.string.yinsizhengce), loadedUrl(web));

        click(main, R.id.user_info_lay);
        LoginActivity login = next(main, LoginActivity.class);
        // The permission explanation shown on opening login is refused first.
        click(dialogView(), R.id.tv_cancle_name);
        click(login, R.id.yinsizhengce_tv);
        assertEquals("隐私政策", text(next(login, WebActivity.class), R.id.page_title));
    }

    private static String loadedUrl(WebActivity web) {
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.id_web_wv_lay)).getChildAt(0);
        return shadowOf(view).getLastLoadedUrl();
    }

    /** A yearly member with points sees name, badge, end date and points. */
    @Test
    public void myTabShowsMembershipAndPoints() {
        loggedIn("13900139006");
        // Level 3 is the yearly membership, shown with the wd_vip_nian badge.
        server.makeVip("13900139006", 3);
        server.givePoints("13900139006", 50);
        MainActivity main = myTab();
        // Waiting on the points text ensures the server's answer has landed.
        waitUntil("the member header", () -> text(main, R.id.jifenvip_show_tv).equals("积分：50"));
        assertEquals(SharePManager.getCachedUsername(), text(main, R.id.nickname_tv));
        assertTrue(text(main, R.id.datavip_show_tv).endsWith(" 到期"));
        ImageView badge = main.findViewById(R.id.vip_type_iv);
        assertEquals(R.mipmap.wd_vip_nian, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    /** The My tab's rules: neither member nor points shows "未开通会员"; no user shows "点击登录". */
    @Test
    public void myTabWithoutMembershipOrLogin() {
        loggedIn("13900139016");
        MainActivity main = myTab();
        waitUntil("the plain header", () -> text(main, R.id.datavip_show_tv).equals("未开通会员"));
        assertEquals(View.GONE, main.findViewById(R.id.jifenvip_show_tv).getVisibility());
        ImageView badge = main.findViewById(R.id.vip_type_iv);
        assertEquals(R.mipmap.wd_vip_no, shadowOf(badge.getDrawable()).getCreatedFromResId());

        // Clearing the cache and switching tabs makes the My tab re-read an empty user.
        SharePManager.clearCache();
        click(main, R.id.tab_rb_as);
        click(main, R.id.tab_rb_es);
        assertEquals("点击登录", text(main, R.id.nickname_tv));
        assertEquals(View.GONE, main.findViewById(R.id.datavip_show_tv).getVisibility());
    }

    /** A member logs out from settings: the cache is cleared and the My tab shows logged out. */
    @Test
    public void logOutClearsTheUser() {
        loggedIn("13900139007");
        server.makeVip("13900139007", 3);
        MainActivity main = myTab();
        ImageView badge = main.findViewById(R.id.vip_type_iv);
        // The member badge shows first. wd_vip_no after logout therefore proves the header was
        // reset.
        waitUntil("the member's badge", () -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.mipmap.wd_vip_nian);
        SetActivity set = openSettings(main);
        click(set, R.id.exit_login);
        click(dialogView(), R.id.exit_user_app);
        assertTrue(set.isFinishing());
        assertEquals("", SharePManager.getCachedUserid());
        click(main, R.id.tab_rb_as);
        click(main, R.id.tab_rb_es);
        assertEquals("点击登录", text(main, R.id.nickname_tv));
        assertEquals(R.mipmap.wd_vip_no, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    /** Log out and delete, rules: "取消" keeps the user; logged out, settings offers neither log out nor delete. */
    @Test
    public void logOutCancelledAndHiddenWhenLoggedOut() {
        String id = loggedIn("13900139017");
        SetActivity set = openSettings(myTab());
        click(set, R.id.exit_login);
        // know_user_app is the cancel button, so the user stays cached.
        click(dialogView(), R.id.know_user_app);
        assertFalse(set.isFinishing());
        assertEquals(id, SharePManager.getCachedUserid());

        SharePManager.clearCache();
        // A fresh My tab and settings screen read the cleared cache.
        set = openSettings(myTab());
        assertEquals(View.GONE, set.findViewById(R.id.exit_login).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.zhuxiao_lay).getVisibility());
    }

    /** Delete my account removes the user on the server, says "注销成功" and logs out. */
    @Test
    public void deleteAccountRemovesTheUser() {
        loggedIn("13900139008");
        MainActivity main = myTab();
        SetActivity set = openSettings(main);
        click(set, R.id.zhuxiao_lay);
        click(dialogView(), R.id.queren_zhuxiao);
        waitUntil("the account deleted", () -> toastText().contains("注销成功"));
        assertNull(server.userId("13900139008"));
        assertEquals("", SharePManager.getCachedUserid());
        assertTrue(set.isFinishing());
        click(main, R.id.tab_rb_as);
        click(main, R.id.tab_rb_es);
        assertEquals("点击登录", text(main, R.id.nickname_tv));
    }

    /** Deleting the account, error paths: "再想想吧" keeps the account; a refusal shows the server's message and keeps the user. */
    @Test
    public void deleteAccountCancelledOrRefused() {
        String id = loggedIn("13900139018");
        SetActivity set = openSettings(myTab());
        click(set, R.id.zhuxiao_lay);
        Dialog ask = ShadowDialog.getLatestDialog();
        // zaixiang_zhuxiao is "再想想吧". It closes the dialog, and the server keeps the user.
        click(dialogView(), R.id.zaixiang_zhuxiao);
        assertFalse(ask.isShowing());
        assertEquals(id, server.userId("13900139018"));

        // The server knows no user with this id and refuses with "用户不存在". The cached id stays.
        SharePManager.setCachedUserid("no-such-user");
        click(set, R.id.zhuxiao_lay);
        click(dialogView(), R.id.queren_zhuxiao);
        waitUntil("the refusal", () -> toastText().contains("用户不存在"));
        assertEquals("no-such-user", SharePManager.getCachedUserid());
        assertFalse(set.isFinishing());
    }

    /** Clear the cache resets the shown size; the version check says "已是最新版本". */
    @Test
    public void clearCacheAndCheckVersion() {
        SetActivity set = openSettings(myTab());
        // The size reads as a whole number of KB and must fall between 120 and 800. After clearing
        // it shows "0.0KB".
        int kb = Integer.parseInt(text(set, R.id.clean_tv).replace("KB", ""));
        assertTrue(kb >= 120 && kb <= 800);
        click(set, R.id.clean_lay);
        assertTrue(toastText().contains("已清理"));
        assertEquals("0.0KB", text(set, R.id.clean_tv));
        click(set, R.id.banben_lay);
        waitUntil("the version answer", () -> toastText().contains("已是最新版本"));
    }

    /** The version check's branch: a newer version found from settings opens the update dialog. */
    @Test
    public void versionCheckInSettingsOffersTheUpdate() {
        SetActivity set = openSettings(myTab());
        // The update is offered only after settings open, so only the version tap can find it.
        server.offerUpdate("9.9", null, "设置里发现新版本");
        try {
            click(set, R.id.banben_lay);
            waitUntil("the update dialog", () -> dialogText().contains("设置里发现新版本"));
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        } finally {
            server.offerUpdate("0", null, null);
        }
    }
}
