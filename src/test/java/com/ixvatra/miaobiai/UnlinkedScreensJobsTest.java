/*
 * Drives, under Robolectric, app screens that no other screen reaches, by building each activity
 * with the intent extras its code reads and then clicking through it against the server object
 * inherited from AppTest. Most tests log a user in, seed points where they are needed, start one
 * screen, and follow each started intent with next(...) into the following screen. They use
 * waitUntil wherever the step waits on network work. Assertions read the SharePManager caches and
 * what the server recorded: requests, orders and points. The private helpers build a video work
 * through the app's own Retrofit calls, count photo uploads, open the prompt-word screen, and lay
 * out a list so its item views exist.
 */
package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.act.VipOrderActivity;
import com.ixvatra.miaobiai.act.WelcomeActivity;
import com.ixvatra.miaobiai.actmenu.TishiciActivity;
import com.ixvatra.miaobiai.actmenu.VideoDetailsActivity;
import com.ixvatra.miaobiai.actvideo.CropResultActivity;
import com.ixvatra.miaobiai.actvideo.CropVideoImgActivity;
import com.ixvatra.miaobiai.actvideo.ImgDrawResultActivity;
import com.ixvatra.miaobiai.actvideo.ImgtovideoResultActivity;
import com.ixvatra.miaobiai.actvideo.TexiaoChoseActivity;
import com.ixvatra.miaobiai.actzhouyu.ZhouyuActivity;
import com.ixvatra.miaobiai.bean.DrawImgBean;
import com.ixvatra.miaobiai.bean.StyleBean;
import com.ixvatra.miaobiai.bean.ZuoPinBean;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.groadutil.GroFullVideoCallBack;
import com.ixvatra.miaobiai.utils.groadutil.GroFullVideoUtil;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.views.MyVideoView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screens that nothing in the app starts, each started by intent with the extras its code
 * reads, as Android would start them, and an ad helper that nothing calls.
 */
public class UnlinkedScreensJobsTest extends AppTest {

    /** Photo -> 9:16 crop -> drawn picture -> effect -> the video plays and is saved. */
    @Test
    public void photoBecomesAVideoWithAnEffectThatPlaysAndIsSaved() throws IOException {
        String phone = "13900000038";
        loggedIn(phone);
        server.givePoints(phone, 5);
        // the app caches the points when the draw tab is chosen
        MainActivity main = startApp();
        click(main, R.id.tab_rb_as);
        // Waits because the points arrive over the network after the tab click; five points here
        // is the balance that later drops to four.
        waitUntil("the points cached", () -> SharePManager.getCache_Jifen() == 5);

        // The photo is written to external storage as a real 800x600 PNG so the crop screen has a
        // decodable file to pass on.
        File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/photo.png");
        photo.getParentFile().mkdirs();
        Bitmap source = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropVideoImgActivity crop = Robolectric.buildActivity(CropVideoImgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CropVideoImgActivity.class)
                        .putExtra("img_path", photo.getPath())).setup().get();
        // Building the crop screen with setup() is enough for it to hand the photo to the cropping
        // library, so the first started intent must target UCropActivity.
        Intent toCrop = shadowOf(crop).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), toCrop.getComponent().getClassName());
        UCropActivity uCrop = Robolectric.buildActivity(UCropActivity.class, toCrop).setup().get();
        // Feeds the cropper's result code and intent back into the crop screen as the system would
        // on finish; without it no result screen follows.
        shadowOf(crop).receiveResult(toCrop, shadowOf(uCrop).getResultCode(), shadowOf(uCrop).getResultIntent());

        CropResultActivity cropped = next(crop, CropResultActivity.class);
        String croppedPath = cropped.getIntent().getStringExtra("img_crop");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size, so no pixels are loaded to check the crop.
        BitmapFactory.decodeFile(croppedPath, size);
        // The full height of 600 is kept and the width follows 9:16, so 600*9/16 = 337 in integer
        // maths; the tolerance of 1 accepts 337 or 338 from rounding in the cropper.
        assertEquals(600 * 9 / 16, size.outWidth, 1);
        assertEquals(600, size.outHeight);

        click(cropped, R.id.videofirst_sync_lay);
        // The draw request is asynchronous, so the test polls until the next screen has been
        // started before taking it.
        waitUntil("the drawn picture", () -> shadowOf(cropped).peekNextStartedActivity() != null);
        ImgDrawResultActivity drawn = next(cropped, ImgDrawResultActivity.class);
        // The drawn picture comes back as a remote https address, not a local file.
        assertTrue(drawn.getIntent().getStringExtra("result_img").startsWith("https://"));

        click(drawn, R.id.next_button_tv);
        TexiaoChoseActivity effects = next(drawn, TexiaoChoseActivity.class);
        RecyclerView list = effects.findViewById(R.id.all_texiao_view);
        // Effects load from the server, so the list is empty until the adapter is set and has at
        // least one item.
        waitUntil("the effects", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        click(effects, R.id.video_sync_lay);
        waitUntil("the video", () -> shadowOf(effects).peekNextStartedActivity() != null);
        ImgtovideoResultActivity result = next(effects, ImgtovideoResultActivity.class);
        String video = result.getIntent().getStringExtra("result_video");
        // Making the video costs one point: the five seeded points leave four.
        assertEquals(4, server.points(phone));
        MyVideoView player = result.findViewById(R.id.my_video_view);
        // The player must be given exactly the address handed to the result screen and be in the
        // started state, which shows it plays on arrival.
        assertEquals(video, shadowOf(player).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());

        // Storage permissions are granted before the save tap, since the save writes into shared
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(result, R.id.down_img_lay);
        waitUntil("the saved toast", () -> toastText().contains("视频已保存到相册"));
        // listFiles returns null when the folder does not exist, which the next assertion catches;
        // the filter keeps only video_*.mp4 names.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/miaobi")
                .listFiles((dir, name) -> name.startsWith("video_") && name.endsWith(".mp4"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        // More than 1000 bytes shows real video data was written, not an empty file.
        assertTrue(saved[0].length() > 1000);
    }

    /** The points/VIP check of photo to video: a user with no points who is not a member is offered VIP, nothing is uploaded. */
    @Test
    public void withoutPointsOrVipTheCroppedPhotoIsNotSentAndVipIsOffered() {
        loggedIn("13900000138");
        CropResultActivity cropped = Robolectric.buildActivity(CropResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CropResultActivity.class)
                        .putExtra("img_crop", "/nowhere/crop.png")).setup().get();
        // The upload count is taken before the tap so the later comparison shows the tap added
        // none.
        long uploads = uploads();
        click(cropped, R.id.videofirst_sync_lay);
        settle();
        // The dialog text is passed as the failure message so a wrong dialog shows what it said.
        assertTrue(dialogText(), dialogText().contains("开通会员"));
        assertEquals(uploads, uploads());
        // No screen may start when the user has neither points nor membership.
        assertNull(shadowOf(cropped).getNextStartedActivity());
    }

    /** Words picked from the server's categories are saved as a titled collection, listed, deleted. */
    @Test
    public void promptWordsArePickedSavedListedAndDeleted() {
        loggedIn("13900000039");
        ZhouyuActivity zhouyu = Robolectric.buildActivity(ZhouyuActivity.class).setup().get();
        RecyclerView left = zhouyu.findViewById(R.id.rec_zhouyu_left);
        RecyclerView right = zhouyu.findViewById(R.id.rec_zhouyu_right);
        RecyclerView saved = zhouyu.findViewById(R.id.self_zhouyu_save_right);
        // Four categories are expected from the server; the save-empty notice must show before
        // anything is saved.
        waitUntil("the categories", () -> left.getAdapter() != null && left.getAdapter().getItemCount() == 4);
        waitUntil("no saved ones yet", () -> zhouyu.findViewById(R.id.empty_zhouyu_save_tv).isShown());

        item(left, 2).performClick();
        settle();
        // Row 1 of the right-hand list holds the word chips of category 2; each child of its
        // line-break layout is one word.
        ViewGroup words = item(right, 1).findViewById(R.id.lineBreakLayout);
        words.getChildAt(0).performClick();
        words.getChildAt(1).performClick();
        words.getChildAt(2).performClick();
        settle();
        // Three word taps give a count of 3.
        assertEquals("3", ((TextView) zhouyu.findViewById(R.id.zhouyu_count_tv)).getText().toString());
        // a chip taken off the bottom row unpicks its word
        item(zhouyu.findViewById(R.id.zhouyu_addci_recyclerview), 1).findViewById(R.id.tishici_close_iv).performClick();
        settle();
        // Closing the chip at position 1 removes one word, so the count drops from 3 to 2.
        assertEquals("2", ((TextView) zhouyu.findViewById(R.id.zhouyu_count_tv)).getText().toString());

        click(zhouyu, R.id.zhouyu_confirm_save);
        // The title field and commit button live in the latest dialog's decor view, not in the
        // activity.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.title_et)).setText("我的风格");
        click(dialog, R.id.commit_button_tv);
        waitUntil("the saved toast", () -> toastText().contains("收藏成功"));

        // Category 0 switches the right side to the saved collections.
        item(left, 0).performClick();
        waitUntil("the saved list", () -> saved.isShown() && saved.getAdapter() != null);
        settle();
        View row = item(saved, 0);
        assertEquals("我的风格", ((TextView) row.findViewById(R.id.save_title_tv)).getText().toString());
        // The saved content is the two remaining words joined by a comma, in picked order.
        assertEquals("水彩,赛博朋克", ((TextView) row.findViewById(R.id.save_content_tv)).getText().toString());

        row.findViewById(R.id.save_del_iv).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.commit_button_tv);
        waitUntil("the deleted toast", () -> toastText().contains("删除成功"));
        // After the delete is confirmed the saved list holds no rows.
        assertEquals(0, saved.getAdapter().getItemCount());

        click(zhouyu, R.id.zhouyu_confirm_add);
        // Confirming sets result code 101 and returns the picked words under "content".
        assertEquals(101, shadowOf(zhouyu).getResultCode());
        assertEquals("水彩,赛博朋克", shadowOf(zhouyu).getResultIntent().getStringExtra("content"));
        click(zhouyu, R.id.back_lay);
        // Leaving by the back button keeps the same result code 101.
        assertEquals(101, shadowOf(zhouyu).getResultCode());
    }

    /** The plan comes from the server, the 6-hour countdown runs from the first showing, paying stays unpaid. */
    @Test
    public void vipOfferCountsDownFromItsFirstShowingAndPayingStaysUnpaid() {
        String id = loggedIn("13900000040");
        long before = System.currentTimeMillis();
        VipOrderActivity order = Robolectric.buildActivity(VipOrderActivity.class).setup().get();
        // The first showing stores its start time, so it cannot be earlier than the moment taken
        // just before.
        long start = SharePManager.getShow_Orderpage();
        assertTrue(start >= before);
        TextView seconds = order.findViewById(R.id.order_seconds_tv);
        // Two characters in the seconds field means the countdown has drawn at least once.
        waitUntil("the countdown", () -> seconds.getText().length() == 2);
        // Straight after the first showing, six hours minus a few seconds reads as 05 hours and 59
        // minutes.
        assertEquals("05", ((TextView) order.findViewById(R.id.order_hours_tv)).getText().toString());
        assertEquals("59", ((TextView) order.findViewById(R.id.order_minutes_tv)).getText().toString());
        String shown = seconds.getText().toString();
        // Waiting for the seconds text to change shows the countdown keeps ticking.
        waitUntil("the next second", () -> !shown.equals(seconds.getText().toString()));

        click(order, R.id.order_pay_lay);
        // The order is found by the user id recorded by the server, as the pay request runs
        // asynchronously.
        waitUntil("the order", () -> server.orders().stream().anyMatch(o -> id.equals(o.get("id_user"))));
        Map<String, Object> placed = server.orders().stream().filter(o -> id.equals(o.get("id_user"))).findFirst().get();
        assertEquals("wx", placed.get("channel"));
        assertEquals(false, placed.get("paid"));
        settle();
        // An unpaid order leaves the cached membership at 0.
        assertEquals(0, SharePManager.getCachedVip());

        // shown again, the page keeps its first start; once the 6 hours have run out it goes to the app's start
        Robolectric.buildActivity(VipOrderActivity.class).setup();
        // A second showing must not reset the stored start time.
        assertEquals(start, SharePManager.getShow_Orderpage());
        // Moving the start seven hours back puts it past the six-hour window, so the next showing
        // must close.
        SharePManager.setShow_Orderpage(start - TimeUnit.HOURS.toMillis(7));
        VipOrderActivity expired = Robolectric.buildActivity(VipOrderActivity.class).setup().get();
        waitUntil("the page to close", expired::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }

    /** A video work, as ZuoPinActivity hands it over, plays on its details page. */
    @Test
    public void aVideoWorkPlaysOnItsDetailsPage() {
        String id = loggedIn("13900000042");
        server.givePoints(id, 1);
        ZuoPinBean work = videoWork(id);
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                        .putExtra("video_model", work)).setup().get();
        MyVideoView player = details.findViewById(R.id.my_video_view);
        // The details page plays the work's img_url field, which for a video work holds the video
        // address.
        assertEquals(work.getImg_url(), shadowOf(player).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
        // The resync controls stay hidden on this page.
        assertEquals(View.GONE, details.findViewById(R.id.result_resync_lay).getVisibility());
    }

    /** The full-screen video ad tells its caller when no ad loads (the ad stand-in serves none). */
    @Test
    public void aFullScreenVideoAdThatFailsToLoadTellsItsCaller() {
        MainActivity main = startApp();
        boolean[] failed = {false};
        // The callback only records a load error; the show and close callbacks do nothing here.
        new GroFullVideoUtil(main, new GMFullVideoAd(main, "unit"), new GroFullVideoCallBack() {
            @Override
            public void onGFLoadError() {
                failed[0] = true;
            }

            @Override
            public void onGFShowAd() {
            }

            @Override
            public void onGFAdClose() {
            }
        }).loadAd("unit");
        // Checked right after loadAd returns, so the error has to be reported before that return
        // for the test to pass.
        assertTrue(failed[0]);
    }

    /** The older screens start by intent and show their layouts. */
    @Test
    public void olderScreensStartAndShowTheirLayouts() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(welcome.findViewById(R.id.csj_rel_lay).isShown());
        // Collects every text in the welcome window and looks for the app's title text.
        assertTrue(texts(welcome.getWindow().getDecorView()).contains("AI绘画"));

        StyleBean group = new StyleBean();
        ArrayList<StyleBean.ZiBean> looks = new ArrayList<>();
        for (String value : new String[]{"水彩", "油画"}) {
            // ZiBean is an inner class, so each instance needs an outer StyleBean, here one shared
            // group.
            StyleBean.ZiBean look = group.new ZiBean();
            look.setFengge_value(value);
            looks.add(look);
        }
        TishiciActivity tishici = tishici("水彩,高清", looks);
        assertTrue(tishici.findViewById(R.id.tishi_bottom_lay).isShown());
        RecyclerView chosen = tishici.findViewById(R.id.tishi_allci_recyclerview);
        // The words "水彩,高清" split on the comma into two chips.
        assertEquals(2, chosen.getAdapter().getItemCount());
        // The first look matches a typed word, so the screen marks it selected.
        assertEquals(1, looks.get(0).getIs_select());
        GridView grid = tishici.findViewById(R.id.tuxiang_view);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking grid position 1 picks the second look, which is appended after the typed words.
        grid.performItemClick(null, 1, 1);
        click(tishici, R.id.tishi_confirm_add);
        assertEquals(101, shadowOf(tishici).getResultCode());
        assertEquals("水彩,高清,油画", shadowOf(tishici).getResultIntent().getStringExtra("re_edit_str"));

        // a word taken off the strip unmarks its look
        TishiciActivity one = tishici("水彩", looks);
        item(one.findViewById(R.id.tishi_allci_recyclerview), 0).findViewById(R.id.tishici_close_iv).performClick();
        // Removing the only chip must reset the first look's selected mark to 0.
        assertEquals(0, looks.get(0).getIs_select());
        // with no words given, clearing the empty strip is taken
        TishiciActivity none = tishici(null, looks);
        click(none, R.id.tishi_clean_tv);
        click(none, R.id.tishi_confirm_add);
        // With no words passed, clearing and confirming returns an empty string rather than null.
        assertEquals("", shadowOf(none).getResultIntent().getStringExtra("re_edit_str"));
    }

    /** A video work of the user made through the app's own API calls, as ZuoPinActivity lists it. */
    private static ZuoPinBean videoWork(String userId) {
        // A small 90x160 red PNG stands as the photo sent for drawing.
        Bitmap picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String channel = RuntimeEnvironment.getApplication().getString(R.string.youmeng_channel);
        String version = RuntimeEnvironment.getApplication().getString(R.string.update_version);
        RetrofitManagers managers = RetrofitManagers.getInstance();
        managers.setHEADER_URL("https://draw-api.example/aidraw/");
        // Each call sets the base address first and then takes the request service, and
        // blockingFirst waits for the first response before the next step needs its data.
        DrawImgBean drawn = managers.getRequestService().imgtoVideotodraw(
                MultipartBody.Part.createFormData("img", "photo.png", RequestBody.create(png.toByteArray(), MediaType.parse("image/png"))),
                userId, SharePManager.getKEY_CACHED_DEVICEID(), channel, version).blockingFirst().data;
        Map<String, String> map = new HashMap<>();
        map.put("id_user", userId);
        map.put("device_id", SharePManager.getKEY_CACHED_DEVICEID());
        // The drawn picture's gallery id links the video request to the upload just made.
        map.put("id_hualang", drawn.getId_hualang());
        map.put("texiao_id", "tx1");
        map.put("is_bgm", "1");
        managers.setHEADER_URL("https://draw-api.example/aidraw_miaobi/");
        managers.getRequestService().imgtoVideo(map).blockingFirst();
        // The same map is cleared and refilled for the listing request, so no drawing fields are
        // sent with it.
        map.clear();
        map.put("id_user", userId);
        map.put("type", "2");
        managers.setHEADER_URL("https://api.service.example/aidraw_miaobi/");
        // Type 2 asks for the user's works; the first entry is taken as the video just made.
        return managers.getRequestService().getAllZuopin(map).blockingFirst().data.get(0);
    }

    /** How many photos were sent to be drawn for a video so far. */
    private static long uploads() {
        // Counts every recorded request whose path ends with the video-drawing upload endpoint.
        return server.requests().stream().filter(c -> c.path.endsWith("/img2Img_use_makeVideo")).count();
    }

    /** The prompt-word screen given the words typed so far and the looks group; the other groups are empty. */
    private static TishiciActivity tishici(String words, ArrayList<StyleBean.ZiBean> looks) {
        // Only the looks group carries items; the other three groups are passed as empty lists so
        // the screen has every extra it reads.
        return Robolectric.buildActivity(TishiciActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TishiciActivity.class)
                        .putExtra("input_str", words).putExtra("tuxiang_data", looks)
                        .putExtra("renxiang_data", new ArrayList<>()).putExtra("shexiang_data", new ArrayList<>())
                        .putExtra("goutu_data", new ArrayList<>())).setup().get();
    }

    /** The item view at position of a laid-out list. */
    private static View item(RecyclerView list, int position) {
        // A RecyclerView binds holders only for laid-out items, so it is measured at 1080 wide and
        // up to 1920 tall before asking for a position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position beyond the laid-out rows has no holder, and the assertion names that
        // position.
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }
}
