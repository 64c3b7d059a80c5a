/*
 * Downloads a URL into a given directory under a given file name using the shared DownloadManager.
 * It reports progress to a DownloadCallback: start first, then either a failure message or the
 * saved file's absolute path. Arguments are checked, and the directory is created, before the
 * download begins.
 */
package com.calsalia.property.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpDownLoadFileCallback;
import com.selvevio.sdk.updownload.DownloadManager;

import java.io.File;

/**
 * 文件下载模块提供
 *
 */

public class FileDownloader {

    private static FileDownloader instance;

    /**
     * Returns the shared downloader and creates it on the first call.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (LFUploadManager.class) {
                instance = new FileDownloader();
            }
        }
        return instance;
    }

    /**
     * onStartCallBack always fires first, even when the arguments are invalid. An empty url,
     * directory or name ends with a failure message and no download.
     */
    public void downloadFile(@NonNull String url, @NonNull String downloadDir,@NonNull String name, @NonNull final DownloadCallback callback) {
        callback.onStartCallBack();
        if (TextUtils.isEmpty(url)) {
            callback.onFailureCallBack("下载地址为空");
            return;
        }
        if (TextUtils.isEmpty(downloadDir) || TextUtils.isEmpty(name)) {
            callback.onFailureCallBack("下载文件路径错误");
            return;
        }
        File file = new File(downloadDir);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories.
            file.mkdirs();
        }

        DownloadManager.getInstance().DownloadFileTask(url, downloadDir, name, new QDHttpDownLoadFileCallback() {
            @Override
            public void onError(QDResponseError responseError, String msg) {
                callback.onFailureCallBack(msg);
            }

            @Override
            public void onSuccess(QDResponse<File> response) {
                // Success is reported only when the response carries a file, and it passes that
                // file's absolute path.
                if (response != null && response.getData() != null) {
                    callback.onSuccessCallBack(response.getData().getAbsolutePath());
                }
            }
        });
    }

    public interface DownloadCallback {
        void onStartCallBack();

        void onFailureCallBack(String message);

        void onSuccessCallBack(String srcFile);
    }

}
