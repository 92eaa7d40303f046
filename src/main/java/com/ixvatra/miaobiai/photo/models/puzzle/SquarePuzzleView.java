/*
 * Makes a PuzzleView whose height follows its width. onMeasure passes the width's measure spec to
 * the parent for both sides, so both sides are measured under the same constraint and come out
 * equal.
 */
package com.ixvatra.miaobiai.photo.models.puzzle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PuzzleView as tall as it is wide (the template cells of item_puzzle_easy_photos).
 */
public class SquarePuzzleView extends PuzzleView {

    public SquarePuzzleView(Context context) {
        super(context);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
