/*
 * Inflates the welcome layout when the activity is created and keeps a reference to itself in the
 * activity field.
 */
package com.ixvatra.miaobiai.act;

import android.app.Activity;
import android.os.Bundle;

import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        activity = this;
    }
}
