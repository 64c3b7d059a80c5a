/*
 * Builds an OkHttp POST body from the inherited params map plus any files added through
 * params(key, file, callBack). With no files, the params go out as a URL-encoded form. Once at
 * least one file is present, the whole body switches to multipart/form-data: each param becomes a
 * text part, followed by one file part per FilePart in the order they were added. A file part that
 * has a progress callback is wrapped in ProgressBody, which counts bytes as OkHttp writes them and
 * posts each count to the main thread.
 */
package com.selvevio.sdk.http.request;

import android.os.Handler;
import android.os.Looper;

import com.selvevio.sdk.http.body.ProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * POST：只有普通参数时为表单；加了文件参数时为 multipart（普通参数作为表单字段）
 */
public class PostRequest extends BaseRequest<PostRequest> {
    /**
     * Keeps files in insertion order and does not merge duplicate keys, so one key added twice
     * produces two file parts.
     */
    private final List<FilePart> files = new ArrayList<>();

    /**
     * Holds one pending file part until generateRequest builds the body; callBack may be null.
     */
    private static class FilePart {
        final String key;
        final File file;
        final ProgressResponseCallBack callBack;

        FilePart(String key, File file, ProgressResponseCallBack callBack) {
            this.key = key;
            this.file = file;
            this.callBack = callBack;
        }
    }

    public PostRequest(String url) {
        super(url);
    }

    /**
     * 上传文件；callBack 可为 null
     */
    public PostRequest params(String key, File file, ProgressResponseCallBack callBack) {
        // A null key or file is dropped without error, and this is still returned so chained calls
        // keep working.
        if (key != null && file != null) {
            files.add(new FilePart(key, file, callBack));
        }
        return this;
    }

    @Override
    protected Request.Builder generateRequest() {
        RequestBody requestBody;
        // The body type depends only on whether a file was added; params alone never produce
        // multipart.
        if (files.isEmpty()) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
            requestBody = body.build();
        } else {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (FilePart part : files) {
                // The part's content type is guessed from the file name, so the file's contents
                // are never inspected.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(part.file.getName())), part.file);
                // Only parts with a callback are wrapped, so parts without one avoid the counting
                // and main-thread posts.
                if (part.callBack != null) {
                    fileBody = new ProgressBody(fileBody, part.callBack);
                }
                // The file's own name is sent as the part's filename, next to the caller's field
                // key.
                body.addFormDataPart(part.key, part.file.getName(), fileBody);
            }
            requestBody = body.build();
        }
        return new Request.Builder().url(getFullUrl()).post(requestBody);
    }

    /**
     * Uses the JDK's built-in extension-to-type table; a name whose extension the table does not
     * know falls back to application/octet-stream.
     */
    private static String guessMimeType(String name) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(name);
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * 写出时把进度投递到主线程
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressResponseCallBack callBack;
        /**
         * Bound to the main looper, so progress callbacks run on the UI thread even though OkHttp
         * writes the body on its own thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        ProgressBody(RequestBody delegate, ProgressResponseCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Total is read once, before writing starts, and every progress callback reports this
            // same value.
            final long total = contentLength();
            // Wraps the real sink so that each chunk passing through can be counted before it
            // moves on.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Forwards the chunk first and counts it afterwards, so the reported progress
                    // covers only bytes already handed to the real sink.
                    super.write(source, byteCount);
                    written += byteCount;
                    // Copied into a final local because the Runnable runs later, while written
                    // keeps growing. For example, with a total of 10000 and chunks of 8192 and
                    // 1808, the callbacks are (8192, 10000, false) and then (10000, 10000, true).
                    final long current = written;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponseProgress(current, total, current == total);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            // The counting buffer may still hold the last bytes; without this flush they would not
            // reach the real sink and the final callback would not fire.
            counting.flush();
        }
    }
}
