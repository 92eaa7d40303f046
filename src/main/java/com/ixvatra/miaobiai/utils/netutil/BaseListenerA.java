/*
 * Callback for one request's outcomes; BaseWResponse here is a generic type variable, not a class,
 * and is what onSuccess receives.
 */
package com.ixvatra.miaobiai.utils.netutil;

public interface BaseListenerA<BaseWResponse> {

    void onStatus(ErrorBean bean);

    void onSuccess(BaseWResponse bean);

    void onError(Throwable throwable);

    void onComplete();

}
