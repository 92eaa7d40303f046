/*
 * Shows one rounded label per example passed to setLables and places the labels left to right,
 * starting a new row when the next one would pass the inner width. onMeasure and onLayout apply
 * the same wrap test and the same 8 dp gaps, so the measured height matches the rows that are laid
 * out. The list given to setLables is kept and handed back to the listener together with the index
 * of the label that was tapped or long-pressed.
 */
package com.ixvatra.miaobiai.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatra.miaobiai.bean.ExpBean;

import java.util.List;

/**
 * The example questions of a writing template as labels in wrapping rows.
 * A tap on a label reports onClick(list, index); a long press reports onClean(list, index).
 */
public class LineChatLayout extends ViewGroup {

    public interface OnClickItem {
        void onClick(List<ExpBean> list, int index);

        void onClean(List<ExpBean> list, int index);
    }

    /**
     * Read when a tap happens, not when the labels are built, so it can be set before or after
     * setLables.
     */
    private OnClickItem onClickItem;
    /**
     * The caller's list as given; each label's index points into it as it was when setLables ran.
     */
    private List<ExpBean> lables;
    private final int spaceH;
    private final int spaceV;

    public LineChatLayout(Context context) {
        this(context, null);
    }

    public LineChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spaceH = dp(8);
        spaceV = dp(8);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Replaces the labels with one per example, showing its title.
     */
    public void setLables(List<ExpBean> list) {
        removeAllViews();
        lables = list;
        // A null list leaves no labels and a null list for the listener.
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            TextView label = new TextView(getContext());
            label.setText(list.get(i).getTitle());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(Color.parseColor("#333333"));
            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setPadding(dp(12), dp(6), dp(12), dp(6));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(14));
            bg.setColor(Color.parseColor("#F2F3F7"));
            label.setBackground(bg);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItem != null) onClickItem.onClick(lables, index);
                }
            });
            label.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a listener the long press is left unhandled; returning true consumes
                    // it, so no tap follows it.
                    if (onClickItem == null) return false;
                    onClickItem.onClean(lables, index);
                    return true;
                }
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 8 dp gives 22.0 + 0.5, which truncates to 22
     * px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width everything goes on one row.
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
            // The lineWidth > 0 test keeps a label wider than the row from leaving an empty row
            // before it. For example, with maxLine 300 and gaps of 16, labels of 120 and 120 fill
            // 256, and a third label of 100 would need 372, so it wraps.
            if (lineWidth > 0 && lineWidth + spaceH + cw > maxLine) {
                // 换行
                height += lineHeight + spaceV;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? spaceH : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is added after the loop; with no visible labels the height is just the
        // padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Unless the width is exact, the widest row plus padding is used, and resolveSize caps it
        // under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x already includes the gap after the previous label, so this is the same test as in
            // onMeasure and gives the same rows.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spaceV;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + spaceH;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
