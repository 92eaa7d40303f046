// Replacement for the PhotoView library (com.github.chrisbanes.photoview), written from this app's only
// caller, a view binding: a plain ImageView a layout can hold, without the zoom and pan gestures.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView under the name the preview binding looks up.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
