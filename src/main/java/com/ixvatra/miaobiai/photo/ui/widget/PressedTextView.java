/*
 * Text view for the picker's controls whose alpha follows both its enabled and pressed states: 0.4
 * when disabled, 0.6 when pressed, otherwise 1. Both setters call updateAlpha after the super
 * call, so alpha is worked out from the state just stored.
 */
package com.ixvatra.miaobiai.photo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView of the photo picker that fades while it is pressed, and when it is disabled.
 */
public class PressedTextView extends AppCompatTextView {

    public PressedTextView(Context context) {
        super(context);
    }

    public PressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    private void updateAlpha() {
        // Disabled wins, so a disabled view that is pressed stays at 0.4.
        setAlpha(!isEnabled() ? 0.4f : isPressed() ? 0.6f : 1f);
    }
}
