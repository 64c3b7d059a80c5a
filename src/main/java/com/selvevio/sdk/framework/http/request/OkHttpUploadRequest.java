/*
 * Multipart form upload: the params become text parts and each (field name, file) pair becomes a
 * file part. The file parts carry a MIME type guessed from the file name. The built body is
 * wrapped so that bytes written are posted as progress fractions.
 */
package com.selvevio.sdk.framework.http.request;

import android.util.Pair;

import com.selvevio.sdk.framework.http.callback.OkResultCallback;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 多文件上传：参数作为表单字段，每个 Pair 为（字段名，文件）
 */
public class OkHttpUploadRequest extends OkHttpRequest {
    private final Pair<String, File>[] files;

    protected OkHttpUploadRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                                  Pair<String, File>[] files) {
        super(url, tag, params, headers);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty text parts.
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (files != null) {
            for (Pair<String, File> pair : files) {
                File file = pair.second;
                // The part's file name is the file's own name, not the field name.
                builder.addFormDataPart(pair.first, file.getName(),
                        RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file));
            }
        }
        return builder.build();
    }

    /**
     * Looks up the type from the name's extension; an unknown extension returns
     * application/octet-stream.
     */
    static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(path);
        return contentType == null ? "application/octet-stream" : contentType;
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, final OkResultCallback callback) {
        return new CountingRequestBody(requestBody, new CountingRequestBody.Listener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength) {
                // No progress is posted when the total is unknown (-1) or zero, which also avoids
                // dividing by zero.
                if (contentLength > 0) {
                    mOkHttpClientManager.deliverProgress(bytesWritten * 1.0f / contentLength, callback);
                }
            }
        });
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        appendHeaders(builder, headers);
        // Unlike the POST request, no security token header is added; only the tag and the
        // caller's headers are set.
        return builder.post(requestBody).build();
    }
}
