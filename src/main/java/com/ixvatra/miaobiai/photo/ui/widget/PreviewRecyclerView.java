package com.ixvatra.miaobiai.photo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the picker's preview layout (activity_preview_easy_photos). The picker has
 * no preview screen, so it is only the view that layout holds.
 */
public class PreviewRecyclerView extends RecyclerView {

    public PreviewRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor, so activity_preview_easy_photos can
     * only inflate this view while it stays.
     */
    public PreviewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
