/*
 * Shows one generated image, passed in through the launching Intent, and lets the user enlarge it,
 * download it, share it or send feedback. onCreate reads the serialized result bean, and initView
 * loads the image with Glide and fills the share card's text and date. Download and image sharing
 * both go through getStoragePermission, a background thread in downMethod, and downFile, which
 * writes the fetched bytes and posts message 1, 2 or 3 to mHandler. Card sharing draws shareCiLay
 * into a bitmap in generateBitmap, saves it in saveBitmap and then posts 2. mHandler is created on
 * the main thread: it closes the loading dialog opened by showLoad, then shows the saved-path
 * dialog, opens the share chooser through shareWx, or shows a failure toast.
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
import com.ixvatra.miaobiai.bean.SyncValueBean;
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImgtoImgResultActivity extends BaseActivity {

    //分享结果
    ImageView resultShareIv;
    /**
     * The card that generateBitmap draws into a bitmap for sharing; its laid-out width and height
     * set the bitmap's size.
     */
    LinearLayout shareCiLay;

    TextView tvShareCi;
    TextView tvShareDate;
    RelativeLayout huaLangLay; //生图结果布局
    private ImageView ivResult;

    private ImageView ivBack;
    private LinearLayout shareLay,downLay;
    private TextView tvFeed;

    DialogFeed feedDialog;

    private Activity activity;

    /**
     * Stays null when the Intent lacks the extra; imagePath and allCiStr then stay null, and
     * initView skips the image load and the card text.
     */
    SyncResultBean resultBean;

    SyncValueBean resultRedrawBean;

    /**
     * Remote address of the generated image, used three ways: by Glide for display, by the large
     * preview dialog, and by downFile as the download source.
     */
    private String imagePath;

    private String allCiStr;
    private DialogLoadingWhite loading;

    /**
     * Local path of the last file written for sharing. downFile (flag 2) or saveBitmap sets it,
     * and shareWx reads it after message 2 arrives.
     */
    private String shareImg;
    /**
     * Message codes: 1 means a download was saved, 2 means a share file is ready, 3 means the save
     * failed; each branch first closes the current loading dialog.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(1==msg.what){
                if (loading != null) {
                    loading.dismiss();
                }
                DialogImagePath path=new DialogImagePath(activity);
                path.showWarn();
            }else if(2==msg.what){
                if (loading != null) {
                    loading.dismiss();
                }
                shareWx();
            }else if(3==msg.what){
                if (loading != null) {
                    loading.dismiss();
                }
                ToastHelper.showCenterToast("图片保存失败", 0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgtoimg_result);
        activity=this;
        ImmersionBar.with(this).init();
        // These extra keys must match the ones the launching screen uses; a missing key yields
        // null.
        resultBean=(SyncResultBean)getIntent().getSerializableExtra("result_params");
        resultRedrawBean=(SyncValueBean)getIntent().getSerializableExtra("result_draw_params");
        if(resultBean!=null){
            imagePath=resultBean.getMap_img_url(); //生成的图片
            allCiStr=resultBean.getContent();
        }
        initView();
    }
    private void initView(){
        shareCiLay=(LinearLayout)findViewById(R.id.img_share_ci_lay);
        tvShareDate=(TextView) findViewById(R.id.img_share_date_tv);
        tvShareCi=(TextView)findViewById(R.id.img_share_resultdesc_tv);
        resultShareIv=(ImageView)findViewById(R.id.img_share_image_iv);
        ivBack = (ImageView) findViewById(R.id.img_back_iv);
        huaLangLay=(RelativeLayout)findViewById(R.id.img_hualang_image_lay);
        ivResult=(ImageView)findViewById(R.id.img_show_result_iv);
        shareLay=(LinearLayout)findViewById(R.id.img_share_image_lay);
        downLay=(LinearLayout)findViewById(R.id.img_down_image_lay);
        tvFeed=(TextView)findViewById(R.id.img_feed_tv);

        ivBack.setOnClickListener(click);
        shareLay.setOnClickListener(click);
        downLay.setOnClickListener(click);
        tvFeed.setOnClickListener(click);
        ivResult.setOnClickListener(click);

        // Memory and disk caching are both turned off, so each visit fetches the image again.
        // Corners are rounded by 12dp converted to pixels. The loading dialog closes on success
        // and on failure alike.
        if(!TextUtils.isEmpty(imagePath)){
            showLoad("加载中……");
            Glide.with(activity)
                    .asBitmap()
                    .load(imagePath)
                    .skipMemoryCache(true)
                    .transform(new RoundedCornersTransformation(UiScreenUtils.dip2px(activity, 12), 0, RoundedCornersTransformation.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imgWidth=resource.getWidth();
                            ivResult.setImageBitmap(resource);
                            if(loading!=null){
                                loading.dismiss();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if(loading!=null){
                                loading.dismiss();
                            }
                            ToastHelper.showCenterToast("网络异常，加载失败！", 0);
                        }
                    });

            // The share card's background comes from the same address, loaded separately without
            // rounded corners.
            ImageUtil.loadImgNoCorner(activity,imagePath,resultShareIv); //分享背景图

        }

        if(!TextUtils.isEmpty(allCiStr)){
            tvShareCi.setText(allCiStr);
        }
        // The card's date is today's date, written each time the view is built.
        tvShareDate.setText(DateUtils.getCurrentDateYyyymmdd());
    }


    int imgWidth=275;

    /**
     * One listener serves five views and branches on the id of the clicked view.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.img_back_iv: //返回
                    finish();
                    break;
                case R.id.img_show_result_iv: //查看大图
                    new DialogShowImg(activity).showImage(imagePath);
                    break;
                case R.id.img_share_image_lay: //分享结果
                    DialogShare share=new DialogShare(activity);
                    share.showWarnDialog();
                    // Image sharing downloads the original file (flag 2), while card sharing
                    // renders the on-screen card.
                    share.setOnClick(new DialogShare.OnClick() {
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
                case R.id.img_down_image_lay: //下载图片

                    // Gate for downloads. With cached points at or below zero and a cached VIP
                    // value other than 1, DialogDown offers a plain download or the VIP screen;
                    // otherwise the download starts at once. Example: points 0 and VIP 0 opens the
                    // dialog; points 5 downloads directly.
                    if(SharePManager.getCache_Jifen()<=0&&SharePManager.getCachedVip()!=1){
                        DialogDown down=new DialogDown(activity);
                        down.showWarnDialog();
                        down.setOnClick(new DialogDown.OnClick() {
                            @Override
                            public void onDownImg() {
                                getStoragePermission(1);
                            }

                            @Override
                            public void onVipDownCi() {
                                Intent intent=new Intent(activity, VipActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else{
                        getStoragePermission(1);
                    }
                    break;
                case R.id.img_feed_tv: //反馈
                    showFeedDialog();
                    break;
            }
        }
    };

    private void showFeedDialog(){
        feedDialog=new DialogFeed(activity);
        feedDialog.showWarn();
        feedDialog.setOnClick(new DialogFeed.OnClick() {
            @Override
            public void onClick(int type, String content) {
                feedDialog.dismiss();
                showFeedSuc();
            }
        });
    }

    private void showFeedSuc(){
        DialogFeedSuc suc=new DialogFeedSuc(activity);
        suc.showWarn();
        suc.setOnClick(new DialogFeedSuc.OnClick() {
            @Override
            public void onClick() {

            }
        });
    }

    /**
     * 获取存储权限
     * @param what 1下载图片  2分享图片
     */
    private void getStoragePermission(int what) {
        // Nothing is saved until PermissionAsk calls toControl after showMethod; only then does
        // downMethod run with the same flag.
        PermissionAsk permissionAsk = new PermissionAsk(activity);
        permissionAsk.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                downMethod(what);
            }
        });
        permissionAsk.showMethod();
    }

    private void shareWx(){
        if(!TextUtils.isEmpty(shareImg)){
            File file = new File(shareImg);
            // The authority is the package name plus the ".myfileprovider" suffix. FileProvider
            // throws IllegalArgumentException if no provider with that authority covers the file's
            // path.
            Uri uri= FileProvider.getUriForFile(activity, activity.getPackageName() + ".myfileprovider", file);
            if(uri!=null){
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "分享"));
            }else {
                ToastHelper.showCenterToast("分享失败",0);
            }
        }else {
            ToastHelper.showCenterToast("分享失败",0);
        }
    }

    /**
     * 保存图片
     * @param what 1下载图片  2分享图片
     */
    private void downMethod(final int what){
        // The dialog text depends on the flag; any value other than 1 or 2 opens no dialog.
        if (what ==1){
            showLoad("下载中……");
        }else if(what==2){
            showLoad("分享中……");
        }
        new Thread(){
            @Override
            public void run() {
                // Downloads are named "down_" plus the current time, so each one makes a new file.
                // Shares always use "share", so a new share overwrites the previous file.
                String currentTime = String.valueOf(DateUtils.currentTime());
                String fileName = "down_" + currentTime;
                if(what==2){
                    fileName="share";
                }
                downFile(imagePath, fileName,".png",what);
            }
        }.start();
    }

    /**
     * 下载图片保存到本地
     * @param imageUrl 图片地址
     * @param fileName 文件名
     * @param endName 后缀
     */
    public void downFile(String imageUrl, String fileName, String endName, final int whatFlag) {
        // Downloads go to the public Pictures folder under miaobi/. Shares go to the app's
        // external cache folder, so fileName "share" with ".png" becomes <cache>/miaobi/share.png.
        String filePath = PATH_FINAL_FILE + "miaobi/" + fileName + endName;
        if(whatFlag==2){
            filePath = getExternalCacheDir() +"/miaobi/" + fileName + endName;
        }
        InputStream is;
        try {
            URL url = new URL(imageUrl);
            is = url.openConnection().getInputStream();
            File file = new File(filePath);
            // 判断父目录是否存在
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int hasRead;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream, writing
            // only the bytes actually read.
            while ((hasRead = is.read(buff)) != -1) {
                fileOutputStream.write(buff, 0, hasRead);

            }

            // A download is announced to the media scanner so the gallery lists it, while a share
            // records the path for shareWx.
            if(whatFlag==1){
                scanFile(activity, filePath);
            }else if(whatFlag==2){
                shareImg=filePath;
            }

            // Reads the field into a local first, because onDestroy on the main thread may set it
            // to null while this background thread is still running.
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(whatFlag);
            }
            is.close();
            fileOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }

        }
    }

    /**
     * Evaluated once, when the activity object is constructed, from the public external storage
     * root.
     */
    private String PATH_FINAL_FILE=Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
            + Environment.DIRECTORY_PICTURES + "/";

    /**
     * Each call creates a new dialog and replaces the reference, so the handler and the Glide
     * callbacks close only the latest one.
     */
    private void showLoad(String info) {
        loading = new DialogLoadingWhite(activity);
        loading.showLoading(info);
    }






    /**
     * 通知图库更新
     * @param activity
     * @param newPathName
     */
    private void scanFile(Activity activity, String newPathName) {
        // Broadcasts the file's Uri so the media scanner indexes the newly written image.
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(new File(newPathName));
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages and clears the field, so downFile's null check stops later posts
        // once the screen is gone.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // The Glide images in both views are cleared only when AppUtil.isDismiss returns true for
        // this activity.
        if(AppUtil.isDismiss(activity)){
            if (resultShareIv != null) {
                ImageUtil.clearImg(activity, resultShareIv);
                ImageUtil.clearImg(activity, ivResult);
            }
        }

    }
    private void generateBitmap(){
        PermissionAsk permissionAsk = new PermissionAsk(activity);
        permissionAsk.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                showLoad("分享中……");
                // Bitmap width and height must be positive, so the card must already be laid out.
                // Drawing the layout onto a canvas copies exactly what the card shows on screen.
                Bitmap bitmap = Bitmap.createBitmap(shareCiLay.getWidth(), shareCiLay.getHeight(), Bitmap.Config.ARGB_8888); // 创建位图对象
                Canvas canvas = new Canvas(bitmap); // 创建画布对象
                shareCiLay.draw(canvas); // 将布局绘制到画布上
                saveBitmap(bitmap, "share.png"); // 保存位图到文件
            }
        });
        permissionAsk.showMethod();
    }

    public void saveBitmap(Bitmap bitmap, String fileName) {
        String filePath = getExternalCacheDir() +"/miaobi/" + fileName ;
        File file = new File(filePath);
        // 判断父目录是否存在


        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
            return;
        }
        // Written as JPEG at quality 70 into the same cache folder that image sharing uses.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos); // 压缩位图并写入文件
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is recorded before the bitmap is recycled, which is possible because its pixels
        // are already on disk; message 2 then opens the chooser through shareWx.
        shareImg=filePath;
        if (bitmap != null) {
            bitmap.recycle();
        }
        mHandler.sendEmptyMessage(2);

    }
}
