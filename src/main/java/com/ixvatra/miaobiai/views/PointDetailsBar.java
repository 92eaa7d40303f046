package com.ixvatra.miaobiai.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The three-dot "thinking" indicator of the writing-template page while the answer is being written.
 */
public class PointDetailsBar extends PointWaitBar {

    public PointDetailsBar(Context context) {
        this(context, null);
    }

    public PointDetailsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super; it is the same colour PointWaitBar uses by default.
        setPointColor(Color.parseColor("#7B61FF"));
    }
}
