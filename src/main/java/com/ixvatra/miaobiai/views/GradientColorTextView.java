package com.ixvatra.miaobiai.views;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A TextView whose text is filled with a left-to-right gradient between two colours.
 * Until setGradientColor is called it draws like a plain TextView.
 */
public class GradientColorTextView extends AppCompatTextView {

    private int startColor;
    private int endColor;
    private boolean hasGradient;

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param startColorRes colour resource id of the left end
     * @param endColorRes   colour resource id of the right end
     */
    public void setGradientColor(int startColorRes, int endColorRes) {
        // Takes colour resource ids, not colour ints; an id that does not exist throws
        // Resources.NotFoundException.
        startColor = ContextCompat.getColor(getContext(), startColorRes);
        endColor = ContextCompat.getColor(getContext(), endColorRes);
        hasGradient = true;
        // Before the first layout getWidth() is 0, so the shader waits for onSizeChanged.
        updateShader(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every resize so the gradient always spans the current width.
        updateShader(w);
    }

    private void updateShader(int width) {
        // The colour is halfway at the midpoint, e.g. x = 150 at width 300. CLAMP keeps the end
        // colours beyond the two ends.
        if (!hasGradient || width <= 0) return;
        // 渐变跨越整个控件宽度
        getPaint().setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
