/*
 * Shows one generated result (an image URL and its text, taken from the SyncResultBean passed as
 * "img_model") and lets the user view, copy, download or share it. Downloads and image shares run
 * downFile on a worker thread. It copies the URL into the external Images folder, may draw a small
 * drawable into the bottom-right corner, and reports back through mHandler with code 1 (saved), 2
 * (ready to share) or 3 (failed). Sharing the text instead renders the share_ci_lay card into
 * share.png on the main thread and posts code 2. Both routes store the written path in shareImg,
 * which shareWx reads when code 2 arrives.
 */
package com.ixvatra.miaobiai.actmenu;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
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
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ZPinTxtDetailsActivity extends BaseActivity {

    private Activity activity;
    private ImageView ivBack;
    RelativeLayout huaLangLay;
    private LinearLayout downLay;
    private LinearLayout shareLay;
    ImageView resultShareIv;
    LinearLayout shareCiLay;
    TextView tvShareCi;
    TextView tvShareDate;
    private String imagePath;
    private String allCiStr;
    private TextView tvShowCi;
    private TextView tvFeed;
    private TextView tvCopyCi;
    ImageView huaBgImg;
    /**
     * Folder that downFile writes into; it ends with a slash, so a file name and extension are
     * appended directly, e.g. ".../Images/share.png".
     */
    private String PATH_FINAL_FILE = Environment.getExternalStorageDirectory()+"/Images/";
    /**
     * Replaced by each showLoad call, so the handler only dismisses the most recent loading
     * dialog.
     */
    private DialogLoading loading;
    ImageView  shuiYinView;
    private ImageView ivResult;
    /**
     * Absolute path of the last file written by downFile or saveBitmap, read later by shareWx; it
     * is written on the worker thread and read on the main thread after the handler message.
     */
    private String shareImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_zuopin_details);
        activity=this;
        AppUtil.setBarTextColor(this,true);
        SyncResultBean resultBean=(SyncResultBean)getIntent().getSerializableExtra("img_model");
        // Without the extra, imagePath and allCiStr stay null and initView skips loading the image
        // and setting the text.
        if (resultBean!=null){
            imagePath=resultBean.getMap_img_url();
            allCiStr=resultBean.getContent();
        }
        initView();
    }

    private void initView() {
        shareCiLay= findViewById(R.id.share_ci_lay);
        tvShareDate=findViewById(R.id.share_date_tv);
        tvShareCi=findViewById(R.id.share_zuopindesc_tv);
        resultShareIv=findViewById(R.id.share_image_iv);
        shuiYinView=findViewById(R.id.shuiyin_view);
        ivBack= findViewById(R.id.back_iv);
        huaLangLay=findViewById(R.id.hualang_image_lay);
        huaBgImg=findViewById(R.id.hualang_bg_iv);
        ivResult= findViewById(R.id.show_result_iv);
        shareLay= findViewById(R.id.share_image_lay);
        downLay= findViewById(R.id.down_image_lay);
        tvShowCi=findViewById(R.id.result_sync_tv);
        tvCopyCi=findViewById(R.id.copy_allci_tv);
        tvFeed= findViewById(R.id.feed_tv);
        // A positive getCache_Jifen value hides the overlay view, matching the check in downFile
        // that skips drawing into saved images.
        if (SharePManager.getCache_Jifen() > 0) {
            shuiYinView.setVisibility(View.GONE);
        }
        // The picture area takes the full pixel width and the screen height minus 230dp, so the
        // space below it stays free for the action rows.
        LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(DensityUtil.getPXWidth(activity), (int) (DensityUtil.getScreenHeightp(activity)-DensityUtil.dip2px(activity,230)));
        huaLangLay.setLayoutParams(layoutParams1);
        ivBack.setOnClickListener(click);
        shareLay.setOnClickListener(click);
        downLay.setOnClickListener(click);
        tvCopyCi.setOnClickListener(click);
        tvFeed.setOnClickListener(click);
        ivResult.setOnClickListener(click);
        if (!TextUtils.isEmpty(imagePath)) {
            // The same URL feeds three views: a background through ImageUtil.loadmohu, the main
            // result view, and the image inside the shareable card.
            ImageUtil.loadmohu(activity, imagePath, huaBgImg);
            // Both caches are skipped, so the bitmap is fetched fresh and its real pixel width can
            // be captured.
            Glide.with(activity).asBitmap().load(imagePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Records the decoded width for sizing the overlay in downFile; if a
                            // save starts before this callback, the default 275 is used.
                            imgWidth=resource.getWidth();
                            ivResult.setImageBitmap(resource);
                        }
                    });
            ImageUtil.loadImgNoCorner(activity, imagePath, resultShareIv);
        }
        if (!TextUtils.isEmpty(allCiStr)) {
            tvShowCi.setText(allCiStr);
            tvShareCi.setText(allCiStr);
        }
        // The card always shows today's date from DateUtils, even when no text was passed in.
        tvShareDate.setText(DateUtils.getCurrentDateYyyymmdd());
    }
    private Handler mHandler = new Handler() {
        // Runs on the main thread; msg.what is the type sent by downFile or saveBitmap, or 3 on
        // any failure.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Each branch dismisses the loading dialog that showLoad opened before the background
            // work started.
            if (1 == msg.what) {
                if (loading != null) {
                    loading.dismiss();
                }
                DialogImagePath dialog = new DialogImagePath(activity);
                dialog.showWarn();

            }else if(2 == msg.what){
                if (loading != null) {
                    loading.dismiss();
                }
                // Only code 2 leads to shareWx, which needs shareImg to already hold the file
                // written on the worker thread.
                shareWx();
            }else if(3 == msg.what){
                if (loading != null) {
                    loading.dismiss();
                }
                ToastHelper.showCenterToast("图片保存失败", 0);
            }

        }
    };
    /**
     * Default used for overlay sizing until the Glide callback replaces it with the real width.
     */
    int imgWidth=275;
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_iv://返回
                    finish();
                    break;
                case R.id.show_result_iv:
                    DialogShowImg dialogShowImg=new DialogShowImg(activity);
                    dialogShowImg.showImage(imagePath);
                    break;
                case R.id.feed_tv:
                    Intent intent = new Intent(activity, FeedActivity.class);
                    startActivity(intent);
                    break;
                case R.id.share_image_lay://分享
                    DialogShare dialogShare = new DialogShare(activity);
                    dialogShare.showWarnDialog();
                    // Image sharing goes through the download path as type 2, while text sharing
                    // renders the on-screen card instead of downloading.
                    dialogShare.setOnClick(new DialogShare.OnClick() {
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
                case R.id.copy_allci_tv:
                    if (!TextUtils.isEmpty(allCiStr)) {
                        StringUtil.copyStr(activity,allCiStr);
                        ToastHelper.showCenterToast("复制成功", 3);
                    } else {
                        ToastHelper.showCenterToast("文本为空，不可复制", 0);
                    }
                    break;
                case R.id.down_image_lay://下载保存到本地
                    // With a positive getCache_Jifen the save starts at once; otherwise DialogDown
                    // is shown first and either continues the save (type 1) or opens VipActivity.
                    if (SharePManager.getCache_Jifen() > 0) {//会员去掉水印
                        getStoragePermission(1);
                    } else {//普通用户添加水印
                        DialogDown dialogDown = new DialogDown(activity);
                        dialogDown.showWarnDialog();
                        dialogDown.setOnClick(new DialogDown.OnClick() {
                            @Override
                            public void onDownImg() {
                                getStoragePermission(1);
                            }

                            @Override
                            public void onVipDownCi() {
                                Intent intent = new Intent(activity, VipActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                    break;
            }
        }
    };
    /**
     *  设置图片权限
     */
    private void getStoragePermission(int type) {
        // When the check passes, the folder is prepared and the work starts at once; otherwise
        // PermissionUtil asks, and work starts only in onSucceed, while a denial just shows a
        // toast.
        int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            PermissionUtil.requestEach(activity, new PermissionUtil.OnPermissionListener() {
                @Override
                public void onSucceed() {
                    createFiles();
                    // type is passed through unchanged: 1 saves the image, 2 prepares it for
                    // sharing.
                    downMethod(type);
                }

                @Override
                public void onFailed(boolean isNeverDenied) {
                    ToastHelper.showCenterToast("未授权相关权限，\n该功能无法使用", 0);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            createFiles();
            downMethod(type);
        }
    }
    /**
     * 分享图片
     */
    private void shareWx(){
        //文件转化为uri
        try {
            // Reads the file at shareImg back into a bitmap and inserts it into MediaStore, so the
            // chooser receives a content URI rather than a raw file path.
            Bitmap bm = BitmapFactory.decodeStream(new FileInputStream(shareImg));
            ContentResolver contentResolver=getContentResolver();
            // insertImage returns the new entry's URI as a string, which is parsed and attached as
            // EXTRA_STREAM.
            Uri uri=Uri.parse(MediaStore.Images.Media.insertImage(contentResolver,bm,null,null));
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            share_intent.setType("image/*");
            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
            share_intent = Intent.createChooser(share_intent, "分享");
            startActivity(share_intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    //下载图片
    private void downMethod(int type) {
        if (type == 1) {
            // The loading dialog is shown on the main thread before the worker starts, and every
            // handler code dismisses it.
            showLoad("下载中……");
        } else if (type == 2) {
            showLoad("分享中……");
        }
        new Thread() {
            @Override
            public void run() {
                // Saves get a time-based name so earlier downloads are kept, while shares always
                // reuse share.png and overwrite it.
                String fileName = "down_" + DateUtils.currentTime();
                if (type == 2) {
                    fileName = "share";
                }
                downFile(imagePath, fileName, ".png", type);
            }
        }.start();
    }
    /**
     * Runs on the worker thread started by downMethod. It streams the URL to PATH_FINAL_FILE +
     * fileName + extension, optionally redraws the file with the overlay, then sends type to
     * mHandler on success or 3 on a bad URL or any I/O error.
     */
    public void downFile(String path, final String fileName, final String extension, int type) {
        final String filePath = PATH_FINAL_FILE + fileName + extension;
        URL url;
        int byteRead;
        InputStream is = null;
        FileOutputStream fs = null;
        try {
            url = new URL(path);
            URLConnection conn = url.openConnection();
            is = conn.getInputStream();
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            // The folder may not exist yet if createFiles was skipped or the folder was removed,
            // so it is created here as well.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            fs = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((byteRead = is.read(buffer)) != -1) {
                fs.write(buffer, 0, byteRead);
            }
            // Set before the optional redraw because the redraw writes back to the same path.
            shareImg = filePath;
            if (type == 2) {
                if (SharePManager.getCache_Jifen() == 0) {//普通用户添加水印
                    Bitmap photo = ImageUtil.getBitmap(filePath);
                    // The overlay size scales with the loaded image width: with the default 275 it
                    // is 68 by 11 pixels, and with a 1100-pixel image it is 275 by 44 (integer
                    // division).
                    Bitmap bitmap2 = ImageUtil.getBitmapFormDrawable(activity, imgWidth/4, imgWidth*11/275, R.mipmap.result_ai_shuiyin);
                    // The scaled drawable is placed 12 pixels in from the right and bottom edges,
                    // then written back over the downloaded file at JPEG quality 100.
                    Bitmap photo2 = WaterMaskUtil.createWaterMaskRightBottom(activity, photo, bitmap2, 12, 12);
                    File file2 = new File(filePath);
                    FileOutputStream FOS2 = new FileOutputStream(file2);
                    photo2.compress(Bitmap.CompressFormat.JPEG, 100, FOS2);
                    FOS2.flush();
                    FOS2.close();
                    if (photo2 != null) {
                        photo2.recycle();
                        photo.recycle();
                        bitmap2.recycle();
                    }
                }
            } else {
                // Same redraw as the share branch; the only difference is that saved files are
                // then announced to the media scanner.
                if (SharePManager.getCache_Jifen() == 0) {//普通用户添加水印
                    Bitmap photo = ImageUtil.getBitmap(filePath);
                    Bitmap bitmap2 = ImageUtil.getBitmapFormDrawable(activity, imgWidth/4, imgWidth*11/275, R.mipmap.result_ai_shuiyin);
                    Bitmap photo2 = WaterMaskUtil.createWaterMaskRightBottom(activity, photo, bitmap2, 12, 12);
                    File file2 = new File(filePath);
                    FileOutputStream FOS2 = new FileOutputStream(file2);
                    photo2.compress(Bitmap.CompressFormat.JPEG, 100, FOS2);
                    FOS2.flush();
                    FOS2.close();
                    if (photo2 != null) {
                        photo2.recycle();
                        photo.recycle();
                        bitmap2.recycle();
                    }
                }
                // Broadcasting the scan makes the saved file show up in gallery apps; shared files
                // skip this because shareWx inserts them into MediaStore itself.
                scanFile(activity, filePath);
            }
            // The field is copied to a local and null-checked because onDestroy sets mHandler to
            // null while this thread may still be running.
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(type);
            }
            is.close();
            fs.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
        }
    }

    private void showLoad(String warn) {
        // Each call creates a new dialog and replaces the loading field.
        loading = new DialogLoading(activity);
        loading.showLoading(warn);
    }
    private void scanFile(Activity activity, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filePath));
        scanIntent.setData(contentUri);
        activity.sendBroadcast(scanIntent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending messages and clearing the field stops a late worker result from
            // opening dialogs or starting a share after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Images are cleared from the three Glide-backed views only when AppUtil.isDismiss reports
        // true for this activity.
        if (AppUtil.isDismiss(activity)) {
            if (resultShareIv != null) {
                ImageUtil.clearImg(activity, resultShareIv);
                ImageUtil.clearImg(activity, huaBgImg);
                ImageUtil.clearImg(activity, ivResult);
            }
        }
    }
    private void createFiles() {
        // share.png is used only to get its parent; this ensures the Images folder exists and
        // creates no file.
        String path = Environment.getExternalStorageDirectory() + "/Images/share.png";
        File file = new File(path);
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
    }
    /**
     * Draws share_ci_lay as it currently appears on screen into an ARGB_8888 bitmap and hands it
     * to saveBitmap. The card must already be laid out with nonzero width and height, since
     * createBitmap rejects zero sizes. The permission handling matches getStoragePermission.
     */
    private void generateBitmap() {
        int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            PermissionUtil.requestEach(activity, new PermissionUtil.OnPermissionListener() {
                @Override
                public void onSucceed() {
                    createFiles();
                    showLoad("分享中……");
                    Bitmap bitmap = Bitmap.createBitmap(shareCiLay.getWidth(), shareCiLay.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    shareCiLay.draw(canvas);
                    String file = "share.png";
                    saveBitmap(bitmap, file);
                }

                @Override
                public void onFailed(boolean isNeverDenied) {
                    ToastHelper.showCenterToast("未授权相关权限，\n该功能无法使用", 0);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            createFiles();
            showLoad("分享中……");
            Bitmap bitmap = Bitmap.createBitmap(shareCiLay.getWidth(), shareCiLay.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            shareCiLay.draw(canvas);
            String file = "share.png";
            saveBitmap(bitmap, file);
        }
    }

    /**
     * Runs on the main thread. It writes the bitmap as PNG into the Images folder, records the
     * path in shareImg, recycles the bitmap and posts code 2 so shareWx runs next; if the file
     * cannot be opened it posts 3 and returns.
     */
    public void saveBitmap(Bitmap mBitmap, String bitName) {
        File f = new File(Environment.getExternalStorageDirectory() + "/Images/", bitName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
            return;
        }
        // Any quality value is ignored for PNG, which is lossless.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String shareStr = Environment.getExternalStorageDirectory() + "/Images/" + bitName;
        shareImg = shareStr;
        if (mBitmap != null) {
            // The bitmap is recycled only after it has been fully written, so it must not be drawn
            // or reused by callers afterwards.
            mBitmap.recycle();
        }
        // Sent through the handler rather than calling shareWx directly, so the loading dialog is
        // dismissed first through the same code-2 branch.
        mHandler.sendEmptyMessage(2);
    }
}
