/*
 * Shows one gallery entry passed in as a serialized bean (images, style, resolution, prompt) and
 * lets the user report it, reuse its settings for a new drawing, or save the image currently on
 * screen. Saving is a chain: a permission prompt, then a background thread copies the selected URL
 * into the app's external cache, then the main-thread handler gets message 1, stamps a watermark
 * sized from the first image's width, writes a JPEG to the public pictures folder, has the media
 * scanner index it and deletes the cached copy. Reporting sends a dislike or a feedback request,
 * and both share the one loading dialog field. currentIndex follows the gallery page so a download
 * takes the visible image.
 */
package com.ixvatra.miaobiai.actmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.HuaLangImgBean;
import com.ixvatra.miaobiai.bean.RedrawBean;
import com.ixvatra.miaobiai.utils.TongJiUtil;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.baseutil.WaterMaskUtil;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeed;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeedSuc;
import com.ixvatra.miaobiai.utils.dialogutil.DialogGallery;
import com.ixvatra.miaobiai.utils.dialogutil.DialogImagePath;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.download.DownloadUtil;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.utils.netutil.DateUtils;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;
import com.ixvatra.miaobiai.utils.permission.PermissionAsk;
import com.ixvatra.miaobiai.views.HualangGallery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class HuaLangDetailsActivity extends BaseActivity {
    private Activity activity;
    HualangGallery adGallery;
    TextView biliTv;
    TextView styleTv;
    RelativeLayout huaLangLay;
    HuaLangImgBean huaImgBean;

    private TextView tvShowCi;
    DialogLoading loading;
    String fileAddress;
    /**
     * Created during construction on the main thread, so it runs there and background threads can
     * hand results back through it. Message 1 means the cached copy is written and starts the
     * watermark-and-save step; message 2 means the copy failed. onDestroy sets this field to null,
     * and senders check for that.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                if (loading != null) {
                    loading.dismiss();
                }
                addWaterMaskImg();
            } else if (2 == msg.what) {
                if (loading != null) {
                    loading.dismiss();
                }
                ToastHelper.showCenterToast("图片保存失败", 0);
            }
        }
    };
    /**
     * Prompt text from the bean; it stays null when no bean was passed, and the text view is
     * filled only when it is non-empty.
     */
    private String allCiStr;

    //图片集合，当前已显示第几个
    private int currentIndex;
    /**
     * Fallback width until the first image's bitmap arrives. With 275 the watermark works out to
     * 275 / 4 = 68 pixels wide (integer division) and 11 * 275 / 275 = 11 tall.
     */
    int imgWidth = 275;

    TextView tvJuBao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hualang_details);
        activity = this;
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();

        // When the extra is absent, the block below is skipped, so the labels, gallery and prompt
        // stay empty.
        huaImgBean = (HuaLangImgBean) getIntent().getSerializableExtra("image_model");

        initView();
        if (huaImgBean != null) {
            // The analytics event name is the details-menu string with the entry's uuid appended,
            // so each entry is counted apart.
            TongJiUtil.clickMenu(activity, getString(R.string.menu_hualang_details) + huaImgBean.getUuid());

            allCiStr = huaImgBean.getPrompt();
            styleTv.setText(huaImgBean.getStyle_name());
            biliTv.setText(huaImgBean.getResolution());

            // Loads the first image only to read its width, with both Glide caches turned off so
            // the bitmap is fetched fresh. The callback is asynchronous: a save that finishes
            // before it fires uses the default 275.
            Glide.with(activity).asBitmap().load(huaImgBean.getImg_url_list().get(0)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    //记录第一张图的宽度，用于计算水印大小
                    imgWidth = bitmap.getWidth();
                }
            });
            setGalleryData();
        }


        if (!TextUtils.isEmpty(allCiStr)) {
            tvShowCi.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvShowCi.setText(allCiStr);
        }
    }

    private void initView() {
        adGallery = findViewById(R.id.hualang_banner_view);
        ImageView backIv = findViewById(R.id.back_iv);
        biliTv = findViewById(R.id.bili_tv);
        styleTv = findViewById(R.id.style_tv);
        huaLangLay = findViewById(R.id.hualang_image_lay);

        LinearLayout useImageLay = findViewById(R.id.use_image_lay);
        LinearLayout downImageLay = findViewById(R.id.down_image_lay);
        tvShowCi = findViewById(R.id.hualang_desc_tv);
        tvJuBao = findViewById(R.id.jubao_tv);
        backIv.setOnClickListener(click);
        useImageLay.setOnClickListener(click);
        downImageLay.setOnClickListener(click);
        tvJuBao.setOnClickListener(click);
    }


    /**
     * 设置图片
     */
    private void setGalleryData() {
        // Passes the bean's full URL list; the listeners below open a full-screen viewer at the
        // tapped position and keep currentIndex in step with the page shown, which downMethod
        // reads.
        adGallery.start(activity, huaImgBean.getImg_url_list(), null, 5000, null, 0, 0); // 图片轮播不需要标题显示，传null
        //设置点击事件
        adGallery.setMyOnItemClickListener(new HualangGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                new DialogGallery(activity).showImage(huaImgBean.getImg_url_list(), position);
            }
        });
        adGallery.setOnFocusListener(new HualangGallery.OnFocusListener() {
            @Override
            public void onScrollClick(int position) {
                currentIndex = position;
            }
        });
    }


    /**
     * One listener serves the back button, the report link, and the use and download areas,
     * branching on view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.jubao_tv:
                    // Reporting needs a logged-in user: an empty or null cached user id opens the
                    // login screen and returns before any dialog is shown.
                    if (TextUtils.isEmpty(SharePManager.getCachedUserid())) {
                        intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    showFeedDialog();
                    break;
                case R.id.down_image_lay:
                    TongJiUtil.clickMenu(activity, getString(R.string.menu_hualang_down));
                    // Download does not start here; it runs only from the permission prompt's
                    // callback.
                    getStoragePermission();
                    break;
                case R.id.back_iv:
                    finish();
                    break;
                case R.id.use_image_lay:
                    TongJiUtil.clickMenu(activity, getString(R.string.menu_hualang_draw));

                    // Copies the entry's settings into a redraw request, writing the resolution
                    // into both the ratio and the resolution fields, hands it to MainActivity
                    // through its static is reference, then closes this screen.
                    RedrawBean reBean = new RedrawBean();
                    reBean.setImageBili(huaImgBean.getResolution());
                    reBean.setXishici(huaImgBean.getPrompt());
                    reBean.setIsImage(huaImgBean.getImage());
                    reBean.setStyleParams(huaImgBean.getStyle_name());
                    reBean.setResolution(huaImgBean.getResolution());
                    MainActivity.is.setDrawData(reBean);
                    finish();
                    break;
            }
        }
    };

    DialogFeed feedDialog;

    /**
     * Kept in a field so the network callbacks can close it once the server accepts the report.
     */
    private void showFeedDialog() {
        feedDialog = new DialogFeed(activity);
        feedDialog.showWarn();
        feedDialog.setOnClick(new DialogFeed.OnClick() {
            @Override
            public void onClick(int feedType, String feekMessage) {
                // Type 4 is sent as a dislike of this gallery entry; every other type goes out as
                // general feedback with the typed message.
                if (feedType == 4) {
                    disLike();
                } else {
                    feedInfo(feedType, feekMessage);
                }
            }
        });
    }

    /**
     * Sends the user id, the entry uuid, the channel and the app version. Results are handled in
     * onStatus, not onSuccess: status "1002" shows the server's message and leaves the report
     * dialog open, while any other non-null status closes it and finishes with result code 10002.
     */
    private void disLike() {
        showDialog("信息提交中……");
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("id_hualang", huaImgBean.getUuid());
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());

        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
        // Sets the base URL on the manager before the request service is built from it, so this
        // call goes to that host.
        instance.setHEADER_URL("https://api.server.example/aidraw_miaobi/");
        rxManager.addObserver(instance.doRequest(instance.getRequestService().dislike(map), new RxObserverListener<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error only closes the loading dialog; the report dialog stays open
                // so the user can submit again.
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
                if (errorBean != null) {
                    if ("1002".equals(errorBean.getStatus())) {
                        if (!TextUtils.isEmpty(errorBean.getMessage())) {
                            ToastHelper.showCenterToast(errorBean.getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        if (feedDialog != null) {
                            feedDialog.dismiss();
                        }
                        Intent intent = new Intent(activity, MainActivity.class);
                        // The caller receives result code 10002 with an intent that carries no
                        // extras.
                        setResult(10002, intent);
                        finish();
                    }
                }
            }
        }));
    }

    /**
     * Same request flow as disLike, but sends the feedback type and comment text instead of the
     * entry uuid; an accepted report opens a thank-you dialog instead of closing the screen.
     */
    private void feedInfo(int feedType, String comments) {
        showDialog("信息提交中……");
        Map<String, String> map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());
        map.put("feedback_type", String.valueOf(feedType));
        map.put("comments", comments);
        map.put("qudao", getString(R.string.youmeng_channel));
        map.put("versions", getString(R.string.update_version));
        LogUtil.log(map.toString());

        RxManager rxManager = new RxManager();
        RetrofitManagers instance = RetrofitManagers.getInstance();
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
                if (errorBean != null) {
                    if ("1002".equals(errorBean.getStatus())) {
                        if (!TextUtils.isEmpty(errorBean.getMessage())) {
                            ToastHelper.showCenterToast(errorBean.getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        if (feedDialog != null) {
                            feedDialog.dismiss();
                        }
                        showFeedSuc();
                    }
                }
            }
        }));
    }

    /**
     * The confirm handler is empty, so pressing the button does only what the dialog itself does.
     */
    private void showFeedSuc() {
        DialogFeedSuc feedSucDalog = new DialogFeedSuc(activity);
        feedSucDalog.showWarn();
        feedSucDalog.setOnClick(new DialogFeedSuc.OnClick() {
            @Override
            public void onClick() {

            }
        });
    }

    /**
     * Each call replaces the loading field, so callbacks can only dismiss the most recent dialog.
     */
    private void showDialog(String msg) {
        loading = new DialogLoading(activity);
        loading.showLoading(msg);
    }

    private void getStoragePermission() {
        PermissionAsk ask = new PermissionAsk(activity);
        ask.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                downMethod();
            }
        });
        ask.showMethod();
    }

    /**
     * The copy runs on its own thread because Android forbids network I/O on the main thread; each
     * tap starts a new thread and a new loading dialog.
     */
    private void downMethod() {
        showDialog("下载中……");
        new Thread() {
            @Override
            public void run() {
                // The cached name comes from the current time, and the URL is taken at the page
                // index the gallery last reported.
                String fileName = "down_" + DateUtils.currentTime();
                downFile(huaImgBean.getImg_url_list().get(currentIndex), fileName, ".jpg");
            }
        }.start();
    }

    /**
     * 下载图片
     *
     * @param requestUrl 图片路径
     * @param fileName   图片名
     * @param suffix     图片后缀
     */
    public void downFile(String requestUrl, String fileName, String suffix) {
        //被保存在缓存中的图片文件名
        fileAddress = getExternalCacheDir() + "/miaobi/" + fileName + suffix;
        // fileAddress is set on this background thread before any message is sent, so the
        // main-thread save step sees the path when message 1 arrives.
        try {
            URL url = new URL(requestUrl);
            URLConnection conn = url.openConnection();
            InputStream is = conn.getInputStream();
            File file = new File(fileAddress);
            File dirFile = file.getParentFile();
            // Creates the miaobi folder under the external cache on first use; without it, opening
            // the output stream would fail.
            if (dirFile != null && !dirFile.exists()) {
                dirFile.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Copies the response in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            // Signals completion as soon as copying ends, before the streams are closed. On an
            // IOException message 2 is sent, so the loading dialog closes with a failure notice.
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
            is.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    // 给图片加上水印并保存
    private void addWaterMaskImg() {
        // The path is empty only if no download has set it yet.
        if (TextUtils.isEmpty(fileAddress)) {
            ToastHelper.showCenterToast("图片保存失败", 0);
        } else {
            Bitmap oldBitmap = ImageUtil.getBitmap(fileAddress);
            if (oldBitmap != null) {
                //缩放
                Bitmap copyBitmap = ImageUtil.getBitmapFormDrawable(activity, imgWidth / 4, 11 * imgWidth / 275, R.mipmap.result_ai_shuiyin);
                Bitmap newBitBit = WaterMaskUtil.createWaterMaskRightBottom(activity, oldBitmap, copyBitmap, 12, 12);

                // The saved copy goes to Pictures/miaobi on shared storage under a fresh
                // timestamp, so it differs from the cached file's name.
                String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/miaobi/down_" + DateUtils.currentTime() + ".jpg";

                File dirFile = new File(fileName);
                File dirFile2 = dirFile.getParentFile();
                if (dirFile2 != null && !dirFile2.exists()) {
                    dirFile2.mkdirs();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(dirFile);
                    newBitBit.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                    //100表示不进行压缩； quality为压缩质量 值从0-100
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // The JPEG has already been written by compress, so all three bitmaps can be
                // freed; this happens only when the watermarked bitmap exists.
                if (newBitBit != null) {
                    newBitBit.recycle();
                    oldBitmap.recycle();
                    copyBitmap.recycle();
                }

                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A non-null stream means the output file was opened, so the picture is indexed,
                // the cached download is removed and the saved-path dialog is shown; otherwise the
                // failure toast appears.
                if (fos != null) {
                    scanFile(activity, fileName);
                    DownloadUtil.deleteFile(fileAddress);
                    new DialogImagePath(activity).showWarn();
                } else {
                    ToastHelper.showCenterToast("图片保存失败", 0);
                }
            } else {
                ToastHelper.showCenterToast("图片保存失败", 0);
            }
        }
    }

    /**
     * Broadcasts a media-scan request for the file URI so gallery apps list the new picture
     * without waiting for a full rescan.
     */
    private void scanFile(Activity activity, String photoUri) {
        Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri localUri = Uri.fromFile(new File(photoUri));
        scannerIntent.setData(localUri);
        activity.sendBroadcast(scannerIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a download that finishes after the screen closes does not
        // touch its views. A thread still running checks the field and skips sending.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
