/*
 * Process-wide settings for the HTTP layer, reached through a lazily created singleton plus static
 * entry points. Request objects read the base URL and common headers when they are constructed,
 * and fetch the shared OkHttpClient when they run. Setters that affect the client null the cached
 * client under the instance lock, so the next getOkHttpClient call rebuilds it from all current
 * settings. init must be called with the Application before anything needs getContext, such as the
 * cache directory.
 */
package com.selvevio.sdk.http;

import android.app.Application;
import android.content.Context;

import com.selvevio.sdk.http.cache.converter.GsonDiskConverter;
import com.selvevio.sdk.http.interceptor.SecureTransportInterceptor;
import com.selvevio.sdk.http.model.HttpHeaders;
import com.selvevio.sdk.http.request.GetRequest;
import com.selvevio.sdk.http.request.PostRequest;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 网络请求入口：全局的 baseUrl、超时、公共请求头、拦截器、证书与缓存设置。
 * EasyHttp.post(path) / get(path) 建请求，path 不是完整地址时接在 baseUrl 后。
 */
public class EasyHttp {
    /**
     * 60000 ms is 60 s, the default for each of the connect, read and write timeouts.
     */
    public static final long DEFAULT_MILLISECONDS = 60000;
    /**
     * Name of the cache folder created under the app's cache directory.
     */
    public static final String CACHE_DIR = "data-cache";
    private static volatile EasyHttp instance;
    private static Application sContext;
    /**
     * Static and volatile so that SecureTransportInterceptor reads the current value on every
     * request, and a change takes effect without rebuilding the client.
     */
    private static volatile boolean sSecureTransport;

    private String baseUrl;
    private long connectTimeout = DEFAULT_MILLISECONDS;
    private long readTimeOut = DEFAULT_MILLISECONDS;
    private long writeTimeOut = DEFAULT_MILLISECONDS;
    private GsonDiskConverter cacheDiskConverter = new GsonDiskConverter();
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private long cacheMaxSize = 50 * 1024 * 1024;
    private int cacheVersion = 1;
    /**
     * Until setHostnameVerifier or setCertificates is called, these stay null and the client keeps
     * OkHttp's defaults.
     */
    private HostnameVerifier hostnameVerifier;
    private javax.net.ssl.SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;
    /**
     * Guarded by its own monitor rather than the instance lock, so header changes don't force a
     * client rebuild.
     */
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<Interceptor> interceptors = new ArrayList<>();
    /**
     * The cached client; null means the next getOkHttpClient call builds a new one.
     */
    private OkHttpClient okHttpClient;

    private EasyHttp() {
    }

    /**
     * Double-checked locking. The volatile field makes other threads see a fully constructed
     * instance once it is non-null.
     */
    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) {
                    instance = new EasyHttp();
                }
            }
        }
        return instance;
    }

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("call EasyHttp.init(application) first");
        }
        return sContext;
    }

    /**
     * Each call creates a new request, which copies the base URL and common headers at that
     * moment.
     */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static boolean isSecureTransport() {
        return sSecureTransport;
    }

    public EasyHttp setSecureTransport(boolean secureTransport) {
        sSecureTransport = secureTransport;
        return this;
    }

    /**
     * Requests already constructed keep the base URL they copied.
     */
    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Nulling the client makes the new timeout apply to the next getOkHttpClient call. A client
     * already handed out is not changed.
     */
    public synchronized EasyHttp setConnectTimeout(long millis) {
        connectTimeout = millis;
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long millis) {
        readTimeOut = millis;
        okHttpClient = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long millis) {
        writeTimeOut = millis;
        okHttpClient = null;
        return this;
    }

    public EasyHttp setCacheDiskConverter(GsonDiskConverter converter) {
        cacheDiskConverter = converter;
        return this;
    }

    public GsonDiskConverter getCacheDiskConverter() {
        return cacheDiskConverter;
    }

    /**
     * 缓存目录总大小上限（字节），超出时先删最早写入的条目
     */
    public EasyHttp setCacheMaxSize(long maxSize) {
        cacheMaxSize = maxSize;
        return this;
    }

    public long getCacheMaxSize() {
        return cacheMaxSize;
    }

    /**
     * 缓存版本：换版本后旧版本写下的缓存不再读取
     */
    public EasyHttp setCacheVersion(int version) {
        cacheVersion = version;
        return this;
    }

    public File getCacheDirectory() {
        // With the default version this gives <app cache dir>/data-cache/v1. Moving to version 2
        // switches to .../v2, so files under v1 are neither read nor counted by DiskCache's size
        // trimming.
        return new File(new File(getContext().getCacheDir(), CACHE_DIR), "v" + cacheVersion);
    }

    public synchronized EasyHttp setHostnameVerifier(HostnameVerifier verifier) {
        hostnameVerifier = verifier;
        okHttpClient = null;
        return this;
    }

    /**
     * 使用系统信任的证书（系统 KeyStore 中的 CA）校验服务端
     */
    public synchronized EasyHttp setCertificates() {
        try {
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] managers = factory.getTrustManagers();
            // The first trust manager is used both for the SSL context and, with the socket
            // factory, for OkHttp.
            trustManager = (X509TrustManager) managers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        okHttpClient = null;
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            // Entries are merged into the shared set, and a header with an existing name replaces
            // its value.
            commonHeaders.put(headers);
        }
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        // Returns a copy so that callers adding headers to one request don't change the shared
        // set.
        HttpHeaders copy = new HttpHeaders();
        synchronized (commonHeaders) {
            copy.put(commonHeaders);
        }
        return copy;
    }

    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        okHttpClient = null;
        return this;
    }

    /**
     * 按当前设置建立（设置变动后重建）；安全传输拦截器排在所有拦截器之后
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            // Added after every interceptor from addInterceptor, so it sees form fields after they
            // have rewritten them. A new instance is made on each rebuild.
            builder.addInterceptor(new SecureTransportInterceptor());
            if (hostnameVerifier != null) {
                builder.hostnameVerifier(hostnameVerifier);
            }
            if (sslSocketFactory != null) {
                // The socket factory and trust manager are set together, because OkHttp needs the
                // trust manager that matches the factory.
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
