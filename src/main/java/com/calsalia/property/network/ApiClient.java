/*
 * Sends POST requests and decides, per URL, whether to answer from a local JSON cache, from the
 * network, or from both. requestWithToken and requestWithUserCheck stamp the caller's map with a
 * millisecond timestamp that also becomes the request tag, then pass control to requestWithCache.
 * requestWithCache checks connectivity and the URL's two cache flags before it reads the cache or
 * calls doPostRequest3. doPostRequest3 adds optional headers and decrypts the body when the server
 * marks it secured. It then parses the code/message/data envelope, saves successful results when
 * asked, and sends failures to the callback or, for login-invalid codes, to the event bus.
 */
package com.calsalia.property.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.cache.beans.JsonDB;
import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.selvevio.plugin.common.library.utils.HttpErrorUtils;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.GjCommonLogFilter;
import com.selvevio.plugin.common.library.utils.QdLog;
import com.selvevio.sdk.base.BaseApplication;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient extends HttpClientManager {

    /**
     * Marked volatile so the lazy creation in getInstance publishes a fully built client to other
     * threads.
     */
    private static volatile ApiClient instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Adds "timestamp" and "userToken" to the caller's map in place, then returns the tag so the
     * caller can match later callbacks to this request.
     */
    public String requestWithToken(String apiName, Map<String, String> map, final HttpRequestCallBack callback) {

        QdLog.d("QdHttpClientAPI", "url>>>>>>>>>>>>" + apiName + "? " + map.toString());

        // One value serves as both the "timestamp" parameter and the request tag, for example
        // 123456 ms becomes the string "123456".
        final String requestTag = System.currentTimeMillis() + "";
        if (map != null) {
            map.put("timestamp", requestTag);
        }
        // 更新访问令牌
        map.put("userToken", AppCachePaths.getUserToken());
        // 日志中隐藏访问令牌
        Map<String, String> loggedMap = new HashMap<>(map);
        // Only the copy is masked, so the log hides the token while the map actually sent still
        // carries it.
        loggedMap.put("userToken", "***");
        QdLog.d("QdHttpClientAPI", "url>>>>>>>>>>>>" + apiName + "? " + loggedMap.toString());
        RequestParams http3Params = new RequestParams();
        http3Params.setParams(map);
        http3Params.setDebugMode(BusinessConstant.DEBUG);
        http3Params.setTag(requestTag);

        // The application context is used here, so the connectivity check does not depend on the
        // caller's screen.
        requestWithCache(apiName, http3Params, BaseApplication.getApplication(), callback);

        return requestTag;
    }

    /**
     * Parses the JSON string stored under "body" and sends the request only if it holds a
     * non-empty "userid" or "userId". It returns null when the request is rejected and the tag
     * otherwise.
     */
    public String requestWithUserCheck(String apiName, Map<String, String> map, final HttpRequestCallBack callback) {

        QdLog.d("QdHttpClientAPI", "url>>>>>>>>>>>>" + apiName + "? " + map.toString());
        Map<String, String> userInfoMap = (Map<String, String>) JSON.parse(map.get("body"));
        Object userid = userInfoMap.get("userid");
        Object userId = userInfoMap.get("userId");

        // Both flags start as "missing", and a key counts as present only when its value is
        // non-null with a non-empty string form. Example: {"userid":"","userId":"42"} leaves
        // isNoUseridFlag true and sets isNoUserIdFlag false, so the request goes out.
        boolean isNoUseridFlag = true;
        boolean isNoUserIdFlag = true;

        if (userid != null) {
            if (TextUtils.isEmpty(String.valueOf(userid))) {
                isNoUseridFlag = true;
            } else {
                isNoUseridFlag = false;
            }
        }
        if (userId != null) {
            if (TextUtils.isEmpty(String.valueOf(userId))) {
                isNoUserIdFlag = true;
            } else {
                isNoUserIdFlag = false;
            }
        }
        // No request is made here. The start-then-failure pair mirrors the normal callback order,
        // so a UI waiting after onStartCallBack still gets closed.
        if (isNoUseridFlag && isNoUserIdFlag) {
            UserUtils.getInstance().initUserBean();
            callback.onStartCallBack();
            callback.onFailureCallBack(null, "请求失败,请重试");
            return null;
        } else {
            // Same stamping as requestWithToken, but no userToken is added to the map.
            final String requestTag = System.currentTimeMillis() + "";
            if (map != null) {
                map.put("timestamp", requestTag);
            }
            RequestParams http3Params = new RequestParams();
            http3Params.setParams(map);
            http3Params.setDebugMode(BusinessConstant.DEBUG);
            http3Params.setTag(requestTag);
            requestWithCache(apiName, http3Params, BaseApplication.getApplication(), callback);
            return requestTag;
        }
    }

    /**
     * Routes by two per-URL flags, "cache or http" and "cache and http". Offline, either flag
     * allows a cached value through onCacheCallBack, and otherwise the call fails with no request.
     * Online, the branches below decide which calls the callback sees.
     */
    public void requestWithCache(final String url, final RequestParams params, final Context context, final HttpRequestCallBack callBack) {
        callBack.onStartCallBack();
        // The key comes from the URL alone; it is computed once and reused by every lookup below.
        String dbKey = LongForDBContext.urlGetDBKey(url);
        if (!NetWorkUtils.isNetOK(context)) {
            // 网络不好
            if (LongForDBContext.isGetDataFromCacheorHttp(url) || LongForDBContext.isGetDataFromCacheAndHttp(url)) {
                // 可以只从本地缓存读
                JsonDBProxy dao = (JsonDBProxy) JsonDB.getInstance().newProxy(LongForDBContext.getDao(url));
                String cache = dao.urlGetCacheByKey(dbKey, params, null);
                // A null or empty string both count as "no cache".
                if (cache != null && !TextUtils.isEmpty(cache)) {
                    QdLog.e("QdHttpClientAPI", "网络差的情况下走的缓存！");
                    callBack.onCacheCallBack(cache);
                } else {
                    callBack.onFailureCallBack(null, "网络不好,无缓存数据,请连接网络");
                }
            } else {
                callBack.onFailureCallBack(null, "网络不好,请连接网络");
            }
        } else {
            //网络好
            if (LongForDBContext.isGetDataFromCacheorHttp(url)) {
                // 数据要拿缓存，要么拿网络！从缓存拿数据
                // 没网络只查缓存 | 有缓存只查缓存    开关（有网也只查缓存） 没缓存只查网络
                JsonDBProxy dao = (JsonDBProxy) JsonDB.getInstance().newProxy(LongForDBContext.getDao(url));
                String cache = dao.urlGetCacheByKey(dbKey, params, null);
                if (cache != null && !TextUtils.isEmpty(cache)) {
                    // 有缓存
                    if (LongForDBContext.isGetDataFromCacheAndHttp(url)) {
                        // 且请求网络
                        doPostRequest3(url, params, true, callBack);
                    } else {
                        QdLog.e("QdHttpClientAPI", "网络好的情况下走的缓存！");
                        callBack.onSuccessCallBack(cache);
                    }
                } else {
                    // On a cache miss the network result is fetched and stored, so the next call
                    // can be served from the cache.
                    doPostRequest3(url, params, true, callBack);
                }
            } else if (LongForDBContext.isGetDataFromCacheAndHttp(url)) {
                JsonDBProxy dao = (JsonDBProxy) JsonDB.getInstance().newProxy(LongForDBContext.getDao(url));
                String cache = dao.urlGetCacheByKey(dbKey, params, null);
                if (cache != null && !TextUtils.isEmpty(cache)) {
                    // 给一次缓存，
                    callBack.onCacheCallBack(cache);
                }
                doPostRequest3(url, params, true, callBack);
            } else {
                // 不存缓存 要数据 请求
                doPostRequest3(url, params, false, callBack);
            }
        }
    }

    /**
     * The callback may be null here; each handler checks for it before using it.
     */
    public void doPostRequest3(final String url, final RequestParams params, final boolean useCache,
                               final HttpRequestCallBack callback) {

        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .url(url)
                .params(params.getParams())
                .tag(params.getTag())
                .addSecureTransport(params.getSecureTransportService());
        // The origin header is added only when an origin id is configured.
        if (!TextUtils.isEmpty(BusinessConstant.THIRD_APP_ORIGIN_ID)) {
            builder.addHeader(BusinessConstant.THIRD_APP_HEADER_ORIGIN_KEY, BusinessConstant.THIRD_APP_ORIGIN_ID);
        }
        // The session header is sent only when the online session id is non-empty.
        String saasIdOnline = UserInfoUtils.getInstance().getSaasIdOnline();
        if (!TextUtils.isEmpty(saasIdOnline)) {
            builder.addHeader("saas_sessionId_online", saasIdOnline);
        }

        builder
                .post(new OkResultCallback<String>() {
                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        if (callback != null) {
                            // Progress is reported out of 100, and the cast truncates: 0.37
                            // becomes 37 and 0.999 becomes 99.
                            callback.onLoadingCallBack(100, (long) (100 * progress), true);
                        }
                    }

                    @Override
                    public void onError(Request call, Exception e) {
                        QdLog.d("QdHttpClientAPI", "doPostRequest.onError>>>" + e.getMessage());
                        if (callback != null) {
                            // Only a readable message is passed; no HttpException object is built
                            // for transport errors.
                            callback.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
                        }
                    }

                    @Override
                    public void onResponse(Response response, String statusCode) {
                        if (callback != null) {
                            // 加密传输时先解密响应内容
                            String sessionSid = response.header("transport-security-token");
                            if (sessionSid != null) {
                                String secretKey = params.getSecureTransportService().decodeSecretkey(sessionSid);
                                try {
                                    statusCode = params.getSecureTransportService().decodeContent(statusCode, secretKey);
                                } catch (Exception e) {
                                }
                            }
                            GjCommonLogFilter.getInstance().printLog(url, params.getParams(), statusCode);

                            JSONObject object;
                            try {
                                // Message priority runs from this default, to the top-level
                                // "message", to "data.message", with later ones overriding earlier
                                // ones.
                                String message = "网络请求失败";

                                // The body must be a JSON object with an int "code". A non-JSON
                                // body or a missing code throws JSONException, which the catch at
                                // the end reports as a failure.
                                object = new JSONObject(statusCode);
                                int code = object.getInt("code");
                                if (object.has("message"))
                                    message = object.getString("message");
                                JSONObject errJson = null;
                                if (object.has("data")) {
                                    errJson = object.optJSONObject("data");
                                    if (errJson != null && errJson.has("message")) {
                                        message = errJson.getString("message");
                                    }
                                }


                                // Both 200 and 0 count as success.
                                if (code == 200 || code == 0) {
                                    // For fmBaseData URLs whose "data" is an object, only that
                                    // object is cached and delivered. Example:
                                    // {"code":0,"data":{"a":1}} gives {"a":1} here, and the full
                                    // body anywhere else. If "data" is an array, optJSONObject
                                    // gives null and the full-body branch runs.
                                    if (url.contains("fmBaseData") && errJson != null) {
                                        // 返回指定数据的数据给业务层
                                        if (useCache) { //保存数据
                                            JsonDBProxy dao = (JsonDBProxy) JsonDB.getInstance().newProxy(LongForDBContext.getDao(url));
                                            if (dao != null) {
                                                if (url.contains("baseData/getRegionTree")) {
                                                    Log.d("baseData/getRegionTree", "baseData/getRegionTree=1==" + errJson.toString());
                                                }

                                                // Saved under the same URL-derived key that
                                                // requestWithCache looks up, so later calls can hit
                                                // this entry.
                                                dao.urlUpdataAndSaveCacheByKey(LongForDBContext.urlGetDBKey(url), params, errJson.toString());
                                            }
                                        }
                                        callback.onSuccessCallBack(errJson.toString());
                                    } else {
                                        // 返回全json数据给业务层 数据要缓存
                                        if (useCache) { //保存数据
                                            JsonDBProxy dao = (JsonDBProxy) JsonDB.getInstance().newProxy(LongForDBContext.getDao(url));
                                            if (dao != null) {
                                                if (url.contains("baseData/getRegionTree")) {
                                                    Log.d("baseData/getRegionTree", "baseData/getRegionTree=2==" + errJson);
                                                }
                                                dao.urlUpdataAndSaveCacheByKey(LongForDBContext.urlGetDBKey(url), params, statusCode);
                                            }
                                        }
                                        callback.onSuccessCallBack(statusCode);
                                    }
                                } else {
                                    // Login-invalid codes are broadcast as a LOGIN_INVALID event
                                    // that carries the message, and the callback receives no
                                    // failure call for them.
                                    if (ApiException.isLoginInvalid(code)) {
                                        EventAction<String> action = new EventAction<>(EventType.LOGIN_INVALID);
                                        action.data1 = message;
                                        EventBusManager.getInstance().post(action);
                                    } else {
                                        // All other codes reach the callback as an HttpException
                                        // that carries the server's code and resolved message.
                                        HttpException e = new HttpException(null);
                                        e.setErrorCode(code);
                                        e.setErrorMsg(message);
                                        callback.onFailureCallBack(e, message);
                                    }
                                }
                            } catch (JSONException e) {
                                callback.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
                            }
                        }
                    }
                });
    }

}
