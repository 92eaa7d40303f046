/*
 * Renders a caption onto a fixed-size bitmap, saves it as a PNG in the public Pictures directory
 * and shows the saved file in an image view. The colour dialog writes the text or background
 * colour into shared fields, and initOther reads those fields each time it builds the bitmap. A
 * new colour therefore takes effect only on the next initOther call.
 */
package com.ixvatra.miaobiai.actceshi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.utils.imageutil.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CeshiActivity1 extends BaseActivity {

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshi1);
        activity = this;
        // Configures the status bar through ImmersionBar to use dark text, with black as the font
        // colour on Flyme.
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
    }

    ImageView ivShow;

    /**
     * Defaults for the bitmap are white text at size 22 on a black background. They stay in use
     * until the colour dialog changes a colour.
     */
    int ziColor = Color.WHITE, bgColor = Color.BLACK, ziSize = 22;
    Bitmap mBitmap;
    Canvas mCanvas;


    /**
     * type 1 routes the picked colour to the text colour; any other value routes it to the
     * background. Only live changes are stored, and confirm and cancel change nothing.
     */
    private void showColorDialog(final int type) {
        new ColorPickerDialog(activity, Color.WHITE, new OnColorPickerListener() {
            @Override
            public void onColorChange(ColorPickerDialog dialog, int color) {
                if (type == 1) {
                    ziColor = color;
                    //设置打印的颜色
                } else {
                    bgColor = color;
                }
            }

            @Override
            public void onColorConfirm(ColorPickerDialog dialog, int color) {

            }

            @Override
            public void onColorCancel(ColorPickerDialog dialog) {

            }
        }).show();
    }


    private Paint mTextPaint = new Paint();
    TextView confirmTv;

    void initOther() {
        // The bitmap is a fixed 512 by 906 pixels, and initOther allocates a new one on every
        // call.
        mBitmap = Bitmap.createBitmap(512, 906, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(bgColor);

        mTextPaint.setColor(ziColor);
        mTextPaint.setTextSize(ziSize);
        mTextPaint.setStyle(Paint.Style.FILL);

        float textWidth = mTextPaint.measureText("运动距离", 0, 4);
        // Integer division halves the text size, so 22 gives 11. That places the baseline at (906
        // - 11) / 2 = 447.5.
        float textHeight = ziSize / 2;

        // The x offset of (512 - textWidth) / 2 centres the measured four-character caption
        // horizontally.
        mCanvas.drawText("运动距离", (mBitmap.getWidth() - textWidth) / 2,
                (mBitmap.getHeight() - textHeight) / 2, mTextPaint);
        mCanvas.save();
        mCanvas.restore();

        FileOutputStream os = null;
        String mFilePath = "";
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES;
        mFilePath = dir + "/" + "share_pic.png";
        File file = new File(mFilePath);// 将要保存图片的路径
        // The Pictures directory is created first, because opening the stream would fail if the
        // folder were absent.
        File fileParent = file.getParentFile();
        if (fileParent != null && !fileParent.exists()) {
            fileParent.mkdirs();
        }
        try {
            // Opening the stream truncates any earlier share_pic.png, so every call overwrites the
            // same file. PNG is lossless, so the quality value of 100 has no effect.
            os = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // os stays null when the open failed, and in that case flush and close are skipped.
        if (os != null) {
            try {
                os.flush();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        ImageUtil.loadImgNoCorner(activity, mFilePath, ivShow);

    }
}
