/*
 * Holds one request's settings: loading targets, timeouts, cache options, retry count, tag, secure
 * transport and headers. The constructor seeds cache mode, cache time, retry count and headers
 * from the shared client, after which the fluent setters override single values; timeouts stay 0
 * until set, which generateCall treats as no override.
 */
package com.selvevio.sdk.framework.http3.request;

import android.content.Context;
import android.text.TextUtils;

import com.selvevio.sdk.framework.http.secure.ISecureTransportService;
import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.cache.CacheMode;
import com.selvevio.sdk.framework.http3.request.bean.HttpHeaders;
import com.selvevio.sdk.framework.presenter.view.IBaseView;

/**
 * <b>类描述：</b> 请求使用的设置类<br>
 */
public class RequestSettings {

    private Context context;//上下文,用于显示对话框
    private IBaseView uiView;//关联的界面对象,用于显示加载
    /**
     * Timeouts are in milliseconds, as generateCall passes them with TimeUnit.MILLISECONDS.
     */
    private long readTimeOut;
    private long writeTimeOut;
    private long connectTimeout;
    private CacheMode cacheMode;
    private String cacheKey;
    /**
     * One day in milliseconds, but the constructor always replaces it with the client's cache
     * time.
     */
    private long cacheTime = 86400000L;
    private int retryCount;
    private Object tag;
    private ISecureTransportService secureTransport;
    /**
     * Only set and read through its accessors in this class.
     */
    private boolean debugMode;

    /**
     * Filled in the constructor and returned by reference from getHeaders, so BaseRequest edits it
     * in place.
     */
    protected HttpHeaders headers;

    public RequestSettings() {
        headers = new HttpHeaders();
        QDHttpClient httpClient = QDHttpClient.getInstance();
        //添加公共的设置
        if (httpClient.getCacheMode() != null) {
            setCacheMode(httpClient.getCacheMode());
        }
        setCacheTime(httpClient.getCacheTime());
        setRetryCount(httpClient.getRetryCount());

        // Accept-Language and User-Agent are added only when non-empty, before the client's common
        // headers.
        String acceptLanguage = HttpHeaders.getAcceptLanguage();
        if (!TextUtils.isEmpty(acceptLanguage)) {
            headers("Accept-Language", acceptLanguage);
        }

        //添加User-Agent
        String userAgent = HttpHeaders.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headers("User-Agent", userAgent);
        }

        if (httpClient.getCommonHeaders() != null) {
            // Common headers are added last, after the two defaults.
            headers.put(httpClient.getCommonHeaders());
        }
    }

    /**
     * Drops both the Context and the view, so neither is kept by this request.
     */
    public RequestSettings cancelLoading() {
        this.uiView = null;
        this.context = null;
        return this;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public Context getContext() {
        return context;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public long getReadTimeOut() {
        return readTimeOut;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public ISecureTransportService getSecureTransport() {
        return secureTransport;
    }

    public Object getTag() {
        return tag;
    }

    public IBaseView getUiView() {
        return uiView;
    }

    public long getWriteTimeOut() {
        return writeTimeOut;
    }

    /**
     * Adds to the same HttpHeaders object that getHeaders returns.
     */
    public RequestSettings headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestSettings setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public RequestSettings setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /**
     * Stores the value unchecked; BaseRequest.cacheTime clamps negatives before calling it, while
     * the constructor passes the client's value directly.
     */
    public RequestSettings setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public RequestSettings setConnectTimeout(long connectTimeOut) {
        this.connectTimeout = connectTimeOut;
        return this;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public RequestSettings setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestSettings setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public RequestSettings setSecureTransport(ISecureTransportService secureTransport) {
        this.secureTransport = secureTransport;
        return this;
    }

    /**
     * The Context and view setters are independent; setting one leaves the other as it was.
     */
    public RequestSettings setShowLoading(Context context) {
        this.context = context;
        return this;
    }

    public RequestSettings setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestSettings setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestSettings setShowLoading(IBaseView uiV) {
        this.uiView = uiV;
        return this;
    }
}
