/*
 * Process-wide holder of the OkHttp client, its builder, a main-thread Handler and a lazily
 * created RequestCache. It runs requests either synchronously, returning the body text, or
 * asynchronously, where start, result, error and progress callbacks are all posted through the
 * Handler and therefore run on the main thread. Non-2xx responses become HttpException carrying
 * the status code, which QdHttpCodeManager later turns into user messages. It also builds GET URLs
 * from parameter maps and cancels requests by tag.
 */
package com.selvevio.sdk.framework.http.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selvevio.sdk.framework.http.callback.OkResultCallback;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 共享的 OkHttpClient 与请求执行。异步结果（开始、成功、失败）都投递到主线程。
 */
public class OkHttpClientManager {
    private static final int TIMEOUT_SECONDS = 30;
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile OkHttpClientManager mInstance;

    /**
     * Kept so callers can add interceptors or settings through getBuilder; clients built from it
     * afterwards include them.
     */
    private final OkHttpClient.Builder mBuilder;
    /**
     * Built in the constructor and replaced each time getOkHttpClient runs; execute and cancelTag
     * use whichever client is stored here at the time.
     */
    private OkHttpClient mOkHttpClient;
    private final Handler mDelivery;
    private RequestCache mRequestCache;

    private OkHttpClientManager() {
        mBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        mOkHttpClient = mBuilder.build();
        // Bound to the main looper, so every Runnable posted through mDelivery runs on the UI
        // thread in the order it was posted.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpClientManager getInstance() {
        // The unlocked check avoids synchronizing once the instance exists; the second check stops
        // two threads that both saw null from creating two managers.
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 每次由共享的 builder 构建，因此之后加到 builder 上的拦截器对新请求生效
     */
    public OkHttpClient getOkHttpClient() {
        mOkHttpClient = mBuilder.build();
        return mOkHttpClient;
    }

    public OkHttpClient.Builder getBuilder() {
        return mBuilder;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public synchronized RequestCache getRequestCache(Context context) {
        if (mRequestCache == null) {
            // Uses the application context so the cache does not hold an Activity; entries live
            // under the app cache directory in request_cache.
            mRequestCache = new RequestCache(new File(context.getApplicationContext().getCacheDir(), "request_cache"));
        }
        return mRequestCache;
    }

    /**
     * 与 RequestParams.getHttpUrlForGet 相同的拼接规则：跳过 timestamp 与 pageNo，值不编码
     */
    public String getHttpUrlForGet(Map<String, String> params, String url) {
        // Stays null when no key is kept, so the url is returned unchanged, for example with null
        // params or only timestamp and pageNo.
        StringBuilder sb = null;
        if (params != null) {
            for (String key : params.keySet()) {
                if ("timestamp".equals(key) || "pageNo".equals(key)) {
                    continue;
                }
                // The first kept key opens the query with "?" and later keys are joined with "&";
                // for {a=1, pageNo=2, b=x} the result is url?a=1&b=x, with key order following the
                // map's iteration.
                sb = sb == null ? new StringBuilder("?") : sb.append("&");
                sb.append(key).append("=").append(params.get(key));
            }
        }
        return sb == null ? url : url + sb;
    }

    /**
     * 取消所有带此 tag 的请求（排队中与执行中）
     */
    public void cancelTag(Object tag) {
        // Checks both queues because a call may still be waiting or already running; tag must not
        // be null.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 同步执行，返回响应文本；非 2xx 时抛出带状态码的 HttpException
     */
    public String execute(Request request) throws IOException {
        Response response = mOkHttpClient.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                // The HttpException becomes the cause of an IOException, which is how
                // QdHttpCodeManager recovers the status code.
                throw new IOException(httpError(response));
            }
            // The body is read in full before the finally block closes the response.
            return response.body().string();
        } finally {
            response.close();
        }
    }

    /**
     * 异步执行。onStartCallBack 在发出前于主线程回调；响应文本在后台读完后投递到主线程。
     * 非 2xx 的响应以 HttpException（errorCode 为状态码）走 onError。
     */
    @SuppressWarnings("unchecked")
    public void execute(final Request request, OkResultCallback callback) {
        // A null callback is replaced by the default one, so the posted Runnables never call
        // through null.
        final OkResultCallback resCallback = callback != null ? callback : OkResultCallback.DEFAULT_RESULT_CALLBACK;
        // Posted before the call is enqueued, and results are posted only after the response
        // arrives, so the main-thread queue runs onStartCallBack before any result callback.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                resCallback.onStartCallBack(request);
            }
        });
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(request, e, resCallback);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Unlike the synchronous path, the HttpException is passed directly, with
                        // errorCode set to the status.
                        deliverError(request, httpError(response), resCallback);
                        return;
                    }
                    // The body is read on OkHttp's background thread; only the finished string is
                    // handed to the main thread.
                    final String body = response.body().string();
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each success ends with onResponse then onEndCallBack, and each error
                            // path ends with onError then onEndCallBack, so onEndCallBack is
                            // called once for each of these outcomes.
                            resCallback.onResponse(response, body);
                            resCallback.onEndCallBack();
                        }
                    });
                } catch (IOException e) {
                    deliverError(request, e, resCallback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static HttpException httpError(Response response) {
        // For a 404 response with message "Not Found" this gives "HTTP 404 Not Found" with
        // errorCode 404.
        HttpException exception = new HttpException("HTTP " + response.code() + " " + response.message());
        exception.setErrorCode(response.code());
        return exception;
    }

    public void deliverError(final Request request, final Exception e, final OkResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onEndCallBack();
            }
        });
    }

    /**
     * Posts one main-thread message for each call, so frequent progress reports each queue their
     * own update.
     */
    public void deliverProgress(final float progress, final OkResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.inProgress(progress);
            }
        });
    }
}
