/*
 * Image view for the picker's layouts that drops to 60% opacity while pressed and returns to full
 * opacity on release. It does this by setting alpha each time the pressed state changes.
 */
package com.ixvatra.miaobiai.photo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView of the photo picker that fades while it is pressed.
 */
public class PressedImageView extends AppCompatImageView {

    public PressedImageView(Context context) {
        super(context);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}
