/*
 * Takes an image path under "img_path", wraps it as a FileProvider content URI and launches uCrop
 * with a fixed 9:16 ratio, results capped at 1080x1920 and JPEG quality 100, writing to one fixed
 * file in the external cache. A crop with an output URI opens CropResultActivity with the cropped
 * path under "img_crop"; a crop error, a missing output URI, a null content URI or a null
 * destination opens it with the original path instead, and this screen then finishes. onResume
 * lets the first resume pass and answers any later one by forwarding the original path the same
 * way.
 */
package com.ixvatra.miaobiai.actvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.utils.baseutil.LogUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CropVideoImgActivity extends BaseActivity {
    /**
     * Always the same cropVideoimg.png, so each crop overwrites the previous result.
     */
    private Uri mDestination;
    private Activity activity;
    String fromPath;
    String imagePath;
    /**
     * False until the first onResume, which happens before uCrop is shown; a later resume means
     * the user came back to this screen.
     */
    private boolean isClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropvideo_img);
        activity = this;

        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        //裁剪结果的保存路径
        String savePath = getExternalCacheDir() + "/miaobi/cropVideoimg.png";
        File filePic = new File(savePath);
        File parentFile = filePic.getParentFile();
        // Creates the miaobi folder so uCrop has a place to write its output.
        if (parentFile!=null){
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        //初始化uCrop的路径
        mDestination = Uri.fromFile(filePic);
        fromPath = getIntent().getStringExtra("img_path");
        // Starts the crop straight from onCreate; this screen has no UI of its own to wait for.
        getWidth(fromPath);

    }

    /**
     * The authority is the package name plus ".myfileprovider" and has to match a FileProvider
     * declared for the app; FileProvider throws IllegalArgumentException for a file outside the
     * paths it is configured to share.
     */
    public Uri getImageContentUri(File imageFile) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".myfileprovider", imageFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uCrop reports a successful crop as RESULT_OK with request code REQUEST_CROP and a
        // failure through the RESULT_ERROR result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    handleCropError();
                    break;
            }
        }else if (resultCode == UCrop.RESULT_ERROR){
            handleCropError();
        }
    }

    /**
     * 处理剪切成功的返回值
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // The output is a file URI, so decoding its path gives a plain file system path for
            // CropResultActivity.
            imagePath = Uri.decode(resultUri.getEncodedPath()); //处理路径
            final Intent intent = new Intent(activity, CropResultActivity.class);
            intent.putExtra("img_crop", imagePath);
            startActivity(intent);
            finish();
        } else {
            final Intent intent = new Intent(activity, CropResultActivity.class);
            intent.putExtra("img_crop", fromPath);
            startActivity(intent);
            finish();
        }
    }

    private void handleCropError() {
        final Intent intent = new Intent(activity, CropResultActivity.class);
        intent.putExtra("img_crop", fromPath);
        startActivity(intent);
        finish();

    }

    public void startCropActivity(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(activity.getColor(R.color.gray_d3d));
        options.setStatusBarColor(activity.getColor(R.color.gray_d3d));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(false);
        if (mDestination != null) {
            LogUtil.log("mDestination不为空");
            // 9:16 is the same ratio that CropResultActivity's resizeImage fits small images to.
            UCrop.of(uri, mDestination)
                    .withAspectRatio(9, 16)
                    .withMaxResultSize(1080, 1920) // 最大 1080x1920
                    .withOptions(options)
                    .start(activity);
        }else {
            final Intent intent = new Intent(activity, CropResultActivity.class);
            intent.putExtra("img_crop", fromPath);
            startActivity(intent);
            finish();
        }
    }

    private void getWidth(String fromPath) {

        Uri uri = getImageContentUri(new File(fromPath));
        if (uri != null){
            startCropActivity(uri);
        }else{
            final Intent intent = new Intent(activity, CropResultActivity.class);
            intent.putExtra("img_crop", fromPath);
            startActivity(intent);
            finish();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Any resume after the first forwards the original, uncropped path and closes this screen.
        if (isClick){
            final Intent intent = new Intent(activity, CropResultActivity.class);
            intent.putExtra("img_crop", fromPath);
            startActivity(intent);
            finish();
        }else{
            isClick= true;
        }
    }
}
