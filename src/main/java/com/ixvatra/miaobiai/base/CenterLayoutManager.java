/*
 * A LinearLayoutManager whose smooth scrolls centre the target item rather than bringing it just
 * into view. Only smoothScrollToPosition is changed; plain scrollToPosition and layout keep the
 * parent's behaviour.
 */
package com.ixvatra.miaobiai.base;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动时把选中的条目移到列表中间
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller for each request; it carries both the centring rule and the slower speed.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * The distance that puts the item's centre on the list's centre.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: list from 0 to 1000 and item from 800 to 900, so 500 − 850 = −350, which
            // moves the item's centre from 850 to 500.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        // 滚动速度：每像素 100/densityDpi 毫秒，slower than the default so the move can be followed.
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Example: at densityDpi 440, each pixel takes about 0.227 ms, so a 1000 px move runs
            // for about 227 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
