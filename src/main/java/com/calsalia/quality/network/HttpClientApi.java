/*
 * Sends the app's API calls as POST requests and reports results through an HttpRequestCallBack.
 * request stamps the parameter map with a millisecond timestamp that also serves as the request
 * tag, then hands off to requestWithCache. requestWithCache checks connectivity and the per-URL
 * cache policy from LongForDBContext, then either answers from a proxied cache store or calls
 * doPostRequest. doPostRequest adds optional headers, decrypts a protected body when a security
 * token header is present, and maps the JSON "code" to success, a login-invalid event or a failure
 * callback.
 */
package com.calsalia.quality.network;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.quality.cache.beans.JsonDB;
import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.quality.cache.beans.LongForDBContext;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.utils.HttpErrorUtils;
import com.selvevio.plugin.common.library.utils.QdLog;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.HttpClientManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.framework.http.callback.OkResultCallback;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.framework.http.request.OkHttpRequest;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.BusinessConstant;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description httpApiClient 都走这里
 */
public class HttpClientApi extends HttpClientManager {

    /**
     * 单例
     */
    private static HttpClientApi mInstance = null;

    /**
     * Lazily creates the shared client; the synchronized method keeps two threads from creating
     * separate instances on first use.
     */
    public static synchronized HttpClientApi getInstance() {
        if (mInstance == null) {
            synchronized (HttpClientManager.class) {
                mInstance = new HttpClientApi();
            }
        }
        return mInstance;
    }

    /**
     * 请求数据
     *
     * @param url
     */
    public String request(String url, Map<String, String> paramsMap, HttpRequestCallBack httpCallBack) {
        QdLog.d("QdHttpClientAPI", "url>>>>>>>>>>>>" + url + "? " + paramsMap);
        // The tag is the current time in milliseconds as text. It is added to the caller's own map
        // as "timestamp", set as the request tag, and returned so the caller can identify this
        // request. A null map skips the stamp but still gets a tag.
        String requestTag = "" + System.currentTimeMillis();
        if (paramsMap != null) {
            paramsMap.put("timestamp", requestTag);
        }
        RequestParams params = new RequestParams();
        params.setParams(paramsMap);
        params.setDebugMode(BusinessConstant.DEBUG);
        params.setTag(requestTag);
        // Within requestWithCache the context is used only for the connectivity check.
        requestWithCache(url, params, ApplicationUtil.getContext(), httpCallBack);
        return requestTag;
    }

    /**
     * 按缓存策略请求
     *
     * @param url
     * @param params
     * @param applicationContext
     * @param callBack
     */
    public void requestWithCache(String url, RequestParams params, Context applicationContext, HttpRequestCallBack callBack) {
        // onStartCallBack fires before any branch, so every path below reports a start first,
        // offline failures included.
        callBack.onStartCallBack();
        // The key is the MD5 of the URL alone, so calls to one URL with different parameters share
        // a key; the parameters go to the cache store separately.
        String dbKey = LongForDBContext.urlGetDBKey(url);
        if (!NetWorkUtils.isNetOK(applicationContext)) {
            // Offline, a cache read is tried only when the URL has a cache policy. With
            // LongForDBContext returning false for every URL, offline calls end at the plain
            // failure below.
            if (LongForDBContext.isGetDataFromCacheorHttp(url)
                    || LongForDBContext.isGetDataFromCacheAndHttp(url)) {
                JsonDBProxy proxy = (JsonDBProxy) JsonDB.getInstance()
                        .newProxy(LongForDBContext.getDao(url));
                String jsonString = proxy.urlGetCacheByKey(dbKey, params, null);
                if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                    QdLog.e("QdHttpClientAPI", "走的缓存！");
                    callBack.onSuccessCallBack(jsonString);
                } else {
                    callBack.onFailureCallBack(null,
                            "网络不好,无缓存数据,请连接网络");
                }
            } else {
                callBack.onFailureCallBack(null, "网络不好,请连接网络");
            }
        } else {
            // Cache-or-HTTP: a non-empty cached value answers the request with no network call; on
            // a miss the POST runs and asks to save its result.
            if (LongForDBContext.isGetDataFromCacheorHttp(url)) {
                JsonDBProxy proxy = (JsonDBProxy) JsonDB.getInstance()
                        .newProxy(LongForDBContext.getDao(url));
                String jsonString = proxy.urlGetCacheByKey(dbKey, params, null);
                if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                    QdLog.e("QdHttpClientAPI", "走的缓存！");
                    callBack.onSuccessCallBack(jsonString);
                } else {
                    doPostRequest(url, params, true, callBack);
                }
            } else if (LongForDBContext.isGetDataFromCacheAndHttp(url)) {
                // Cache-and-HTTP: any cached value goes to onCacheCallBack and the POST still
                // runs, so the callback can receive cached data and then fresh data.
                JsonDBProxy proxy = (JsonDBProxy) JsonDB.getInstance()
                        .newProxy(LongForDBContext.getDao(url));
                String jsonString = proxy.urlGetCacheByKey(dbKey, params, null);
                if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                    callBack.onCacheCallBack(jsonString);

                }
                doPostRequest(url, params, true, callBack);
            } else {
                // URLs without a cache policy are posted without saving the response.
                doPostRequest(url, params, false, callBack);
            }
        }
    }

    public void doPostRequest(final String url, final RequestParams params,
                               final boolean isNeedCache, final HttpRequestCallBack callback) {

        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .url(url)
                .params(params.getParams()).tag(params.getTag())
                .addSecureTransport(params.getSecureTransportService());
        // Each header is added only when its value is non-empty; otherwise the request goes out
        // without it.
        if (!TextUtils.isEmpty(BusinessConstant.THIRD_APP_ORIGIN_ID)) {
            builder.addHeader(BusinessConstant.THIRD_APP_HEADER_ORIGIN_KEY, BusinessConstant.THIRD_APP_ORIGIN_ID);
        }
        String saasId = UserInfoUtils.getInstance().getSaasIdOnline();
        if (!TextUtils.isEmpty(saasId)) {
            builder.addHeader("saas_sessionId_online", saasId);
        }
        builder.post(new OkResultCallback<String>() {
            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
                if (callback != null) {
                    // Progress arrives as a fraction and is reported against a fixed total of 100.
                    // For example, 0.42 becomes 42; the cast truncates, so 0.999 gives 99.
                    callback.onLoadingCallBack(100L, (long) (progress * 100), true);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                QdLog.d("QdHttpClientAPI", "doPostRequest.onError>>>"
                        + e.getMessage());
                if (callback != null) {
                    callback.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
                }
            }

            @Override
            public void onResponse(Response response, String data) {
                if (callback != null) {
                    // When this header is present, its value is decoded into a key that decrypts
                    // the body. If decryption throws, the exception is dropped and the body as
                    // received goes on to JSON parsing.
                    String secretkey = response.header("transport-security-token");
                    if (secretkey != null) {
                        String secretKey = params.getSecureTransportService().decodeSecretkey(secretkey);
                        try {
                            data = params.getSecureTransportService().decodeContent(data, secretKey);
                        } catch (Exception e) {

                        }
                    }
                    QdLog.d("QdHttpClientAPI", "doPostRequest.onResponse>>>"
                            + url + " " + data);
                    try {
                        // The failure text falls back in order: this default, then a top-level
                        // "message", then "message" inside a "data" object. For
                        // {"code":500,"message":"a","data":{"message":"b"}} the text is "b".
                        String unknownMsg = "网络请求失败";
                        // The body must be a JSON object with an int "code". Otherwise the
                        // JSONException is printed and reported to the callback as a failure.
                        JSONObject object = new JSONObject(data);
                        int state = object.getInt("code");
                        if (object.has("message")) {
                            unknownMsg = object.getString("message");
                        }
                        if (object.has("data")) {
                            JSONObject dataObject = object.optJSONObject("data");
                            if (dataObject != null && dataObject.has("message")) {
                                unknownMsg = dataObject.getString("message");
                            }
                        }
                        // Codes 200 and 0 both count as success. A login-invalid code posts a
                        // LOGIN_INVALID event carrying the message and does not call the callback.
                        if (state != 200 && state != 0) {
                            if (ApiException.isLoginInvalid(state)) {
                                //登录失效
                                EventAction<String> eventAction = new EventAction<>(EventType.LOGIN_INVALID);
                                eventAction.data1 = unknownMsg;
                                EventBusManager.getInstance().post(eventAction);
                            } else {
                                HttpException exception = new HttpException(null);
                                exception.setErrorCode(state);
                                exception.setErrorMsg(unknownMsg);
                                callback.onFailureCallBack(exception, unknownMsg);
                            }
                        } else {
                            // The callback gets the data before the cache write. The write happens
                            // only when isNeedCache is set and a proxy exists, and it uses the
                            // same URL digest that reads use.
                            callback.onSuccessCallBack(data);
                            if (isNeedCache) {
                                JsonDBProxy proxy = (JsonDBProxy) JsonDB
                                        .getInstance().newProxy(
                                                LongForDBContext.getDao(url));
                                if (proxy != null) {
                                    proxy.urlUpdataAndSaveCacheByKey(
                                            LongForDBContext.urlGetDBKey(url),
                                            params, data);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
                    }
                }
            }
        });
    }

}
