/*
 * Sends multipart uploads through QDHttpClient: string parameters become form fields, and each
 * file is added under the field name held in FILE_KEY. Both public upload methods share one
 * private path, and each returns a fresh random tag that the caller can later use to cancel that
 * request.
 */
package com.selvevio.sdk.updownload;

import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.request.UpLoadRequest;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpUpLoadFileCallback;

import java.io.File;
import java.util.Map;
import java.util.UUID;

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

    /**
     * @return the upload's tag, for QDHttpClient.cancelTag
     */
    public String UploadImagesFileTask(String url, Map<String, String> params, File[] files, QDHttpUpLoadFileCallback callback) {
        return upload(url, params, files, callback);
    }

    public String UploadAudiosFileTask(String url, Map<String, String> params, File[] files, QDHttpUpLoadFileCallback callback) {
        return upload(url, params, files, callback);
    }

    private String upload(String url, Map<String, String> params, File[] files, QDHttpUpLoadFileCallback callback) {
        // A new UUID per call keeps tags distinct, so cancelling one upload by its tag does not
        // touch another.
        String tag = UUID.randomUUID().toString();
        UpLoadRequest request = QDHttpClient.upload(url).tag(tag);
        // Null params or a null file array are skipped, so an upload with only fields or only
        // files still goes out.
        if (params != null) {
            request.params(params);
        }
        if (files != null) {
            // Each file is added under the same key, one entry per file, in array order.
            for (File file : files) {
                request.params(FILE_KEY, file);
            }
        }
        request.execute(callback);
        return tag;
    }
}
