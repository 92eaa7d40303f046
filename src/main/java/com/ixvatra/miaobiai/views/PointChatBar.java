package com.ixvatra.miaobiai.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The three-dot "thinking" indicator of the answer row of the AI chat list ("AI正在思考中").
 */
public class PointChatBar extends PointWaitBar {

    public PointChatBar(Context context) {
        this(context, null);
    }

    public PointChatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so grey replaces the base class's default dot colour.
        setPointColor(Color.parseColor("#999999"));
    }
}
