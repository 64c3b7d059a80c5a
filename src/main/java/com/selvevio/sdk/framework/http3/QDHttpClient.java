/*
 * Holds one process-wide client: a single OkHttpClient with 60-second connect, read and write
 * timeouts, a Handler on the main looper that QDCall and FileConvert post every callback through,
 * and shared defaults for common params, headers, cache mode, cache time and retry count. Static
 * factories create a fresh request object per URL. init must be given the Application before any
 * request runs, because QDCall's cache file and FileConvert's default folder both come from
 * getContext. The add methods merge into collections that are created on first use, so their
 * getters return null until then.
 */
package com.selvevio.sdk.framework.http3;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selvevio.sdk.framework.http3.cache.CacheMode;
import com.selvevio.sdk.framework.http3.request.DownLoadRequest;
import com.selvevio.sdk.framework.http3.request.GetRequest;
import com.selvevio.sdk.framework.http3.request.PostRequest;
import com.selvevio.sdk.framework.http3.request.UpLoadRequest;
import com.selvevio.sdk.framework.http3.request.bean.HttpHeaders;
import com.selvevio.sdk.framework.http3.request.bean.HttpParams;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * http3 请求的入口：共享的 OkHttpClient、主线程投递器、公共参数/请求头与默认缓存设置
 */
public class QDHttpClient {
    /**
     * 60000 ms, that is 60 seconds, applied to all three timeouts in the constructor.
     */
    public static final long DEFAULT_MILLISECONDS = 60000;
    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * built instance.
     */
    private static volatile QDHttpClient mInstance;
    /**
     * Set only by init; until then getContext returns null.
     */
    private static Application context;

    private final Handler mDelivery;
    private OkHttpClient okHttpClient;
    private HttpParams mCommonParams;
    private HttpHeaders mCommonHeaders;
    /**
     * Defaults are no caching, a cache time of -1 (never expires) and no retries.
     */
    private CacheMode mCacheMode = CacheMode.NO_CACHE;
    private long mCacheTime = -1;
    private int mRetryCount = 0;

    private QDHttpClient() {
        // Looper.getMainLooper is reachable from any thread, so getInstance may first run on a
        // background thread and callbacks still land on the UI thread.
        mDelivery = new Handler(Looper.getMainLooper());
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * The unlocked check skips synchronization once the instance exists; the second check inside
     * the lock stops two threads from both constructing one.
     */
    public static QDHttpClient getInstance() {
        if (mInstance == null) {
            synchronized (QDHttpClient.class) {
                if (mInstance == null) {
                    mInstance = new QDHttpClient();
                }
            }
        }
        return mInstance;
    }

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * 用已建好的请求发出（模型层复用同一个请求对象）
     */
    public static PostRequest post(PostRequest request) {
        // Returns the argument as is, so any settings already on the request are kept.
        return request;
    }

    public static DownLoadRequest download(String url) {
        return new DownLoadRequest(url);
    }

    public static UpLoadRequest upload(String url) {
        return new UpLoadRequest(url);
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public HttpParams getCommonParams() {
        return mCommonParams;
    }

    /**
     * Merging uses HttpParams.put(HttpParams), which replaces the whole value list of any key
     * already present.
     */
    public QDHttpClient addCommonParams(HttpParams commonParams) {
        if (mCommonParams == null) {
            mCommonParams = new HttpParams();
        }
        mCommonParams.put(commonParams);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }

    public QDHttpClient addCommonHeaders(HttpHeaders commonHeaders) {
        if (mCommonHeaders == null) {
            mCommonHeaders = new HttpHeaders();
        }
        mCommonHeaders.put(commonHeaders);
        return this;
    }

    public CacheMode getCacheMode() {
        return mCacheMode;
    }

    public QDHttpClient setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    public long getCacheTime() {
        return mCacheTime;
    }

    /**
     * 毫秒，-1 表示永不过期
     */
    public QDHttpClient setCacheTime(long cacheTime) {
        // Any value at or below -1 becomes -1, meaning never expire; for example -5 becomes -1,
        // while 0 is kept and makes any cached file older than 0 ms count as expired.
        mCacheTime = cacheTime <= -1 ? -1 : cacheTime;
        return this;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public QDHttpClient setRetryCount(int retryCount) {
        if (retryCount < 0) {
            throw new IllegalArgumentException("retryCount must be >= 0");
        }
        mRetryCount = retryCount;
        return this;
    }

    /**
     * 取消所有带此 tag 的请求（排队中与执行中）
     */
    public void cancelTag(Object tag) {
        // A null tag cancels nothing.
        if (tag == null) {
            return;
        }
        // Matching uses equals against the tag set on each OkHttp Request; queued calls are
        // checked before running ones, and both lists are scanned in full.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
