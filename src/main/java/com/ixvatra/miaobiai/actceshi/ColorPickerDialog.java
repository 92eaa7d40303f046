/*
 * Builds the picker's layout in code and keeps the current colour in color, which the dialog and
 * its palette view share. A touch on the palette maps the point to an HSV colour, updates the
 * preview and tells the listener at once. Whenever its size is set, the palette also places its
 * marker from color, so the marker starts on the initial colour. The listener is called without a
 * null check, so it must be non-null.
 */
package com.ixvatra.miaobiai.actceshi;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 颜色选择框: a palette (hue from left to right; white at the top, the pure hue in the middle,
 * black at the bottom), a preview of the picked colour, and cancel/confirm.
 * Every touch on the palette reports onColorChange; confirm reports onColorConfirm, cancel (the
 * button or back) onColorCancel.
 */
public class ColorPickerDialog extends Dialog {

    private OnColorPickerListener listener;
    /**
     * Starts as initColor and then follows every palette touch; confirm reports this value.
     */
    private int color;
    private View previewView;

    public ColorPickerDialog(Context context, int initColor, OnColorPickerListener listener) {
        super(context);
        this.color = initColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        PaletteView paletteView = new PaletteView(context);
        root.addView(paletteView, new LinearLayout.LayoutParams(dp(260), dp(200)));

        previewView = new View(context);
        previewView.setBackgroundColor(color);
        LinearLayout.LayoutParams previewLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(36));
        previewLp.topMargin = dp(12);
        root.addView(previewView, previewLp);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelTv = button(context, "取消");
        TextView confirmTv = button(context, "确定");
        buttons.addView(cancelTv, new LinearLayout.LayoutParams(0, dp(44), 1));
        buttons.addView(confirmTv, new LinearLayout.LayoutParams(0, dp(44), 1));
        LinearLayout.LayoutParams buttonsLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsLp.topMargin = dp(8);
        root.addView(buttons, buttonsLp);

        cancelTv.setOnClickListener(v -> cancel());
        confirmTv.setOnClickListener(v -> {
            listener.onColorConfirm(ColorPickerDialog.this, color);
            // Uses dismiss rather than cancel, so the cancel listener, and with it onColorCancel,
            // does not also run after a confirm.
            dismiss();
        });
        // The cancel button and the back key both end here.
        setOnCancelListener(dialog -> listener.onColorCancel(ColorPickerDialog.this));

        setContentView(root);
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. For example, 16dp at density 2.75 is 44
     * + 0.5, giving 44, and 6dp at 2.75 is 16.5 + 0.5, giving 17.
     */
    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void changeColor(int newColor) {
        color = newColor;
        previewView.setBackgroundColor(newColor);
        listener.onColorChange(this, newColor);
    }

    /**
     * The drawn palette matches HSV: over the hue row, white fades out from the top to the middle
     * (saturation 0 to 1) and black fades in from the middle to the bottom (value 1 to 0).
     */
    private class PaletteView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Shader hueShader, whiteShader, blackShader;
        private float markX, markY;

        PaletteView(Context context) {
            super(context);
            markPaint.setStyle(Paint.Style.STROKE);
            markPaint.setStrokeWidth(dp(2));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The gradients depend on the size, so they are built here before the first draw and
            // rebuilt on any resize.
            super.onSizeChanged(w, h, oldw, oldh);
            float half = h / 2f;
            hueShader = new LinearGradient(0, 0, w, 0,
                    new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED},
                    null, Shader.TileMode.CLAMP);
            whiteShader = new LinearGradient(0, 0, 0, half, 0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
            blackShader = new LinearGradient(0, half, 0, h, 0x00000000, 0xFF000000, Shader.TileMode.CLAMP);
            // Marks the starting colour.
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            markX = hsv[0] / 360f * w;
            // Inverse of colorAt. In a 260×200 view, pure blue (hue 240, s 1, v 1) lands at x
            // about 173.3, y 100. Any colour with saturation below 1 lands in the top half at its
            // saturation, whatever its value.
            markY = hsv[1] < 1f ? hsv[1] * half : half + (1f - hsv[2]) * half;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            // Drawn in this order: the hue row over the whole area, white fading out over the top
            // half, then black fading in over the bottom half.
            paint.setShader(hueShader);
            canvas.drawRect(0, 0, w, h, paint);
            paint.setShader(whiteShader);
            canvas.drawRect(0, 0, w, h / 2f, paint);
            paint.setShader(blackShader);
            canvas.drawRect(0, h / 2f, w, h, paint);
            // The ring is white on the darkened lower half and black on the upper half, so the
            // marker stays visible.
            markPaint.setColor(markY > h / 2f ? Color.WHITE : Color.BLACK);
            canvas.drawCircle(markX, markY, dp(6), markPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true on ACTION_DOWN keeps the following ACTION_MOVE events coming; other
            // actions get the default handling.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Clamped to the view bounds so colorAt gets in-range input.
                    markX = Math.max(0, Math.min(event.getX(), getWidth()));
                    markY = Math.max(0, Math.min(event.getY(), getHeight()));
                    changeColor(colorAt(markX, markY));
                    invalidate();
                    return true;
            }
            return super.onTouchEvent(event);
        }

        /**
         * In a 260×200 view, a touch at (130, 50) gives hue 180, saturation 0.5 and value 1, a
         * light cyan. A touch at (130, 150) gives saturation 1 and value 0.5.
         */
        private int colorAt(float x, float y) {
            float half = getHeight() / 2f;
            // Capped at 359.99 so a touch on the right edge gives a hue below 360.
            float hue = Math.min(x / getWidth() * 360f, 359.99f);
            float saturation = y < half ? y / half : 1f;
            float value = y < half ? 1f : 1f - (y - half) / half;
            return Color.HSVToColor(new float[]{hue, saturation, value});
        }
    }
}
