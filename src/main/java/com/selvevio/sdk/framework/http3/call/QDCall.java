/*
 * Runs one request asynchronously on the shared OkHttpClient and hands every result to a callback
 * on the main thread. execute posts onBefore, builds the Call, may deliver a cached body first,
 * then enqueues. Network failures are retried on a cloned Call until the request's retry count is
 * used up, after which REQUEST_FAILED_READ_CACHE may deliver the cache before the error. A
 * successful body is decrypted when it carries the security header, written to the cache,
 * converted on OkHttp's callback thread and posted back. currentRetryCount is never reset, so a
 * second execute on the same instance starts with retries already spent.
 */
package com.selvevio.sdk.framework.http3.call;

import android.os.Handler;

import com.selvevio.sdk.framework.http.secure.ISecureTransportService;
import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.cache.CacheMode;
import com.selvevio.sdk.framework.http3.convert.Converter;
import com.selvevio.sdk.framework.http3.request.BaseBodyRequest;
import com.selvevio.sdk.framework.http3.request.BaseRequest;
import com.selvevio.sdk.framework.http3.request.DownLoadRequest;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDAbsCallback;
import com.selvevio.sdk.framework.http3.utils.HttpLogger;
import com.selvevio.sdk.framework.http3.utils.HttpUtils;
import com.selvevio.sdk.utils.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 执行一个 http3 请求：onBefore → 网络（按缓存策略读写缓存、失败按重试次数重试）→
 * 后台转换 → 主线程回调 onSuccess / onError（拦截器可截下成功结果）→ onAfter
 */
public class QDCall<T> {
    /**
     * Subfolder of the app cache directory that holds one file per cache key.
     */
    private static final String CACHE_DIR = "http3_cache";
    private final BaseRequest request;
    private final Handler delivery;
    /**
     * Counts retries made so far across cloned calls; with a retry count of 2 a request gets 1
     * attempt plus 2 retries, 3 in all.
     */
    private int currentRetryCount;

    public QDCall(BaseRequest request) {
        this.request = request;
        this.delivery = QDHttpClient.getInstance().getDelivery();
    }

    public void execute(final QDAbsCallback<T> callback) {
        // Posted before anything else from this call, so the main-thread queue runs onBefore ahead
        // of every later callback.
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
            }
        });
        final Call call;
        try {
            // If building the Call throws, the error is delivered with a null call and response
            // and no network request is made.
            call = request.getCall();
        } catch (Exception e) {
            deliverError(callback, null, null, e);
            return;
        }
        final CacheMode cacheMode = cacheMode();
        // The cache is read and converted on the caller's thread before the network request
        // starts; the request still runs and may deliver a second, fresh result.
        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            final String cached = readCache();
            if (cached != null) {
                deliverCache(callback, call, cached);
            }
        }
        enqueue(call, callback, cacheMode);
    }

    private CacheMode cacheMode() {
        // Downloads never use the cache, and a null cache mode is treated as NO_CACHE.
        if (request instanceof DownLoadRequest || request.getCacheMode() == null) {
            return CacheMode.NO_CACHE;
        }
        return request.getCacheMode();
    }

    private void enqueue(Call call, final QDAbsCallback<T> callback, final CacheMode cacheMode) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An OkHttp Call can run only once, so a retry enqueues a clone; canceled calls
                // are not retried.
                if (!call.isCanceled() && currentRetryCount < request.getRetryCount()) {
                    currentRetryCount++;
                    enqueue(call.clone(), callback, cacheMode);
                    return;
                }
                // Once retries are spent, a cached body is delivered through onCacheSuccess and
                // the error is still delivered after it.
                if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    String cached = readCache();
                    if (cached != null) {
                        deliverCache(callback, call, cached);
                    }
                }
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Non-2xx responses are closed, not retried, and produce an error whose message
                // carries the status code.
                if (!response.isSuccessful()) {
                    response.close();
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                        String cached = readCache();
                        if (cached != null) {
                            deliverCache(callback, call, cached);
                        }
                    }
                    deliverError(callback, call, response, null);
                    return;
                }
                try {
                    // Decrypting before writing the cache means the cache file holds plaintext.
                    response = decodeSecure(response);
                    if (cacheMode != CacheMode.NO_CACHE) {
                        // string() consumes the body, so the response is rebuilt with the same
                        // content type and text for the converter to read again.
                        String body = response.body().string();
                        writeCache(body);
                        response = response.newBuilder()
                                .body(ResponseBody.create(response.body().contentType(), body)).build();
                    }
                    QDResponse<T> qdResponse = new QDResponse<>(call, response);
                    qdResponse.setBaseRequest(request);
                    // Conversion runs here on OkHttp's callback thread, so a FileConvert download
                    // writes its whole file before anything is posted.
                    deliverResponse(callback, call, convert(qdResponse));
                } catch (Exception e) {
                    // parseError is called directly on the OkHttp thread, not posted; the response
                    // is successful here, so deliverError picks its message from the exception
                    // type alone.
                    callback.parseError(call, e);
                    deliverError(callback, call, response, e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private QDResponse<T> convert(QDResponse<T> qdResponse) throws Exception {
        Converter<T> converter = request.getConverter();
        // With no converter the response passes through unchanged.
        return converter != null ? converter.convertSuccess(qdResponse) : qdResponse;
    }

    /**
     * 响应带 transport-security-token 时，用请求的安全传输服务解出内容
     */
    private Response decodeSecure(Response response) throws Exception {
        // The header holds the encoded key; it is decoded first and then used to decrypt the body.
        String token = response.header(BaseBodyRequest.SECURE_HEADER);
        ISecureTransportService secure = request.getSettings().getSecureTransport();
        // If either the header or the service is missing, the response is returned untouched.
        if (token == null || secure == null) {
            return response;
        }
        MediaType type = response.body().contentType();
        String content = secure.decodeContent(response.body().string(), secure.decodeSecretkey(token));
        return response.newBuilder().body(ResponseBody.create(type, content)).build();
    }

    private void deliverResponse(final QDAbsCallback<T> callback, final Call call, final QDResponse<T> qdResponse) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                // An interceptor returning true suppresses both onSuccess and onError, but onAfter
                // still runs.
                if (!callback.getInterceptor().onInterceptorSuccess(qdResponse)) {
                    if (qdResponse.isSuccess()) {
                        callback.onSuccess(qdResponse);
                    } else {
                        QDResponseError error = new QDResponseError(call, qdResponse.getOkResponse(), null, qdResponse.getMsg());
                        callback.onError(error, qdResponse.getMsg());
                    }
                }
                callback.onAfter(qdResponse, null);
            }
        });
    }

    private void deliverCache(final QDAbsCallback<T> callback, final Call call, String cached) {
        try {
            // A synthetic 200 response with no content type wraps the cached text so the converter
            // reads it exactly like a network body.
            Response response = new Response.Builder()
                    .request(request.getRequest())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("cache")
                    .body(ResponseBody.create(null, cached))
                    .build();
            QDResponse<T> qdResponse = new QDResponse<>(call, response);
            qdResponse.setBaseRequest(request);
            // Conversion happens on the current thread; only the resulting callback is posted to
            // the main thread.
            final QDResponse<T> converted = convert(qdResponse);
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    // Only the converted data is handed over, not the response.
                    callback.onCacheSuccess(converted.getData(), call);
                }
            });
        } catch (final Exception e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheError(call, e);
                }
            });
        }
    }

    private void deliverError(final QDAbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        final String msg;
        // Order matters: an HTTP failure status wins, then timeout, then any other IOException;
        // SocketTimeoutException is itself an IOException, so it must be tested before the general
        // case.
        if (response != null && !response.isSuccessful()) {
            msg = "服务器异常(" + response.code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时，请稍后重试";
        } else if (e instanceof IOException) {
            msg = "网络连接失败，请检查网络";
        } else {
            msg = "请求失败，请稍后重试";
        }
        if (e != null) {
            HttpLogger.e(e);
        }
        delivery.post(new Runnable() {
            @Override
            public void run() {
                // A canceled call skips onError but still gets onAfter; a null call, from a failed
                // getCall, always reaches onError.
                if (call != null && call.isCanceled()) {
                    callback.onAfter(null, e);
                    return;
                }
                callback.onError(new QDResponseError(call, response, e, msg), msg);
                callback.onAfter(null, e);
            }
        });
    }

    private File cacheFile() {
        String key = request.getCacheKey();
        // Without an explicit cache key, the URL plus its URL params forms the key; file params
        // play no part.
        if (key == null) {
            key = HttpUtils.createUrlFromParams(request.getUrl(), request.getParams().urlParamsMap);
        }
        File dir = new File(QDHttpClient.getContext().getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The MD5 of the key gives a fixed-length file name however long the URL is.
        return new File(dir, Md5Util.md5(key));
    }

    /**
     * 不存在或超过缓存时长（毫秒，-1 为不过期）时返回 null
     */
    private String readCache() {
        File file = cacheFile();
        if (!file.exists()) {
            return null;
        }
        long cacheTime = request.getCacheTime();
        // For example, with a cache time of 60000 ms a file last written 90000 ms ago is deleted
        // and treated as missing.
        if (cacheTime != -1 && System.currentTimeMillis() - file.lastModified() > cacheTime) {
            file.delete();
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                // The buffer is sized from the file length cast to int, and the loop stops when it
                // is full or read returns no bytes, so a short read yields only the bytes actually
                // read.
                byte[] bytes = new byte[(int) file.length()];
                int off = 0;
                int n;
                while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                    off += n;
                }
                // UTF-8 matches the encoding used by writeCache.
                return new String(bytes, 0, off, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A read error is treated the same as no cache.
            return null;
        }
    }

    private void writeCache(String body) {
        try {
            // The file is overwritten in full, which also refreshes its modification time and so
            // restarts the expiry clock.
            OutputStream out = new FileOutputStream(cacheFile());
            try {
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A failed write is only logged; delivery of the response goes on.
            HttpLogger.e(e);
        }
    }
}
