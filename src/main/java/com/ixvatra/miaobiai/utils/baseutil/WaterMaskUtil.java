package com.ixvatra.miaobiai.utils.baseutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 图片水印与缩放
 */
public class WaterMaskUtil {

    /**
     * 在图片右下角加水印
     *
     * @param src           原图 (not changed)
     * @param watermark     水印图，e.g. the scaled app logo
     * @param paddingRight  距右边 (dp)
     * @param paddingBottom 距底部 (dp)
     * @return a new bitmap the size of src with the watermark drawn on it
     */
    public static Bitmap createWaterMaskRightBottom(Context context, Bitmap src, Bitmap watermark,
                                                    int paddingRight, int paddingBottom) {
        // Padding is converted from dp to px: with src 1080 wide, a watermark 200 wide and 10 dp
        // at density 3, left = 1080 - 200 - 30 = 850.
        int left = src.getWidth() - watermark.getWidth() - UiScreenUtils.dip2px(context, paddingRight);
        int top = src.getHeight() - watermark.getHeight() - UiScreenUtils.dip2px(context, paddingBottom);
        return createWaterMaskBitmap(src, watermark, left, top);
    }

    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark, int left, int top) {
        // Drawing goes onto a new ARGB_8888 bitmap, so src is left untouched and the canvas can
        // draw even when src is immutable.
        Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // src is drawn first and the watermark second, so the watermark sits on top.
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark, left, top, null);
        return newBitmap;
    }

    /**
     * 缩放图片到 width x height (px)
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
        // Scaled to the exact size, so the result lines up pixel for pixel with an image of that size.
        return Bitmap.createScaledBitmap(bitmap, Math.round(width), Math.round(height), true);
    }
}
