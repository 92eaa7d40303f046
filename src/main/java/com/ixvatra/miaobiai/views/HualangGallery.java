package com.ixvatra.miaobiai.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The auto-rotating pictures of one gallery entry (detail page and its full-screen view):
 * like the banner, but each picture is shown whole.
 */
public class HualangGallery extends MyAdGallery {

    public HualangGallery(Context context) {
        super(context);
        // FIT_CENTER on MyAdGallery's scaleType field shows each picture whole, letterboxed,
        // instead of cropped.
        scaleType = ImageView.ScaleType.FIT_CENTER;
    }

    public HualangGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleType = ImageView.ScaleType.FIT_CENTER;
    }
}
