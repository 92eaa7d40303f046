/*
 * Shows a test layout and passes two colour resource IDs to its gradient text view.
 */
package com.ixvatra.miaobiai.actceshi;

import android.app.Activity;
import android.os.Bundle;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.base.BaseActivity;
import com.ixvatra.miaobiai.views.GradientColorTextView;

public class CeshiActivity2 extends BaseActivity {

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshi2);
        activity = this;

        GradientColorTextView ceshiTv = (GradientColorTextView) findViewById(R.id.ceshi_tv);
        // The arguments are resource IDs from R.color, not resolved ARGB colour values.
        ceshiTv.setGradientColor(R.color.blue, R.color.teal_200);
    }
}
