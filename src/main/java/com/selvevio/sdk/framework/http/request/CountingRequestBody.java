/*
 * Wraps another request body and reports the running count of bytes written, along with the total
 * length. It does this by passing writes through a counting sink that forwards to the real one.
 */
package com.selvevio.sdk.framework.http.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装请求体，写出时报告已写字节数
 */
public class CountingRequestBody extends RequestBody {
    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }

    private final RequestBody delegate;
    private final Listener listener;

    public CountingRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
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
        // Read once before writing; it is -1 when the wrapped body's length is unknown, and
        // listeners must handle that case.
        final long contentLength = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counts what reaches the real sink, so it reports progress as the buffer below
                // emits bytes, not as the delegate writes them.
                written += byteCount;
                listener.onRequestProgress(written, contentLength);
            }
        });
        delegate.writeTo(countingSink);
        // Without this flush, the last buffered bytes would stay in the wrapper and the final
        // progress report would never fire.
        countingSink.flush();
    }
}
