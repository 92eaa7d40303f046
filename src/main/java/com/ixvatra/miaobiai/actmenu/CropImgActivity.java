package com.ixvatra.miaobiai.actmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Opens uCrop on the chosen image and returns the cropped path to the screen that asked:
 * huihua_type 1 gets 502/"img_crop_img", huihua_type 2 gets 902/"jubu_crop_img", any other caller
 * 102/"img_crop". crop_type 1/2/3 fixes the ratio at 1:1, 2:3 or 3:2; otherwise the crop is free.
 * On every failure path the uncropped original is returned instead.
 */
public class CropImgActivity extends BaseActivity {
    private Uri mDestination;
    private Activity activity;
    String fromPath;
    int huihuaType, cropType;
    /**
     * False until the first onResume; onResume explains its use.
     */
    private boolean isClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropvideo_img);
        activity = this;

        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        //裁剪结果的保存路径
        String savePath = getExternalCacheDir() + "/miaobi/cropImg.png";
        File filePic = new File(savePath);
        File parentFile = filePic.getParentFile();
        if (parentFile != null) {
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        //初始化uCrop的路径
        mDestination = Uri.fromFile(filePic);
        // Missing extras read as 0, which means a free crop and the 102/"img_crop" result.
        huihuaType = getIntent().getIntExtra("huihua_type", 0);
        cropType = getIntent().getIntExtra("crop_type", 0);
        fromPath = getIntent().getStringExtra("chose_imgpath");
        // "chose_imgpath" wins; "img_path" is read only when the first is missing or empty.
        if (TextUtils.isEmpty(fromPath)) {
            fromPath = getIntent().getStringExtra("img_path");
        }
        // A file Uri needs no provider path for gallery files.
        startCropActivity(Uri.fromFile(new File(fromPath)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    backResult(fromPath);
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            backResult(fromPath);
        }
    }

    /**
     * 处理剪切成功的返回值
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // getEncodedPath keeps escapes such as "%20"; decoding turns them back into plain path
            // characters, here a space.
            backResult(Uri.decode(resultUri.getEncodedPath())); //处理路径
        } else {
            backResult(fromPath);
        }
    }

    /**
     * Returns the path under the result code and extra name its caller reads, then closes.
     */
    private void backResult(String path) {
        Intent intent = new Intent();
        if (huihuaType == 1) {
            intent.putExtra("img_crop_img", path);
            setResult(502, intent);
        } else if (huihuaType == 2) {
            intent.putExtra("jubu_crop_img", path);
            setResult(902, intent);
        } else {
            intent.putExtra("img_crop", path);
            setResult(102, intent);
        }
        // setResult runs before finish so the caller receives the code and the extra.
        finish();
    }

    public void startCropActivity(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(activity.getColor(R.color.gray_d3d));
        options.setStatusBarColor(activity.getColor(R.color.gray_d3d));
        options.setHideBottomControls(true);
        // Output is JPEG at full quality even though the destination file is named cropImg.png.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        // True for crop_type 0 or any value outside 1..3, the same cases in which no ratio is set
        // below.
        options.setFreeStyleCropEnabled(cropType < 1 || cropType > 3);
        UCrop uCrop = UCrop.of(uri, mDestination);
        if (cropType == 1) {
            uCrop = uCrop.withAspectRatio(1, 1);
        } else if (cropType == 2) {
            uCrop = uCrop.withAspectRatio(2, 3);
        } else if (cropType == 3) {
            uCrop = uCrop.withAspectRatio(3, 2);
        }
        // Started from this activity, so the crop result returns to onActivityResult here under
        // UCrop.REQUEST_CROP.
        uCrop.withOptions(options).start(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes right after onCreate starts uCrop and only sets the flag. A later
        // resume, such as after a cancelled crop, returns the uncropped image.
        if (isClick) {
            backResult(fromPath);
        } else {
            isClick = true;
        }
    }
}
