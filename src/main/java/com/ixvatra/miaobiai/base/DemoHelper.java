package com.ixvatra.miaobiai.base;

import android.content.Context;

/**
 * OAID 获取：the OAID is given out by a device-maker identity service. This build carries no
 * client for such a service, so no supplier answers and the id reported is always "".
 */
public class DemoHelper {

    /**
     * 获取到设备标识后的回调，may be called off the main thread.
     */
    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    private final AppIdsUpdater appIdsUpdater;

    public DemoHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * 同步获取 OAID：returns it at once, without the callback. "" when no supplier answers.
     */
    public String getDeviceIds(Context cxt) {
        return queryOaid(cxt);
    }

    /**
     * 异步获取：queries on a worker thread and reports through AppIdsUpdater.onIdsValid.
     * Only the OAID is reported; VAID and AAID are not sent on.
     */
    public void getDeviceIds(Context cxt, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID) {
        // The application context is taken so that the worker thread holds no reference to a
        // screen that may close before the query ends.
        final Context context = cxt.getApplicationContext();
        new Thread(() -> {
            // With isGetOAID false the result is "", the same as when no supplier answers, so the
            // callback cannot tell the two apart.
            String oaid = isGetOAID ? queryOaid(context) : "";
            // Without an updater the thread still runs, but nothing is reported.
            if (appIdsUpdater != null) {
                appIdsUpdater.onIdsValid(oaid);
            }
        }).start();
    }

    // No identity service client is bundled, so there is nothing to ask and the id is empty.
    private String queryOaid(Context context) {
        return "";
    }
}
