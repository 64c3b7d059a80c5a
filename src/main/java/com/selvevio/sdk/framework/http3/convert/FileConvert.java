/*
 * Streams the response body into a file and returns the response with that File as its data,
 * posting download progress to the main-thread Handler after every chunk read. The target folder
 * and name are resolved on first conversion and stored back into the fields, so later conversions
 * with the same instance reuse them. It runs on OkHttp's callback thread through QDCall.convert.
 */
package com.selvevio.sdk.framework.http3.convert;

import android.os.Environment;
import android.text.TextUtils;

import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.callback.QDAbsCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 把响应体写入文件，写入过程中在主线程回调下载进度。
 * 目录为空时用应用的外部下载目录（没有时用缓存目录），文件名为空时取 url 最后一段。
 */
public class FileConvert implements Converter<File> {
    private String destFileDir;
    private String destFileName;
    /**
     * Raw callback type; when null, the download proceeds without progress reports.
     */
    private QDAbsCallback callback;

    public FileConvert(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void setCallback(QDAbsCallback callback) {
        this.callback = callback;
    }

    @Override
    public QDResponse<File> convertSuccess(QDResponse<File> response) throws Exception {
        // Resolved values are written back into the fields, not kept local.
        if (TextUtils.isEmpty(destFileDir)) {
            File dir = QDHttpClient.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            destFileDir = (dir != null ? dir : QDHttpClient.getContext().getCacheDir()).getAbsolutePath();
        }
        if (TextUtils.isEmpty(destFileName)) {
            String path = response.getOkResponse().request().url().encodedPath();
            // For a path of /files/app.apk the name becomes app.apk; a path ending in '/' gives an
            // empty name.
            destFileName = path.substring(path.lastIndexOf('/') + 1);
        }
        File dir = new File(destFileDir);
        // When the folder cannot be created, the response is closed before throwing so its
        // connection is released.
        if (!dir.exists() && !dir.mkdirs()) {
            response.getOkResponse().close();
            throw new IOException("can not create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.getOkResponse().body();
        // contentLength is -1 when the size is unknown; the reported fraction is then 0.
        final long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            // Closes the body stream when the output file cannot be opened, since the finally
            // block below is not reached.
            in.close();
            throw e;
        }
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            long lastTime = System.currentTimeMillis();
            long lastSum = 0;
            long speed = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                long now = System.currentTimeMillis();
                // Speed only changes when the millisecond clock has moved; for example 16384 bytes
                // over 50 ms gives 16384 * 1000 / 50 = 327680 bytes per second.
                if (now > lastTime) {
                    speed = (sum - lastSum) * 1000 / (now - lastTime);
                    lastTime = now;
                    lastSum = sum;
                }
                // One message is posted per read, so up to one per 8 KB chunk.
                postProgress(sum, total, speed);
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        response.setData(file);
        return response;
    }

    private void postProgress(final long current, final long total, final long speed) {
        if (callback == null) {
            return;
        }
        QDHttpClient.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // For example 4096 of 8192 bytes gives 0.5.
                callback.onDownloadProgress(current, total, total > 0 ? current * 1.0f / total : 0, speed);
            }
        });
    }
}
