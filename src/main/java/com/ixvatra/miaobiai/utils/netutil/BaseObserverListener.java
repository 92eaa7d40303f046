/*
 * Callback for request outcomes: status error bean, typed success result, throwable, and
 * completion.
 */
package com.ixvatra.miaobiai.utils.netutil;

public interface BaseObserverListener<T> {

    void onStatus(ErrorBean bean);

    void onSuccess(T result);

    void onError(Throwable throwable);

    void onComplete();
}
