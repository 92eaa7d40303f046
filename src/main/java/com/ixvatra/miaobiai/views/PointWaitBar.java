package com.ixvatra.miaobiai.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Waiting" indicator of three dots; one dot after the other lights up, like "...".
 * It animates while it is attached and visible; setDestroyCallBack stops it, and it starts again
 * the next time it is shown.
 */
public class PointWaitBar extends View {

    private static final int POINT_COUNT = 3;
    /**
     * Time each dot stays lit, in ms.
     */
    private static final long STEP_TIME = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pointColor;
    private int step;
    private boolean running;

    /**
     * step cycles 0, 1, 2. The runnable reposts itself until setDestroyCallBack removes it.
     */
    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % POINT_COUNT;
            invalidate();
            handler.postDelayed(this, STEP_TIME);
        }
    };

    public PointWaitBar(Context context) {
        this(context, null);
    }

    public PointWaitBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointColor = Color.parseColor("#7B61FF");
    }

    /**
     * Colour of the dots; the unlit ones are drawn faded.
     */
    protected void setPointColor(int color) {
        pointColor = color;
        invalidate();
    }

    /**
     * Stops the animation (on leaving the screen or once the wait is over).
     */
    public void setDestroyCallBack() {
        if (handler == null) return;
        // Clearing running lets the next startAnim post again.
        running = false;
        handler.removeCallbacks(stepRunnable);
    }

    private void startAnim() {
        // Without this guard, repeated visibility callbacks would queue a second runnable and
        // double the speed.
        if (running) return;
        running = true;
        handler.postDelayed(stepRunnable, STEP_TIME);
    }

    private void updateAnim() {
        // The view constructor may report a visibility before this class's fields exist.
        if (handler == null) return;
        // isShown also covers hidden ancestors. All three conditions must hold, or the animation
        // stops.
        if (isAttachedToWindow() && isShown() && getWindowVisibility() == VISIBLE) {
            startAnim();
        } else {
            setDestroyCallBack();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super, so no step runs after detaching.
        setDestroyCallBack();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnim();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 36dp by 12dp plus padding. resolveSize still obeys an exact or at-most
        // size from the parent.
        int w = resolveSize((int) (36 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (12 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float cell = w / POINT_COUNT;
        // With 36dp by 12dp: cell 12dp, radius min(6, 6) × 0.6 = 3.6dp. Unlit dots are 2.7dp at
        // alpha 90 of 255.
        float radius = Math.min(cell / 2f, h / 2f) * 0.6f;
        float cy = getPaddingTop() + h / 2f;
        for (int i = 0; i < POINT_COUNT; i++) {
            boolean lit = i == step;
            paint.setColor(pointColor);
            paint.setAlpha(lit ? 255 : 90);
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            canvas.drawCircle(cx, cy, lit ? radius : radius * 0.75f, paint);
        }
    }
}
