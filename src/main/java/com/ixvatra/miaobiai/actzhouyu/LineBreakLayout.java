/*
 * A wrapping row layout of tappable word labels. onMeasure and onLayout apply the same rule with
 * 8dp gaps: a label goes on the current row unless the row already holds one and the label plus
 * the gap would pass the inner width. The labels hold no state of their own. Their look comes from
 * each CiChildBean's is_select flag, and a tap changes that flag on the caller's own bean objects.
 */
package com.ixvatra.miaobiai.actzhouyu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out left to right and wraps to a new row when the width is used up.
 * setLables adds one label per spell word (its Chinese text); tapping a label flips the word's
 * is_select flag, redraws the label and hands the word to the OnClickItem.
 * setLables appends: callers clear the old labels with removeAllViews first when they reuse it.
 */
public class LineBreakLayout extends ViewGroup {

    /**
     * Called after the flag has flipped and the label has been redrawn, so bean.is_select()
     * already reads the new state.
     */
    public interface OnClickItem {
        void onClick(CiChildBean bean);
    }

    /**
     * May stay null; taps still toggle and redraw, but nobody is told.
     */
    private OnClickItem onClickItem;
    /**
     * Horizontal gap between labels in a row, fixed in px in the constructor.
     */
    private final int spaceH;
    /**
     * Vertical gap between rows.
     */
    private final int spaceV;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    /**
     * Inflation from XML comes through here; the gaps are converted from dp with the screen
     * density.
     */
    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spaceH = dp(8);
        spaceV = dp(8);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Adds a label for each word, showing its selected state.
     */
    public void setLables(List<CiChildBean> list) {
        // A null list adds nothing and leaves the existing labels in place.
        if (list == null) return;
        for (final CiChildBean bean : list) {
            final TextView label = new TextView(getContext());
            label.setText(bean.getContent_chinese());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            // The first look comes from the bean's current flag, so words selected earlier show as
            // selected.
            showSelect(label, bean.is_select());
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is flip, redraw, then notify, so the listener sees the new value.
                    bean.setIs_select(!bean.is_select());
                    showSelect(label, bean.is_select());
                    if (onClickItem != null) {
                        onClickItem.onClick(bean);
                    }
                }
            });
            // WRAP_CONTENT lets each label measure to its own text plus padding, and onMeasure
            // wraps by that width.
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds a new rounded background on each call: purple with white text when selected, light
     * grey with dark text otherwise. setSelected mirrors the state on the view.
     */
    private void showSelect(TextView label, boolean select) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setColor(Color.parseColor(select ? "#6A4CFF" : "#F2F3F7"));
        label.setBackground(bg);
        label.setTextColor(Color.parseColor(select ? "#FFFFFF" : "#333333"));
        label.setSelected(select);
    }

    /**
     * Rounds to the nearest pixel. For example, at density 2.75, dp(8) = 8 × 2.75 + 0.5 = 22.5,
     * which is cut to 22.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing ever wraps, and all labels fall into one row.
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A label that starts a row never wraps, even if it alone is wider than maxLine.
            // Example: with maxLine 300, a gap of 22 and labels 120, 120 and 100, the row reaches
            // 120 + 22 + 120 = 262, then 262 + 22 + 100 = 384 > 300, so the third label opens a
            // new row.
            if (lineWidth > 0 && lineWidth + spaceH + cw > maxLine) {
                // 换行
                height += lineHeight + spaceV;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? spaceH : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
            // The widest row seen, used as the content width when the width is not exact.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row without a trailing gap; with no visible children, the height is the
        // padding alone.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept; otherwise the widest row plus padding is used, and resolveSize
        // caps it at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates here are relative to this view, so the right limit is its width minus the
        // right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x already includes the gap after the previous label, so this is the same test
            // onMeasure makes, and labels land in the rows that were measured.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spaceV;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + spaceH;
            // Labels are top-aligned in their row, and the tallest one sets how far down the next
            // row starts.
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
