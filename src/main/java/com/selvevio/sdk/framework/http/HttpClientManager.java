/*
 * Sends GET and POST requests through OkHttpRequest.Builder, wrapping each in an OkResultCallback
 * that adapts events for the caller. Overloads taking an OkResultCallback forward every event
 * unchanged and log the body. Overloads taking an HttpRequestCallBack report progress as a 0–100
 * loading call and map errors through QdHttpCodeManager to an HttpException; a null callback
 * suppresses all their events. POST requests attach the params' secure transport service, and the
 * HttpRequestCallBack POST variants decode the body when the response has a
 * transport-security-token header. doCachePostRequest also serves and refreshes a cache entry held
 * by OkHttpClientManager.
 */
package com.selvevio.sdk.framework.http;

import android.content.Context;
import android.text.TextUtils;

import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.framework.http.callback.OkResultCallback;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.framework.http.manager.OkHttpClientManager;
import com.selvevio.sdk.framework.http.manager.QdHttpCodeManager;
import com.selvevio.sdk.framework.http.request.OkHttpRequest;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.Md5Util;

import okhttp3.Request;
import okhttp3.Response;

public class HttpClientManager {
    /**
     * A cached POST: the cached body is shown at start and stands in for a failed request, and a
     * new body replaces it only when the two differ.
     */
    protected void doCachePostRequest(final String url, final RequestParams paramEntity, final Context context, final HttpRequestCallBack httpRequestCallback) {
        // The cache key is the MD5 of the GET-style URL built from url and params, so each entry
        // is tied to both.
        final String httpKey = Md5Util.md5(OkHttpClientManager.getInstance().getHttpUrlForGet(paramEntity.getParams(), url));
        // Read once before sending; every callback below compares against this snapshot, not the
        // cache's later contents. A null or empty string counts as no cache.
        final String requestString = OkHttpClientManager.getInstance().getRequestCache(context).getAsString(httpKey);

        new OkHttpRequest.Builder().url(url)
                .tag(paramEntity.getTag())
                .params(paramEntity.getParams())
                .addSecureTransport(paramEntity.getSecureTransportService())
                .post(new OkResultCallback<String>() {
                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        if (httpRequestCallback != null) {
                            // Total is fixed at 100 and current is progress times 100, truncated;
                            // a progress of 0.375 reports 37. The other HttpRequestCallBack
                            // overloads scale progress the same way.
                            httpRequestCallback.onLoadingCallBack(100, (long) (progress * 100), true);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // If a cached body exists the caller receives it as a success instead of a
                        // failure; otherwise the error is mapped through onErrorCallBackHandle.
                        if (httpRequestCallback != null && !TextUtils.isEmpty(requestString)) {
                            httpRequestCallback.onSuccessCallBack(requestString);
                        } else if (httpRequestCallback != null) {
                            onErrorCallBackHandle(e, httpRequestCallback);
                        }
                    }

                    @Override
                    public void onStartCallBack(Request request) {
                        super.onStartCallBack(request);
                        // Cached data reaches the caller before onStartCallBack, so it can be
                        // shown while the request runs.
                        if (httpRequestCallback != null && !TextUtils.isEmpty(requestString)) {
                            httpRequestCallback.onCacheCallBack(requestString);
                        }
                        if (httpRequestCallback != null) {
                            httpRequestCallback.onStartCallBack();
                        }
                    }

                    @Override
                    public void onResponse(Response response, String resultJson) {
                        // With no callback nothing here runs, so the response is neither logged,
                        // delivered nor cached.
                        if (httpRequestCallback != null) {
                            LogUtil.json(resultJson);
                            // When this header is present, it yields the secret key, and that key
                            // decodes the body.
                            String mTransport = response.header("transport-security-token");
                            if (mTransport != null) {
                                try {
                                    String secretkey = paramEntity.getSecureTransportService().decodeSecretkey(mTransport);
                                    String decodeStr = paramEntity.getSecureTransportService().decodeContent(resultJson, secretkey);
                                    // The decoded text, not the raw body, is both delivered and
                                    // cached.
                                    httpRequestCallback.onSuccessCallBack(decodeStr);
                                    // A result equal to the snapshot writes nothing and leaves the
                                    // stored entry as it is.
                                    if (!TextUtils.isEmpty(requestString) && requestString.equals(decodeStr)) {

                                    } else {
                                        // A cache time of -1 stores without a time argument; any
                                        // other value is passed on with the entry, so 60 stores it
                                        // with 60.
                                        if (paramEntity.getCacheTime() == -1) {
                                            OkHttpClientManager.getInstance().getRequestCache(context).put(httpKey, decodeStr);
                                        } else {
                                            OkHttpClientManager.getInstance().getRequestCache(context).put(httpKey, decodeStr, paramEntity.getCacheTime());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // If decoding fails, a cached body is delivered as success;
                                    // without one the failure is reported.
                                    if (!TextUtils.isEmpty(requestString)) {
                                        httpRequestCallback.onSuccessCallBack(requestString);
                                    } else if (httpRequestCallback != null) {
                                        onErrorCallBackHandle(e, httpRequestCallback);
                                    }
                                }
                            } else {
                                // Without the header the raw body is delivered and cached by the
                                // same rules as the decoded path.
                                httpRequestCallback.onSuccessCallBack(resultJson);
                                if (!TextUtils.isEmpty(requestString) && requestString.equals(resultJson)) {
                                } else {
                                    if (paramEntity.getCacheTime() == -1) {
                                        OkHttpClientManager.getInstance().getRequestCache(context).put(httpKey, resultJson);
                                    } else {
                                        OkHttpClientManager.getInstance().getRequestCache(context).put(httpKey, resultJson, paramEntity.getCacheTime());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    protected void doGetRequest(String url, final RequestParams params, final OkResultCallback okResultCallback) {

        // Plain GET: no secure transport is attached, so the body is never decoded.
        new OkHttpRequest.Builder().url(url).params(params.getParams()).tag(params.getTag()).get(
                new OkResultCallback<String>() {
                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        // okResultCallback is called without a null check, so it must not be null.
                        okResultCallback.inProgress(progress);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        okResultCallback.onError(request, e);
                    }

                    @Override
                    public void onStartCallBack(Request request) {
                        super.onStartCallBack(request);
                        okResultCallback.onStartCallBack(request);
                    }

                    @Override
                    public void onResponse(Response response, String resultJson) {
                        // The body is logged only after the caller's onResponse returns.
                        okResultCallback.onResponse(response, resultJson);
                        LogUtil.json(resultJson);
                    }
                });
    }

    protected void doPostRequest(String url, final RequestParams params, final OkResultCallback okResultCallback) {
        // The secure transport service is attached, but the transport-security-token header is not
        // read here; the caller gets the raw body and the Response to decode it.
        new OkHttpRequest.Builder().url(url)
                .params(params.getParams())
                .tag(params.getTag())
                .addSecureTransport(params.getSecureTransportService())
                .post(new OkResultCallback<String>() {
                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        okResultCallback.inProgress(progress);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        okResultCallback.onError(request, e);
                    }

                    @Override
                    public void onStartCallBack(Request request) {
                        super.onStartCallBack(request);
                        okResultCallback.onStartCallBack(request);
                    }

                    @Override
                    public void onResponse(Response response, String resultJson) {
                        okResultCallback.onResponse(response, resultJson);
                        LogUtil.json(resultJson);
                    }
                });
    }

    protected void onErrorCallBackHandle(Exception e, HttpRequestCallBack httpRequestCallback){
        // QdHttpCodeManager turns any exception into an HttpException, whose error message is
        // passed with it to onFailureCallBack.
        HttpException exception = QdHttpCodeManager.getInstance().getHttpErrorExcepton(e);
        httpRequestCallback.onFailureCallBack(exception, exception.getErrorMsg());
    }

    protected void doPostRequest(final String url, final RequestParams paramEntity, final HttpRequestCallBack httpRequestCallback) {

        // Logs the params and the transport service before the request is sent.
        LogUtil.d("paramEntity  :  " + paramEntity.getParams() + "=getSecureTransportService==" + paramEntity.getSecureTransportService());
        new OkHttpRequest.Builder().url(url)
                .params(paramEntity.getParams())
                .tag(paramEntity.getTag())
                .addSecureTransport(paramEntity.getSecureTransportService())
                .post(new OkResultCallback<String>() {
                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        if (httpRequestCallback != null) {
                            httpRequestCallback.onLoadingCallBack(100, (long) (progress * 100), true);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (httpRequestCallback != null) {
                            onErrorCallBackHandle(e, httpRequestCallback);
                        }
                    }

                    @Override
                    public void onStartCallBack(Request request) {
                        super.onStartCallBack(request);
                        if (httpRequestCallback != null) {
                            httpRequestCallback.onStartCallBack();
                        }
                    }

                    @Override
                    public void onResponse(Response response, String resultJson) {
                        if (httpRequestCallback != null) {
                            String mTransport = response.header("transport-security-token");
                            if (mTransport != null) {
                                try {
                                    String secretkey = paramEntity.getSecureTransportService().decodeSecretkey(mTransport);
                                    // The decoded text replaces resultJson, so both the log and
                                    // the success callback see the decoded body.
                                    resultJson = paramEntity.getSecureTransportService().decodeContent(resultJson, secretkey);
                                    LogUtil.d("request result  :  " + resultJson);
                                    httpRequestCallback.onSuccessCallBack(resultJson);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A decoding failure is reported through the same error
                                    // mapping as a network error; no cache is consulted.
                                    onErrorCallBackHandle(e, httpRequestCallback);
                                }
                            } else {
                                // Without the header the body is passed on as received.
                                httpRequestCallback.onSuccessCallBack(resultJson);
                            }
                        }
                    }
                });
    }

    protected void doGetRequest(String url, final RequestParams params, final HttpRequestCallBack httpRequestCallback) {

        // The same GET as the pass-through overload, but events are adapted to HttpRequestCallBack
        // and a null callback suppresses them all.
        new OkHttpRequest.Builder().url(url).params(params.getParams()).tag(params.getTag()).get(
                new OkResultCallback<String>() {
                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        if (httpRequestCallback != null) {
                            httpRequestCallback.onLoadingCallBack(100, (long) (progress * 100), true);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (httpRequestCallback != null) {
                            onErrorCallBackHandle(e, httpRequestCallback);
                        }
                    }

                    @Override
                    public void onStartCallBack(Request request) {
                        super.onStartCallBack(request);
                        if (httpRequestCallback != null) {
                            httpRequestCallback.onStartCallBack();
                        }
                    }

                    @Override
                    public void onResponse(Response response, String resultJson) {
                        if (httpRequestCallback != null) {
                            // Success is delivered before logging, and only when a callback
                            // exists.
                            httpRequestCallback.onSuccessCallBack(resultJson);
                            LogUtil.json(resultJson);
                        }
                    }
                });
    }




}
