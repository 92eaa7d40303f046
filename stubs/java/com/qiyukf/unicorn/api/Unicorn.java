// Replacement for the Qiyu customer-service SDK (com.qiyukf), a plain stand-in written from this app's
// callers: it keeps the user profile it is given and opens no chat screen (there is none in this build).
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;

/**
 * Customer-service entry point: set the user, open the chat, log out.
 */
public class Unicorn {
    private static YSFUserInfo sUserInfo;

    /** Title of the last openServiceActivity call (null before any), so a test can see it was called. */
    public static String lastServiceTitle;

    /**
     * Keeps the profile and answers onSuccess; there is no service to refuse it.
     */
    public static void setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        sUserInfo = userInfo;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * There is no chat screen in this build, so only the call is recorded.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastServiceTitle = title;
    }

    /**
     * Forgets the user set by setUserInfo.
     */
    public static void logout() {
        sUserInfo = null;
    }
}
