/*
 * Draws a frosted panel. While the view is attached, a pre-draw listener renders the whole window,
 * leaving this view out, into a bitmap about 1/8 of the view's size, aligned to the area behind
 * the view. When that sample differs from the previous one, it is box-blurred and set, scaled back
 * up, as the shader that fills the rounded rectangle. A translucent white overlay is drawn on top
 * every time. The rendering flag shared by updateBlur and draw keeps the view out of its own
 * sample.
 */
package com.ixvatra.miaobiai.views.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Frosted glass: shows a blurred copy of whatever the window draws behind it, cut to a rounded
 * rectangle and tinted with a light overlay.
 * Before each frame it draws the window (without itself) into a small bitmap; only when that
 * sample changed is it blurred again and the view redrawn.
 */
public class ShapeBlurView extends View {

    /**
     * The window is sampled at 1/DOWN_SAMPLE of its size; the blur runs on that small bitmap.
     */
    private static final int DOWN_SAMPLE = 8;
    /**
     * Radius in sample pixels: each box covers 2×3+1 = 7 pixels, fewer at the edges.
     */
    private static final int BLUR_RADIUS = 3;
    /**
     * White at alpha 0x66, about 40%, laid over the blur.
     */
    private static final int OVERLAY_COLOR = Color.argb(0x66, 0xFF, 0xFF, 0xFF);

    private Bitmap sample;
    private Bitmap lastSample;
    private Bitmap blurred;
    private boolean rendering;
    private float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int[] location = new int[2];
    private final int[] rootLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (isShown()) {
                updateBlur();
            }
            // Returning true lets the frame go on; views that are not shown skip the sampling.
            return true;
        }
    };

    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 12dp corner radius, converted to pixels through the display density.
        cornerRadius = 12 * getResources().getDisplayMetrics().density;
        overlayPaint.setColor(OVERLAY_COLOR);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached and removed on detach, so a detached view no longer
        // samples the window.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    private void updateBlur() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        // Integer division with a floor of 1: a 300×120 view gives a 37×15 sample.
        int sw = Math.max(1, w / DOWN_SAMPLE);
        int sh = Math.max(1, h / DOWN_SAMPLE);
        if (sample == null || sample.getWidth() != sw || sample.getHeight() != sh) {
            sample = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
            // A new size drops the old copy, so the blur below is redone.
            lastSample = null;
        }
        View root = getRootView();
        getLocationInWindow(location);
        root.getLocationInWindow(rootLocation);
        sample.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(sample);
        // Scale first, so the translation is in view pixels. A view at (40, 200) in a root at (0,
        // 0) shifts the root by (-40, -200), which puts the view's top-left at the sample's
        // origin.
        canvas.scale(sw / (float) w, sh / (float) h);
        canvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        // root.draw reaches this view's own draw, which skips itself while the flag is set; the
        // finally clears the flag even if drawing throws.
        rendering = true;
        try {
            root.draw(canvas);
        } finally {
            rendering = false;
        }
        // An unchanged sample keeps the current shader, skipping the blur and the invalidate,
        // which would otherwise trigger another pre-draw every frame.
        if (lastSample != null && lastSample.sameAs(sample)) return;
        // Copied because sample is erased and redrawn in place on the next frame.
        lastSample = sample.copy(Bitmap.Config.ARGB_8888, false);
        blurred = blur(sample, BLUR_RADIUS);
        BitmapShader shader = new BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Maps the small blurred bitmap back to view size, e.g. 300/37 ≈ 8.11 horizontally.
        matrix.setScale(w / (float) sw, h / (float) sh);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // While the window is being sampled this view leaves itself out.
        if (rendering) return;
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // Until the first blur exists, only the overlay is drawn.
        if (blurred != null) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, overlayPaint);
    }

    /**
     * Box blur, one horizontal and one vertical pass, done twice (close to a gaussian).
     */
    private static Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each round blurs pixels into temp horizontally, then temp back into pixels vertically,
        // so the result ends in pixels.
        for (int pass = 0; pass < 2; pass++) {
            boxPass(pixels, temp, w, h, radius, true);
            boxPass(temp, pixels, w, h, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clamped to the line, so edge pixels average fewer values: with r =
                // 3, i = 0 averages k = 0..3, n = 4.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255; each channel is summed separately
                    // and averaged by truncating integer division.
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                // Averages of 0..255 values stay in range, so the channels pack back without
                // masking.
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
