/*
 * Wraps another request body and reports progress while it is written, counting bytes through a
 * ForwardingSink between the delegate and OkHttp's sink. Content type and length come from the
 * delegate. Each writeTo creates a fresh counter, so a repeated write starts again from zero.
 * Speed is bytes per second since the previous report, and reports are throttled to at most one
 * per 200 ms except when the written count equals the content length.
 */
package com.selvevio.sdk.framework.http3.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装请求体，写出时报告进度与网速（字节/秒）；最多每 200ms 报一次，写完时必报
 */
public class ProgressRequestBody extends RequestBody {
    private static final long REFRESH_MS = 200;

    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength, long networkSpeed);
    }

    private final RequestBody delegate;
    /**
     * When null, bytes are still counted but nothing is reported.
     */
    private Listener listener;

    public ProgressRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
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
        // Read once per write; if the delegate returns -1 the completion check never matches and
        // only the 200 ms ticks report.
        final long contentLength = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written;
            private long lastTime = System.currentTimeMillis();
            private long lastWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                long now = System.currentTimeMillis();
                if (now - lastTime >= REFRESH_MS || written == contentLength) {
                    // For example 65536 bytes over 250 ms gives 262144 bytes per second; two
                    // writes within the same millisecond give 0.
                    long speed = now > lastTime ? (written - lastWritten) * 1000 / (now - lastTime) : 0;
                    lastTime = now;
                    lastWritten = written;
                    if (listener != null) {
                        listener.onRequestProgress(written, contentLength, speed);
                    }
                }
            }
        });
        delegate.writeTo(countingSink);
        // Flushing pushes the wrapper's buffered bytes through write, so the final count, and the
        // completion report, happen before writeTo returns.
        countingSink.flush();
    }
}
