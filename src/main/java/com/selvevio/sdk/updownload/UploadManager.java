package com.selvevio.sdk.updownload;

import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.request.UpLoadRequest;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpUpLoadFileCallback;

import java.io.File;
import java.util.Map;

/**
 * 文件上传（multipart）：参数作为表单字段，每个文件以字段 "file" 上传
 */
public class UploadManager {
    private static final String FILE_KEY = "file";
    private static UploadManager instance;

    public UploadManager() {
    }

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void UploadImagesFileTask(String url, Map<String, String> params, File[] files, QDHttpUpLoadFileCallback callback) {
        upload(url, params, files, callback);
    }

    public void UploadAudiosFileTask(String url, Map<String, String> params, File[] files, QDHttpUpLoadFileCallback callback) {
        upload(url, params, files, callback);
    }

    private void upload(String url, Map<String, String> params, File[] files, QDHttpUpLoadFileCallback callback) {
        UpLoadRequest request = QDHttpClient.upload(url);
        if (params != null) {
            request.params(params);
        }
        if (files != null) {
            for (File file : files) {
                request.params(FILE_KEY, file);
            }
        }
        request.execute(callback);
    }
}
