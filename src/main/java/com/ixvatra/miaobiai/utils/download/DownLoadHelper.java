/*
 * Keeps one shared helper whose Retrofit is rebuilt by each buildRetrofit call, with a 30 s
 * connect timeout and a 60 s read timeout.
 */
package com.ixvatra.miaobiai.utils.download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit for file downloads: the bodies are streamed as ResponseBody, so no converter or
 * call adapter is added.
 */
public class DownLoadHelper {

    private static DownLoadHelper instance;
    private Retrofit retrofit;

    public static synchronized DownLoadHelper getInstance() {
        if (instance == null) {
            instance = new DownLoadHelper();
        }
        return instance;
    }

    /**
     * Must run before createService, which reads the retrofit field; Retrofit requires the base
     * URL to end in "/".
     */
    public DownLoadHelper buildRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Replacing the instance leaves services created earlier bound to the old base URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .build();
        return this;
    }

    public <S> S createService(Class<S> service) {
        return retrofit.create(service);
    }
}
