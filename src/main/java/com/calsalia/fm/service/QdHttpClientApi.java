/*
 * Sends POST requests through an offline cache that ServiceRouter picks for each URL. request
 * stamps the parameters with a timestamp that also serves as the request tag, then hands off to
 * requestWithCache. Offline, requestWithCache can only serve cached text or fail. Online, it
 * serves cached text first unless the URL is online-only, and otherwise calls doPost, passing the
 * cache only for cacheable URLs. doPost decrypts the body when the response carries a
 * transport-security token and reads the JSON envelope. On code 200 or 0 it gives the "data"
 * member, as a string, to the callback and writes the same string to the cache, so cached and
 * fresh results have one shape; login-invalid codes are broadcast as an event, and other codes
 * fail with an HttpException.
 */
package com.calsalia.fm.service;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.fm.cache.CacheApi;
import com.calsalia.fm.cache.ObjectProxy;
import com.calsalia.fm.cache.ServiceRouter;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.secure.SecureTransportService;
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
 * fm的网络请求：按ServiceRouter的缓存策略读写离线文件
 * 无网：有缓存类的接口读缓存
 * 有网：isOnlineOnly之外有缓存类的接口先读缓存，缓存为空再联网；isCacheable的接口成功后写缓存
 */
public class QdHttpClientApi extends HttpClientManager {
    private static final String TAG = "QdHttpClientAPI";
    /**
     * Shared instance, built on the first getInstance call; the second null check inside the lock
     * stops two threads that both saw null from each creating one.
     */
    private static QdHttpClientApi instance;

    public static QdHttpClientApi getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new QdHttpClientApi();
                }
            }
        }
        return instance;
    }

    /**
     * @return 本次请求的tag(时间戳)
     */
    public String request(String url, Map<String, String> paramsMap, HttpRequestCallBack callBack) {
        QdLog.d(TAG, "url>>>>>>>>>>>>" + url + "? " + paramsMap);
        // The same timestamp is put into the caller's map, which is changed in place, used as the
        // request tag and returned. With a null map the tag is still set, but no timestamp
        // parameter is sent.
        String timestamp = String.valueOf(System.currentTimeMillis());
        if (paramsMap != null) {
            paramsMap.put("timestamp", timestamp);
        }
        RequestParams params = new RequestParams();
        // A new instance per request; onResponse reads this same instance back from params to
        // decode the answer.
        params.setSecureTransportService(new SecureTransportService());
        params.setParams(paramsMap);
        params.setDebugMode(BusinessConstant.DEBUG);
        params.setTag(timestamp);
        requestWithCache(url, params, ApplicationUtil.getContext(), callBack);
        return timestamp;
    }

    /**
     * Returns null when ServiceRouter has no cache for the URL; otherwise callers get the cache
     * wrapped by ObjectProxy.
     */
    private static CacheApi cacheOf(String url) {
        CacheApi cache = ServiceRouter.createService(url);
        return cache == null ? null : (CacheApi) ObjectProxy.getInstance().createProxy(cache);
    }

    public void requestWithCache(String url, RequestParams params, Context context, HttpRequestCallBack callBack) {
        // Called before any branch, so every outcome, including cache hits and offline failures,
        // is preceded by the start callback.
        callBack.onStartCallBack();
        // The cache key depends on the URL alone; params are still passed to each cache call.
        String key = ServiceRouter.hashKey(url);
        CacheApi cache = cacheOf(url);
        if (!NetWorkUtils.isNetOK(context)) {
            if (cache == null) {
                callBack.onFailureCallBack(null, "网络不好,请连接网络");
                return;
            }
            String cached = cache.urlGetCacheByKey(key, params, null);
            // An empty string counts as a miss, including the "" stored when a successful answer
            // had no data.
            if (TextUtils.isEmpty(cached)) {
                callBack.onFailureCallBack(null, "网络不好,无缓存数据,请连接网络");
            } else {
                QdLog.e(TAG, "走的缓存！");
                callBack.onSuccessCallBack(cached);
            }
            return;
        }
        // Online-only URLs never read the cache here, but doPost can still write to it if the URL
        // is also cacheable.
        if (cache != null && !ServiceRouter.isOnlineOnly(url)) {
            String cached = cache.urlGetCacheByKey(key, params, null);
            if (!TextUtils.isEmpty(cached)) {
                QdLog.e(TAG, "走的缓存！");
                callBack.onSuccessCallBack(cached);
                return;
            }
        }
        // doPost writes only to a non-null cache, so a URL that has a cache but is not cacheable
        // is read from but never refreshed.
        doPost(url, params, ServiceRouter.isCacheable(url) ? cache : null, callBack);
    }

    private void doPost(final String url, final RequestParams params, final CacheApi cache, final HttpRequestCallBack callBack) {
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .url(url)
                .params(params.getParams())
                .tag(params.getTag())
                .addSecureTransport(params.getSecureTransportService());
        if (!TextUtils.isEmpty(BusinessConstant.THIRD_APP_ORIGIN_ID)) {
            builder.addHeader(BusinessConstant.THIRD_APP_HEADER_ORIGIN_KEY, BusinessConstant.THIRD_APP_ORIGIN_ID);
        }
        String saasSessionId = UserInfoUtils.getInstance().getSaasIdOnline();
        if (!TextUtils.isEmpty(saasSessionId)) {
            builder.addHeader("saas_sessionId_online", saasSessionId);
        }
        builder.post(new OkResultCallback<String>() {
            @Override
            public void inProgress(float progress) {
                super.inProgress(progress);
                // Progress runs from 0 to 1 and is reported against a total of 100, e.g. 0.42
                // becomes 42.
                callBack.onLoadingCallBack(100L, (long) (100 * progress), true);
            }

            @Override
            public void onError(Request request, Exception e) {
                QdLog.d(TAG, "doPost.onError>>>" + e.getMessage());
                callBack.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
            }

            @Override
            public void onResponse(Response response, String data) {
                String token = response.header("transport-security-token");
                // The token header marks an encrypted body: the secret key is decoded from the
                // token, then the content. If decodeContent throws, data keeps the raw body and
                // goes on to the JSON parse below.
                if (token != null) {
                    String secretKey = params.getSecureTransportService().decodeSecretkey(token);
                    try {
                        data = params.getSecureTransportService().decodeContent(data, secretKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                QdLog.d(TAG, "doPost.onResponse>>>" + url + " " + data);
                try {
                    JSONObject json = new JSONObject(data);
                    // getInt throws when "code" is missing or not a number, which ends in the
                    // JSONException branch.
                    int code = json.getInt("code");
                    // Later sources win: the default text, then the top-level message, then
                    // data.message. E.g. {"code":500,"message":"a","data":{"message":"b"}} gives
                    // "b".
                    String message = "网络请求失败";
                    if (json.has("message")) {
                        message = json.getString("message");
                    }
                    JSONObject dataObject = json.optJSONObject("data");
                    if (dataObject != null && dataObject.has("message")) {
                        message = dataObject.getString("message");
                    }
                    if (code == 200 || code == 0) {
                        // callers parse the answer's data (FmOrderUserBean, FmJobListBean, ...), and so do
                        // the readers of the cache
                        Object inner = json.opt("data");
                        // A missing or JSON-null data gives ""; an object or array gives its JSON
                        // text, and a string is passed as it is.
                        String result = inner == null || inner == JSONObject.NULL ? "" : inner.toString();
                        callBack.onSuccessCallBack(result);
                        if (cache != null) {
                            // Runs after the success callback, and stores exactly the string the
                            // callback received.
                            cache.urlUpdataAndSaveCacheByKey(ServiceRouter.hashKey(url), params, result);
                        }
                    } else if (ApiException.isLoginInvalid(code)) {
                        EventAction<String> eventAction = new EventAction<>(EventType.LOGIN_INVALID);
                        eventAction.data1 = message;
                        EventBusManager.getInstance().post(eventAction);
                    } else {
                        HttpException exception = new HttpException(null);
                        // Code and message are both attached, so callers can branch on the server
                        // code instead of the text.
                        exception.setErrorCode(code);
                        exception.setErrorMsg(message);
                        callBack.onFailureCallBack(exception, message);
                    }
                } catch (JSONException e) {
                    // Covers a body that is not JSON, including one left undecoded above.
                    callBack.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
                }
            }
        });
    }
}
