package com.ixvatra.miaobiai.utils.download;

/**
 * 下载回调: all four come on the main thread.
 */
public interface DownloadListener {

    /**
     * Sent only after a successful HTTP reply.
     */
    void onStart();

    /**
     * @param percent 0 到 100
     */
    void onProgress(int percent);

    /**
     * path is the absolute path of the saved .apk.
     */
    void onFinish(String path);

    void onFailure(String message);
}
