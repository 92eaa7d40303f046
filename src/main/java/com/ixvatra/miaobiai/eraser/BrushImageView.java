package com.ixvatra.miaobiai.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The brush outline over the picture of the partial redraw screen: a circle of the brush's size
 * where the stroke is painted. The screen sets the fields and calls invalidate().
 * It takes no touches, so they fall through to the picture below.
 */
public class BrushImageView extends AppCompatImageView {

    /**
     * Centre of the brush, in the coordinates of the picture view.
     */
    public float centerx;
    public float centery;
    /**
     * Radius of the brush in px (half the stroke width on screen).
     */
    public float width;
    /**
     * How far above the finger the stroke is painted; the circle is drawn there too.
     */
    public int offset;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context) {
        super(context);
        init();
    }

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrushImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        fillPaint.setStyle(Paint.Style.FILL);
        // The fill is translucent white (alpha 0x55), so the picture stays visible inside the
        // circle.
        fillPaint.setColor(Color.argb(0x55, 0xFF, 0xFF, 0xFF));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#6A4CFF"));
        // A 2dp outline is converted to px, e.g. 6px at density 3.
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setClickable(false);
        setFocusable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width starts at 0, so no circle is drawn until the screen sets a brush size.
        if (width <= 0) return;
        // The circle is lifted by the same offset as the stroke, e.g. centery 500 with offset 100
        // draws at 400.
        float cy = centery - offset;
        canvas.drawCircle(centerx, cy, width, fillPaint);
        canvas.drawCircle(centerx, cy, width, strokePaint);
    }
}
