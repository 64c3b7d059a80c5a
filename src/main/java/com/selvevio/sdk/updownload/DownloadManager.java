/*
 * Singleton that picks a default download folder and starts file downloads through QDHttpClient.
 * It passes the destination folder and file name to the request and leaves progress and result to
 * the caller's callback.
 */
package com.selvevio.sdk.updownload;

import android.content.Context;
import android.os.Environment;

import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpDownLoadFileCallback;

import java.io.File;

/**
 * 文件下载：下载到指定目录与文件名，进度与结果交给回调
 */
public class DownloadManager {
    private static DownloadManager instance;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 应用外部存储的 Download 目录；不可用时为缓存目录下的 download
     */
    public String getDefaultDownloadPath(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, and that is what
        // sends the path to the cache directory instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "download");
        }
        // The folder is created up front so a download can write into it straight away.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Only builds and starts the request; how it runs, and on which thread the callback fires, is
     * up to QDHttpClient.
     */
    public void DownloadFileTask(String url, String destFileDir, String destFileName, QDHttpDownLoadFileCallback callback) {
        QDHttpClient.download(url)
                .downloadDestFileDir(destFileDir)
                .downloadDestFileName(destFileName)
                .execute(callback);
    }
}
