/*
 * Image loader handed to the photo picker; one shared instance draws each picked photo with Glide.
 */
package com.ixvatra.miaobiai.base;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixvatra.miaobiai.photo.engine.ImageEngine;

/**
 * 相册图片加载引擎：EasyPhotos 通过 Glide 显示相册里的图片。
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created on first request and kept for the life of the process.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Synchronized so that two threads asking at once cannot create two instances.
     */
    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /**
     * 加载图片到 ImageView, with a short cross-fade.
     */
    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        // The request is bound to the given context, and the new image fades over the old content.
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
