/*
 * Turns a bitmap into PNG bytes for a share thumbnail, and can free the bitmap afterwards.
 */
package com.ixvatra.miaobiai.utils.baseutil;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 分享用的图片转换
 */
public class ShareBitUtil {

    /**
     * Bitmap 转 PNG 字节（分享缩略图）
     *
     * @param needRecycle 转换后是否回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, since a recycled bitmap can no longer be read.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
