package com.ixvatra.miaobiai.utils.netutil;

import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Shared Retrofit access. Callers set the base URL with setHEADER_URL right before each
 * getRequestService(), then hand the Observable to doRequest.
 */
public class RetrofitManagers {

    /**
     * volatile so the double-checked getInstance never hands out a half-built instance.
     */
    private static volatile RetrofitManagers instance;

    private final OkHttpClient okHttpClient;
    // One ApiService per base URL, built on first use.
    private final Map<String, ApiService> services = new HashMap<>();
    private String HEADER_URL = API.MAINS_URL;

    private RetrofitManagers() {
        // Generation calls (text3Img_free, img_to_video, img2Img_use_makeVideo) answer only when
        // the picture or video is made, so reads get a long timeout.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
    }

    public static RetrofitManagers getInstance() {
        if (instance == null) {
            synchronized (RetrofitManagers.class) {
                if (instance == null) {
                    instance = new RetrofitManagers();
                }
            }
        }
        return instance;
    }

    /**
     * Base URL (ending in "/") of the next getRequestService().
     */
    public void setHEADER_URL(String url) {
        HEADER_URL = url;
    }

    /**
     * synchronized because the HashMap is not thread-safe. A base URL with a path must end in "/",
     * or Retrofit's baseUrl throws.
     */
    public synchronized ApiService getRequestService() {
        ApiService service = services.get(HEADER_URL);
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HEADER_URL)
                    .client(okHttpClient)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Cached per URL, so going back to an earlier URL reuses its service instead of
            // building another Retrofit.
            service = retrofit.create(ApiService.class);
            services.put(HEADER_URL, service);
        }
        return service;
    }

    /**
     * Runs the request on the io scheduler and calls the listener on the main thread:
     * onSuccess(payload) only when status is "1001", then onStatus for every reply, then
     * onComplete. Failures (and exceptions thrown by onSuccess/onStatus) go to onError.
     * The payload is taken from result, else data, else ad.
     */
    @SuppressWarnings("unchecked")
    public <T> Disposable doRequest(Observable<? extends BaseResponse<?>> observable,
                                    final RxObserverListener<T> listener) {
        // Subscribing here starts the request. Keep the returned Disposable, e.g. in RxManager, to
        // cancel it.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // For example, result null with data set passes data. All three null gives
                    // onSuccess(null).
                    Object payload = response.result != null ? response.result
                            : response.data != null ? response.data : response.ad;
                    if ("1001".equals(response.status)) {
                        // (T) checks nothing at run time. A wrong T fails inside the listener's
                        // onSuccess, and RxJava routes that to onError.
                        listener.onSuccess((T) payload);
                    }
                    // message is used when non-empty, else msg, which may itself be null.
                    String message = TextUtils.isEmpty(response.message) ? response.msg : response.message;
                    listener.onStatus(new ErrorBean(response.status, message));
                }, listener::onError, listener::onComplete);
    }
}
