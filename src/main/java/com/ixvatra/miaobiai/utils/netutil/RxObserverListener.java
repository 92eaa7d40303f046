package com.ixvatra.miaobiai.utils.netutil;

import com.ixvatra.miaobiai.utils.baseutil.LogUtil;

/**
 * Callbacks of one request made through RetrofitManagers.doRequest, all on the main thread.
 * onSuccess gets the payload only when the status is "1001" (it may be null or ""); onStatus
 * gets every parsed reply, 1001 included; onError gets transport, HTTP and parsing failures;
 * onComplete follows a reply, never an error.
 */
public abstract class RxObserverListener<T> implements BaseObserverListener<T> {

    /**
     * T must match the payload type of the call's BaseResponse; doRequest casts it unchecked.
     */
    @Override
    public abstract void onSuccess(T result);

    @Override
    public abstract void onStatus(ErrorBean bean);

    /**
     * Only logs; subclasses call super and then show their own message.
     */
    @Override
    public void onError(Throwable throwable) {
        LogUtil.log("请求失败" + throwable);
    }

    @Override
    public void onComplete() {
    }
}
