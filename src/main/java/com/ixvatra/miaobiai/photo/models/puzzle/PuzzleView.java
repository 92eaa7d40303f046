package com.ixvatra.miaobiai.photo.models.puzzle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The puzzle board of the picker's puzzle layout (activity_puzzle_easy_photos). The app offers
 * no puzzle (createAlbum is always used with setPuzzleMenu(false)), so it is only the view that
 * layout holds.
 */
public class PuzzleView extends View {

    /**
     * Constructors only pass through, so the inflater can build the view from the layout with its
     * attributes.
     */
    public PuzzleView(Context context) {
        super(context);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
