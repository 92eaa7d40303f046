/*
 * Shows a generated image with its prompt text and lets the user preview, copy, download or share
 * them. initData fills imagePath and allCiStr from intent extras, and initView loads the image
 * into three views and wires one click listener to all the buttons. Download and image share go
 * through getStoragePermission and then downMethod, whose thread runs downFile: it writes the
 * file, watermarks it when getCache_Jifen() is zero, sets shareImg and posts the type to mHandler.
 * Text share renders shareCiLay in generateBitmap, and saveBitmap stores it and posts the same
 * share message, so shareWx reads shareImg only after it has been set.
 */
package com.ixvatra.miaobiai.actmenu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.FeedActivity;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.SyncResultBean;
import com.ixvatra.miaobiai.bean.SyncValueBean;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.StringUtil;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.baseutil.WaterMaskUtil;
import com.ixvatra.miaobiai.utils.dialogutil.DialogDown;
import com.ixvatra.miaobiai.utils.dialogutil.DialogImagePath;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.dialogutil.DialogShare;
import com.ixvatra.miaobiai.utils.dialogutil.DialogShowImg;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.utils.netutil.DateUtils;
import com.ixvatra.miaobiai.utils.permission.PermissionUtil;
import com.ixvatra.miaobiai.utils.screenutil.DensityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 会员结果页
 */

public class TxtorJubuResultActivity extends BaseActivity {
    private LinearLayout shareLay, downLay;
    /**
     * Base folder for saved files, ending in a slash so downFile can append a name and suffix
     * directly, giving for a share the path Images/share.png on external storage.
     */
    private String PATH_FINAL_FILE = Environment.getExternalStorageDirectory() + "/Images/";
    private DialogLoading loading;
    private Activity activity;
    private TextView tvFeed, tvCopyCi;
    private ImageView ivResult, ivBack;
    /**
     * shareImg is written by downFile on its worker thread or by saveBitmap, and is read by
     * shareWx when message 2 arrives; allCiStr holds the prompt text shown and copied on this
     * screen.
     */
    private String imagePath, shareImg, allCiStr;
    /**
     * Created in a field initializer, so it is bound to the main thread's looper. Message codes
     * match the type given to downMethod: 1 closes the loading dialog and shows the saved-path
     * dialog, 2 closes it and opens the share chooser, and 3 closes it and reports that saving
     * failed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {//下载
                if (loading != null) {
                    loading.dismiss();
                }
                new DialogImagePath(activity).showWarn();
            } else if (2 == msg.what) {//分享
                if (loading != null) {
                    loading.dismiss();
                }
                shareWx();
            } else if (3 == msg.what) {
                if (loading != null) {
                    loading.dismiss();
                }
                ToastHelper.showCenterToast("图片保存失败", 0);
            }
        }
    };
    LinearLayout shareCiLay;
    RelativeLayout huaLangLay;
    ImageView huaBgImg, shuiYinView, resultShareIv;
    TextView tvShareDate, tvShareCi, tvShowCi;
    /**
     * Pixel width of the loaded result image, set when Glide delivers the bitmap; 275 stays in use
     * if downFile runs first. The watermark is sized from it as width/4 by width*11/275, so 275
     * gives 68 by 11 and 1100 gives 275 by 44.
     */
    int imgWidth = 275;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_vip_result);
        activity = this;
        AppUtil.setBarTextColor(TxtorJubuResultActivity.this, true);
        // initData must run before initView, which reads imagePath and allCiStr to load the image
        // and fill the text views.
        initData();
        initView();
    }

    private void initData() {
        imagePath = getIntent().getStringExtra("img_url");
        allCiStr = getIntent().getStringExtra("input_str");
        // SyncUtils sends only the beans: take the image and prompt from them when the strings are missing.
        SyncResultBean resultBean = (SyncResultBean) getIntent().getSerializableExtra("result_params");
        SyncValueBean valueBean = (SyncValueBean) getIntent().getSerializableExtra("result_draw_params");
        if (TextUtils.isEmpty(imagePath)) {
            // String extras take priority; otherwise the result bean is preferred over the draw
            // bean, and the value stays null when neither bean was sent.
            imagePath = resultBean != null ? resultBean.getMap_img_url() : valueBean != null ? valueBean.getResultImg() : null;
        }
        if (TextUtils.isEmpty(allCiStr)) {
            allCiStr = resultBean != null ? resultBean.getContent() : valueBean != null ? valueBean.getContent() : null;
        }
    }

    private void initView() {
        shareCiLay = (LinearLayout) findViewById(R.id.share_ci_lay);
        tvShareDate = (TextView) findViewById(R.id.share_date_tv);
        tvShareCi = (TextView) findViewById(R.id.share_resultdesc_tv);
        resultShareIv = (ImageView) findViewById(R.id.share_image_iv);
        shuiYinView = (ImageView) findViewById(R.id.shuiyin_view);
        ivBack = (ImageView) findViewById(R.id.back_iv);
        huaLangLay = (RelativeLayout) findViewById(R.id.hualang_image_lay);
        huaBgImg = (ImageView) findViewById(R.id.hualang_bg_iv);
        ivResult = (ImageView) findViewById(R.id.show_result_iv);
        shareLay = (LinearLayout) findViewById(R.id.share_image_lay);
        downLay = (LinearLayout) findViewById(R.id.down_image_lay);
        tvShowCi = (TextView) findViewById(R.id.result_sync_tv);
        tvCopyCi = (TextView) findViewById(R.id.copy_allci_tv);
        tvFeed = (TextView) findViewById(R.id.feed_tv);

        // The gallery area spans the full screen width, and its height is the screen height less
        // 230 dp converted to pixels.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(DensityUtil.getPXWidth(activity), DensityUtil.getScreenHeightp(activity) - DensityUtil.dip2px(activity, 230));
        huaLangLay.setLayoutParams(imgParams);

        // One listener serves every clickable view, and onClick dispatches on the view id.
        ivBack.setOnClickListener(click);
        shareLay.setOnClickListener(click);
        downLay.setOnClickListener(click);
        tvCopyCi.setOnClickListener(click);
        tvFeed.setOnClickListener(click);
        ivResult.setOnClickListener(click);
        // One path feeds three views: a blurred background through loadmohu, the full bitmap into
        // ivResult, and the image on the share card.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageUtil.loadmohu(activity, imagePath, huaBgImg);
            // Memory and disk caches are both skipped, so each visit fetches the bitmap again; the
            // callback records its width for the watermark sizing in downFile before showing it.
            Glide.with(activity)
                    .asBitmap()
                    .load(imagePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imgWidth = resource.getWidth();
                            ivResult.setImageBitmap(resource);
                        }
                    });
            ImageUtil.loadImgNoCorner(activity, imagePath, resultShareIv);
        }
        // When getCache_Jifen() is above zero the watermark overlay is hidden, matching downFile,
        // which stamps a watermark only when that value is zero.
        if (SharePManager.getCache_Jifen() > 0) {
            shuiYinView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(allCiStr)) {
            tvShowCi.setText(allCiStr);
            tvShareCi.setText(allCiStr);
        }
        // The share card shows today's date next to the prompt text.
        tvShareDate.setText(DateUtils.getCurrentDateYyyymmdd());
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_iv:
                    finish();
                    break;
                case R.id.share_image_lay:
                    // Image sharing downloads the file as type 2 through the permission path,
                    // while text sharing renders the share card layout instead.
                    DialogShare ds = new DialogShare(activity);
                    ds.showWarnDialog();
                    ds.setOnClick(new DialogShare.OnClick() {
                        @Override
                        public void onShareImg() {
                            getStoragePermission(2);
                        }

                        @Override
                        public void onShareCi() {
                            generateBitmap();
                        }
                    });
                    break;
                case R.id.feed_tv:
                    Intent intent2 = new Intent(activity, FeedActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.copy_allci_tv:
                    if (!TextUtils.isEmpty(allCiStr)) {
                        StringUtil.copyStr(activity, allCiStr);
                        ToastHelper.showCenterToast("复制成功", 3);
                    } else {
                        ToastHelper.showCenterToast("文本为空，不可复制", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.show_result_iv://预览
                    new DialogShowImg(activity).showImage(imagePath);
                    break;
                case R.id.down_image_lay://下载
                    // With getCache_Jifen() above zero the download starts at once; otherwise
                    // DialogDown offers either a download, which downFile then watermarks, or a
                    // route to VipActivity.
                    if (SharePManager.getCache_Jifen() > 0) {
                        getStoragePermission(1);
                    } else {
                        DialogDown dialogDown = new DialogDown(activity);
                        dialogDown.showWarnDialog();
                        dialogDown.setOnClick(new DialogDown.OnClick() {
                            @Override
                            public void onDownImg() {
                                getStoragePermission(1);
                            }

                            @Override
                            public void onVipDownCi() {
                                Intent intent1 = new Intent(activity, VipActivity.class);
                                startActivity(intent1);
                            }
                        });
                    }
                    break;
            }
        }
    };

    private void getStoragePermission(final int type) {
        // If the read permission is already granted, the folder is created and the work starts at
        // once; otherwise PermissionUtil requests the write permission, and only onSucceed goes on
        // with the same two calls.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtil.requestEach(activity, new PermissionUtil.OnPermissionListener() {
                @Override
                public void onSucceed() {
                    createFiles();
                    downMethod(type);
                }

                @Override
                public void onFailed(boolean hasNoPermission) {
                    ToastHelper.showCenterToast("未授权相关权限，\n该功能无法使用", Toast.LENGTH_SHORT);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            createFiles();
            downMethod(type);
        }
    }

    //分享图片
    private void shareWx() {
        try {
            // Decodes the file at shareImg, inserts it into the MediaStore image collection to get
            // a content URI, and sends that URI in an ACTION_SEND chooser; a missing file only
            // prints the stack trace, so no chooser appears.
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(shareImg));
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
            Uri uri = Uri.parse(url);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "分享"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void downMethod(final int type) {
        // The loading text depends on the type, and the handler dismisses this dialog when the
        // result message arrives.
        if (type == 1) {//1-下载,2-分享
            showLoad("下载中……");
        } else if (type == 2) {
            showLoad("分享中……");
        }
        // Network and file work run on a plain thread, and results return to the main thread only
        // through mHandler.
        new Thread() {
            public void run() {
                // Downloads get a time-stamped name so each one is kept, while shares reuse
                // share.png and replace the previous file.
                String finalName = "down_" + DateUtils.currentTime();
                if (type == 2) {
                    finalName = "share";
                }
                downFile(imagePath, finalName, ".png", type);
            }
        }.start();
    }

    //下载图片处理
    public void downFile(String url, String fileName, String suffix, int type) {
        // For example, fileName share with suffix .png gives PATH_FINAL_FILE followed by
        // share.png.
        final String finalFilePath = PATH_FINAL_FILE + fileName + suffix;
        try {
            // Streams the URL response into the file in 1024-byte chunks until read returns -1.
            URL _url = new URL(url);
            InputStream is = _url.openConnection().getInputStream();
            File file = new File(finalFilePath);
            File parentFile = file.getParentFile();
            if (null != parentFile && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

            // shareImg is set before any watermarking, but the message that leads to reading it is
            // sent only after the rewrite below.
            shareImg = finalFilePath;

            // When getCache_Jifen() is zero, the downloaded file is decoded, the watermark
            // drawable is scaled from imgWidth and combined with it by
            // WaterMaskUtil.createWaterMaskRightBottom with the arguments 12 and 12, and the
            // result is written back over the same path as JPEG at quality 100 while the name
            // keeps its .png suffix.
            if (type == 2) {//再处理生成水印图
                if (SharePManager.getCache_Jifen() == 0) {
                    Bitmap imgBit = ImageUtil.getBitmap(finalFilePath);
                    // For an image 800 pixels wide this requests a watermark of 800/4 = 200 by
                    // 800*11/275 = 32.
                    Bitmap shBitt = ImageUtil.getBitmapFormDrawable(activity, imgWidth / 4, imgWidth * 11 / 275, R.mipmap.result_ai_shuiyin);
                    Bitmap fs = WaterMaskUtil.createWaterMaskRightBottom(activity, imgBit, shBitt, 12, 12);
                    File file1 = new File(finalFilePath);
                    FileOutputStream fos1 = new FileOutputStream(file1);
                    fs.compress(Bitmap.CompressFormat.JPEG, 100, fos1);
                    fos1.flush();
                    fos1.close();
                    if (fs != null) {
                        fs.recycle();
                        imgBit.recycle();
                        shBitt.recycle();
                    }
                }
            } else {
                // This branch does the same watermarking as the share branch and differs only in
                // the media scan that follows it.
                if (SharePManager.getCache_Jifen() == 0) {
                    Bitmap imgBit = ImageUtil.getBitmap(finalFilePath);
                    Bitmap shBitt = ImageUtil.getBitmapFormDrawable(activity, imgWidth / 4, imgWidth * 11 / 275, R.mipmap.result_ai_shuiyin);
                    Bitmap fs = WaterMaskUtil.createWaterMaskRightBottom(activity, imgBit, shBitt, 12, 12);
                    File file1 = new File(finalFilePath);
                    FileOutputStream fos1 = new FileOutputStream(file1);
                    fs.compress(Bitmap.CompressFormat.JPEG, 100, fos1);
                    fos1.flush();
                    fos1.close();
                    if (fs != null) {
                        fs.recycle();
                        imgBit.recycle();
                        shBitt.recycle();
                    }
                }
                // Broadcasting the saved path lets the gallery list the new file.
                scanFile(activity, finalFilePath);
            }
            // Sent only after the file is fully written and, when needed, watermarked, because the
            // handler reads shareImg on the main thread. An IOException sends 3 instead, which
            // closes the loading dialog with a failure notice.
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(type);
            }
            is.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Each call stores a new dialog in loading, and the handler dismisses whichever dialog was
     * stored last.
     */
    private void showLoad(String msg) {
        loading = new DialogLoading(activity);
        loading.showLoading(msg);
    }

    /**
     * 通知相册更新，刷新相册
     *
     * @param activity
     */
    private void scanFile(Activity activity, String finalFilePath) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI asks the media scanner to index this one
        // file.
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(finalFilePath));
        scannerIntent.setData(contentUri);
        activity.sendBroadcast(scannerIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped and the field is set to null, so the null check in downFile
        // skips its post once the activity is gone; a thread that is still running goes on writing
        // its file.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Clears Glide loads from the three image views only when AppUtil.isDismiss returns true
        // for this activity.
        if (AppUtil.isDismiss(activity)) {
            if (resultShareIv != null) {
                ImageUtil.clearImg(activity, resultShareIv);
                ImageUtil.clearImg(activity, huaBgImg);
                ImageUtil.clearImg(activity, ivResult);
            }
        }
    }

    //本地文件存储逻辑
    private void createFiles() {
        // Only the parent folder of this path matters: this ensures that the Images folder written
        // to by downFile and saveBitmap exists, and image.png itself is never created.
        String filesPath = Environment.getExternalStorageDirectory() + "/Images/image.png";
        File file = new File(filesPath);
        File parentFile = file.getParentFile();
        if (null != parentFile && !parentFile.exists()) {
            parentFile = new File(filesPath).getParentFile();
            if (null != parentFile && !parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
    }

    //----------------生成预览bitmap---------------
    private void generateBitmap() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtil.requestEach(activity, new PermissionUtil.OnPermissionListener() {
                @Override
                public void onSucceed() {
                    createFiles();
                    showLoad("分享中……");
                    // The card is rendered the same way as in the granted branch below, once the
                    // permission request succeeds.
                    Bitmap bitmap = Bitmap.createBitmap(shareCiLay.getWidth(), shareCiLay.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    shareCiLay.draw(canvas);//实现预览界面渲染,即onDraw
                    String fileName = "share.png";
                    saveBitmap(bitmap, fileName);
                }

                @Override
                public void onFailed(boolean hasNoPermission) {
                    ToastHelper.showCenterToast("未授权相关权限，\n该功能无法使用", Toast.LENGTH_SHORT);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            createFiles();
            showLoad("分享中……");
            // Draws shareCiLay as it is currently laid out onto a bitmap of its measured size, so
            // the card must already have a nonzero width and height, since Bitmap.createBitmap
            // rejects zero dimensions.
            Bitmap bitmap = Bitmap.createBitmap(shareCiLay.getWidth(), shareCiLay.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            shareCiLay.draw(canvas);//实现预览界面渲染,即onDraw
            String fileName = "share.png";
            saveBitmap(bitmap, fileName);
        }
    }

    //保存bitmap到本地
    public void saveBitmap(Bitmap bitmap, String imageName) {
        // Writes to Images/imageName on external storage; if the file cannot be opened, message 3
        // closes the loading dialog with a failure notice and nothing is shared.
        File filePic = new File(Environment.getExternalStorageDirectory() + "/Images/", imageName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
            return;
        }
        // PNG is lossless, so the quality value of 100 is ignored for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // shareImg must hold the full path before message 2 is sent, because shareWx opens the
        // file at that path.
        shareImg = Environment.getExternalStorageDirectory() + "/Images/" + imageName;
        if (bitmap != null) {
            // The bitmap is needed only for writing the file, so it is recycled once the file is
            // saved.
            bitmap.recycle();
        }
        mHandler.sendEmptyMessage(2);
    }
}
