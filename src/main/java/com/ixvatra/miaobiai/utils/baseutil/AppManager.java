package com.ixvatra.miaobiai.utils.baseutil;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理：每个页面创建时入栈、销毁时出栈，可一次关闭除某个页面外的所有页面。
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized so that two threads asking for the first instance cannot each create their own
     * stack.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈
     */
    public void addActivity(Activity activity) {
        // Duplicates are skipped, so one remove always takes an activity fully off the stack.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 结束指定的 Activity 并移出栈. Called from onDestroy too, so an activity already finishing is
     * only removed.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束除 cls 之外的所有 Activity, e.g. finishOtherActivity(MainActivity.class) goes back to the
     * home screen.
     */
    public void finishOtherActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match by equals: every instance of cls stays, while a subclass of cls is
            // finished.
            if (!activity.getClass().equals(cls)) {
                // Removed through the iterator; removing from activityStack directly inside this
                // loop would throw ConcurrentModificationException.
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
