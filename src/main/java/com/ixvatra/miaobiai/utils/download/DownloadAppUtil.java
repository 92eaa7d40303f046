/*
 * Downloads a file through Retrofit into the app's external-files download folder as name + ".apk"
 * and reports start, progress, finish and failure to a DownloadListener. downloadFile enqueues the
 * request; on a response, a new thread copies the body to disk in writeFile2Disk. Every listener
 * call after a response therefore comes from that thread, while a network failure is reported from
 * the Retrofit callback. The static deleteFile removes a single file by path.
 */
package com.ixvatra.miaobiai.utils.download;

import android.text.TextUtils;

import com.ixvatra.miaobiai.base.MyApp;
import com.ixvatra.miaobiai.utils.netutil.ApiService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadAppUtil {
    private String name = "";

    public DownloadAppUtil(String fileName) {
        if (mApi == null) {
            // Each new instance builds its own ApiService through DownLoadHelper.
            mApi = DownLoadHelper.getInstance().buildRetrofit("http://192.168.10.66:88/").createService(ApiService.class);
        }
        name = fileName;
    }

    /**
     * Evaluated once when the class loads, so MyApp's context must be available before
     * DownloadAppUtil is first used.
     */
    private static final String PATH_CHALLENGE_FILE = MyApp.getContext().getExternalFilesDir(null) + "/download/";

    protected ApiService mApi;
    private String mFilePath;
    private File mFile;
    private Call<ResponseBody> mCall;
    private Thread mThread;

    /**
     * 文件下载
     */
    public void downloadFile(String url, final DownloadListener mDownloadListener) {
        String path = PATH_CHALLENGE_FILE;// 固定路径 + 文件名称
        if (FileUtils.createOrExistsDir(path)) {// 判断文件夹是否存在
            mFilePath = path + name + ".apk";
        }
        // If the folder could not be created and no earlier path was set, the download is skipped
        // without notifying the listener.
        if (TextUtils.isEmpty(mFilePath)) return;
        mFile = new File(mFilePath);
        if (mApi == null) return;
        mCall = mApi.downloadFile(url);
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Copying runs on a new thread so the stream reads and file writes stay off the
                // callback thread.
                mThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        writeFile2Disk(response, mFile, mDownloadListener);// 将流写入本地
                    }
                };
                mThread.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mDownloadListener.onFailure("网络错误！");
            }
        });
    }


    /**
     * 将文件写入本地
     */

    private void writeFile2Disk(Response<ResponseBody> response, File file, DownloadListener mDownloadListener) {

        mDownloadListener.onStart();

        long currentLength = 0;
        OutputStream os = null;
        // A response without a body, such as an HTTP error response, fails before any file is
        // opened.
        if (response.body() == null) {
            mDownloadListener.onFailure("资源错误！");
            return;
        }
        InputStream is = response.body().byteStream();// 获取下载输入流
        long totalLength = response.body().contentLength();
        try {
            os = new FileOutputStream(file);
            int len;
            byte[] buff = new byte[1024];

            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                if (totalLength > 0) {
                    // Progress is computed in long arithmetic before the cast: 1024 of 2048 bytes
                    // gives 50, and 2048 of 2048 gives 100, which also fires onFinish.
                    int progress = (int) (currentLength * 100 / totalLength);
                    mDownloadListener.onProgress(progress);
                    if (progress == 100) {
                        mDownloadListener.onFinish(mFilePath);
                    }
                }
            }
            // When the server sends no length (contentLength -1 or 0), no progress is reported and
            // onFinish fires once the stream ends.
            if (totalLength <= 0) {
                mDownloadListener.onFinish(mFilePath);
            }
        } catch (FileNotFoundException e) {
            // Failure to open the output file lands here; any other read or write error goes to
            // the IOException branch.
            mDownloadListener.onFailure("未找到文件！");
            e.printStackTrace();
        } catch (IOException e) {
            mDownloadListener.onFailure("网络异常，请检查！");
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one still closes the
            // other.
            try {
                if (os != null) {// 关闭资源
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Directories and missing paths both return false without deleting anything; each outcome
        // is printed to standard output.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + filePath + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

}
