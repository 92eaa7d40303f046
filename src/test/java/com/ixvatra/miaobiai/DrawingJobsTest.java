package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StandInServer;

import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.act.VipJifenActivity;
import com.ixvatra.miaobiai.actmenu.CropImgActivity;
import com.ixvatra.miaobiai.actmenu.HuaLangDetailsActivity;
import com.ixvatra.miaobiai.actmenu.ImgtoImgResultActivity;
import com.ixvatra.miaobiai.actmenu.JubuRedrawActivity;
import com.ixvatra.miaobiai.actmenu.LoadingActivity;
import com.ixvatra.miaobiai.actmenu.MianFeeUseActivity;
import com.ixvatra.miaobiai.actmenu.TxtorJubuResultActivity;
import com.ixvatra.miaobiai.actmenu.ZuoPinActivity;
import com.ixvatra.miaobiai.fragment.HualangFrg;
import com.ixvatra.miaobiai.fragment.JubuDrawFrg;
import com.ixvatra.miaobiai.fragment.MainMenuFrag;
import com.ixvatra.miaobiai.photo.ui.EasyPhotosActivity;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

/** Drawing from text, from a photo and with a mask, the free trial and the gallery's ways into T0. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingJobsTest extends AppTest {

    private static int phones;

    private static String newPhone() {
        // Pads the counter to four digits: 0 gives 13700100000 and 37 gives 13700100037.
        return "1370010" + String.format("%04d", phones++);
    }

    /** Logs in a new user who has 10 points; returns the phone. */
    private static String userWithPoints() {
        String phone = newPhone();
        loggedIn(phone);
        server.givePoints(phone, 10);
        return phone;
    }

    /** Opens T0 and waits for its text styles and ratios. */
    private static View firstTab(MainActivity main) {
        // Selecting the tab creates or shows MainMenuFrag, so its view can only be looked up after
        // this click.
        click(main, R.id.tab_rb_as);
        View t0 = fragmentView(main, MainMenuFrag.class);
        RecyclerView ratios = t0.findViewById(R.id.one_allbili_recyclerview);
        // The ratio list is filled only after its request answers on another thread, so the
        // adapter can be null or empty until then.
        waitUntil("styles and ratios", () -> ratios.getAdapter() != null && ratios.getAdapter().getItemCount() > 0);
        // Runs what the answer posted after the list filled, such as the style list's own setup.
        settle();
        return t0;
    }

    /** Opens T0 in its image-to-image layout and waits for the image styles. */
    private static View imageToImageTab(MainActivity main) {
        View t0 = firstTab(main);
        // Switching the layout asks for the image styles again; model 99 on the latest style
        // request marks the image-to-image list.
        click(t0, R.id.tab_rb_imgtoimg);
        waitUntil("the image styles", () -> lastCall("get_aidraw_model_fengge").params.get("model").equals("99"));
        settle();
        return t0;
    }

    private static void tapItem(RecyclerView list, int position, int id) {
        // Scrolling alone may not bind the holder, because the list lays out on the next looper
        // pass.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Still no holder after scrolling means the item lies outside the visible area of the
        // small test screen.
        if (holder == null) {
            // the test screen is small: lay the list out on a large one
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            // A 1080 by 4000 layout binds enough rows that positions such as 5 in the gallery grid
            // get holders.
            list.layout(0, 0, 1080, 4000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no item " + position, holder);
        // An id of 0 taps the whole row; any other id taps that child view, which must exist in
        // the row.
        View target = id == 0 ? holder.itemView : holder.itemView.findViewById(id);
        target.performClick();
        // Runs the click's posted work before the caller checks its effects.
        ShadowLooper.idleMainLooper();
    }

    private static void tapDialog(int id) {
        // Goes through click, so the looper also runs whatever the dialog button posts.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** The last request the app sent to this route (the last two path segments). */
    private static StandInServer.Call lastCall(String route) {
        List<StandInServer.Call> calls = server.requests();
        // Walks from the end, so a route called several times yields its newest call.
        for (int i = calls.size() - 1; i >= 0; i--) {
            // Matching is by path suffix, so the route string must end where the request path
            // ends.
            if (calls.get(i).path.endsWith(route)) {
                return calls.get(i);
            }
        }
        throw new AssertionError("no call to " + route);
    }

    /** Runs the job's polls (every 6 s on a timer) until the app starts the result screen. */
    private static <T extends Activity> T result(Activity from, Class<T> cls) {
        // peek leaves the started intent queued, so next can still take it, check its class and
        // build the screen.
        waitUntil("the result screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    private static Bitmap shownBitmap(Activity activity, int id) {
        ImageView view = activity.findViewById(id);
        // Waits while the view holds nothing or a drawable of another type, and returns once the
        // loaded bitmap is set.
        waitUntil("the generated image", () -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    // ---- photos: the device's album as MediaStore offers it ----

    private static File photo(String name, int w, int h) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The picture lives in the app's external files folder, which Robolectric gives each test
        // afresh.
        File file = new File(app.getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A single flat colour is enough: the tests check sizes and that an image arrives, not its
        // content.
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 keeps the file decodable; the quality value has no effect on PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Puts one picture in the album and grants the storage permissions the picker needs. */
    private static void album(File file, int w, int h) {
        Application app = RuntimeEnvironment.getApplication();
        // Without both storage grants the picker would not query the album.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under the MediaStore authority, so every album query the picker makes lands
        // in this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor takes the caller's projection, so its columns come in the order the
                // picker asked for them.
                MatrixCursor cursor = new MatrixCursor(projection);
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    switch (column) {
                        // A fixed id of 1 is enough, since the album holds one picture.
                        case MediaStore.Images.Media._ID: row.add(1L); break;
                        case MediaStore.Images.Media.DATA: row.add(file.getPath()); break;
                        case MediaStore.Images.Media.DISPLAY_NAME: row.add(file.getName()); break;
                        // The width and height come from the caller, so they must match the real
                        // picture or the picker sees false sizes.
                        case MediaStore.Images.Media.WIDTH: row.add(w); break;
                        case MediaStore.Images.Media.HEIGHT: row.add(h); break;
                        // The size is read from the file each time, so a file padded after
                        // creation reports its padded length.
                        case MediaStore.Images.Media.SIZE: row.add(file.length()); break;
                        case MediaStore.Images.Media.MIME_TYPE: row.add("image/png"); break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row.add("Pictures"); break;
                        // Any column not named above gets the file's modification time in seconds.
                        default: row.add(file.lastModified() / 1000);
                    }
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                // The album is read only: inserts, deletes and updates change nothing.
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** In the picker `host` opened: taps the album's one picture, then 完成. */
    private static void pickThePhoto(Activity host) {
        // Takes the picker start off host's queue, so a later next on host sees the crop screen
        // instead.
        EasyPhotosActivity picker = next(host, EasyPhotosActivity.class);
        // Position 0 with id 0 taps the whole cell of the only picture.
        tapItem(picker.findViewById(R.id.rv_photos), 0, 0);
        // Confirms the selection; the picker then hands the picture back to host.
        click(picker, R.id.tv_done);
        // Lets host react to the picked picture and start the crop screen.
        settle();
    }

    /** The crop screen `host` started, cropping with the uCrop screen; returns its answer to host. */
    private static void crop(Activity host) {
        CropImgActivity crop = next(host, CropImgActivity.class);
        // The crop screen opens uCrop for a result; its intent carries the source and destination
        // uCrop needs.
        Intent toUcrop = shadowOf(crop).getNextStartedActivityForResult().intent;
        // The same start also sits on the plain started queue; taking it off keeps it from being
        // mistaken for a later start from crop.
        shadowOf(crop).getNextStartedActivity();
        // Runs uCrop with that intent; whatever result it set during setup is what crop receives.
        UCropActivity ucrop = Robolectric.buildActivity(UCropActivity.class, toUcrop).setup().get();
        shadowOf(crop).receiveResult(toUcrop, shadowOf(ucrop).getResultCode(), shadowOf(ucrop).getResultIntent());
        // Once crop has uCrop's answer it must finish, or host would never get a result.
        assertTrue(crop.isFinishing());
        // The intent host used to start crop identifies the request when its result is delivered
        // to host.
        Intent toCrop = crop.getIntent();
        shadowOf(host).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Host handles the result, such as showing the cropped picture, before the test goes on.
        settle();
    }

    // ---- text to image ----

    @Test
    public void textToImageIsSubmittedPolledAndShown() throws IOException {
        String phone = userWithPoints();
        MainActivity main = startApp();
        View t0 = firstTab(main);
        // a style card shows its picture whole inside the frame, and its name in full below
        View card = ((RecyclerView) t0.findViewById(R.id.one_txtstyle_recyclerview)).getChildAt(0);
        View picture = card.findViewById(R.id.iv_item_img);
        TextView name = card.findViewById(R.id.name_img_tv);
        // Equal gaps above and below mean the picture sits centred: a 200 px frame with top 10
        // needs bottom 190.
        assertEquals(card.findViewById(R.id.bg_lay).getHeight(), picture.getBottom() + picture.getTop());
        // The name's view must fit at least one full line plus padding, so the text is not
        // clipped.
        assertTrue(name.getHeight() >= name.getLineHeight() + name.getPaddingTop() + name.getPaddingBottom());

        // Position 2 picks the style whose ratios the app then requests with id t3.
        tapItem(t0.findViewById(R.id.one_txtstyle_recyclerview), 2, R.id.bg_lay);   // 水彩
        RecyclerView ratios = t0.findViewById(R.id.one_allbili_recyclerview);
        // Choosing a style reloads the ratios, so the next tap must wait for that request.
        waitUntil("the style's ratios", () -> lastCall("get_resolution_list").params.get("id_fengge").equals("t3"));
        settle();
        // Position 1 of the reloaded ratios is the one that reaches the job as r34.
        tapItem(ratios, 1, R.id.middle);                                             // 3:4
        GridView steps = t0.findViewById(R.id.one_bushu_view);
        // Passes a view the adapter built for position 1, because the grid's own child may not
        // exist on the small screen.
        steps.performItemClick(steps.getAdapter().getView(1, null, steps), 1, 1);    // 加长
        click(t0, R.id.xiufu_iv);                                                    // HD on
        // Turning HD on shows a dialog that must be closed before the next tap reaches the screen.
        ShadowDialog.getLatestDialog().dismiss();                                    // its explanation
        ((EditText) t0.findViewById(R.id.input_content_et)).setText("海边的灯塔 黄昏");
        click(t0, R.id.bottom_lay);

        TxtorJubuResultActivity shown = result(main, TxtorJubuResultActivity.class);
        // The last create call is the job just submitted; its parameters mirror every choice made
        // above.
        StandInServer.Call job = lastCall("create_img_asy");
        assertEquals("t3", job.params.get("id_fengge"));
        assertEquals("r34", job.params.get("id_resolution"));
        // The step grid's second entry is sent as steps 1.
        assertEquals("1", job.params.get("steps"));
        assertEquals("1", job.params.get("is_hr"));
        Bitmap image = shownBitmap(shown, R.id.show_result_iv);
        // 384 by 512 is 3 to 4, width to height, matching the chosen ratio.
        assertEquals(384, image.getWidth());
        assertEquals(512, image.getHeight());
        assertEquals("海边的灯塔 黄昏", ((TextView) shown.findViewById(R.id.result_sync_tv)).getText().toString());
        // The user started with 10 points, so this job cost 2.
        assertEquals(8, server.points(phone));

        // Granting storage first means the only reason the save fails is the file put in the
        // folder's place.
        grantStorage();
        // The text-to-image result writes its card under Images on external storage.
        promptCardFailsToSave(shown, new File(Environment.getExternalStorageDirectory(), "Images"), R.id.share_image_lay);
    }

    @Test
    public void textToImageForANewUserOpensTheVipPaywall() {
        // No points are given, so the job cannot run and the app offers membership.
        loggedIn(newPhone());
        MainActivity main = startApp();
        View t0 = firstTab(main);
        ((EditText) t0.findViewById(R.id.input_content_et)).setText("草地上的小猫");
        click(t0, R.id.bottom_lay);
        // Waits for the paywall text rather than a dialog, since the refusal comes from the
        // server's answer.
        waitUntil("the paywall", () -> dialogText().contains("当前次数已用完"));
        tapDialog(R.id.buy_jifen_tv);
        // The paywall tells the VIP screen which job sent the user there.
        assertEquals("text2img", next(main, VipActivity.class).getIntent().getStringExtra("come_from"));
    }

    /** The server's answers to a drawing job, and the app's own check of the prompt. */
    @Test
    public void serverAnswersLeadWhereTheCodeSendsThem() {
        String phone = newPhone();
        loggedIn(phone);
        server.givePoints(phone, 1);
        MainActivity main = startApp();
        View t0 = firstTab(main);
        EditText prompt = t0.findViewById(R.id.input_content_et);

        // empty prompt: nothing is sent
        int sent = server.requests().size();
        click(t0, R.id.bottom_lay);
        // The app refuses an empty prompt with a toast, before any request.
        assertTrue(toastText().contains("请输入描述词"));
        settle();
        assertTrue(server.requests().subList(sent, server.requests().size()).stream()
                .noneMatch(c -> c.path.endsWith("create_img_asy")));

        // 1004: some points, fewer than the style costs -> buy points
        forgetLastTap();
        prompt.setText("雪山湖泊");
        click(t0, R.id.bottom_lay);
        waitUntil("the points dialog", () -> dialogText().contains("积分不足"));
        tapDialog(R.id.to_vip_tv);
        // The points dialog leads to the points shop, not the membership screen.
        next(main, VipJifenActivity.class);

        // 1002: the server refuses a blank prompt and the app shows its message
        forgetLastTap();
        server.givePoints(phone, 5);
        // Three spaces pass the app's own emptiness check, so the refusal shown comes from the
        // server.
        prompt.setText("   ");
        click(t0, R.id.bottom_lay);
        waitUntil("the error dialog", () -> dialogText().contains("请输入描述词"));
        // Closing the error dialog keeps it from being the latest dialog at the next step.
        tapDialog(R.id.konw_button_tv);

        // 1003: the queue is full, the job waits -> my works
        forgetLastTap();
        server.queueFull(true);
        prompt.setText("雪山湖泊");
        click(t0, R.id.bottom_lay);
        // The queued dialog is known by its check button, since its text is not compared.
        waitUntil("the queued dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.check_button_tv) != null);
        // Reset before going on, so the later session test gets a normal answer.
        server.queueFull(false);
        // The dialog button follows the submit within a second, so the guard must forget the
        // submit's tap.
        forgetLastTap();
        tapDialog(R.id.check_button_tv);
        next(main, ZuoPinActivity.class);

        // 1009: the session has ended -> log in again, the cache is cleared
        forgetLastTap();
        SharePManager.setKEY_CACHED_DEVICEID("ended");
        prompt.setText("雪山湖泊");
        click(t0, R.id.bottom_lay);
        waitUntil("the login-expired dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button_tv) != null);
        tapDialog(R.id.cancel_button_tv);
        next(main, LoginActivity.class);
        // Going back to login wipes the cached user id to an empty string.
        assertEquals("", SharePManager.getCachedUserid());
    }

    // ---- the prompt's helpers ----

    @Test
    public void randomPromptClearAndStyleTips() {
        // No login is needed: the random prompt and tips work without a session.
        MainActivity main = startApp();
        View t0 = firstTab(main);
        EditText prompt = t0.findViewById(R.id.input_content_et);
        click(t0, R.id.suiji_lay);
        // The random prompt comes from a request, so the field stays empty until it answers.
        waitUntil("a random prompt", () -> prompt.getText().length() > 0);
        // With no style picked the app asks for a prompt of the 通用 style.
        assertEquals("通用", lastCall("get_random_text").params.get("fengge_name"));
        click(t0, R.id.main_cleancontent_tv);
        // The clear button empties the field at once, with no request.
        assertEquals("", prompt.getText().toString());
        click(t0, R.id.iv_style_tishi);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- image to image ----

    @Test
    public void imageToImageFromAPickedCroppedPhoto() throws IOException {
        userWithPoints();
        // The picture must be in the album before the picker opens and queries it.
        album(photo("cat.png", 600, 400), 600, 400);
        MainActivity main = startApp();
        View t0 = imageToImageTab(main);
        click(t0, R.id.choseimg_two_lay);
        pickThePhoto(main);
        crop(main);
        SeekBar similarity = t0.findViewById(R.id.xiangsi_seekbar2);
        // Setting progress in code fires the listener that updates the label, just as a drag
        // would.
        similarity.setProgress(70);
        // The label shows the progress as a percent, and the same number is sent with the job.
        assertEquals("当前相似度：70%", ((TextView) t0.findViewById(R.id.xiangsi_value_tv2)).getText().toString());
        click(t0, R.id.bottom_lay);

        ImgtoImgResultActivity shown = result(main, ImgtoImgResultActivity.class);
        // The similarity reaches the server as the bare number, 70, without the percent sign.
        assertEquals("70", lastCall("create_img_asy").params.get("init_image_similarity"));
        assertTrue(shownBitmap(shown, R.id.img_show_result_iv).getWidth() > 0);

        grantStorage();
        // The image-to-image result writes its card to miaobi in the external cache folder.
        promptCardFailsToSave(shown, new File(shown.getExternalCacheDir(), "miaobi"), R.id.img_share_image_lay);
    }

    @Test
    public void oneTapBeautifyOfAnUncroppedPhotoKeepsTheAlbumPhoto() throws IOException {
        userWithPoints();
        File photo = photo("dog.png", 600, 400);
        album(photo, 600, 400);
        MainActivity main = startApp();
        View t0 = imageToImageTab(main);
        // Position 1 of the image styles is sent as i2.
        tapItem(t0.findViewById(R.id.one_imgstyle_recyclerview), 1, R.id.bg_lay);   // 一键美化
        click(t0, R.id.choseimg_two_lay);
        pickThePhoto(main);
        // the cropper gives no crop: the crop screen answers with the album photo itself
        CropImgActivity crop = next(main, CropImgActivity.class);
        // Answers crop's uCrop start with an error and an empty intent; crop then answers host
        // with the album photo itself.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivity(), UCrop.RESULT_ERROR, new Intent());
        shadowOf(main).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        settle();
        click(t0, R.id.bottom_lay);

        result(main, ImgtoImgResultActivity.class);
        assertEquals("i2", lastCall("create_img_asy").params.get("id_fengge"));
        // The job used the photo without cropping, so the album file must still be in place.
        assertTrue(photo.exists());
    }

    @Test
    public void aPhotoOverTheStylesSizeLimitIsRefused() throws IOException {
        loggedIn(newPhone());
        File big = photo("big.png", 64, 64);
        // Padding the file after creating it keeps a decodable picture while its size passes the
        // limit.
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 10 MB is 10485760 bytes, so this file is exactly one byte over.
            file.setLength(10 * 1024 * 1024 + 1);   // the styles allow 10 MB
        }
        // The album is given the real 64 by 64 size; only the file length is large.
        album(big, 64, 64);
        MainActivity main = startApp();
        View t0 = imageToImageTab(main);
        click(t0, R.id.choseimg_two_lay);
        pickThePhoto(main);
        // The toast names the 10 MB limit of the styles.
        assertTrue(toastText().contains("图片大于10M,请重新选择"));
        // A refused picture starts nothing: no crop screen follows the picker.
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
    }

    // ---- partial redraw ----

    private static void stroke(View view, float x0, float y, float x1) {
        // All events share one down time, so they form one gesture.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Moves every 10 pixels: from 20 to 120 that is 11 moves, at 20, 30 and so on to 120.
        for (float x = x0; x <= x1; x += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event ends the stroke, at which point the painter records it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void partialRedrawWithAPaintedMask() throws IOException {
        userWithPoints();
        album(photo("room.png", 300, 300), 300, 300);
        MainActivity main = startApp();
        // The redraw tab hosts JubuDrawFrg, whose view only exists once this tab is shown.
        click(main, R.id.tab_rb_ds);
        View t3 = fragmentView(main, JubuDrawFrg.class);
        settle();
        click(t3, R.id.redraw_uploadimg_lay);
        pickThePhoto(main);
        crop(main);

        JubuRedrawActivity painter = next(main, JubuRedrawActivity.class);
        View canvas = painter.findViewById(R.id.drawingImageView);
        // the photo and the strokes show through the brush overlay
        assertNull(((ImageView) painter.findViewById(R.id.brushContainingView)).getDrawable());
        stroke(canvas, 20, 30, 120);
        stroke(canvas, 20, 150, 120);
        // Undo drops the newest stroke only, so the first one at y 30 stays painted.
        click(painter, R.id.back_tv);                   // undo the second stroke
        click(painter, R.id.save_img_btn);
        // Saving writes the mask on another thread and then finishes the painter.
        waitUntil("the mask", painter::isFinishing);
        Intent saved = shadowOf(painter).getResultIntent();
        // The painter must finish with result code 802, and main receives the mask under the same
        // code below.
        assertEquals(802, shadowOf(painter).getResultCode());
        Bitmap mask = BitmapFactory.decodeFile(saved.getStringExtra("mask_img"));
        // The mask may be sized unlike the view: a 600 px view and a 300 px mask give 0.5, so (70,
        // 30) maps to pixel (35, 15).
        float scale = mask.getWidth() / (float) canvas.getWidth();
        // OR with 0xff000000 makes alpha opaque, so only the colour is compared.
        assertEquals(Color.WHITE, mask.getPixel((int) (70 * scale), (int) (30 * scale)) | 0xff000000);
        assertEquals(Color.BLACK, mask.getPixel((int) (70 * scale), (int) (150 * scale)) | 0xff000000);
        // Relays the painter's answer to main through the intent main used to start it.
        shadowOf(main).receiveResult(painter.getIntent(), 802, saved);
        settle();

        // The redraw style at position 1 is sent as i2.
        tapItem(t3.findViewById(R.id.redraw_style_recyclerview1), 1, R.id.bg_lay);
        ((EditText) t3.findViewById(R.id.redraw_input_et)).setText("一盆绿植");
        click(t3, R.id.redraw_sync_btn);
        TxtorJubuResultActivity shown = result(main, TxtorJubuResultActivity.class);
        StandInServer.Call job = lastCall("create_img_asy");
        // aidraw_type 2 is what the partial redraw job sends, while the other tests leave it
        // unchecked.
        assertEquals("2", job.params.get("aidraw_type"));
        assertEquals("i2", job.params.get("id_fengge"));
        assertTrue(shownBitmap(shown, R.id.show_result_iv).getWidth() > 0);
        assertEquals("一盆绿植", ((TextView) shown.findViewById(R.id.result_sync_tv)).getText().toString());
    }

    // ---- free trial ----

    private Activity freeTrial(MainActivity main) {
        View t0 = firstTab(main);
        // The free-trial entry shows only once the app has learned the user has free uses, which
        // takes a request.
        waitUntil("the free-trial entry", () -> t0.findViewById(R.id.mianfee_fee_lay).getVisibility() == View.VISIBLE);
        // The tap goes to the entry's button, while its layout's visibility is what was awaited.
        click(t0, R.id.mianfee_use_lay);
        MianFeeUseActivity trial = next(main, MianFeeUseActivity.class);
        TextView prompt = trial.findViewById(R.id.mianfee_content_tv);
        // The trial screen fetches its preset prompt, and submitting before it arrives would send
        // nothing useful.
        waitUntil("the style's preset prompt", () -> prompt.getText().length() > 0);
        // The entry tap came within a second, so the guard must forget it before the submit.
        forgetLastTap();
        click(trial, R.id.mianfee_sync_tv);
        // Submitting starts a loading screen, which then polls the job and starts the result.
        return next(trial, LoadingActivity.class);
    }

    @Test
    public void freeTrialDrawsWithFreeUsesAndOffersVipWithout() {
        String phone = newPhone();
        loggedIn(phone);
        // One free use allows exactly one trial draw; no points are given.
        server.giveFreeUses(phone, 1);
        MainActivity main = startApp();
        Activity loading = freeTrial(main);
        TxtorJubuResultActivity shown = result(loading, TxtorJubuResultActivity.class);
        assertTrue(shownBitmap(shown, R.id.show_result_iv).getWidth() > 0);

        // the free use is spent: the trial is over, membership is offered
        shown.finish();
        loading = freeTrial(main);
        // The spent free use makes the same flow end in the trial-over dialog.
        waitUntil("the trial-over dialog", () -> dialogText().contains("试用结束"));
        tapDialog(R.id.buy_jifen_tv);
        // The membership screen is started from the loading screen, not from main.
        next(loading, VipActivity.class);

        // a user with points never sees the entry
        server.givePoints(phone, 4);
        View t0 = firstTab(main);
        // Leaving and coming back to T0 makes it ask again and hide the entry.
        click(main, R.id.tab_rb_cs);
        click(main, R.id.tab_rb_as);
        waitUntil("the entry hidden", () -> t0.findViewById(R.id.mianfee_fee_lay).getVisibility() == View.GONE);
    }

    // ---- the gallery's ways into T0 ----

    /** The grid of the gallery's first category (TabFrag1). */
    private static RecyclerView galleryGrid(MainActivity main) {
        waitUntil("the gallery grid", () -> {
            RecyclerView grid = main.findViewById(R.id.yangshi_view1);
            // The first category holds six cards; a smaller count means its list is still loading.
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6;
        });
        return main.findViewById(R.id.yangshi_view1);
    }

    @Test
    public void drawTheSameFillsTheFirstTab() throws IOException {
        userWithPoints();
        MainActivity main = startApp();
        // Opening T0 first creates MainMenuFrag, which the gallery entry fills later.
        firstTab(main);
        click(main, R.id.tab_rb_cs);
        // Card 2 holds the 水彩 style with ratio 4:3.
        tapItem(galleryGrid(main), 2, R.id.root_view);            // 水彩, 4:3
        HuaLangDetailsActivity details = next(main, HuaLangDetailsActivity.class);
        click(details, R.id.use_image_lay);
        // Using the entry closes the details and brings main back with T0 showing.
        assertTrue(details.isFinishing());

        View t0 = fragmentView(main, MainMenuFrag.class);
        assertTrue(t0.isShown());
        // The entry's style reloads its ratios, so the prompt and ratio are set only after that
        // request.
        waitUntil("the ratios of the entry's style", () -> "t3".equals(lastCall("get_resolution_list").params.get("id_fengge")));
        settle();
        // The field shows the prompt with a full-width comma.
        assertEquals("赛博城市夜景，霓虹灯", ((EditText) t0.findViewById(R.id.input_content_et)).getText().toString());
        // Counts requests first, so the wait below only accepts a job sent by this click.
        int before = server.requests().size();
        click(t0, R.id.bottom_lay);
        waitUntil("the job", () -> server.requests().subList(before, server.requests().size()).stream()
                .anyMatch(c -> c.path.endsWith("create_img_asy")));
        StandInServer.Call job = lastCall("create_img_asy");
        // The job sends the same prompt with an ASCII comma, so the app converts it before
        // sending.
        assertEquals("赛博城市夜景,霓虹灯", job.params.get("content"));
        assertEquals("t3", job.params.get("id_fengge"));
        // The entry's 4:3 ratio reaches the job, not the first ratio of the list.
        assertEquals("r43", job.params.get("id_resolution"));

        // the entry's settings stay with text-to-image: image-to-image still takes a photo
        album(photo("sea.png", 600, 400), 600, 400);
        click(t0, R.id.tab_rb_imgtoimg);
        waitUntil("the image styles", () -> lastCall("get_aidraw_model_fengge").params.get("model").equals("99"));
        settle();
        click(t0, R.id.choseimg_two_lay);
        pickThePhoto(main);
        crop(main);
        // The picked and cropped photo shows in the image-to-image layout, so the entry left that
        // mode untouched.
        assertTrue(t0.findViewById(R.id.img_chosetwo_lay).isShown());
    }

    @Test
    public void galleryShortcutCardsSwitchTabs() {
        MainActivity main = startApp();
        RecyclerView grid = galleryGrid(main);
        // Card 5 is a shortcut that keeps the gallery showing and starts no screen.
        tapItem(grid, 5, R.id.root_view);                          // 91: stays on the gallery
        assertTrue(fragmentView(main, HualangFrg.class).isShown());
        // peek leaves the queue unchanged, so this only checks that nothing was started.
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
        // Card 4 switches to T0 and opens its image-to-image layout.
        tapItem(grid, 4, R.id.root_view);                          // 90: T0 in image-to-image layout
        View t0 = fragmentView(main, MainMenuFrag.class);
        assertTrue(t0.isShown());
        assertTrue(t0.findViewById(R.id.imgtoimg_root_view).isShown());
        assertFalse(t0.findViewById(R.id.texttoimg_root_view).isShown());
        RecyclerView styles = t0.findViewById(R.id.one_imgstyle_recyclerview);
        waitUntil("the image-to-image styles", () -> styles.getAdapter() != null);
        // The image styles are asked for with model 99.
        assertEquals("99", lastCall("get_aidraw_model_fengge").params.get("model"));
        // The text-to-image tab switches the layout back within T0.
        click(t0, R.id.tab_rb_txttoimg);
        assertTrue(t0.findViewById(R.id.texttoimg_root_view).isShown());
    }
}
