/*
 * Runs one image-generation request against the drawing service, polls until its result is ready,
 * then opens a result screen. The constructor shows a loading dialog. toLoad then picks
 * text-to-image, image-to-image (sometimes after shrinking the source image to at most 1000 px per
 * side) or masked repaint, based on type. A successful submit stores the returned job id in
 * id_hualang and starts a Timer whose ticks reach checkIsSuc through timeHandler every 6 seconds.
 * Server status codes open purchase, points, queue, error or login dialogs, and removeHandler
 * stops the timer and both handlers once a result arrives, a poll fails or a dialog is dismissed.
 */
package com.ixvatra.miaobiai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.LoginActivity;
import com.ixvatra.miaobiai.act.VipActivity;
import com.ixvatra.miaobiai.act.VipJifenActivity;
import com.ixvatra.miaobiai.actmenu.ImgtoImgResultActivity;
import com.ixvatra.miaobiai.actmenu.TxtorJubuResultActivity;
import com.ixvatra.miaobiai.actmenu.ZuoPinActivity;
import com.ixvatra.miaobiai.bean.SyncModel;
import com.ixvatra.miaobiai.bean.SyncResultBean;
import com.ixvatra.miaobiai.bean.SyncValueBean;
import com.ixvatra.miaobiai.utils.baseutil.IsAvailable;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;
import com.ixvatra.miaobiai.utils.dialogutil.DialogErrorWarn;
import com.ixvatra.miaobiai.utils.dialogutil.DialogHechengzhong;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoginExp;
import com.ixvatra.miaobiai.utils.dialogutil.MianToVipDialog;
import com.ixvatra.miaobiai.utils.dialogutil.NoJifenVipDialog;
import com.ixvatra.miaobiai.utils.download.DownloadUtil;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each instance holds state for a single generation: after removeHandler has run, mHandler and
 * timeHandler stay null for the rest of the object's life.
 */
public class SyncUtils {
    private Activity activity;
    /**
     * Request kind read by toLoad: 0 is text-to-image, 1 is image-to-image and 2 is masked
     * repaint; any other value sends nothing.
     */
    private int type;
    /**
     * Holds the request inputs; when resizeImage shrinks the source, its image path is replaced by
     * the scaled copy before the image-to-image upload.
     */
    private SyncModel syncModel;
    /**
     * Kept in a field so toVipResult can dismiss the queue dialog opened by showPaidui when the
     * result turns up.
     */
    DialogHechengzhong hechengzhong;
    /**
     * Replaced by a new RxManager on each submit, so it refers only to the latest request.
     */
    RxManager rxManager;
    DialogLoading loading;
    /**
     * Job id returned by a successful submit; checkIsSuc sends it on every poll, so it is set
     * before startRun is called.
     */
    String id_hualang;

    /**
     * Created in each submit's onSuccess just before startRun, which schedules on it; cancelled
     * and cleared by removeHandler.
     */
    private Timer mTimer;

    /**
     * Receives the delayed 888 message posted by saveScaleBitmap, so the upload starts on this
     * handler's thread about 1.2 s after the scaled file is written.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 888) {
                // An empty scaleImgPath means no scaled file was recorded, so the text-to-image
                // request is sent instead; otherwise the scaled file becomes the upload source.
                if (TextUtils.isEmpty(scaleImgPath)) {
                    texttoImg();            //文生图
                } else {
                    syncModel.setImg(scaleImgPath);
                    imgtoImg();
                }
            }
        }
    };

    /*
 定时器
  */
    private void startRun() {
        // Each tick only posts what=1 to timeHandler instead of calling checkIsSuc directly, so
        // the network call and any dialogs run on the handler's thread rather than the Timer's
        // background thread.
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1;
                timeHandler.sendMessage(msg);
            }
        };
        // The first poll fires at once (delay 0), then every 6000 ms until removeHandler cancels
        // mTimer.
        mTimer.schedule(mTimerTask, 0, 6 * 1000); //每6秒查询一次，延时0毫秒执行
    }

    /**
     * Turns timer ticks into status polls; removeHandler clears it, after which no polls go
     * through it.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                checkIsSuc();
            }
        }
    };

    /**
     * The loading dialog is shown at construction, before toLoad is called, and only a submit's
     * onError or onStatus callback dismisses it.
     */
    public SyncUtils(Activity activity, int type, SyncModel syncModel) {
        this.activity = activity;
        this.type = type;
        this.syncModel = syncModel;
        showLoad();
    }

    private void showLoad() {
        loading = new DialogLoading(activity);
        loading.showLoading("生成中……");
    }

    public void toLoad() {
        if (type == 0) {
            //文生图
            texttoImg();
        } else if (type == 1) {
            //图生图
            if ("yijian".equals(syncModel.getStylefrom())) {
                // Only a "yijian" style source is shrunk first: the full bitmap is decoded here
                // and handed to resizeImage, which continues the upload itself.
                resizeImage(BitmapFactory.decodeFile(syncModel.getImg()));
            } else {
                imgtoImg();
            }
        } else if (type == 2) {
            //局部重绘
            jubutoImg();
        }
    }

    /**
     * Set only by saveScaleBitmap; besides choosing the branch in mHandler, it tells toVipResult
     * which temporary file to delete.
     */
    private String scaleImgPath = "";   //压缩后的图片
    private String resultImgPath = "";   //结果图片
    /*
    压缩图片
     */
    private void resizeImage(Bitmap bitmap) {
        // The longer side is capped at 1000 px and the other side is scaled by the same ratio with
        // integer division, e.g. 3000x2000 gives 1000x666 and 800x1500 gives 533x1000.
        int targetWidth = 1000;
        int targetHeight = 1000;
        int width;
        int height;
        Bitmap smallBitmap;

        //只检测图片的宽高，不生成图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Width and height come from this bounds-only decode of the file on disk, not from the
        // passed bitmap, so measuring allocates no pixel memory.
        BitmapFactory.decodeFile(syncModel.getImg(), options);
        width = options.outWidth;
        height = options.outHeight;

        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Images within 1000x1000 are uploaded right away at their original size, with no delay.
        if (width <= 1000 && height <= 1000) {              //图片不大于1000
            options.inJustDecodeBounds = false;
            // No scaled copy is made here, so none is recorded: the 888 handler is skipped and
            // toVipResult deletes nothing.
            imgtoImg();
        } else {
            if (width > 1000 && height > 1000) {            //长宽大于1000，就进行压缩
                if (width > height) {
                    // Landscape case: the width stays 1000 and the height follows the aspect
                    // ratio, e.g. 4000x3000 becomes 1000x750.
                    targetHeight = (targetWidth * height) / width;
                } else if (width >= height) {
                    // Reached only when width equals height, so the target stays 1000x1000.
                    targetWidth = (targetHeight * width) / height;
                } else {
                    // Portrait case: the height stays 1000, e.g. 1500x3000 becomes 500x1000.
                    targetWidth = (targetHeight * width) / height;
                }
            } else if (width > 1000 && height <= 1000) {
                // Only the width exceeds 1000, e.g. 2400x900 becomes 1000x375.
                targetHeight = (targetWidth * height) / width;
            } else if (width <= 1000 && height > 1000) {
                // Only the height exceeds 1000, e.g. 900x1800 becomes 500x1000.
                targetWidth = (targetHeight * width) / height;
            }
            options.inJustDecodeBounds = false;
            // Scaling and saving end by posting the 888 message, so the upload continues
            // asynchronously from saveScaleBitmap.
            smallBitmap = zoomBitmap(bitmap, targetWidth, targetHeight);
            saveScaleBitmap(smallBitmap);
        }

    }

    //    图片等比缩放
    public Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        // Scale factors are target over source per axis, e.g. 1000/3000 ≈ 0.333 for width and
        // 666/2000 = 0.333 for height, so the aspect ratio holds to within a pixel.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) width / w);
        float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return newbmp;
    }

    // 保存文件到指定路径
    public void saveScaleBitmap(Bitmap bitmap) {
        // The file lives in a miaobi folder under the app's external cache and is named with the
        // current time, so each run writes a separate file; missing parent folders are created.
        String savePath = activity.getExternalCacheDir() + "/miaobi/scale_" + DateUtils.currentTime() + ".jpg";
        File filePic = new File(savePath);
        File dicFile = filePic.getParentFile();
        if (dicFile != null && !dicFile.exists())
            dicFile.mkdirs();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // JPEG at quality 100, so the size drop comes from the smaller dimensions rather than from
        // stronger compression.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is recorded only after the file is written, and the scaled bitmap is recycled
        // because nothing in this class reads it again.
        scaleImgPath = savePath;
        bitmap.recycle();
        LogUtil.log("文件" + scaleImgPath);
        if (mHandler != null) {
            // The check matters because removeHandler sets mHandler to null; once it has run, no
            // delayed upload is scheduled.
            mHandler.sendEmptyMessageDelayed(888, 1200);
        }
    }


    /**
     * Posts form parameters for a text-to-image job with aidraw_type "0"; this method and the two
     * upload methods handle success, errors and status codes the same way.
     */
    private void texttoImg() {
        Map map = new HashMap<>();
        map.put("id_user", SharePManager.getCachedUserid());   //用户id
        map.put("content", syncModel.getContent());     //内容
        map.put("is_hr", syncModel.getGaoqing());             //高清
        map.put("steps", syncModel.getStep());             //步数
        map.put("device_id", SharePManager.getKEY_CACHED_DEVICEID());
        map.put("init_image_similarity", syncModel.getXiangsi());   //相似度
        map.put("aidraw_type", "0");
        map.put("id_fengge", syncModel.getStyleId());                   //风格id
        map.put("id_resolution", syncModel.getResolutionId());              //尺寸id
        map.put("qudao", activity.getResources().getString(R.string.youmeng_channel));   //渠道
        map.put("versions", activity.getResources().getString(R.string.update_version));  //版本号
        LogUtil.log("文生图参数" + map.toString());
        rxManager = new RxManager();
        RetrofitManagers retrofitManager = RetrofitManagers.getInstance();
        // The base URL is set on the shared RetrofitManagers instance before the service is
        // fetched, since every request in this class goes through that one instance.
        retrofitManager.setHEADER_URL("https://api.miaobi.example/aidraw_miaobi/");
        Observable modle = retrofitManager.getRequestService().syncImg(map);
        rxManager.addObserver(retrofitManager.doRequest(modle, new RxObserverListener<String>() {
            @Override
            public void onSuccess(String id) {
                // An empty id means the server gave no job id, so no polling starts and the user
                // is told to look in the works list later.
                if (TextUtils.isEmpty(id)){
                    showError("正在排队生成中，生成时间可能略长，您稍后可以返回我的作品中查看生成结果。");
                } else {
                    id_hualang = id;
                    mTimer = new Timer();
                    startRun();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed request is shown to the user as a queued job rather than as an error.
                showError("正在排队生成中，生成时间可能略长，您稍后可以返回我的作品中查看生成结果。");
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            public void onStatus(ErrorBean errorBean) {

                // Every status reply closes the loading dialog first; codes other than 1006, 1004,
                // 1003, 1002 and 1009 show nothing else and start no polling.
                if (loading != null) {
                    loading.dismiss();
                }

                if ("1006".equals(errorBean.getStatus())) {             //当前次数已用完，请购买会员获取更多次数。
                    showByDialog(syncModel.getHuihuaType(),errorBean.getMessage());
                } else if ("1004".equals(errorBean.getStatus())) {          //积分不足 1004
                    showJifen(errorBean.getMessage());
                } else if ("1003".equals(errorBean.getStatus())) {          //排队开通会员 1003
                    showPaidui();
                } else if ("1002".equals(errorBean.getStatus())) {  //重新合成
                    String msg = "合成作品失败，\n请重新合成";
                    if (!TextUtils.isEmpty(errorBean.getMessage())) {
                        // A non-empty server message replaces the default retry text.
                        msg = errorBean.getMessage();
                    }
                    showError(msg);
                } else if ("1009".equals(errorBean.getStatus())) {
                    // Login expired: the dialog's click opens LoginActivity and then clears the
                    // cached user data held by SharePManager.
                    DialogLoginExp exp = new DialogLoginExp(activity);
                    exp.showWarn();
                    exp.setOnClick(new DialogLoginExp.OnClick() {
                        @Override
                        public void onClick() {
                            Intent loginBanner = new Intent(activity, LoginActivity.class);
                            activity.startActivity(loginBanner);
                            SharePManager.clearCache();
                        }
                    });
                }

            }

        }));
    }

    /*
    图生图
     */
    public void imgtoImg() {
        try {
            MultipartBody.Part jMsg = null;
            // With no image path, jMsg stays null and the request is still sent without an image
            // part.
            if (!TextUtils.isEmpty(syncModel.getImg())) {
                File file = new File(syncModel.getImg());
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The file name is URL-encoded as UTF-8 before it goes into the form-data header,
                // and the image is sent under the field name "img".
                jMsg = MultipartBody.Part.createFormData("img", URLEncoder.encode(file.getName(), "utf-8"), body);
            }
            LogUtil.log("图生图参数" + syncModel.getStyleId());
            rxManager = new RxManager();
            RetrofitManagers retrofitManager = RetrofitManagers.getInstance();
            retrofitManager.setHEADER_URL("https://api.miaobi.example/aidraw_miaobi/");
            // Sends request type "1" with style and similarity but no text content, unlike the
            // text and repaint requests.
            Observable modle = retrofitManager.getRequestService().syncNewImg(jMsg, SharePManager.getCachedUserid(),
                    SharePManager.getKEY_CACHED_DEVICEID(), "1", syncModel.getStyleId(),syncModel.getXiangsi(),
            activity.getResources().getString(R.string.youmeng_channel),
            activity.getResources().getString(R.string.update_version));
            rxManager.addObserver(retrofitManager.doRequest(modle, new RxObserverListener<String>() {
                @Override
                public void onSuccess(String id) {
                    // Same outcome rules as texttoImg: a non-empty id starts polling, and anything
                    // else shows the queued message.
                    if (!TextUtils.isEmpty(id)) {
                        id_hualang = id;
                        mTimer = new Timer();
                        startRun();
                    } else {
                        showError("正在排队生成中，生成时间可能略长，您稍后可以返回我的作品中查看生成结果。");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    if (loading != null) {
                        loading.dismiss();
                    }
                    showError("正在排队生成中，生成时间可能略长，您稍后可以返回我的作品中查看生成结果。");

                }

                @Override
                public void onStatus(ErrorBean errorBean) {

                    if (loading != null) {
                        loading.dismiss();
                    }

                    if ("1006".equals(errorBean.getStatus())) {             //当前次数已用完，请购买会员获取更多次数。
                        showByDialog(syncModel.getHuihuaType(),errorBean.getMessage());
                    } else if ("1004".equals(errorBean.getStatus())) {          //积分不足 1004
                        showJifen(errorBean.getMessage());
                    } else if ("1003".equals(errorBean.getStatus())) {          //排队开通会员 1003
                        showPaidui();
                    } else if ("1002".equals(errorBean.getStatus())) {  //重新合成
                        String msg = "合成作品失败，\n请重新合成";
                        if (!TextUtils.isEmpty(errorBean.getMessage())) {
                            msg = errorBean.getMessage();
                        }
                        showError(msg);
                    } else if ("1009".equals(errorBean.getStatus())) {
                        DialogLoginExp exp = new DialogLoginExp(activity);
                        exp.showWarn();
                        exp.setOnClick(new DialogLoginExp.OnClick() {
                            @Override
                            public void onClick() {
                                Intent loginBanner = new Intent(activity, LoginActivity.class);
                                activity.startActivity(loginBanner);
                                SharePManager.clearCache();
                            }
                        });
                    }

                }

            }));
        } catch (Exception e) {
            // Any exception while building the request, such as one from URL encoding, is only
            // logged, and no dialog is shown.
            e.printStackTrace();
        }
    }


    /*
    局部重绘：上传原图和蒙版图
     */
    private void jubutoImg() {
        try {
            // Two optional parts are built, the source image and the mask image; each stays null
            // when its path is empty.
            MultipartBody.Part jMsg = null;
            MultipartBody.Part mMsg = null;
            if (!TextUtils.isEmpty(syncModel.getImg())) {
                File file = new File(syncModel.getImg());
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                jMsg = MultipartBody.Part.createFormData("img", URLEncoder.encode(file.getName(), "utf-8"), body);
            }
            if (!TextUtils.isEmpty(syncModel.getImg_mask())) {
                File file = new File(syncModel.getImg_mask());
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The mask file is wrapped the same way as the source image, with its file name
                // encoded as UTF-8.
                mMsg = MultipartBody.Part.createFormData("img", URLEncoder.encode(file.getName(), "utf-8"), body);
            }
            rxManager = new RxManager();
            RetrofitManagers retrofitManager = RetrofitManagers.getInstance();
            retrofitManager.setHEADER_URL("https://api.miaobi.example/aidraw_miaobi/");
            // Sends request type "2" with the prompt text and style, but no similarity value.
            Observable modle = retrofitManager.getRequestService().syncJubuImg(jMsg,mMsg, SharePManager.getCachedUserid()
                    , SharePManager.getKEY_CACHED_DEVICEID(),syncModel.getContent()
                    ,"2", syncModel.getStyleId(),
                    activity.getResources().getString(R.string.youmeng_channel),
                    activity.getResources().getString(R.string.update_version));

            rxManager.addObserver(retrofitManager.doRequest(modle, new RxObserverListener<String>() {
                @Override
                public void onSuccess(String id) {
                    if (!TextUtils.isEmpty(id)) {
                        id_hualang = id;
                        mTimer = new Timer();
                        startRun();
                    } else {
                        showError("正在排队生成中，生成时间可能略长，您稍后可以返回我的作品中查看生成结果。");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    if (loading != null) {
                        loading.dismiss();
                    }
                    showError("正在排队生成中，生成时间可能略长，您稍后可以返回我的作品中查看生成结果。");

                }

                @Override
                public void onStatus(ErrorBean errorBean) {

                    if (loading != null) {
                        loading.dismiss();
                    }

                    if ("1006".equals(errorBean.getStatus())) {             //当前次数已用完，请购买会员获取更多次数。
                        showByDialog(syncModel.getHuihuaType(),errorBean.getMessage());
                    } else if ("1004".equals(errorBean.getStatus())) {          //积分不足 1004
                        showJifen(errorBean.getMessage());
                    } else if ("1003".equals(errorBean.getStatus())) {          //排队开通会员 1003
                        showPaidui();
                    } else if ("1002".equals(errorBean.getStatus())) {  //重新合成
                        String msg = "合成作品失败，\n请重新合成";
                        if (!TextUtils.isEmpty(errorBean.getMessage())) {
                            msg = errorBean.getMessage();
                        }
                        showError(msg);
                    } else if ("1009".equals(errorBean.getStatus())) {
                        DialogLoginExp exp = new DialogLoginExp(activity);
                        exp.showWarn();
                        exp.setOnClick(new DialogLoginExp.OnClick() {
                            @Override
                            public void onClick() {
                                Intent loginBanner = new Intent(activity, LoginActivity.class);
                                activity.startActivity(loginBanner);
                                SharePManager.clearCache();
                            }
                        });
                    }
                }

            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    查询该id生成情况
    参数列表：id_user, id_hualang
     */
    private void checkIsSuc() {
        // Polls with the stored job id; the user id, channel and version strings are read fresh on
        // each tick.
        Map<String, String> paramsmap = new HashMap<>();//创建一个保存参数的集合
        paramsmap.put("id_user", SharePManager.getCachedUserid());
        paramsmap.put("id_hualang", id_hualang);             //图片id
        paramsmap.put("qudao", activity.getResources().getString(R.string.youmeng_channel));
        paramsmap.put("versions", activity.getResources().getString(R.string.update_version));
        LogUtil.log(paramsmap.toString());

        RxManager rxManager = new RxManager();
        RetrofitManagers retrofitManager = RetrofitManagers.getInstance();
        retrofitManager.setHEADER_URL("https://api.miaobi.example/aidraw_miaobi/");
        Observable modle = retrofitManager.getRequestService().checkIsSuc(paramsmap);
        rxManager.addObserver(retrofitManager.doRequest(modle, new RxObserverListener<SyncResultBean>() {

            @Override
            public void onSuccess(SyncResultBean tBean) {
                // A non-null bean is taken as a finished result, and toVipResult then stops
                // polling and opens the result screen.
                if (tBean != null){
                    toVipResult(tBean);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed poll stops all further polling, so no later tick retries.
                removeHandler();
            }

            // Status replies during polling are ignored, so the timer polls again on the next 6 s
            // tick.
            @Override
            public void onStatus(ErrorBean errorBean) {
            }

        }));
    }

    /*
       vip结果
        */
    private void toVipResult( SyncResultBean tBean) {
        //删除生成的压缩图
        if (!TextUtils.isEmpty(scaleImgPath)) {
            // Removes the temporary scaled upload; the small-image path makes none.
            DownloadUtil.deleteFile(scaleImgPath);
        }
        // The queue dialog from a 1003 reply is closed if it was opened, and polling stops before
        // navigation so no further ticks fire.
        if (hechengzhong != null) {
            hechengzhong.dismiss();
        }
        removeHandler();
        Intent intent = new Intent();
        // Request settings come from syncModel, while the text and result image come from the
        // server bean when there is one; with a null bean they fall back to the request content
        // and resultImgPath.
        SyncValueBean bean = new SyncValueBean();
        bean.setChicun(syncModel.getResolutionId());
        bean.setStyle(syncModel.getStyleId());
        bean.setXiangsi(syncModel.getXiangsi());
        bean.setSourceImg(syncModel.getImg());
        bean.setSynctype(syncModel.getHuihuaType());

        if (tBean != null) {
            bean.setContent(tBean.getContent());
            bean.setResultImg(tBean.getMap_img_url());

        } else {
            bean.setContent(syncModel.getContent());
            bean.setResultImg(resultImgPath);
        }

        intent.putExtra("huihua_type", syncModel.getHuihuaType());  //画类型
        intent.putExtra("result_draw_params", bean);
        // The raw server bean is passed alongside the assembled values and is null when the
        // fallback branch was used.
        intent.putExtra("result_params", tBean);
        // huihuaType 1 goes to the image-to-image result screen; any other value also gets the
        // step and high-definition settings and goes to the shared text and repaint screen.
        if (syncModel.getHuihuaType() == 1) {
            intent.setClass(activity, ImgtoImgResultActivity.class);
        } else {
            bean.setStep(syncModel.getStep());
            bean.setGaoqing(syncModel.getGaoqing());
            intent.setClass(activity, TxtorJubuResultActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * Closing any error dialog stops polling and cancels a pending delayed upload, so this
     * instance stops following the job.
     */
    private void showError(String msg) {
        DialogErrorWarn warn = new DialogErrorWarn(activity);
        warn.showWarn(msg);
        warn.setOnClick(new DialogErrorWarn.OnClick() {
            @Override
            public void onClick() {
                removeHandler();
            }
        });
    }

    /*
    排队开通vip
    1003

     */
    private void showPaidui() {
        // Stored in hechengzhong so a later result can dismiss it; both buttons stop polling, and
        // the check button opens ZuoPinActivity unless IsAvailable treats the click as a too-fast
        // repeat.
        hechengzhong = new DialogHechengzhong(activity);
        hechengzhong.showWarn();
        hechengzhong.setOnClick(new DialogHechengzhong.OnClick() {
            @Override
            public void onCheck() {
                removeHandler();
                if (IsAvailable.isNotFastClick()) {
                    Intent intent = new Intent(activity, ZuoPinActivity.class);
                    activity.startActivity(intent);
                }

            }

            @Override
            public void onClose() {
                removeHandler();
            }
        });
    }

    /*
    积分不足的
    1004
     */
    private void showJifen(String msg) {
        // Shows the server message; the purchase button opens VipJifenActivity with come_from set
        // to "text2img", whatever the request type was.
        NoJifenVipDialog dialog = new NoJifenVipDialog(activity);
        dialog.showInfo(msg);
        dialog.setOnClick(new NoJifenVipDialog.OnClick() {
            @Override
            public void toVip() {
                Intent intent = new Intent(activity, VipJifenActivity.class);   //跳转到积分购买
                intent.putExtra("come_from", "text2img");
                activity.startActivity(intent);
            }
        });
    }

    /*
    当前次数已用完，请购买会员获取更多次数
     */
    private void showByDialog(int huihuaType,String msg) {
        // come_from is "text2img" only for huihuaType 0 and "img2img" for every other type,
        // including masked repaint; the cancel button does nothing.
        MianToVipDialog dialog = new MianToVipDialog(activity);
        dialog.showInfo(msg);
        dialog.setOnClick(new MianToVipDialog.OnClick() {
            @Override
            public void toVip() {
                Intent intent = new Intent(activity, VipActivity.class);
                if (huihuaType == 0) {
                    intent.putExtra("come_from", "text2img");
                } else {
                    intent.putExtra("come_from", "img2img");
                }
                activity.startActivity(intent);
            }

            @Override
            public void toCancel() {

            }
        });
    }

    /**
     * Pending messages are cleared before each handler is nulled, so a queued 888 message or timer
     * tick is dropped; each step checks for null first, so repeated calls do no harm.
     */
    private void removeHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);   //移除handler延迟更新的线程
            mHandler = null;
        }
        if (mTimer != null) {
            // Cancelling the Timer stops future ticks; a tick already posted is removed by the
            // timeHandler cleanup below.
            mTimer.cancel();
            mTimer = null;
        }

        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);   //移除handler延迟更新的线程
            timeHandler = null;
        }
    }
}
