/*
 * Shows one generated image result passed in through the intent, and lets the user enlarge it,
 * send feedback, download it to the shared pictures folder, or share either the image itself or a
 * rendered card of its text. Downloading and image sharing go through a permission prompt, after
 * which downMethod starts a worker thread that streams the URL to a file with downFile and reports
 * back through mHandler with code 1 (saved), 2 (ready to share) or 3 (failure). The text-card
 * share draws shareCiLay into a bitmap, and saveBitmap writes it to the app cache folder before
 * posting code 2. shareImg carries the written path from either writer to shareWx, and loading
 * holds the progress dialog that each handler branch dismisses.
 */
package com.ixvatra.miaobiai.actmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.SyncResultBean;
import com.ixvatra.miaobiai.utils.baseutil.AppUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.baseutil.UiScreenUtils;
import com.ixvatra.miaobiai.utils.dialogutil.DialogDown;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeed;
import com.ixvatra.miaobiai.utils.dialogutil.DialogFeedSuc;
import com.ixvatra.miaobiai.utils.dialogutil.DialogImagePath;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoadingWhite;
import com.ixvatra.miaobiai.utils.dialogutil.DialogShare;
import com.ixvatra.miaobiai.utils.dialogutil.DialogShowImg;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.utils.netutil.DateUtils;
import com.ixvatra.miaobiai.utils.permission.PermissionAsk;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ZPinImgDetailsActivity extends BaseActivity {

    private ImageView ivBack, ivResult;
    private LinearLayout shareLay, downLay;
    RelativeLayout huaLangLay;

    private TextView tvFeed;

    SyncResultBean resultBean;
    private String allCiStr;
    private String imagePath;
    private DialogLoadingWhite loading;

    TextView tvShareDate, tvShareCi;
    LinearLayout shareCiLay;
    ImageView resultShareIv;

    private String shareImg;

    /**
     * Receives the codes posted by downFile and saveBitmap. The no-argument constructor binds it
     * to the looper of the thread that creates the activity, so dialogs, toasts and the share
     * chooser run there even when the file was written on a worker thread. Each known code first
     * dismisses the loading dialog; codes other than 1, 2 and 3 are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                if (null != loading) {
                    loading.dismiss();
                }
                DialogImagePath dialogImagePath = new DialogImagePath(activity);
                dialogImagePath.showWarn();
            } else if (2 == msg.what) {
                if (null != loading) {
                    loading.dismiss();
                }
                shareWx();
            } else if (3 == msg.what) {
                if (null != loading) {
                    loading.dismiss();
                }
                ToastHelper.showCenterToast("图片保存失败", 0);
            }
        }
    };

    /**
     * Root folder for downloads; downFile appends "miaobi/" plus the name and extension, for
     * example ".../Pictures/miaobi/down_<time>.png".
     */
    private String PATH_FINAL_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/";

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zpinimg_details);
        activity = this;
        ImmersionBar.with(this).init();
        // When no bean is passed, imagePath and allCiStr stay null and initView skips both the
        // image loads and the card text.
        resultBean = (SyncResultBean) getIntent().getSerializableExtra("img_model");
        if (resultBean != null) {
            imagePath = resultBean.getMap_img_url();
            allCiStr = resultBean.getContent();
        }
        initView();
    }

    private void initView() {

        //分享
        shareCiLay = findViewById(R.id.imgdetails_shareci_lay);
        tvShareDate = findViewById(R.id.imgdetails_sharedate_tv);
        tvShareCi = findViewById(R.id.imgdetails_share_desc_tv);
        resultShareIv = findViewById(R.id.imgdetails_shareimage_iv);

        ivBack = findViewById(R.id.img_back_iv);
        huaLangLay = findViewById(R.id.imgdetails_image_lay);
        ivResult = findViewById(R.id.imgdetails_show_iv);
        shareLay = findViewById(R.id.imgdetails_shareimage_lay);
        downLay = findViewById(R.id.imgdetails_downimage_lay);

        tvFeed = findViewById(R.id.img_feed_tv);

        ivBack.setOnClickListener(click);
        shareLay.setOnClickListener(click);
        downLay.setOnClickListener(click);
        tvFeed.setOnClickListener(click);
        ivResult.setOnClickListener(click);

        // Loads the image twice. The Glide request rounds corners by 12dp and bypasses both memory
        // and disk cache, so every visit fetches it again. Its target stores the bitmap width and
        // dismisses the loading dialog on success and on failure. The second load fills the image
        // inside the shareable card.
        if (!TextUtils.isEmpty(imagePath)) {
            showLoad("加载中……");
            Glide.with(activity)
                    .asBitmap()
                    .load(imagePath)
                    .skipMemoryCache(true)
                    .transform(new RoundedCornersTransformation(UiScreenUtils.dip2px(activity, 12f), 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            imgWidth = resource.getWidth();
                            ivResult.setImageBitmap(resource);
                            if (null != loading) {
                                loading.dismiss();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (null != loading) {
                                loading.dismiss();
                            }
                            ToastHelper.showCenterToast("网络异常，加载失败！", 0);
                        }
                    });
            ImageUtil.loadImgNoCorner(activity, imagePath, resultShareIv);
        }

        if (!TextUtils.isEmpty(allCiStr)) {
            tvShareCi.setText(allCiStr);
        }
        // The card always shows the current date when the screen opens.
        tvShareDate.setText(DateUtils.getCurrentDateYyyymmdd());


    }

    DialogFeed feedDialog;

    /**
     * Starts at 275 and is replaced by the loaded bitmap's pixel width in onResourceReady.
     */
    int imgWidth = 275;
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_back_iv:
                    finish();
                    break;
                case R.id.imgdetails_show_iv:
                    DialogShowImg dialogShowImg = new DialogShowImg(activity);
                    dialogShowImg.showImage(imagePath);
                    break;
                case R.id.img_feed_tv:
                    showFeedDialog();
                    break;
                // Image sharing downloads the file in mode 2 before sharing it, while text sharing
                // renders the on-screen card instead of downloading.
                case R.id.imgdetails_shareimage_lay:
                    DialogShare dialogShare = new DialogShare(activity);
                    dialogShare.showWarnDialog();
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
                case R.id.imgdetails_downimage_lay:
                    // Users with cached points above zero or a cached VIP flag of 1 go straight to
                    // the permission prompt. Others see DialogDown, which can still start the same
                    // download or open VipActivity instead.
                    if (SharePManager.getCache_Jifen() > 0 || SharePManager.getCachedVip() == 1) {
                        //有下载点数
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
     * On submit, the feedback dialog is dismissed and DialogFeedSuc is shown in its place; the
     * entered text is not passed anywhere else here.
     */
    private void showFeedDialog() {
        feedDialog = new DialogFeed(activity);
        feedDialog.showWarn();
        feedDialog.setOnClick(new DialogFeed.OnClick() {
            @Override
            public void onClick(int from, String text) {
                feedDialog.dismiss();
                showFeedSuc();
            }
        });
    }

    private void showFeedSuc() {
        DialogFeedSuc dialogFeedSuc = new DialogFeedSuc(activity);
        dialogFeedSuc.showWarn();
        dialogFeedSuc.setOnClick(new DialogFeedSuc.OnClick() {
            @Override
            public void onClick() {
            }
        });
    }

    //1下载 2 分享
    private void getStoragePermission(int from) {
        // The mode is captured and handed to downMethod only when PermissionAsk calls toControl.
        PermissionAsk ask = new PermissionAsk(activity);
        ask.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                downMethod(from);
            }
        });
        ask.showMethod();
    }

    /**
     * Expects shareImg to hold a path written by downFile or saveBitmap. The content URI uses the
     * authority made of the package name plus ".myfileprovider", and FileProvider can only map the
     * file if a provider with that authority covers its folder. The chooser then offers any app
     * that accepts an image stream.
     */
    private void shareWx() {
        if (!TextUtils.isEmpty(shareImg)) {
            File fileShare = new File(shareImg);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".myfileprovider", fileShare);
            if (null != uri) {
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                share_intent.setType("image/*");
                startActivity(Intent.createChooser(share_intent, "分享"));
            } else {
                ToastHelper.showCenterToast("分享失败", Toast.LENGTH_SHORT);
            }
        } else {
            ToastHelper.showCenterToast("分享失败", Toast.LENGTH_SHORT);
        }
    }

    private void downMethod(int from) {
        if (from == 1) {
            showLoad("下载中……");
        } else if (from == 2) {
            showLoad("分享中……");
        }

        // Network and file work run off the main thread. Downloads get "down_" plus the current
        // time so each one is saved under a new name, while shares always use "share", so each
        // share replaces the previous cache file.
        new Thread() {
            @Override
            public void run() {
                String fileName = "down_" + DateUtils.currentTime();
                if (from == 2) {
                    fileName = "share";
                }
                if (!TextUtils.isEmpty(imagePath)) {
                    downFile(imagePath, fileName, ".png", from);
                }
            }
        }.start();
    }

    /**
     * Mode 1 writes under the public pictures folder and mode 2 under the app's external cache
     * folder; for example name "share" and fix ".png" give "<cache>/miaobi/share.png".
     */
    public void downFile(String url, String name, String fix, int from) {
        String imageName = PATH_FINAL_FILE + "miaobi/" + name + fix;
        if (from == 2) {
            imageName = getExternalCacheDir() + "/miaobi/" + name + fix;
        }

        try {
            URL sourceUrl = new URL(url);
            URLConnection conn = sourceUrl.openConnection();
            InputStream inputStream = conn.getInputStream();
            File file = new File(imageName);
            File fileTemp = file.getParentFile();
            // Missing parent folders are created first, because FileOutputStream throws
            // FileNotFoundException otherwise; that is an IOException and would end up as code 3
            // below.
            if (null != fileTemp) {
                if (!fileTemp.exists()) {
                    fileTemp.mkdirs();
                }
            }
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies up to 1024 bytes per read until read returns -1 at the end of the stream.
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            // Downloads are announced to the media scanner so they show up in the gallery; for
            // shares, the path is stored before the message is posted so shareWx can read it.
            if (from == 1) {
                scanFile(activity, imageName);
            } else if (from == 2) {
                shareImg = imageName;
            }

            // Reads the field once into a local so that the null check and the send use the same
            // reference, even if onDestroy clears the field on the main thread in between.
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(from);
            }

            inputStream.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
        }
    }

    private void showLoad(String text) {
        loading = new DialogLoadingWhite(activity);
        loading.showLoading(text);
    }

    /**
     * Broadcasts a scan request with a file URI so the media store indexes the newly written
     * image.
     */
    private void scanFile(Activity activity, String filePath) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(new File(filePath)));
        activity.sendBroadcast(scanFileIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any pending messages and drops the handler. A download that finishes after this
        // point checks the field and skips sending.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Both image views are cleared only when AppUtil.isDismiss returns true. Checking
        // resultShareIv covers ivResult as well, because initView looks up both.
        if (AppUtil.isDismiss(activity)) {
            if (null != resultShareIv) {
                ImageUtil.clearImg(activity, resultShareIv);
                ImageUtil.clearImg(activity, ivResult);
            }
        }
    }

    private void generateBitmap() {
        // Uses the same permission prompt as downloads. The card's current laid-out width and
        // height set the bitmap size, so it has to be measured first, since Bitmap.createBitmap
        // rejects a width or height of zero.
        PermissionAsk ask = new PermissionAsk(activity);
        ask.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                showLoad("分享中……");

                Bitmap bitmap = Bitmap.createBitmap(shareCiLay.getWidth(), // 获取将要生成的长图的宽
                        shareCiLay.getHeight(), // 获取将要生成的长图的高
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Draws the card's whole view tree, including the date, text and image, onto the
                // canvas backed by the new bitmap.
                shareCiLay.draw(canvas);

                saveBitmap(bitmap, "share.png");
            }
        });
        ask.showMethod();
    }

    public void saveBitmap(Bitmap bitmap, String fileName) {
        // Writes to the same cache path that image sharing uses, so the two share modes overwrite
        // each other's file.
        String imageName = getExternalCacheDir() + "/miaobi/" + fileName;
        File file = new File(imageName);
        File fileTemp = file.getParentFile();
        if (null != fileTemp) {
            if (!fileTemp.exists()) {
                fileTemp.mkdirs();
            }
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, code 3 dismisses the loading dialog and shows the
            // failure toast.
            mHandler.sendEmptyMessage(3);
            return;
        }
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is recorded only after the stream is closed, so the shared file is complete.
        // The bitmap is then recycled because it is no longer needed, and code 2 triggers shareWx.
        shareImg = imageName;
        if (null != bitmap) {
            bitmap.recycle();
        }
        mHandler.sendEmptyMessage(2);
    }
}
