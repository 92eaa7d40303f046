// Replacement for the GroMore ad SDK (com.bytedance.msdk), a plain stand-in written from this app's
// callers. No ad is ever served: loads report failure through the load callback.
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of an ad's video or main image: a plain FrameLayout a layout can hold.
 */
public class TTMediaView extends FrameLayout {

    public TTMediaView(Context context) {
        super(context);
    }

    public TTMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
