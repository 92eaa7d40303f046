/*
 * Collects the subscriptions of running Rx requests in one CompositeDisposable, so a caller can
 * drop them all at once.
 */
package com.ixvatra.miaobiai.utils.netutil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of the requests a screen starts.
 */
public class RxManager {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addObserver(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * clear disposes every added subscription but keeps the container usable for later adds.
     */
    public void clear() {
        compositeDisposable.clear();
    }
}
