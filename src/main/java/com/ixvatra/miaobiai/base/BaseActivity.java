package com.ixvatra.miaobiai.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvatra.miaobiai.utils.baseutil.AppManager;

/**
 * 页面基类：registers every page with AppManager while it lives, so
 * AppManager.finishOtherActivity can close it. Layout and status bar are set by each page.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so a destroyed page is handed back to AppManager.
        AppManager.getInstance().finishActivity(this);
    }
}
