/*
 * Shows a cropped image whose path arrives under "img_crop" and, on a tap of the sync control,
 * uploads it to a drawing service, then opens ImgDrawResultActivity with the returned id and image
 * URL. Uploading is gated: when the cached points are zero or less and the user is not VIP, a
 * dialog offering VipActivity appears instead. Network callbacks dismiss the shared loading dialog
 * on errors, show warnings that close the screen when dismissed, and onDestroy clears the
 * subscription. The resizing helpers scale a bitmap and save it as a JPEG in the external cache,
 * recording its path in scaleImgPath.
 */
package com.ixvatra.miaobiai.actvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.bean.DrawImgBean;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.dialogutil.MianToVipDialog;
import com.ixvatra.miaobiai.utils.dialogutil.ToastChaDialog;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;
import com.ixvatra.miaobiai.utils.netutil.DateUtils;
import com.ixvatra.miaobiai.utils.netutil.ErrorBean;
import com.ixvatra.miaobiai.utils.netutil.RetrofitManagers;
import com.ixvatra.miaobiai.utils.netutil.RxManager;
import com.ixvatra.miaobiai.utils.netutil.RxObserverListener;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CropResultActivity extends BaseActivity {
    /**
     * Context used for every dialog, image load and Intent built in this class.
     */
    private Activity activity;

    ImageView ivPre,ivShow;
    /**
     * Set from the intent in onCreate; it is both the upload source and the file whose bounds
     * resizeImage reads.
     */
    private String imagePath = "";
    /**
     * Filled in by saveScaleBitmap with the path of the last JPEG it wrote.
     */
    private String scaleImgPath = "";
    TextView fenTv;

    /**
     * Recreated on every upload, so onDestroy clears whichever instance the field holds at that
     * point.
     */
    RxManager rxManager;
    /**
     * Built anew by initLoad on each upload; the error and status callbacks dismiss it through
     * this field.
     */
    DialogLoading loading;
    int type = 0;

    /**
     * One listener serves all three views, told apart by view id; back and reselect both just
     * close this screen.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int i = v.getId();
            if (i == R.id.back_lay || i == R.id.top_rechose_tv) {
                finish(); // 重选图片
            }else if (i == R.id.videofirst_sync_lay){
                // Uploads the original intent path, not scaleImgPath.
                sync(imagePath);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_result);
        activity = this;

        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        // May be null if the extra is absent; onResume checks for that before loading.
        imagePath = getIntent().getStringExtra("img_crop");
        initView();
        type=1;
    }

    /**
     * URL returned by the server; shown in the preview and passed on to the result screen.
     */
    private String resultImgPath = "";

    private void initView(){
         ivPre = findViewById(R.id.pre_image_iv);
         ivShow = findViewById(R.id.show_image_iv);
        final RelativeLayout backLay = findViewById(R.id.back_lay);
        final TextView rechoseTv = findViewById(R.id.top_rechose_tv);
        final LinearLayout syncLay = findViewById(R.id.videofirst_sync_lay);
        // Loaded without cache because the cropper writes to the same file name each time, so a
        // cached copy could be stale.
        ImageUtil.loadImgNoCache(activity,imagePath,ivShow);
        fenTv = findViewById(R.id.xiaohao_tv);

        backLay.setOnClickListener(click);
        rechoseTv.setOnClickListener(click);
        syncLay.setOnClickListener(click);
    }

    /**
     * Shows a new loading dialog each time; the previous instance is not reused.
     */
    private void initLoad(){
        loading = new DialogLoading(activity);
        loading.showLoading("加载中……");
    }


    /**压缩位图并保存* @param bitmap  待压缩图片*/
    private void resizeImage(Bitmap bitmap) {
        // Default target of 1000 on each side; the branches below overwrite one of them to keep
        // the aspect ratio.
        int w = 1000;
        int h = 1000;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // In bounds-only mode no pixels are decoded, so the call below only fills outWidth and
        // outHeight.
        opts.inJustDecodeBounds = true;// 设置为ture只获取图片大小

        // Dimensions come from the file at imagePath, while the pixels scaled below come from the
        // bitmap argument.
        BitmapFactory.decodeFile(imagePath, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;



        LogUtil.log(width+"宽高"+height);
        opts.inPreferredConfig = Bitmap.Config.RGB_565;// 如果为标志位设置为RGB_565，则每像素所占用的内存为2byte，默认的话每像素所占用的内存为4byte。


        // Fits the largest 9:16 box inside the image; e.g. 450x1000 gives tempHeight 562, which is
        // at least 450, so height becomes 450*16/9 = 800, giving 450x800, while 900x900 gives
        // tempHeight 506 and becomes 506x900.
        if (width <= 1000 && height <= 1000) {//都不超过1000时，按9:16调整尺寸
            int tempHeight = height*9/16;

            if (tempHeight>=width) {
                height  =width*16/9;
            }else {
                width = tempHeight;
            }
            opts.inJustDecodeBounds = false;
            //压缩位图
            bitmap = zoomBitmap(bitmap,width,height);saveScaleBitmap(bitmap);
        } else {            //计算压缩后的尺寸，超过1000的边缩放到1000
            // Longer edge becomes 1000 and the other scales with it; e.g. 2000x1500 gives h =
            // 1500*1000/2000 = 750, so 1000x750.
            if (width > 1000 && height > 1000) {
                if (width > height) {                    //宽为1000，高按比例缩放
                    h = height * 1000 / width;
                } else if (width < height) {                    //高为1000，宽按比例缩放
                    w = width * 1000 / height;
                } else {                    //正方形
                    w = 1000;
                    h = 1000;
                }
            } else if (width > 1000 && height <= 1000) {             //宽不符合，以宽为标准
                h = height * 1000 / width;
            } else if (width <= 1000 && height > 1000 ){          //高不符合，以高为标准
                w = width * 1000 / height;
            } else {
                w = 1000;
                h = 1000;
            }
            opts.inJustDecodeBounds = false;            //压缩位图

            bitmap = zoomBitmap(bitmap,w,h);saveScaleBitmap(bitmap);
        }

    }

    /**
     * Scales the whole bitmap to exactly w by h through a matrix with separate x and y factors,
     * with filtering on; e.g. 2000x1500 to 1000x750 uses 0.5 on both axes, while unequal factors
     * stretch the image.
     */
    public Bitmap zoomBitmap( Bitmap bitmap, int w, int h ){

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidht = ((float)w / width);
        float scaleHeight = ((float)h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbmp;
    }
    /**
     * Writes the bitmap as a JPEG at quality 70 under the external cache's miaobi folder, with the
     * current time from DateUtils in the name, and records the path in scaleImgPath.
     */
    public void saveScaleBitmap(Bitmap mBitmap) {
        String savePath = getExternalCacheDir() + "/miaobi/scale_" + DateUtils.currentTime() + ".jpg";
        File filePic = new File(savePath);
        FileOutputStream fos = null;

        // Creates the miaobi folder if needed, since FileOutputStream will not create missing
        // directories.
        File parentFile = filePic.getParentFile();
        if (parentFile!=null){
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }

        try {
            fos = new FileOutputStream(filePic);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);

        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        scaleImgPath = savePath;
        // The bitmap is recycled here, so callers must not draw or reuse it after this call.
        mBitmap.recycle();
    }

    /**
     * The VIP prompt appears only when both hold: cached points are zero or less and the cached
     * VIP flag is not 1; e.g. 0 points with VIP 1 still uploads.
     */
    private void sync(final String imgPath) {
        //处理VIP跳转

        if (SharePManager.getCache_Jifen() <= 0 && SharePManager.getCachedVip() != 1) {
            MianToVipDialog dialog = new MianToVipDialog(activity);
            dialog.showInfo("");
            dialog.setOnClick(new MianToVipDialog.OnClick() {
                @Override
                public void toVip() {
                    // Opens VipActivity with type 1 and closes this screen, so returning from it
                    // does not land back here.
                    Intent intent = new Intent(activity, VipActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void toCancel() {

                }
            });
        }else {
            imgtoImg(imgPath); //出图片
        }
    }


    /**
     * Displays the message through a fresh loading dialog that nothing in this class dismisses.
     */
    private void showLoadError(final String res_message) {
        DialogLoading dialogLoading = new DialogLoading(activity);
        dialogLoading.showLoading(res_message);

    }

    /**
     * Shows the loader first, then builds the multipart part and starts the request; with an empty
     * path the part stays null and the request carries no image.
     */
    private void imgtoImg(final String cropImgPath) {
        initLoad();
        MultipartBody.Part body = null;
        try {
            if (!TextUtils.isEmpty(cropImgPath)) {
                File file = new File(cropImgPath);
                // The file itself is the body, sent with the multipart/form-data media type.
                RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The file name is URL-encoded as UTF-8 before it becomes the part's file name; an
                // encoding exception lands in the catch at the bottom.
                body = MultipartBody.Part.createFormData("img", URLEncoder.encode(file.getName(), "utf-8"), imgBody);
            }

            rxManager = new RxManager();
            //网络请求····
            RetrofitManagers rm = RetrofitManagers.getInstance();
            // Set on the shared RetrofitManagers instance before getRequestService() is asked for
            // the service.
            rm.setHEADER_URL("https://draw-api.example/aidraw/");
            // Besides the image it sends the cached user id, the cached device id and two string
            // resources, the channel and the version.
            Observable observable = rm.getRequestService().imgtoVideotodraw(body, SharePManager.getCachedUserid(),
                    SharePManager.getKEY_CACHED_DEVICEID(),getString(R.string.youmeng_channel),getString(R.string.update_version));

            // Registering the subscription with rxManager is what lets onDestroy clear it.
            rxManager.addObserver(rm.doRequest(observable, new RxObserverListener<DrawImgBean>() {
                @Override
                public void onSuccess(DrawImgBean data) {
                    // A null body counts as a failed drawing: a warning is shown and the screen
                    // closes once it is dismissed.
                    if (data != null) {
                        resultImgPath = data.getMap_img_url();
                              ImageUtil.loadImg(activity,resultImgPath,ivShow);  //更新封面图
                        //跳转到绘制结果页
                        final Intent intent = new Intent(activity, ImgDrawResultActivity.class);
                        intent.putExtra("result_id", data.getId_hualang());
                        intent.putExtra("result_img", resultImgPath);
                        // This screen is not finished, so going back from the result screen
                        // returns here.
                        startActivity(intent);

                    } else {
                        ToastChaDialog dialog = new ToastChaDialog(activity);
                        dialog.showWarn("绘制失败，请重试。", 1);
                        dialog.onDismiss(new ToastChaDialog.OnDismiss() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // Runs the base handling first, then drops the loader before showing the
                    // timeout warning.
                    super.onError(e);
                    if (loading!=null){
                        loading.dismiss();
                    }

                    ToastChaDialog dialog = new ToastChaDialog(activity);
                    dialog.showWarn("绘制超时，请重试。", 1);
                    dialog.onDismiss(new ToastChaDialog.OnDismiss() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });

                }

                @Override
                public void onStatus(ErrorBean errorBean) {
                    if (loading!=null){
                        loading.dismiss();
                    }

                    // Only status "1002" produces a message; any other status just dismisses the
                    // loader. A non-empty server message replaces the default text.
                    if ("1002".equals(errorBean.getStatus())) {
                        String result = "合成作品失败，\n" +
                                "请重新合成";
                        if (!TextUtils.isEmpty(errorBean.getMessage())) {
                            result = errorBean.getMessage();
                        }
                        showLoadError(result);
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the image loads twice on first show; on return from
        // the result screen it puts the crop back in place of the drawn image.
        if (!TextUtils.isEmpty(imagePath)){
            if (activity != null){
                ImageUtil.loadImgNoCache(activity,imagePath,ivShow);  //更新封面图
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply that comes after the screen is gone is dropped.
        if (rxManager != null) {
            rxManager.clear();
        }
    }
}
