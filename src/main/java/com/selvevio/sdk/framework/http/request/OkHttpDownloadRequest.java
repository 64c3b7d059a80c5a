/*
 * GET request that streams the response body to a file instead of returning text. Both invoke and
 * invokeAsyn build the request, fail on a non-2xx status and save through saveFile; the async path
 * also posts start, progress and the final path to the main thread. The file name comes from
 * destFileName, or from the last URL path segment when that is empty.
 */
package com.selvevio.sdk.framework.http.request;

import com.selvevio.sdk.framework.http.callback.OkResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 下载到 destFileDir/destFileName（文件名为空时取 url 最后一段），结果为保存后的绝对路径
 */
public class OkHttpDownloadRequest extends OkHttpGetRequest {
    private final String destFileName;
    private final String destFileDir;

    protected OkHttpDownloadRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                                    String destFileName, String destFileDir) {
        super(url, tag, params, headers);
        this.destFileName = destFileName;
        this.destFileDir = destFileDir;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // Downloads send no body.
        return null;
    }

    @Override
    public <T> String invoke() throws IOException {
        // The request is rebuilt on every call and stored in the field.
        request = buildRequest();
        Response response = mOkHttpClient.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // The synchronous path passes no callback, so it reports no progress.
            return saveFile(response, null);
        } finally {
            response.close();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void invokeAsyn(final OkResultCallback callback) {
        request = buildRequest();
        // Posted before enqueueing, so onStartCallBack runs ahead of any progress or result on the
        // main thread.
        mOkHttpClientManager.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStartCallBack(request);
            }
        });
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mOkHttpClientManager.deliverError(request, e, callback);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Runs on OkHttp's background thread; the file is written there and only the
                    // path is posted to the main thread.
                    final String path = saveFile(response, callback);
                    mOkHttpClientManager.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response, path);
                            callback.onEndCallBack();
                        }
                    });
                } catch (IOException e) {
                    // Covers both a non-2xx status and an I/O failure while saving, so either ends
                    // with onError then onEndCallBack.
                    mOkHttpClientManager.deliverError(request, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private String saveFile(Response response, OkResultCallback callback) throws IOException {
        String name = destFileName;
        if (name == null || name.length() == 0) {
            // Uses the raw encoded path; for /files/app.apk the name becomes app.apk, and
            // percent-encoded characters stay encoded in the name.
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File dir = new File(destFileDir);
        // An existing directory is used as is; the IOException is raised only when the directory
        // is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create " + dir);
        }
        File file = new File(dir, name);
        // -1 when the server sends no length, in which case no progress is reported.
        long total = response.body().contentLength();
        InputStream in = response.body().byteStream();
        // An existing file with the same name is overwritten.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                if (callback != null && total > 0) {
                    // One fraction per 8 KB read; with a total of 16,384 bytes the reports are 0.5
                    // and then 1.0.
                    mOkHttpClientManager.deliverProgress(sum * 1.0f / total, callback);
                }
            }
            out.flush();
        } finally {
            // Both streams are closed even if a read or write fails; on failure a partial file
            // remains.
            out.close();
            in.close();
        }
        return file.getAbsolutePath();
    }
}
