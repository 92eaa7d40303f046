package com.ixvatra.miaobiai.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of the partial redraw screen, which can be zoomed with two fingers and moved.
 * The picture is drawn at zoom z and translation (x, y): a pixel (px, py) of the bitmap shows at
 * (px * z + x, py * z + y) in this view, so the screen maps a touch back with
 * ((tx - x) / z, (ty - y) / z). At zoom 1 the bitmap fills the view from its top-left corner.
 * Two fingers always zoom and move; one finger moves the picture only with setPan(true).
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * The zoom never goes below 1, so the picture is never smaller than at zoom 1; fixTranslation
     * centres it while it is smaller than the view.
     */
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 5f;

    private final Matrix matrix = new Matrix();
    /**
     * This scratch array is shared by getCurrentZoom, getTransForm and fixTranslation, so these
     * must only be called on the UI thread.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private boolean pan;
    private float lastX;
    private float lastY;
    private int lastPointerCount;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = getCurrentZoom();
                float factor = detector.getScaleFactor();
                // The zoom is clamped and the factor is then recomputed, so scaling stops at the
                // limit. For example, zoom 4.5 with factor 1.5 targets 6, is clamped to 5, and
                // applies factor 5/4.5 ≈ 1.11.
                float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
                factor = target / zoom;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling around the focus point can expose an empty border, so the translation is
                // pulled back after every scale step.
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Whether one finger moves the picture; with false one finger is left for painting.
     */
    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        // Reading MSCALE_X alone is enough because the matrix only ever gets equal x and y scale
        // and is never rotated.
        return values[Matrix.MSCALE_X];
    }

    /**
     * The picture's translation in this view, in px.
     */
    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // 新图片从原始大小开始
        matrix.reset();
        // The new matrix must be set again; resetting the object alone does not redraw the
        // picture.
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, including the pointer downs and ups it needs
        // to track a pinch.
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        // Focus point of the fingers still down.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int n = 0;
        for (int i = 0; i < count; i++) {
            // On ACTION_POINTER_UP the lifting finger is still in the event. Leaving it out keeps
            // the focus on the fingers that stay.
            if (i == skip) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
            n++;
        }
        // n is at least 1 for every event, because a pointer-up always has a second finger. The
        // fallback only guards the division.
        float x = n > 0 ? sumX / n : event.getX();
        float y = n > 0 ? sumY / n : event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The focus point jumps when a finger lands or lifts; start the move from there.
                lastX = x;
                lastY = y;
                lastPointerCount = n;
                break;
            case MotionEvent.ACTION_MOVE:
                // A change in finger count during a move re-anchors the focus without moving the
                // picture. Otherwise the jump in the average would throw the picture sideways.
                if (n != lastPointerCount) {
                    lastX = x;
                    lastY = y;
                    lastPointerCount = n;
                    break;
                }
                // One finger moves the picture only when pan is set. Otherwise the stroke is left
                // to the screen.
                if (n > 1 || pan) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    fixTranslation();
                    setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        // Always true, so the view keeps getting the rest of a gesture after ACTION_DOWN.
        return true;
    }

    /**
     * Keeps the picture covering the view: no empty border while zoomed in, centred when smaller.
     */
    private void fixTranslation() {
        Drawable d = getDrawable();
        // Without a drawable there is no content size, so the translation is left as it is.
        if (d == null) return;
        matrix.getValues(values);
        float zoom = values[Matrix.MSCALE_X];
        float contentW = d.getIntrinsicWidth() * zoom;
        float contentH = d.getIntrinsicHeight() * zoom;
        float tx = fix(values[Matrix.MTRANS_X], getWidth(), contentW);
        float ty = fix(values[Matrix.MTRANS_Y], getHeight(), contentH);
        // Moves by the difference only, so the scale in the matrix is left untouched.
        matrix.postTranslate(tx - values[Matrix.MTRANS_X], ty - values[Matrix.MTRANS_Y]);
    }

    /**
     * Example for a 1000px view: content 1500px keeps the translation within [-500, 0], and
     * content 800px is centred at 100.
     */
    private static float fix(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2f;
        }
        return Math.max(viewSize - contentSize, Math.min(0, trans));
    }
}
