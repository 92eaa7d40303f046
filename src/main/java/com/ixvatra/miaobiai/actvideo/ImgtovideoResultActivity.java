/*
 * Plays a generated video from the URL or path in the "result_video" extra and lets the user save
 * it under the DCIM miaobi folder. onCreate reads the extra, initView fits the player into a 9:16
 * box and calls initVideo, which shows a loading dialog, loads a preview frame on a worker thread
 * and starts looping playback. Tapping download asks for permission, then downFile copies the
 * stream on a new thread and posts to mHandler, which on the main thread either toasts or opens
 * the share chooser. The loading field is reassigned each time initLoad runs, so later code
 * dismisses only the newest dialog.
 */
package com.ixvatra.miaobiai.actvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.act.MainActivity;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.utils.baseutil.AppManager;
import com.ixvatra.miaobiai.utils.baseutil.ToastHelper;
import com.ixvatra.miaobiai.utils.baseutil.UiScreenUtils;
import com.ixvatra.miaobiai.utils.dialogutil.DialogLoading;
import com.ixvatra.miaobiai.utils.netutil.DateUtils;
import com.ixvatra.miaobiai.utils.permission.PermissionAsk;
import com.ixvatra.miaobiai.views.MyVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ImgtovideoResultActivity extends BaseActivity {

    private Activity activity;

    RelativeLayout outLay;
    private LinearLayout downLay,reSyncLay;
    private MyVideoView videoView;

    RelativeLayout preControlLay;
    ImageView ivPre;
    String videoPath;
    DialogLoading loading;


    /**
     * One listener serves the three tappable areas, dispatched by view id; any other id is
     * ignored.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lay:
                    finish();
                    break;

                case R.id.down_img_lay:
                    requestPermission(1);
                    break;

                // This screen does not call finish() itself here; closing screens is left to
                // AppManager, with MainActivity as the argument.
                case R.id.result_resync_lay:
                    AppManager.getInstance().finishOtherActivity(MainActivity.class);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgtovideo_result);

        activity = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black)
                .init();

        // May be null if the extra is absent; initVideo and downFile both use this value as given.
        videoPath = getIntent().getStringExtra("result_video");

        initView();
    }


    private void initView() {

        preControlLay = findViewById(R.id.pre_img_lay);
        ivPre = findViewById(R.id.pre_img_iv);
        outLay = findViewById(R.id.video_out_lay);
        downLay = findViewById(R.id.down_img_lay);
        reSyncLay = findViewById(R.id.result_resync_lay);
        videoView = findViewById(R.id.my_video_view);

        RelativeLayout backLay = findViewById(R.id.back_lay);

        backLay.setOnClickListener(click);
        downLay.setOnClickListener(click);
        reSyncLay.setOnClickListener(click);

        // Example: on a 1080x2340 screen where dip2px gives 570 for 190 and 96 for 32, outHeight
        // is 1770 and outWidth 984, so ratioH is 984/9*16 = 109*16 = 1744, which fits, and the
        // view becomes 984x1744.
        int outHeight = UiScreenUtils.getScreenHeight(activity) - UiScreenUtils.dip2px(activity, 190);
        int outWidth = UiScreenUtils.getScreenWidth(activity) - UiScreenUtils.dip2px(activity, 32);
        // Integer division runs before the multiply, so the height is rounded down to a multiple
        // of 16 and can fall up to 15 px short of an exact 9:16 ratio.
        int ratioH = outWidth / 9 * 16;
        RelativeLayout.LayoutParams outLayoutParam;
        // When the width-driven height would overflow, the height becomes the limit and the width
        // is derived from it, so the view stays inside both bounds.
        if (ratioH > outHeight) {
            int ratioW = outHeight / 16 * 9;
            outLayoutParam = new RelativeLayout.LayoutParams(ratioW, outHeight);
        } else {
            outLayoutParam = new RelativeLayout.LayoutParams(outWidth, ratioH);
        }
        videoView.setLayoutParams(outLayoutParam);
        initVideo(videoPath);

    }

    /**
     * isDown is carried unchanged through the permission callback to downVideo and downFile; the
     * download starts only if PermissionAsk invokes toControl.
     */
    private void requestPermission(int isDown) {
        PermissionAsk permissionAsk_result = new PermissionAsk(activity);
        permissionAsk_result.setOnPermissionClick(new PermissionAsk.OnPermissionClick() {
            @Override
            public void toControl() {
                downVideo(isDown);
            }
        });
        permissionAsk_result.showMethod();
    }

    private void downVideo(int isDown) {

        // The dialog is shown on the main thread before the worker starts; downFile dismisses it
        // when the copy ends or fails.
        initLoad();
        new Thread() {
            @Override
            public void run() {
                // The saved name is "video_" followed by DateUtils.currentTime(), with ".mp4"
                // added in downFile.
                downFile(videoPath, "video_" + DateUtils.currentTime(),isDown);
            }
        }.start();
    }

    /**
     * Created as an activity field on the main thread, so it handles messages on the main looper;
     * downFile posts here from its worker thread to reach the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 is sent after the file was saved and scanned; any other value leads to
            // sharing the saved file.
            if (1 == msg.what) {

                ToastHelper.showCenterToast("视频已保存到相册",2);
            }else {
                shareVideo();
            }
        }
    };
    /**
     * Written by downFile on the worker thread before the message is posted and read later by
     * shareVideo; it stays empty until a download has begun.
     */
    String sdVideoPath = "";

    /**
     * Runs on the thread started by downVideo and streams the URL into
     * PATH_FINAL_FILE/miaobi/<fileName>.mp4 in 1 KB chunks, creating missing folders first. An
     * IOException dismisses the dialog and sends no message, so the user sees neither a toast nor
     * a share sheet.
     */
    public void downFile(String urls, String fileName, int isDown) {

        // Assigned before the connection opens, so even a failed download leaves this path set.
        sdVideoPath = PATH_FINAL_FILE + "miaobi/" + fileName + ".mp4";
        try {
            URL url = new URL(urls);
            InputStream is = url.openConnection().getInputStream();
            File file = new File(sdVideoPath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = is.read(bytes)) != -1) {
                fos.write(bytes, 0, len);
            }

            if (loading != null) {
                loading.dismiss();
            }

            // Only the save path registers the file with the media scanner so it shows in the
            // gallery; the share path skips that.
            if (isDown==1) {
                scanFile(activity, sdVideoPath);
                mHandler.sendEmptyMessage(1);
            }else {
                mHandler.sendEmptyMessage(2);
            }

            is.close();
            fos.close();

        } catch (IOException e) {

            if (loading != null) {
                loading.dismiss();
            }

            e.printStackTrace();
        }
    }

    /**
     * Shares through a FileProvider content URI whose authority is the package name plus
     * ".myfileprovider", which must match a provider declared for this app; an empty path shows
     * the failure toast instead.
     */
    private void shareVideo() {

        if (!TextUtils.isEmpty(sdVideoPath)) {
            File shareFile = new File(sdVideoPath);

            Uri shareUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".myfileprovider", shareFile);
            if (shareUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);

                shareIntent.setType("video/*");
                startActivity(Intent.createChooser(shareIntent, "分享"));
            } else {
                ToastHelper.showCenterToast("分享失败",0);
            }
        } else {
            ToastHelper.showCenterToast("分享失败",0);
        }

    }

    private void checkFileUriExposure() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI for the saved path so the media
     * store indexes it.
     */
    private void scanFile(Activity context, String filePath1) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath1));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Resolves to the DCIM folder on primary external storage, ending in a slash so downFile can
     * append the subfolder directly.
     */
    private String PATH_FINAL_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/";

    /**
     * Each call builds and shows a new dialog and overwrites loading, so a dialog from an earlier
     * call can no longer be reached through this field.
     */
    private void initLoad() {
        loading = new DialogLoading(activity);
        loading.showLoading("加载中……");
    }

    /**
     * The loading dialog stays up until onPrepared. If playback fails, onError dismisses the
     * dialog and returns false.
     */
    private void initVideo(String videoPath) {
        initLoad();

        getPreviewImage(videoPath);

        videoView.setVideoURI(Uri.parse(videoPath));
        MediaController mediaController = new MediaController(this);
        // The controller is attached but kept invisible, so no playback controls appear over the
        // video.
        mediaController.setVisibility(View.INVISIBLE);
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        // Calling start() before preparation finishes only records the intent to play; onPrepared
        // also starts the player directly.
        videoView.start();

        // 循环播放
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Hides the preview overlay once playback can begin, so the live video replaces
                // the still frame.
                preControlLay.setVisibility(View.GONE);
                if (loading != null) {
                    loading.dismiss();
                }

                mp.start();
                // With looping on, onCompletion below is not reached during normal playback.
                mp.setLooping(true);
            }

        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });


        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (loading != null) {
                    loading.dismiss();
                }
                return false;
            }
        });

    }

    /**
     * 获取视频预览图
     */
    public void getPreviewImage(final String url) {

        // Frame extraction blocks, so it runs on its own thread; the bitmap is handed back to the
        // main thread to update ivPre.
        new Thread(new Runnable() {
            @Override
            public void run() {

                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    // Any string containing "http" uses the overload that takes a headers map for
                    // network sources; anything else is treated as a local path.
                    if (url.contains("http")) {
                        mmr.setDataSource(url, new HashMap());
                    } else {
                        mmr.setDataSource(url);
                    }
                    Bitmap finalBitmap = mmr.getFrameAtTime();

                    // Subscribing on the main-thread scheduler makes the empty observable complete
                    // there, so doOnCompleted touches the ImageView on the UI thread.
                    Observable.empty().subscribeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
                        @Override
                        public void call() {

                            ivPre.setImageBitmap(finalBitmap);

                        }
                    }).subscribe();

                } catch (Exception e) {

                    e.printStackTrace();

                } finally {

                    try {
                        // Frees the native retriever in every outcome, including when
                        // setDataSource throws.
                        mmr.release();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared first, so a late prepare or error callback cannot touch views or
        // the dialog after destroy; stopPlayback runs only when canPause is true, then the
        // reference is dropped.
        if (videoView != null) {

            // 关闭监听器
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
            videoView.setOnErrorListener(null);

            // 停止播放
            if (videoView.canPause()) {
                videoView.stopPlayback();
            }

            videoView = null;
        }
    }


}
