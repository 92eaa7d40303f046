/*
 * downloadFile checks the Download folder, then enqueues an OkHttp request; writeFile2Disk streams
 * the response to disk in 8 KB chunks and reports progress as whole percents. Every listener call
 * goes through post onto the main handler, so a listener sees onStart, then progress, then
 * onFinish, or else one onFailure. The OkHttp client is static and shared by all instances, while
 * each instance keeps its own file name.
 */
package com.ixvatra.miaobiai.utils.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: saves a URL as Download/&lt;fileName&gt;.apk on the external storage, where the
 * installers in MainsController and SetActivity look. The request runs on OkHttp's threads; every
 * callback is posted to the main thread.
 */
public class DownloadUtil {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private String name = "";
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadUtil(String fileName) {
        name = fileName;
    }

    /**
     * 文件下载
     */
    public void downloadFile(String url, final DownloadListener mDownloadListener) {
        // For example, fileName "app" gives the external storage root followed by
        // /Download/app.apk.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + Environment.DIRECTORY_DOWNLOADS + "/";// 固定路径 + 文件名称
        // A path that exists as a plain file, or cannot be created, fails here before any request
        // is sent.
        if (!FileUtils.createOrExistsDir(path)) {
            post(() -> mDownloadListener.onFailure("未找到文件！"));
            return;
        }
        final File file = new File(path + name + ".apk");
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> mDownloadListener.onFailure("网络错误！"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                writeFile2Disk(response, file, mDownloadListener);// 将流写入本地
            }
        });
    }

    /**
     * 将文件写入本地
     */
    private void writeFile2Disk(Response response, File file, DownloadListener mDownloadListener) {
        ResponseBody body = response.body();
        // An HTTP error code or a missing body fails without touching the file; the response is
        // closed here because the try below is never reached.
        if (!response.isSuccessful() || body == null) {
            response.close();
            post(() -> mDownloadListener.onFailure("资源错误！"));
            return;
        }
        post(mDownloadListener::onStart);

        long totalLength = body.contentLength();// -1 when the server does not say
        long currentLength = 0;
        int lastProgress = -1;
        InputStream is = body.byteStream();// 获取下载输入流
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int len;
            byte[] buff = new byte[8192];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                if (totalLength > 0) {
                    // Long arithmetic keeps currentLength * 100 from overflowing; for example,
                    // 8192 of 2,000,000 bytes gives 0, and 1,000,000 gives 50.
                    final int progress = (int) (currentLength * 100 / totalLength);
                    // Only changes are reported, so the main thread gets at most 101 posts.
                    if (progress != lastProgress && progress < 100) {
                        lastProgress = progress;
                        post(() -> mDownloadListener.onProgress(progress));
                    }
                }
            }
            os.flush();
            final String filePath = file.getAbsolutePath();
            // 100 is held back in the loop and sent only here, together with onFinish, after the
            // whole stream has been written and flushed.
            post(() -> {
                mDownloadListener.onProgress(100);
                mDownloadListener.onFinish(filePath);
            });
        } catch (IOException e) {
            e.printStackTrace();
            // The stream is closed before the delete so the file is no longer held open; the
            // second close in finally then does nothing.
            closeQuietly(os);
            // A cut-off file must not be taken for the update by the installer.
            file.delete();
            post(() -> mDownloadListener.onFailure("网络异常，请检查！"));
        } finally {
            closeQuietly(os);// 关闭资源
            // Closing the response releases the connection whether the copy succeeded or failed.
            response.close();
        }
    }

    private void closeQuietly(OutputStream os) {
        try {
            if (os != null) {
                os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        // A directory or a missing path returns false without deleting anything.
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }
}
