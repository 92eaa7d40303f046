// Replacement for the Qiyu customer-service SDK (com.qiyukf), a plain stand-in written from this app's
// callers: it keeps the user profile it is given and opens no chat screen (there is none in this build).
package com.qiyukf.nimlib.sdk;

/**
 * Answer of an asynchronous SDK request: exactly one of the three methods is called.
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
