/*
 * Starts a file download through the SDK's DownloadManager singleton and reports the outcome to a
 * caller-supplied LFDownLoadCallBack. downLoad calls onStartCallBack first. It then rejects an
 * empty url, or an empty savePath or fileName, with a fixed message before any network work. It
 * creates the target directory when it is missing and hands the task to DownloadManager. That
 * manager's error and success callbacks become onFailureCallBack with the SDK's message, or
 * onSuccessCallBack with the saved file's absolute path.
 */
package com.selvevio.plugin.common.library.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpDownLoadFileCallback;
import com.selvevio.sdk.updownload.DownloadManager;

import java.io.File;

public class LFDownLoadManager {
    private static final String ERROR = "下载失败请重试";
    private static final String EMPTY_URL = "下载地址为空";
    private static final String ERROR_PATH = "下载文件路径错误";

    /**
     * Shared instance, created on the first getInstance call and returned unchanged afterwards.
     */
    private static LFDownLoadManager instance;

    public static LFDownLoadManager getInstance() {
        if (instance == null) {
            synchronized (LFUploadManager.class) {
                instance = new LFDownLoadManager();
            }
        }
        return instance;
    }

    public void downLoad(@NonNull final String url, @NonNull String savePath, @NonNull String fileName, @NonNull final LFDownLoadCallBack callBack) {
        // Start is signalled before validation, so a caller sees onStartCallBack even for calls
        // that fail at once.
        callBack.onStartCallBack();
        // The url check runs before the path check, so a call where both are empty reports only
        // the empty-url message.
        if (TextUtils.isEmpty(url)) {
            callBack.onFailureCallBack(EMPTY_URL);
            return;
        }
        if (TextUtils.isEmpty(savePath) || TextUtils.isEmpty(fileName)) {
            callBack.onFailureCallBack(ERROR_PATH);
            return;
        }
        File saveDir = new File(savePath);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        DownloadManager.getInstance().DownloadFileTask(url, savePath, fileName, new QDHttpDownLoadFileCallback() {
            @Override
            public void onError(QDResponseError error, String errorMsg) {
                // Network failures pass the SDK's own error text through, not one of the fixed
                // messages above.
                callBack.onFailureCallBack(errorMsg);
            }

            @Override
            public void onSuccess(QDResponse<File> result) {
                if (result != null && result.getData() != null) {
                    // The caller receives the absolute path of the File carried in the response.
                    callBack.onSuccessCallBack(result.getData().getAbsolutePath());
                }
            }
        });
    }

    public interface LFDownLoadCallBack {
        void onStartCallBack();

        void onFailureCallBack(String error);

        void onSuccessCallBack(String path);
    }
}
