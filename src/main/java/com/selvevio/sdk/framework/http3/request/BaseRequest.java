/*
 * Builds one OkHttp call per request from fluent settings, using a self-typed generic so each
 * setter returns the concrete subclass for chaining. Query, form and file parameters live in an
 * HttpParams seeded with the client-wide common params, while headers, timeouts, cache and loading
 * options live in a RequestSettings. getCall runs a fixed pipeline: the subclass makes the body,
 * wrapRequestBody adds upload progress reporting, the subclass turns it into a Request, and
 * generateCall picks the shared client or a tuned copy. The callback passed to execute(callback)
 * doubles as the response converter and receives progress posted through the client's delivery.
 */
package com.selvevio.sdk.framework.http3.request;

import android.content.Context;

import com.selvevio.sdk.framework.http.secure.ISecureTransportService;
import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.cache.CacheMode;
import com.selvevio.sdk.framework.http3.call.QDCall;
import com.selvevio.sdk.framework.http3.convert.Converter;
import com.selvevio.sdk.framework.http3.request.bean.HttpHeaders;
import com.selvevio.sdk.framework.http3.request.bean.HttpParams;
import com.selvevio.sdk.framework.http3.response.callback.QDAbsCallback;
import com.selvevio.sdk.framework.presenter.view.IBaseView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * R must be the concrete subclass itself; every (R) this cast below is what lets chained calls
 * keep subclass methods such as downloadDestFileDir, and those casts are why unchecked warnings
 * are suppressed.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected String url;//请求的地址
    /**
     * HTTP verb, assigned by each subclass constructor and exposed through getMethod.
     */
    protected String method;

    //公共的
    protected HttpParams params = new HttpParams();
    /**
     * Per-request interceptors; a non-empty list forces generateCall to build a separate client
     * copy.
     */
    protected List<Interceptor> interceptors = new ArrayList<>();
    /**
     * Holds headers, timeouts, cache and loading options; setSettings swaps the whole object, so
     * headers added earlier are lost with it.
     */
    protected RequestSettings mSettings;

    /**
     * Set by setCallback or execute(callback); the progress runnable reads it when it runs, so it
     * may still be null then.
     */
    private QDAbsCallback mCallback;
    /**
     * Only assigned in execute(callback), where it is the callback itself.
     */
    private Converter mConverter;
    /**
     * Last Request built by getCall or passed to generateCall; null until one of them runs.
     */
    private Request mRequest;

    public BaseRequest(String url) {
        this.url = url;
        mSettings = new RequestSettings();
        // The common params are copied into params at construction, so removeAllParams or
        // removeParam later also removes them for this request.
        QDHttpClient httpClient = QDHttpClient.getInstance();
        if (httpClient.getCommonParams() != null) {
            params.put(httpClient.getCommonParams());
        }
    }

    //对外暴露的方法 一般情况下改动这些
    //为本次请求添加拦截器
    public R addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return (R) this;
    }

    public R addUrlParams(String key, List<String> values) {
        params.putUrlParams(key, values);
        return (R) this;
    }

    public R connTimeOut(long connTimeOut) {
        mSettings.setConnectTimeout(connTimeOut);
        return (R) this;
    }

    public R headers(String key, String value) {
        mSettings.getHeaders().put(key, value);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        mSettings.getHeaders().put(headers);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, char value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    public R readTimeOut(long readTimeOut) {
        mSettings.setReadTimeOut(readTimeOut);
        return (R) this;
    }

    public R removeAllHeaders() {
        mSettings.getHeaders().clear();
        return (R) this;
    }

    //对外暴露的方法 一般情况下改动这些
    public R removeAllParams() {
        params.clear();
        return (R) this;
    }

    public R removeHeader(String key) {
        mSettings.getHeaders().remove(key);
        return (R) this;
    }

    public R removeParam(String key) {
        params.remove(key);
        return (R) this;
    }

    public R showLoading(Context context) {
        mSettings.setShowLoading(context);
        return (R) this;
    }

    public R showLoading(IBaseView uiV) {
        mSettings.setShowLoading(uiV);
        return (R) this;
    }

    /**
     * Clears both the Context and the view set by either showLoading overload.
     */
    public R closeLoading() {
        mSettings.cancelLoading();
        return (R) this;
    }

    public R tag(Object tag) {
        mSettings.setTag(tag);
        return (R) this;
    }

    public R url(String url) {
        this.url = url;
        return (R) this;
    }

    public R writeTimeOut(long writeTimeOut) {
        mSettings.setWriteTimeOut(writeTimeOut);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        mSettings.setCacheKey(cacheKey);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        mSettings.setCacheMode(cacheMode);
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        // Every negative value collapses to -1, e.g. -5 becomes -1; 0 and positive values are
        // stored unchanged.
        if (cacheTime <= -1) {
            cacheTime = -1;
        }
        mSettings.setCacheTime(cacheTime);
        return (R) this;
    }

    public R secureTransport(ISecureTransportService secureService) {
        mSettings.setSecureTransport(secureService);
        return (R) this;
    }

    public String getCacheKey() {
        return mSettings.getCacheKey();
    }

    public void setCacheKey(String cacheKey) {
        mSettings.setCacheKey(cacheKey);
    }

    public CacheMode getCacheMode() {
        return mSettings.getCacheMode();
    }

    public void setCacheMode(CacheMode cacheMode) {
        mSettings.setCacheMode(cacheMode);
    }

    public long getCacheTime() {
        return mSettings.getCacheTime();
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return mSettings.getHeaders();
    }

    public Context getContext() {
        return mSettings.getContext();
    }

    public IBaseView getUIView() {
        return mSettings.getUiView();
    }

    public Object getTag() {
        return mSettings.getTag();
    }

    public String getUrlParam(String key) {
        // Only the first value for the key is returned; a missing key and an empty list both give
        // null.
        List<String> urlList = params.urlParamsMap.get(key);
        if (urlList != null && urlList.size() > 0) {
            return urlList.get(0);
        }
        return null;
    }

    public HttpParams.FileWrapper getFileParam(String key) {
        // Same first-entry rule as getUrlParam, applied to file parameters.
        List<HttpParams.FileWrapper> fileList = params.fileParamsMap.get(key);
        if (fileList != null && fileList.size() > 0) {
            return fileList.get(0);
        }
        return null;
    }

    public Converter getConverter() {
        return mConverter;
    }

    /**
     * Replaces the settings built in the constructor, including the headers it added.
     */
    public void setSettings(RequestSettings builder) {
        this.mSettings = builder;
    }

    public RequestSettings getSettings() {
        return mSettings;
    }

    public int getRetryCount() {
        return mSettings.getRetryCount();
    }

    public void setRetryCount(int retryCount) {
        mSettings.setRetryCount(retryCount);
    }

    public QDAbsCallback getCallback() {
        return mCallback;
    }

    public R setCallback(QDAbsCallback callback) {
        this.mCallback = callback;
        return (R) this;
    }

    public Request getRequest() {
        return mRequest;
    }

    //一般不灵活使用和替换的方法，放在后面
    //创建请求，该方法的所有参数都是准备好的，一般子类需要重写这个方法
    public abstract Request generateRequest(RequestBody requestBody);

    public abstract RequestBody generateRequestBody();

    public RequestBody wrapRequestBody(RequestBody requestBody) {
        //制作过度包装类，监听进度
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody);
        // Progress reports are not handed to the callback directly but posted through the client's
        // delivery, which decides where the callback runs.
        progressRequestBody.setListener(new ProgressRequestBody.Listener() {
            @Override
            public void onRequestProgress(final long bytesWritten, final long contentLength, final long networkSpeed) {
                QDHttpClient.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            // The fraction is bytesWritten over contentLength as a float, e.g. 512
                            // of 2048 bytes gives 0.25.
                            mCallback.onUpProgress(bytesWritten, contentLength, bytesWritten * 1.0f / contentLength, networkSpeed);
                        }
                    }
                });
            }
        });
        return progressRequestBody;
    }

    //构建requestCall对象，这里的okhttp额外添加拦截器等，需要构造自己的OkhttpClient对象
    public Call generateCall(Request request) {
        // Stored here too, so a Request built outside getCall is still returned by getRequest.
        this.mRequest = request;
        //構建一个新的HttpClient，接管請求，主要是超时時間的接管
        OkHttpClient baseClient = QDHttpClient.getInstance().getOkHttpClient();
        // Zero or negative timeouts mean no override; with none set and no extra interceptors the
        // shared client is used as is.
        if (mSettings.getReadTimeOut() <= 0 && mSettings.getWriteTimeOut() <= 0 && mSettings.getConnectTimeout() <= 0 && interceptors.size() == 0) {
            //不需要新建任何参数
            return baseClient.newCall(request);
        }

        //開始新建，其中連接池等為共用
        OkHttpClient.Builder newClientBuilder = baseClient.newBuilder();
        // Each override is in milliseconds and replaces only the matching timeout; e.g.
        // readTimeOut(5000) sets a 5 s read timeout while write and connect keep the shared
        // client's values.
        if (mSettings.getReadTimeOut() > 0) {
            newClientBuilder.readTimeout(mSettings.getReadTimeOut(), TimeUnit.MILLISECONDS);
        }
        if (mSettings.getWriteTimeOut() > 0) {
            newClientBuilder.writeTimeout(mSettings.getWriteTimeOut(), TimeUnit.MILLISECONDS);
        }
        if (mSettings.getConnectTimeout() > 0) {
            newClientBuilder.connectTimeout(mSettings.getConnectTimeout(), TimeUnit.MILLISECONDS);
        }
        // newBuilder keeps the shared client's interceptors, so these are added after them.
        if (interceptors.size() > 0) {
            for (Interceptor interceptor : interceptors) {
                newClientBuilder.addInterceptor(interceptor);
            }
        }
        // Only this call uses the built copy; the shared client itself is left unchanged.
        return newClientBuilder.build().newCall(request);
    }

    //同步执行请求
    public Response execute() throws IOException {
        // Runs on the calling thread and blocks until the response arrives or an IOException is
        // thrown.
        Call requestCall = getCall();
        return requestCall.execute();
    }

    public Call getCall() {
        // The order matters: the body must exist before it is wrapped, and generateRequest
        // receives the wrapped body so uploads report progress.
        RequestBody requestBody = generateRequestBody();
        RequestBody wrapRequestBody = wrapRequestBody(requestBody);
        mRequest = generateRequest(wrapRequestBody);
        return generateCall(mRequest);
    }

    public <T> PostRequest execute(QDAbsCallback<T> callback) {
        // The callback becomes both the progress listener and the converter returned by
        // getConverter before QDCall takes over the request.
        this.mCallback = callback;

        this.mConverter = mCallback;

        // A fresh QDCall wraps this request each time, so repeated execute(callback) calls each
        // create a separate QDCall.
        QDCall<T> QDCall = new QDCall<>(this);
        QDCall.execute(callback);
        return null;
    }
}
