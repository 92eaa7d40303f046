/*
 * Robolectric tests that start the app at MainActivity and drive the gallery, the detail pages of
 * generated images and the my-works list. Drawing jobs are created first through the app's own
 * ApiService by draw, so the app finds them as existing works when it loads. Assertions check what
 * the screens show, which files appear under Pictures/miaobi, and what the server object from
 * AppTest recorded. The grid helpers force a layout so view holders exist before a row is clicked.
 * draw and serverWorks each set a base URL on the shared RetrofitManagers instance before asking
 * it for the service.
 */
package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.actmenu.HuaLangDetailsActivity;
import com.ixvatra.miaobiai.actmenu.ZPinImgDetailsActivity;
import com.ixvatra.miaobiai.actmenu.ZPinTxtDetailsActivity;
import com.ixvatra.miaobiai.actmenu.ZuoPinActivity;
import com.ixvatra.miaobiai.bean.HuaLangImgBean;
import com.ixvatra.miaobiai.bean.ZuoPinBean;
import com.ixvatra.miaobiai.fragment.HualangFrg;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.netutil.ApiService;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The gallery, generated images and my works, from the app's start. */
public class GalleryWorksJobsTest extends AppTest {

    // ---------------------------------------------------------------- helpers

    private static void layOut(View view) {
        // Measuring with EXACTLY specs at a fixed 720x1280 makes RecyclerView and ViewPager create
        // and bind their children; without a layout pass, findViewHolderForAdapterPosition and
        // getChildAt return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The row at pos of a grid, once laid out. */
    private static View row(RecyclerView grid, int pos) {
        // The layout runs inside the condition, so every check lays the grid out again and picks
        // up items that arrived after the adapter was set.
        waitUntil("the grid rows", () -> {
            layOut(grid);
            return grid.findViewHolderForAdapterPosition(pos) != null;
        });
        // The holder is looked up again after the wait; the wait only returns once this lookup is
        // non-null.
        return grid.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The grid of the first gallery category. */
    private static RecyclerView galleryGrid(MainActivity main) {
        // Only the adapter is waited for, not a row count; callers that need a count assert it
        // themselves.
        RecyclerView grid = main.findViewById(R.id.yangshi_view1);
        waitUntil("the first category's grid", () -> grid.getAdapter() != null);
        return grid;
    }

    private static HuaLangDetailsActivity openEntry(MainActivity main, int pos) {
        return openEntry(main, galleryGrid(main), pos);
    }

    /**
     * Clicks the row's root_view and returns the detail page that main starts, so the grid must
     * already show an entry at pos.
     */
    private static HuaLangDetailsActivity openEntry(MainActivity main, RecyclerView grid, int pos) {
        click(row(grid, pos), R.id.root_view);
        return next(main, HuaLangDetailsActivity.class);
    }

    /** The grid of the gallery's category at tab, once that tab is chosen and its entries are in. */
    private static RecyclerView categoryGrid(MainActivity main, int tab, int gridId) {
        // tab must be below the tab count, hence the wait; gridId must be the grid of that tab's
        // page (tab 1 uses yangshi_view2 below).
        TabLayout tabs = main.findViewById(R.id.hualang_yangshi_tab);
        waitUntil("the categories", () -> tabs.getTabCount() > tab);
        tabs.getTabAt(tab).select();
        RecyclerView grid = main.findViewById(gridId);
        // The wait ends only at exactly six entries, the count these tests expect for every
        // category.
        waitUntil("the category's grid", () -> grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        return grid;
    }

    private static File[] saved(String suffix) {
        // Saved images go under the public pictures directory in a miaobi folder, and only files
        // named down_* with the given suffix count, so other files there are ignored.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/miaobi");
        File[] files = dir.listFiles((d, name) -> name.startsWith("down_") && name.endsWith(suffix));
        // listFiles returns null when the folder does not exist yet, so an empty array keeps
        // callers' length checks working before anything is saved.
        return files == null ? new File[0] : files;
    }

    /**
     * Reads the whole body at url, so tests can compare a saved file with the image the server
     * serves.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Submits a drawing job for the logged-in user through the app's ApiService, as SyncUtils does
     * (aidrawType 0 text, 1 from a photo); when done, polls it until the stand-in has finished it.
     */
    private static String draw(int aidrawType, String prompt, boolean done) throws Exception {
        // The RetrofitManagers instance is shared and serverWorks sets another base URL on it, so
        // the URL is set on every call rather than assumed from the previous one.
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://api.miaobi.example/aidraw_miaobi/");
        ApiService api = managers.getRequestService();
        String user = SharePManager.getCachedUserid();
        String device = SharePManager.getKEY_CACHED_DEVICEID();
        String id;
        // A text job (type 0) goes as a form map with fixed style, resolution and step values; any
        // other type uploads a photo as multipart.
        if (aidrawType == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("id_user", user);
            map.put("device_id", device);
            map.put("content", prompt);
            map.put("aidraw_type", "0");
            map.put("id_fengge", "t1");
            map.put("id_resolution", "r34");
            map.put("is_hr", "0");
            map.put("steps", "20");
            id = api.syncImg(map).blockingFirst().data;
        } else {
            // The photo is a blank 64x48 RGB image encoded as PNG in memory and sent as the img
            // part, enough for the server to accept a photo job.
            BufferedImage photo = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(photo, "png", png);
            MultipartBody.Part part = MultipartBody.Part.createFormData("img", "photo.png",
                    RequestBody.create(png.toByteArray(), MediaType.parse("image/png")));
            // blockingFirst waits for the first response, and its data is the new job's id, which
            // the poll and the callers use.
            id = api.syncNewImg(part, user, device, "1", "i1", "0.5", "test", "1").blockingFirst().data;
        }
        assertNotNull(id);
        // When done is false the job is left unfinished, which the tests on the generating state
        // rely on.
        if (done) {
            Map<String, String> poll = new HashMap<>();
            poll.put("id_user", user);
            poll.put("id_hualang", id);
            // checkIsSuc answers with null data until the job is finished; the loop has no limit,
            // so it returns only once the job completes.
            while (api.checkIsSuc(poll).blockingFirst().data == null) {
                Thread.sleep(10);
            }
        }
        return id;
    }

    /** My tab > my works, once the grid or the empty page shows. */
    private static ZuoPinActivity openWorks(MainActivity main) {
        // The my tab is opened and settled first so that my_zuopin_lay is on screen before it is
        // clicked.
        click(main, R.id.tab_rb_es);
        settle();
        click(main, R.id.my_zuopin_lay);
        ZuoPinActivity works = next(main, ZuoPinActivity.class);
        // Either ending is accepted so the same helper serves users with works and users without
        // any.
        waitUntil("my works", () -> ((RecyclerView) works.findViewById(R.id.all_zuopin_view)).getAdapter() != null
                || works.findViewById(R.id.empty_lay).getVisibility() == View.VISIBLE);
        return works;
    }

    private static RecyclerView worksGrid(ZuoPinActivity works) {
        return works.findViewById(R.id.all_zuopin_view);
    }

    /** The works the stand-in lists for the logged-in user (empty when it has none). */
    private static List<ZuoPinBean> serverWorks() {
        RetrofitManagers managers = RetrofitManagers.getInstance();
        // Listing works uses a different base URL from submitting jobs, set here on the shared
        // instance.
        managers.setHEADER_URL("https://api.service.example/aidraw_miaobi/");
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("type", "1");
        List<ZuoPinBean> list = managers.getRequestService().getAllZuopin(map).blockingFirst().data;
        // A null list is turned into an empty one so size and isEmpty checks still hold after
        // every work has been deleted.
        return list == null ? new ArrayList<>() : list;
    }

    /** A user with one finished work from a photo, on its detail page opened from my works. */
    private static ZPinImgDetailsActivity openImageWork(MainActivity main) {
        ZuoPinActivity works = openWorks(main);
        // Row 0 is opened, so callers must make a finished photo work the newest work; the image
        // wait means the page has loaded it.
        click(row(worksGrid(works), 0), R.id.root_view);
        ZPinImgDetailsActivity details = next(works, ZPinImgDetailsActivity.class);
        ImageView image = details.findViewById(R.id.imgdetails_show_iv);
        waitUntil("the work's image", () -> image.getDrawable() != null);
        return details;
    }

    // ---------------------------------------------------------------- 17. browse the gallery

    @Test
    public void browseTheGalleryAndOpenAnEntry() {
        // Starts with no user logged in, so the gallery alone is browsed.
        MainActivity main = startApp();
        View gallery = fragmentView(main, HualangFrg.class);
        ViewPager banner = gallery.findViewById(R.id.shouye_banner_view);
        waitUntil("the banner", () -> banner.getAdapter() != null);
        TextView author = gallery.findViewById(R.id.tuijian_name_tv);
        // The recommended author's name is that of the banner entry first shown.
        assertEquals("画友10", author.getText().toString());
        TabLayout tabs = gallery.findViewById(R.id.hualang_yangshi_tab);
        ViewPager pages = gallery.findViewById(R.id.viewpager);
        waitUntil("the category pages", () -> pages.getAdapter() != null);
        // Four category pages and four tabs are expected, and the first category's grid holds six
        // entries.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(4, tabs.getTabCount());
        assertEquals("二次元", tabs.getTabAt(1).getText().toString());
        assertEquals(6, galleryGrid(main).getAdapter().getItemCount());
        // Selects the second category and waits for its six entries before an entry is opened.
        categoryGrid(main, 1, R.id.yangshi_view2);

        HuaLangDetailsActivity details = openEntry(main, 1);
        // The detail page shows the entry's description, its category name (the same text as tab
        // 1) and its aspect ratio.
        assertEquals("雪山湖泊倒影，清晨", text(details, R.id.hualang_desc_tv));
        assertEquals("二次元", text(details, R.id.style_tv));
        assertEquals("3:4", text(details, R.id.bili_tv));
        ViewPager images = details.findViewById(R.id.hualang_banner_view);
        assertEquals(1, images.getAdapter().getCount());
        // The detail banner must be laid out before its first page exists as a child that can be
        // tapped.
        layOut(images);
        images.getChildAt(0).performClick();
        settle();
        // Tapping the image opens a dialog holding the full view.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(dialogView().findViewById(R.id.hualang_show_view));
    }

    @Test
    public void bannerArrowsWrapAroundAndATapOpensTheEntry() {
        MainActivity main = startApp();
        View gallery = fragmentView(main, HualangFrg.class);
        ViewPager banner = gallery.findViewById(R.id.shouye_banner_view);
        waitUntil("the banner", () -> banner.getAdapter() != null);
        TextView author = gallery.findViewById(R.id.tuijian_name_tv);
        // Left from the first banner entry wraps to the last one.
        click(gallery, R.id.galley_left_iv);
        assertEquals("画友40", author.getText().toString());
        // Two steps right from the last entry pass the first and stop at the second, so right also
        // wraps.
        click(gallery, R.id.galley_right_iv);
        click(gallery, R.id.galley_right_iv);
        assertEquals("画友20", author.getText().toString());

        layOut(banner);
        banner.getChildAt(0).performClick();
        // Only the started intent is checked here; the activity itself is not launched.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HuaLangDetailsActivity.class.getName(), open.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- 18. save with the watermark

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveAGalleryImageWithTheWatermark() throws Exception {
        // Storage is granted up front, so the download goes straight to saving without the
        // permission dialog of the next test.
        grantStorage();
        MainActivity main = startApp();
        HuaLangDetailsActivity details = openEntry(main, 0);
        click(details, R.id.down_image_lay);
        // Done once exactly one .jpg exists and the dialog reports where it was saved.
        waitUntil("the saved-path dialog", () -> saved(".jpg").length == 1
                && dialogText().contains("图片已保存到手机相册"));

        Bitmap mine = BitmapFactory.decodeFile(saved(".jpg")[0].getPath());
        // The entry travels to the page as a serializable extra, and its first image URL is the
        // source that was downloaded.
        HuaLangImgBean entry = (HuaLangImgBean) details.getIntent().getSerializableExtra("image_model");
        byte[] src = fetch(entry.getImg_url_list().get(0));
        Bitmap source = BitmapFactory.decodeByteArray(src, 0, src.length);
        // The saved JPEG keeps the source's size, so both boxes below cover the same pixels in
        // each image.
        assertEquals(source.getWidth(), mine.getWidth());
        assertEquals(source.getHeight(), mine.getHeight());
        int w = source.getWidth();
        int h = source.getHeight();
        // the mark (a quarter of the width, at 12dp from the corner) lightens the bottom-right pixels only
        assertTrue(changed(source, mine, w * 5 / 8, h - h / 6, w, h) > 20);
        // The top-left quarter (0 to 400, 0 to 600 in the same example) must show no change beyond
        // JPEG noise.
        assertEquals(0, changed(source, mine, 0, 0, w / 2, h / 2));
        // A media-scan broadcast must have been sent so the saved file can show up in the phone's
        // gallery.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(i.getAction())));
    }

    /** Pixels in the box that differ by more than JPEG noise. */
    private static int changed(Bitmap a, Bitmap b, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int p = a.getPixel(x, y);
                int q = b.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                        + Math.abs(Color.blue(p) - Color.blue(q)) > 60) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void withoutStorageTheImageIsNotSaved() {
        // Storage is not granted here, so the download first shows a dialog; its text is used as
        // the failure message.
        MainActivity main = startApp();
        HuaLangDetailsActivity details = openEntry(main, 0);
        click(details, R.id.down_image_lay);
        assertTrue(dialogText(), ShadowDialog.getLatestDialog().isShowing());
        // Cancelling closes the dialog and leaves no .jpg behind.
        click(dialogView(), R.id.tv_allcancle_name);
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, saved(".jpg").length);
    }

    // ---------------------------------------------------------------- 19. report or dislike

    private static void report(HuaLangDetailsActivity details, int reason, String words) {
        click(details, R.id.jubao_tv);
        View dialog = dialogView();
        AdapterView<?> reasons = dialog.findViewById(R.id.jubao_content_view);
        // performItemClick takes the position and the row id; the test passes the reason index for
        // both and no view.
        reasons.performItemClick(null, reason, reason);
        ((EditText) dialog.findViewById(R.id.feed_et)).setText(words);
        click(dialog, R.id.commit_button_tv);
    }

    @Test
    public void reportThenDislikeAGalleryEntry() {
        // loggedIn returns the user id, used to find this user's feedback among all records.
        String user = loggedIn("13900000190");
        MainActivity main = startApp();
        RecyclerView grid = categoryGrid(main, 1, R.id.yangshi_view2);
        HuaLangDetailsActivity details = openEntry(main, grid, 2);
        report(details, 1, "太吓人");
        // The wait needs both the feedback record and the thank-you dialog, since the dialog can
        // come before the record is checked.
        waitUntil("the thank-you dialog", () -> server.feedback().stream().anyMatch(f -> user.equals(f.get("id_user")))
                && dialogText().contains("感谢您的反馈"));
        Map<String, Object> sent = server.feedback().stream().filter(f -> user.equals(f.get("id_user"))).findFirst().get();
        assertEquals("1", sent.get("feedback_type"));
        // The comment sent is the chosen reason's label, a dash, then the typed words;
        // feedback_type carries the reason position as text.
        assertEquals("血腥暴力-太吓人", sent.get("comments"));
        // A reason-1 report keeps the detail page open.
        assertFalse(details.isFinishing());
        dismissDialog();

        // Reason 4 with no words closes the page instead and records a dislike.
        report(details, 4, "");
        waitUntil("the page to close", details::isFinishing);
        // Dislikes are recorded as the user id and the entry id joined by a bar; g2_2 is the third
        // entry of the second category.
        assertTrue(server.dislikes().contains(user + "|g2_2"));
        assertEquals(10002, shadowOf(details).getResultCode());
        // back on the category's grid, it is reloaded without the entry
        int shown = grid.getAdapter().getItemCount();
        // Robolectric does not hand results back by itself, so the detail page's result is passed
        // to main by hand, which then reloads the grid.
        shadowOf(main).receiveResult(details.getIntent(), 10002, shadowOf(details).getResultIntent());
        waitUntil("the grid without the entry", () -> grid.getAdapter().getItemCount() == shown - 1);
    }

    @Test
    public void reportingNeedsALogin() {
        // With no user logged in, tapping report leads to the login page instead of the dialog.
        HuaLangDetailsActivity details = openEntry(startApp(), 0);
        click(details, R.id.jubao_tv);
        next(details, LoginActivity.class);
    }

    // ---------------------------------------------------------------- 25. view a generated image

    @Test
    public void viewAGeneratedImageAndItsFullView() throws Exception {
        loggedIn("13900000250");
        // One free use is enough for the single photo job drawn here.
        server.giveFreeUses("13900000250", 1);
        draw(1, "", true);
        MainActivity main = startApp();
        ZPinImgDetailsActivity details = openImageWork(main);
        // Tapping the work's image opens the full view in a dialog; tapping the dialog's layout
        // closes it again.
        click(details, R.id.imgdetails_show_iv);
        ImageView full = dialogView().findViewById(R.id.showimg_iv);
        waitUntil("the full view", () -> full.getDrawable() != null);
        click(dialogView(), R.id.dialog_lay);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---------------------------------------------------------------- 26. save a generated image

    @Test
    public void saveAGeneratedImageWithPoints() throws Exception {
        grantStorage();
        loggedIn("13900000260");
        // Ten points let the download go straight to saving.
        server.givePoints("13900000260", 10);
        draw(1, "", true);
        MainActivity main = startApp();
        ZPinImgDetailsActivity details = openImageWork(main);
        click(details, R.id.imgdetails_downimage_lay);
        waitUntil("the saved-path dialog", () -> saved(".png").length == 1
                && dialogText().contains("图片已保存到手机相册"));
        String url = serverWorks().get(0).getImg_url();
        // The saved PNG must match the served image byte for byte, so this download writes the
        // file unchanged, unlike the gallery's watermarked JPEG.
        assertTrue(Arrays.equals(fetch(url), Files.readAllBytes(saved(".png")[0].toPath())));
    }

    @Test
    public void withoutPointsOrVipTheDownloadDialogOffersBoth() throws Exception {
        grantStorage();
        loggedIn("13900000261");
        // A free use pays for the job but leaves no points and no VIP, so the download dialog asks
        // the user to choose.
        server.giveFreeUses("13900000261", 1);
        draw(1, "", true);
        MainActivity main = startApp();
        ZPinImgDetailsActivity details = openImageWork(main);
        click(details, R.id.imgdetails_downimage_lay);
        // The VIP option opens the VIP page and saves nothing.
        click(dialogView(), R.id.down_vip_lay);
        next(details, VipActivity.class);
        assertEquals(0, saved(".png").length);

        click(details, R.id.imgdetails_downimage_lay);
        // Opening the dialog again and choosing the other option saves the PNG.
        click(dialogView(), R.id.down_img_lay);
        waitUntil("the saved file", () -> saved(".png").length == 1);
    }

    // ---------------------------------------------------------------- 27. share

    @Test
    public void shareAGeneratedImageAndAPromptCard() throws Exception {
        grantStorage();
        loggedIn("13900000270");
        // VIP status lets the share options run without the download dialog.
        server.makeVip("13900000270", 1);
        draw(1, "", true);
        MainActivity main = startApp();
        ZPinImgDetailsActivity details = openImageWork(main);

        click(details, R.id.imgdetails_shareimage_lay);
        // Both share options must open a chooser for a PNG; share_img_lay shares the image and
        // share_ci_lay the prompt card.
        click(dialogView(), R.id.share_img_lay);
        waitUntil("the share chooser", () -> shadowOf(details).peekNextStartedActivity() != null);
        checkSharedPng(shadowOf(details).getNextStartedActivity());

        click(details, R.id.imgdetails_shareimage_lay);
        click(dialogView(), R.id.share_ci_lay);
        waitUntil("the share chooser", () -> shadowOf(details).peekNextStartedActivity() != null);
        checkSharedPng(shadowOf(details).getNextStartedActivity());

        // The prompt card's own save option is then checked against the cache folder this page
        // uses.
        promptCardFailsToSave(details, new File(details.getExternalCacheDir(), "miaobi"), R.id.imgdetails_shareimage_lay);
    }

    private static void checkSharedPng(Intent chooser) throws Exception {
        // The chooser wraps an ACTION_SEND intent whose stream is a content URI from the app's
        // FileProvider.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixvatra.miaobiai.myfileprovider", uri.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            // A PNG file starts with the byte 0x89 followed by the ASCII letters PNG, so bytes 1
            // to 3 identify the format.
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        }
    }

    // ---------------------------------------------------------------- 28. my works

    @Test
    public void myWorksOpenAsImageOrTextOrShowThatOneIsGenerating() throws Exception {
        loggedIn("13900000280");
        // Twenty points pay for three jobs: a finished photo job, a finished text job and one left
        // generating.
        server.givePoints("13900000280", 20);
        draw(1, "", true);
        draw(0, "海边的灯塔", true);
        draw(0, "雪夜的小镇", false);
        MainActivity main = startApp();
        ZuoPinActivity works = openWorks(main);
        RecyclerView grid = worksGrid(works);
        // The grid lists the newest work first: row 0 the generating job, row 1 the text work, row
        // 2 the photo work.
        assertEquals(3, grid.getAdapter().getItemCount());

        click(row(grid, 0), R.id.root_view);
        // A generating work only shows a dialog and starts no page.
        assertTrue(dialogText().contains("作品合成中"));
        assertNull(shadowOf(works).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        click(row(grid, 1), R.id.root_view);
        ZPinTxtDetailsActivity text = next(works, ZPinTxtDetailsActivity.class);
        // The text work's page shows the prompt it was drawn from.
        assertEquals("海边的灯塔", text(text, R.id.result_sync_tv));
        grantStorage();
        // Storage is granted before the card save is checked against the public Images folder this
        // page uses.
        promptCardFailsToSave(text, new File(Environment.getExternalStorageDirectory(), "Images"), R.id.share_image_lay);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(row(grid, 2), R.id.root_view);
        next(works, ZPinImgDetailsActivity.class);
    }

    @Test
    public void myWorksRefreshAndNeedALogin() throws Exception {
        // With no user logged in, my works leads to the login page.
        MainActivity main = startApp();
        click(main, R.id.tab_rb_es);
        click(main, R.id.my_zuopin_lay);
        next(main, LoginActivity.class);

        loggedIn("13900000281");
        server.givePoints("13900000281", 20);
        draw(0, "草地上的小猫", true);
        ZuoPinActivity works = openWorks(main);
        // One work at first; a second is then drawn behind the page's back, so only a refresh can
        // show it.
        assertEquals(1, worksGrid(works).getAdapter().getItemCount());
        draw(0, "窗边的猫", true);
        // a pull down at the top of the grid
        ((XRecyclerView) worksGrid(works)).refresh();
        waitUntil("the refreshed grid", () -> worksGrid(works).getAdapter().getItemCount() == 2);
    }

    @Test
    public void aGeneratingWorkIsPolledUntilItIsDone() throws Exception {
        loggedIn("13900000282");
        server.givePoints("13900000282", 20);
        draw(0, "黄昏的海边", false);
        ZuoPinActivity works = openWorks(startApp());
        // The delete button stays hidden while the newest work is generating, so its visibility
        // shows when polling has seen the job finish.
        assertEquals(View.GONE, works.findViewById(R.id.top_del_tv).getVisibility());
        // the page asks again every 8 s while its newest work is still generating
        waitUntil("the finished work", () -> works.findViewById(R.id.top_del_tv).getVisibility() == View.VISIBLE);
        // Once finished, the server lists the work with status 2.
        assertEquals(2, serverWorks().get(0).getStatus());

        // polling stopped there; a refresh that finds a new generating work starts it again
        draw(0, "清晨的山谷", false);
        ((XRecyclerView) worksGrid(works)).refresh();
        // The new generating job first hides the button again, then the restarted polling shows it
        // once that job is done.
        waitUntil("the new work", () -> works.findViewById(R.id.top_del_tv).getVisibility() == View.GONE);
        waitUntil("the second finished work", () -> works.findViewById(R.id.top_del_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyWorksPageLeadsToDrawing() {
        // This user has no works, so the empty page shows.
        loggedIn("13900000283");
        MainActivity main = startApp();
        ZuoPinActivity works = openWorks(main);
        assertEquals(View.VISIBLE, works.findViewById(R.id.empty_lay).getVisibility());
        // Tapping the empty page closes my works and switches main to the drawing tab.
        click(works, R.id.empty_lay);
        assertTrue(works.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_rb_as)).isChecked());
    }

    // ---------------------------------------------------------------- 29. delete

    @Test
    public void deleteSomeWorksThenAll() throws Exception {
        loggedIn("13900000290");
        server.givePoints("13900000290", 20);
        // first is the id of the oldest job, which sits in row 2 since the grid lists the newest
        // first.
        String first = draw(0, "一", true);
        draw(0, "二", true);
        draw(0, "三", true);
        MainActivity main = startApp();
        ZuoPinActivity works = openWorks(main);
        RecyclerView grid = worksGrid(works);

        // The delete button enters selection mode; confirming with nothing selected only shows a
        // toast.
        click(works, R.id.top_del_tv);
        click(works, R.id.confirm_del_tv);
        assertTrue(toastText().contains("请选择要删除的图片"));
        // Ticking row 2 selects the oldest work, and the count label shows one selected.
        click(row(grid, 2), R.id.iv_chose_img);
        assertEquals("已选择（1）", text(works, R.id.chose_imgcount_tv));
        click(works, R.id.confirm_del_tv);
        click(dialogView(), R.id.to_delete_tv);
        waitUntil("删除成功", () -> toastText().contains("删除成功"));
        assertEquals(2, grid.getAdapter().getItemCount());
        // The server must list two works and none with first's id, so the deletion reached the
        // server and not only the grid.
        assertEquals(2, serverWorks().size());
        assertFalse(serverWorks().stream().anyMatch(w -> first.equals(w.getUuid())));

        // Select all then confirm removes the remaining works, after which the grid is empty, the
        // empty page shows and the server lists none.
        click(works, R.id.chose_all_tv);
        click(works, R.id.confirm_del_tv);
        click(dialogView(), R.id.to_delete_tv);
        waitUntil("the empty page", () -> works.findViewById(R.id.empty_lay).getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());
        assertTrue(serverWorks().isEmpty());
    }
}
