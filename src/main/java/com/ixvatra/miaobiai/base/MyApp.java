package com.ixvatra.miaobiai.base;

import android.app.Application;
import android.content.Context;

import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

/**
 * The application: keeps the app context for static helpers and opens the SharePManager store.
 */
public class MyApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The context stays null until onCreate has run, so getContext() returns null before that.
        context = getApplicationContext();
        SharePManager.init(this, getPackageName());
    }

    public static Context getContext() {
        return context;
    }
}
