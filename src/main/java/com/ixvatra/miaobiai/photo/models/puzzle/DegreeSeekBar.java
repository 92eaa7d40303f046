package com.ixvatra.miaobiai.photo.models.puzzle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The rotation bar of the picker's puzzle layout (activity_puzzle_easy_photos). The app offers
 * no puzzle, so it is only the view that layout holds.
 */
public class DegreeSeekBar extends View {

    /**
     * Constructors only pass through, so the inflater can build the view from the layout with its
     * attributes.
     */
    public DegreeSeekBar(Context context) {
        super(context);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
