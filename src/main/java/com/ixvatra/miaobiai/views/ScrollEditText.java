/*
 * Lets a scrollable multi-line edit box take vertical drags from a scrolling parent: while its
 * text can scroll either way, each touch event asks the parent not to intercept, and the request
 * is lifted when the gesture ends.
 */
package com.ixvatra.miaobiai.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A multi-line EditText inside a ScrollView: while its own text can scroll, a drag scrolls the
 * text instead of the page around it.
 */
public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            // Up and cancel release the parent again; if the text cannot scroll, nothing is
            // requested and the parent keeps its usual behaviour.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false);
            } else if (canScrollVertically(1) || canScrollVertically(-1)) {
                // 内容可滚动时不让外层ScrollView拦截
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The box still handles every event itself.
        return super.onTouchEvent(event);
    }
}
