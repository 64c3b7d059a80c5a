/*
 * Sends the punching module's HTTP POST requests and decides, per URL, whether to answer from the
 * JsonDB cache, the network, or both. doRequest stamps the parameters with a timestamp and hands
 * them to dispatchRequest. dispatchRequest checks connectivity and the URL's cache strategy from
 * LongForDBContext, then either replies from cache or calls doPostRequest. doPostRequest adds
 * optional headers, posts through OkHttpRequest, decrypts a secured reply, and maps the JSON code
 * field to success, a login-invalid event or failure on the HttpRequestCallBack.
 */
package com.calsalia.punching.service;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.punching.cache.JsonDB;
import com.calsalia.punching.cache.LongForDBContext;
import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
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

import java.util.Date;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PunchHttpClient extends HttpClientManager {

    /**
     * volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * built instance.
     */
    private static volatile PunchHttpClient instance;

    /**
     * The lock is taken only while instance is still null, and the second null check stops two
     * threads that both passed the first check from creating two clients.
     */
    public static PunchHttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new PunchHttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the timestamp string, which is also the tag given to the OkHttp builder, so the
     * caller can identify the request it started. The timestamp is written into the caller's own
     * map. When params is null, no timestamp parameter is sent but the tag is still set.
     */
    public String doRequest(String url, Map<String, String> params, HttpRequestCallBack callBack) {
        QdLog.d("QdHttpClientAPI", "url>>>>>>>>>>>>" + url + "? " + params);
        String timeStamp = "" + new Date().getTime();
        if (params != null) {
            params.put("timestamp", timeStamp);
        }
        RequestParams p = new RequestParams();
        p.setParams(params);
        p.setDebugMode(BusinessConstant.DEBUG);
        p.setTag(timeStamp);
        dispatchRequest(url, p, ApplicationUtil.getContext(), callBack);
        return timeStamp;
    }

    /**
     * The callback always gets onStartCallBack first. Offline, only URLs with a cache strategy can
     * succeed, and only from a non-empty cached string. Online, cache-or-http returns a cache hit
     * without touching the network. Cache-and-http delivers any hit through onCacheCallBack and
     * then always posts. Any other URL posts with isDb false. If both strategy checks are true,
     * cache-or-http wins because it is tested first.
     */
    public void dispatchRequest(String postFix, RequestParams requestParams, Context context, HttpRequestCallBack httpRequestCallBack) {
        httpRequestCallBack.onStartCallBack();
        String key = LongForDBContext.urlGetDBKey(postFix);
        if (!NetWorkUtils.isNetOK(context)) {
            //先判断获取数据的策略
            if (LongForDBContext.isGetDataFromCacheorHttp(postFix) || LongForDBContext.isGetDataFromCacheAndHttp(postFix)) {
                JsonDB db = JsonDB.getInstance();
                JsonDBProxy jsonDBProxy = (JsonDBProxy) db.newProxy(LongForDBContext.getDao(postFix));
                String jsonString = jsonDBProxy.urlGetCacheByKey(key, requestParams, null);
                if (null == jsonString || TextUtils.isEmpty(jsonString)) {
                    httpRequestCallBack.onFailureCallBack(null, "网络不好,无缓存数据,请连接网络");
                } else {
                    QdLog.e("QdHttpClientAPI", "走的缓存！");
                    httpRequestCallBack.onSuccessCallBack(jsonString);
                }
            } else {
                httpRequestCallBack.onFailureCallBack(null, "网络不好,请连接网络");
            }
        } else {
            if (LongForDBContext.isGetDataFromCacheorHttp(postFix)) {
                JsonDB db = JsonDB.getInstance();
                JsonDBProxy jsonDBProxy = (JsonDBProxy) db.newProxy(LongForDBContext.getDao(postFix));
                String jsonString = jsonDBProxy.urlGetCacheByKey(key, requestParams, null);
                if (null == jsonString || TextUtils.isEmpty(jsonString)) {
                    doPostRequest(postFix, requestParams, true, httpRequestCallBack);
                } else {
                    QdLog.e("QdHttpClientAPI", "走的缓存！");
                    httpRequestCallBack.onSuccessCallBack(jsonString);
                }
            } else if (LongForDBContext.isGetDataFromCacheAndHttp(postFix)) {
                JsonDB db = JsonDB.getInstance();
                JsonDBProxy jsonDBProxy = (JsonDBProxy) db.newProxy(LongForDBContext.getDao(postFix));
                String jsonString = jsonDBProxy.urlGetCacheByKey(key, requestParams, null);
                if (null != jsonString && !TextUtils.isEmpty(jsonString)) {
                    httpRequestCallBack.onCacheCallBack(jsonString);
                }
                // Runs even after a cache hit, so one request can yield onCacheCallBack followed
                // by onSuccessCallBack or onFailureCallBack.
                doPostRequest(postFix, requestParams, true, httpRequestCallBack);
            } else {
                doPostRequest(postFix, requestParams, false, httpRequestCallBack);
            }
        }
    }

    /**
     * Posts asynchronously and reports through the OkResultCallback methods below. When callback
     * is null, progress and responses are ignored.
     */
    public void doPostRequest(final String path, final RequestParams params, final boolean isDb, final HttpRequestCallBack callback) {
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .url(path)
                .params(params.getParams())
                .tag(params.getTag())
                .addSecureTransport(params.getSecureTransportService());
        // The origin header is sent only when a third-app origin id is configured, and the session
        // header only when an online SaaS session id is stored.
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
                if (null != callback) {
                    // Progress arrives as a fraction and is reported against a fixed total of 100;
                    // the cast truncates, so 0.427 becomes 42.
                    callback.onLoadingCallBack(100l, (long) (100 * progress), true);
                }
            }

            @Override
            public void onError(Request call, Exception e) {
                QdLog.d("QdHttpClientAPI", "doPostRequest.onError>>>" + e.getMessage());
                if (null != callback) {
                    callback.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
                }
            }

            @Override
            public void onResponse(Response response, String s) {
                if (null != callback) {
                    // A transport-security-token header marks an encrypted body: a key is
                    // recovered from the token and the body is replaced by the decrypted text
                    // before parsing. Without the header the body is parsed as received.
                    String transportToken = response.header("transport-security-token");
                    if (transportToken != null) {
                        String secretkey = params.getSecureTransportService().decodeSecretkey(transportToken);
                        try {
                            s = params.getSecureTransportService().decodeContent(s, secretkey);
                        } catch (Exception e) {
                        }
                    }
                    QdLog.d("QdHttpClientAPI", "doPostRequest.onResponse>>>" + path + " " + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        // getInt throws JSONException when code is missing or not a number, which
                        // lands in the catch below as a failure.
                        int code = jsonObject.getInt("code");
                        String message = "网络请求失败";
                        // When a data key exists, only data.message can replace the default text;
                        // a top-level message is read only when there is no data key. For example
                        // {"code":500,"message":"busy"} yields the message busy. If
                        // ApiException.isLoginInvalid(500) is false, it fails with an
                        // HttpException carrying 500 and busy.
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            if (jsonData != null && jsonData.has("message")) {
                                message = jsonData.getString("message");
                            }
                        } else if (jsonObject.has("message")) {
                            message = jsonObject.getString("message");
                        }
                        if (code == 200 || code == 0) {//仅200或0返回成功,否则认为失败
                            callback.onSuccessCallBack(s);
                        } else {
                            // For a login-invalid code, the message is posted as a LOGIN_INVALID
                            // event and the callback receives neither success nor failure.
                            if (ApiException.isLoginInvalid(code)) {
                                EventAction myeventaction = new EventAction<>(EventType.LOGIN_INVALID);
                                myeventaction.data1 = message;
                                EventBusManager.getInstance().post(myeventaction);
                            } else {
                                HttpException mBaseException = new HttpException(null);
                                mBaseException.setErrorCode(code);
                                mBaseException.setErrorMsg(message);
                                callback.onFailureCallBack(mBaseException, message);
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        callback.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e1));
                    }
                }
            }
        });
    }
}
