package com.ixvatra.miaobiai.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for an original price: a line is drawn through the text in its own colour, set by
 * setColor apart from the text colour.
 */
public class MyTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyTextView(Context context) {
        super(context);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The line takes the text colour only at construction. A later text colour change leaves
        // the line as it was.
        linePaint.setColor(getCurrentTextColor());
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Colour of the line through the text, e.g. "#7F8392".
     */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        linePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (layout == null || getText().length() == 0) return;
        // 删除线: across the first line of text, at its vertical middle
        float left = getCompoundPaddingLeft() + layout.getLineLeft(0);
        float right = getCompoundPaddingLeft() + layout.getLineRight(0);
        float y = getExtendedPaddingTop() + textOffset(layout) + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f;
        canvas.drawLine(left, y, right, y, linePaint);
    }

    /**
     * Where the text block starts below the top padding, following the vertical gravity.
     */
    private int textOffset(Layout layout) {
        // Example: box 100, text 40, centred gives an offset of (100 - 40) / 2 = 30.
        int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int text = layout.getHeight();
        // Text as tall as the box or taller starts at the top padding, whatever the gravity.
        if (text >= box) return 0;
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) return box - text;
        if (gravity == Gravity.CENTER_VERTICAL) return (box - text) / 2;
        return 0;
    }
}
