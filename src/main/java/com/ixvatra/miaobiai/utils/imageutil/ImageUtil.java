/*
 * Static helpers that load images from URLs or resource IDs into ImageViews through Glide. Each
 * loader picks a RequestOptions preset, usually from MyOptions, which decides the transparent
 * placeholder, decode format, caching and corner or blur transforms. The remaining helpers decode
 * bitmaps from a file path or a resource, and cancel a view's pending load.
 */
package com.ixvatra.miaobiai.utils.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvatra.miaobiai.R;

import java.io.FileInputStream;

public class ImageUtil {


    /**
     * Fades the image in over 3000 ms, with 20 px rounded corners and neither memory nor disk
     * caching, as set by optionDefStyle.
     */
    public static void loadAniImg(Context activity, String url, ImageView imageView){
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(url);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(3000));
        RequestOptions options = MyOptions.optionDefStyle(20);
        requestBuilder.apply(options).into(imageView);
    }

    //默认图片
    public static void loadDefImg(Context activity, String url, ImageView imageView) {
        // Same options as loadAniImg but with no cross-fade transition.
        RequestOptions options = MyOptions.optionDefStyle(20);
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * 无缓存图
     */
    public static void loadImgNoCache(Context activity, String url, ImageView imageView) {
        // FitCenter scales the whole image to fit inside the view, and the 20 px corners are then
        // rounded on that scaled bitmap. Memory and disk caching are both skipped.
        RequestOptions options = MyOptions.optionCorner(new FitCenter(), 20);
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * 无缓存图
     */
    public static void loadImgCenter(Context activity, String url, ImageView imageView) {
        // CenterCrop fills the view and trims the overflow before the 20 px rounding. No caching.
        RequestOptions options = MyOptions.optionCorner(new CenterCrop(), 20);
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * 有缓存图
     */
    public static void loadCacheCrop(Context activity, String url, ImageView imageView) {
        // The only caching here is the memory cache; the disk strategy in optionCornerCache is
        // NONE.
        RequestOptions options = MyOptions.optionCornerCache(new CenterCrop(), 20);
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * 有缓存图
     */
    public static void loadImg(Context activity, String url, ImageView imageView) {
        // FitCenter with 20 px corners; the memory cache is used, the disk cache is not.
        RequestOptions options = MyOptions.optionCornerCache(new FitCenter(), 20);
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);
    }
    /**
     * 有缓存图
     */
    public static void loadStyleImg(Context activity, String url, ImageView imageView) {
        // Rounds only, with a 28 px radius and no scaling transform, and uses the memory cache.
        RequestOptions options = MyOptions.optionStyle(28);
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * 有缓存图
     */
    public static void loadImg(Context activity, Integer id, ImageView imageView) {
        // Overload for drawable resource IDs, with the same options as the URL version.
        RequestOptions options = MyOptions.optionCornerCache(new FitCenter(), 20);
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(id)
                .into(imageView);
    }

    /**
     * 无缓存图
     */
    public static void loadImgNoCorner(Context activity, String url, ImageView imageView) {
        // No transform and no caching, so the image is drawn as the view's own scale type decides.
        RequestOptions options = MyOptions.optionZj();
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * 有缓存图
     */
    public static void loadImgBili(Context activity, String url, ImageView imageView) {
        // Like loadImgNoCorner but allows the memory cache.
        RequestOptions options = MyOptions.optionZjCache();
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);

    }

    /**
     * 模糊图
     */
    public static void loadmohu(Context activity, String url, ImageView imageView) {
        // thumbnail(0.2f) first shows a copy at 20% of the target size, which is replaced when the
        // full blurred image is ready.
        RequestOptions options = MyOptions.optionMohu();
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url).thumbnail(0.2f)
                .into(imageView);
    }

    /**
     * 模糊图
     */
    public static void loadmohu(Context activity, Integer url, ImageView imageView) {
        // Resource overload of the blur loader, without the thumbnail step.
        RequestOptions options = MyOptions.optionMohu();
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * 无缓存图片
     */
    public static void loadImgNoCorner(Context activity, Integer url, ImageView imageView) {
        // Resource overload of loadImgNoCorner: no transform and no caching.
        RequestOptions options = MyOptions.optionZj();
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * 有缓存图
     */
    public static void loadMyImg(Context activity, String url, ImageView imageView) {
        // Same as loadCacheCrop but with a smaller 12 px radius.
        RequestOptions options = MyOptions.optionCornerCache(new CenterCrop(), 12);
        Glide.with(activity)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * GIF图
     */
    public static void loadShouImgGif(Context activity, Integer url, ImageView imageView) {
        // asGif makes Glide decode an animated GifDrawable instead of a general Drawable.
        RequestOptions options = shouOption();
        Glide.with(activity)
                .asGif()
                .apply(options)
                .load(url)
                .into(imageView);
    }

    /**
     * Transparent placeholder and error image, RGB_565 decoding, and no memory or disk caching.
     */
    public static RequestOptions shouOption(){
        return new RequestOptions()
                .placeholder(R.color.translate)
                .error(R.color.translate)
                .skipMemoryCache(true)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * 获取图片
     */
    public static Bitmap getBitmap(String imgUrl) {
        // Returns null when the file cannot be opened (the exception is printed) or when
        // decodeStream cannot decode it.
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(imgUrl);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * Scales to exactly width by height without keeping the aspect ratio, so a 200x100 resource
     * asked for at 50x50 comes out squashed; the true flag enables filtering. id must name a
     * decodable bitmap resource, since a null src makes createScaledBitmap throw.
     */
    public static Bitmap getBitmapFormDrawable(Context context, int width, int height, int id) {
        // A strong local reference keeps the decoded bitmap alive until it has been scaled.
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), id);
        return Bitmap.createScaledBitmap(src, width, height, true); // 重新设置图片的长和宽
    }


    public static void clearImg(Context context, ImageView imageView) {
        // A null view is ignored; otherwise clear cancels the view's pending Glide load and
        // releases its resources.
        if (imageView != null) {
            Glide.with(context).clear(imageView);
        }
    }

}
