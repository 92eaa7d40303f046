/*
 * Factory methods that each build a new Glide RequestOptions. All presets share a transparent
 * placeholder and error image and prefer RGB_565 decoding, which takes half the memory of
 * ARGB_8888. They differ in whether the memory cache is skipped, which disk strategy is used, and
 * whether a scaling, blur or rounded-corner transform is applied. Rounded corners use the given
 * radius in pixels with a margin of 0 on all four corners.
 */
package com.ixvatra.miaobiai.utils.imageutil;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatra.miaobiai.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyOptions {


    /**
     * 默认
     */

    public static RequestOptions optionDefStyle(int corner) {
        // Rounds corners only, with both the memory cache and the disk cache turned off.
        return new RequestOptions()
                .placeholder(R.color.translate)
                .error(R.color.translate)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCornersTransformation(corner, 0,
                        RoundedCornersTransformation.CornerType.ALL));
    }


    /**
     * Same as optionDefStyle except that skipMemoryCache(false) lets results be reused from
     * memory.
     */
    public static RequestOptions optionStyle(int corner) {
        return new RequestOptions()
                .placeholder(R.color.translate)
                .error(R.color.translate)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCornersTransformation(corner, 0,
                        RoundedCornersTransformation.CornerType.ALL));
    }

    public static RequestOptions optionMohu() {
        // optionalTransform applies the blur only to resource types it supports, instead of
        // failing on the others. DiskCacheStrategy.ALL stores both the source and the blurred
        // result on disk, while the memory cache is skipped.
        BlurTransformation blurTransformation = new BlurTransformation();
        return new RequestOptions()
                .placeholder(R.color.translate)
                .error(R.color.translate)
                .format(DecodeFormat.PREFER_RGB_565)
                .optionalTransform(blurTransformation)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }


    /**
     * The transforms run in the order given, so the scale or crop happens first and the corners
     * are rounded on its output. The memory cache is allowed; the disk cache is not.
     */
    public static RequestOptions optionCornerCache(BitmapTransformation transformation, int corner) {
        return new RequestOptions()
                .placeholder(R.color.translate)
                .error(R.color.translate)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation, new RoundedCornersTransformation(corner, 0,
                        RoundedCornersTransformation.CornerType.ALL));
    }


    /**
     * Same chain as optionCornerCache, but with the memory cache skipped as well.
     */
    public static RequestOptions optionCorner(BitmapTransformation transformation, int corner) {
        return new RequestOptions()
                .placeholder(R.color.translate)
                .error(R.color.translate)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation, new RoundedCornersTransformation(corner, 0,
                        RoundedCornersTransformation.CornerType.ALL));
    }


    /**
     * No transform; neither the memory cache nor the disk cache is used.
     */
    public static RequestOptions optionZj() {
        return new RequestOptions()
                .placeholder(R.color.translate)
                .error(R.color.translate)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }


    /**
     * No transform; only the memory cache is used.
     */
    public static RequestOptions optionZjCache() {
        return new RequestOptions()
                .placeholder(R.color.translate)
                .error(R.color.translate)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }
}
