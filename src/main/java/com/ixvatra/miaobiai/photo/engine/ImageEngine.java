package com.ixvatra.miaobiai.photo.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the album's pictures for the photo picker (grid cells and album covers).
 * base.GlideEngine implements it with Glide.
 */
public interface ImageEngine {

    /**
     * Shows the picture at uri (a MediaStore content uri) in imageView.
     */
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
