/*
 * OkHttp interceptor that writes request and response details through java.util.logging at a
 * chosen level. At NONE, the default, it only passes the request on. Otherwise it logs the request
 * line, optionally headers and a text body, times the call with nanoTime, then logs status, URL
 * and elapsed milliseconds, plus headers and a text body when the level allows. Failures are
 * logged and rethrown, and the response object is returned unchanged.
 */
package com.selvevio.sdk.framework.http3.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 请求日志：BASIC 记请求行与状态，HEADERS 再加头，BODY 再加文本类的请求体与响应体（响应体用 peekBody，不影响后续读取）
 */
public class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * 1024 * 1024 bytes, the most of a response body copied for logging.
     */
    private static final long MAX_BODY_LOG = 1024 * 1024;

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * volatile so a level changed on one thread is seen by OkHttp's network threads.
     */
    private volatile Level printLevel = Level.NONE;
    /**
     * The java.util.logging level applied to every message.
     */
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = printLevel == Level.HEADERS || printLevel == Level.BODY;
        boolean logBody = printLevel == Level.BODY;
        log("--> " + request.method() + " " + request.url());
        if (logHeaders) {
            log(request.headers().toString());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            // The request body is serialized into an in-memory buffer so it can be read back as
            // UTF-8 text.
            requestBody.writeTo(buffer);
            log(buffer.readString(UTF8));
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The exception is logged and rethrown unchanged so callers still see the failure.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            log(response.headers().toString());
        }
        ResponseBody body = response.body();
        if (logBody && body != null && isText(body.contentType())) {
            // peekBody copies at most 1 MiB and leaves the original stream unread for later
            // consumers.
            log(response.peekBody(MAX_BODY_LOG).string());
        }
        return response;
    }

    private static boolean isText(MediaType mediaType) {
        // A missing content type counts as text, so such bodies are logged.
        if (mediaType == null) {
            return true;
        }
        String subtype = mediaType.subtype().toLowerCase();
        // For example application/json and text/csv pass, while image/png does not.
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain");
    }
}
