/*
 * Wraps the framework HTTP client in a lazily created singleton that sends GET and POST requests,
 * decrypts replies, checks the JSON code field and reports the result to an HttpRequestCallBack.
 * POST callers usually go through doPostRequest(Path, Map), which stamps the parameters with a
 * millisecond timestamp that also serves as the cancel tag, attaches a new SecureTransportService
 * and hands off to getApiData. getApiData checks connectivity and the Path's Strategy and then
 * answers from the JsonDB cache, from the network, or from both. Network posts go either through
 * doPostCacheRequest, which saves successful replies to the cache, or through
 * doPostRequest(String, ...), which does not. Codes for an expired login are not passed to the
 * callback but are posted on the event bus.
 */
package com.selvevio.plugin.common.library.net;

import android.content.Context;
import android.text.TextUtils;

import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.plugin.common.library.cache.beans.JsonDB;
import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.selvevio.plugin.common.library.constants.HttpResponseCode;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.secure.SecureTransportService;
import com.selvevio.plugin.common.library.utils.HttpErrorUtils;
import com.selvevio.plugin.common.library.utils.QdLog;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.HttpClientManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestCallBack;
import com.selvevio.sdk.framework.http.callback.OkResultCallback;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.framework.http.manager.OkHttpClientManager;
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
 * 客户端网络请求工具类
 */
public class QdHttpClientAPI extends HttpClientManager {
    private static final String TAG = "QdHttpClientAPI";
    private static final String USERTOKEN = "userToken";
    /**
     * Volatile, so the double-checked locking in getInstance hands out a fully constructed
     * instance.
     */
    private static volatile QdHttpClientAPI httpUtil;
    private String mUserToken;

    /**
     * 获取实例
     *
     * @return 网络请求类对象
     */
    public static QdHttpClientAPI getInstance() {
        if (httpUtil == null) {
            synchronized (HttpClientManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (httpUtil == null) {
                    httpUtil = new QdHttpClientAPI();
                }
            }
        }
        return httpUtil;
    }

    /**
     * Returns this so the call can be chained onto getInstance().
     */
    public QdHttpClientAPI addUserToken(String userToken) {
        this.mUserToken = userToken;
        return this;
    }

    /**
     * 根据tag取消Request
     *
     * @param tag 相当于key
     */
    public void cancelTag(Object tag) {
        // Cancels pending requests built with this tag; the tags set in this class are the
        // timestamp strings that doGetRequest and doPostRequest return.
        OkHttpClientManager.getInstance().cancelTag(tag);
    }

    /**
     * 通用get请求
     *
     * @param url              网络请求地址
     * @param parameters       网络请求Map 参数
     * @param httpRequestCallback 网络请求接口回调类
     */
    public String doGetRequest(String url, Map<String, String> parameters, HttpRequestCallBack httpRequestCallback) {
        // 取消请求的Tag标示(取消请求时使用)
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A null map is allowed here: the request is still tagged and sent, and only the timestamp
        // parameter is skipped.
        if (parameters != null) {
            parameters.put("timestamp", timestamp);
        }
        RequestParams params = new RequestParams();
        params.setParams(parameters);
        params.setDebugMode(BusinessConstant.DEBUG);
        // The tag equals the returned string, so passing the return value to cancelTag aborts this
        // request; two calls in the same millisecond share a tag and are cancelled together.
        params.setTag(timestamp);
        // The superclass does the sending; this method only adds the timestamp, the debug flag and
        // the tag.
        super.doGetRequest(url,params,httpRequestCallback);
        return timestamp;
    }

    /**
     * 根据策略post请求
     */
    public void doPostCacheRequest(final Path path, final RequestParams paramEntity, Context context, final HttpRequestCallBack httpRequestCallback) {
        // The key is read now, so the success handler saves under this key even if the Path's key
        // changes later, while the URL and cache proxy are read again at response time.
        final String httpKey = path.getKey();
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // The SecureTransportService set here must be present on paramEntity, because onResponse
        // calls it whenever the reply carries a security token header.
        builder = builder.url(path.getUrl())
                .params(paramEntity.getParams())
                .tag(paramEntity.getTag())
                .addSecureTransport(paramEntity.getSecureTransportService());
        // The origin header is added only when an origin id is configured.
        if (!TextUtils.isEmpty(BusinessConstant.THIRD_APP_ORIGIN_ID)) {
            builder.addHeader(BusinessConstant.THIRD_APP_HEADER_ORIGIN_KEY, BusinessConstant.THIRD_APP_ORIGIN_ID);
        }
        String sessionId = UserInfoUtils.getInstance().getSaasIdOnline();
        // The session header is added only when an online session id exists.
        if (!TextUtils.isEmpty(sessionId)) {
            builder.addHeader("saas_sessionId_online", sessionId);
        }
        builder.post(new OkResultCallback<String>() {

                         @Override
                         public void inProgress(float progress) {
                             super.inProgress(progress);
                             if (httpRequestCallback != null) {
                                 // Progress arrives as a fraction and is scaled, with truncation,
                                 // to a count out of 100; for example 0.375 becomes 37.
                                 httpRequestCallback.onLoadingCallBack(100, (long) (progress * 100), true);
                             }
                         }

                         // 异常的回调,也可以记录日志
                         @Override
                         public void onError(Request call, Exception e) {
                             // The exception object is not passed on: onFailureCallBack gets null
                             // plus a message built by HttpErrorUtils.
                             QdLog.d(TAG, "doPostCacheRequest.onError>>>" + e.getMessage());
                             if (httpRequestCallback != null) {
                                 httpRequestCallback.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
                             }
                         }

                         @Override
                         // 成功的回调
                         public void onResponse(Response response, String responseData) {
                             // With a null callback the reply is dropped entirely, and the cache
                             // save below is skipped as well.
                             if (httpRequestCallback != null) {
                                 String secretKey = null;
                                 // Only replies that carry this header are decrypted: the header
                                 // yields the secret key, and that key then decodes the body.
                                 String securityToken = response.header("transport-security-token");
                                 if (securityToken != null) {
                                     secretKey = paramEntity.getSecureTransportService()
                                             .decodeSecretkey(securityToken);
                                     //解密
                                     try {
                                         responseData = paramEntity.getSecureTransportService()
                                                 .decodeContent(responseData, secretKey);
                                     } catch (Exception e) {
                                         // If decoding fails, responseData keeps the raw text, and
                                         // a body that is not JSON then fails in the parse below
                                         // and goes to onFailureCallBack.
                                         e.printStackTrace();
                                     }
                                 }
                                 QdLog.d(TAG, "doPostCacheRequest.onResponse>>>" + path.getUrl() + "? " + responseData);
                                 // A code equal to SUCCESS_CODE_NEW or SUCCESS_CODE_OLD counts as
                                 // success: the callback gets the decrypted text first, and the
                                 // same text is then saved through the Path's cache proxy under
                                 // httpKey and paramEntity, which is what later CACHE and
                                 // CACHE_INTERNET lookups in getApiData read.
                                 try {

                                     int code;
                                     // Default message, used when no message field is found.
                                     String message = "网络请求失败";
                                     JSONObject jsonObject = new JSONObject(responseData);
                                     // getInt throws JSONException when code is missing or cannot
                                     // be read as an int, and that leads to the failure callback
                                     // at the end.
                                     code = jsonObject.getInt("code");
                                     // When data is present, only data.message is read, even if
                                     // the top level also has a message, and the default stays
                                     // when data is not an object; doPostRequest prefers the
                                     // top-level message instead.
                                     if (jsonObject.has("data")) {
                                         JSONObject data = jsonObject.optJSONObject("data");
                                         if (data != null && data.has("message")) {
                                             message = data.getString("message");
                                         }
                                     } else if (jsonObject.has("message")) {
                                         message = jsonObject.getString("message");
                                     }
                                     //请求成功
                                     if (code==HttpResponseCode.SUCCESS_CODE_NEW||code==HttpResponseCode.SUCCESS_CODE_OLD) {
                                         //请求成功
                                         httpRequestCallback.onSuccessCallBack(responseData);
                                         //数据异步处理到数据库中 更新
                                         ((JsonDBProxy) JsonDB.getInstance().newProxy(path.getCachePath())).urlUpdataAndSaveCacheByKey(httpKey, paramEntity, responseData);
                                     } else {
                                         // An expired-login code only posts a LOGIN_INVALID event
                                         // that carries the message, so the caller's callback gets
                                         // neither success nor failure.
                                         if (ApiException.isLoginInvalid(code)) {
                                             EventAction<String> eventAction = new EventAction<>(EventType.LOGIN_INVALID);
                                             eventAction.data1 = message;
                                             EventBusManager.getInstance().post(eventAction);
                                         } else {
                                             // Any other error code reaches the callback as an
                                             // HttpException that carries the server code and the
                                             // resolved message.
                                             HttpException exception = new HttpException(null);
                                             exception.setErrorCode(code);
                                             exception.setErrorMsg(message);
                                             httpRequestCallback.onFailureCallBack(exception, message);
                                         }
                                     }
                                 } catch (JSONException e) {
                                     // Covers a body that is not valid JSON and a missing code
                                     // field.
                                     httpRequestCallback.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
                                 }
                             }
                         }
                     }

        );
    }


    /**
     * 通用post请求方式
     *
     * @param paramters           网络请求参数数据
     * @param httpRequestCallback 网络请求接口回调
     * @return TAG
     */
    public String doPostRequest(final Path path, Map<String, String> paramters, final HttpRequestCallBack httpRequestCallback) {
        // paramters must be non-null: it is logged and then written to, so a null map throws here
        // before any callback runs.
        QdLog.d(TAG, "url>>>>>>>>>>>>" + path.getUrl() + "? " + paramters.toString());
        // 取消请求的Tag标示(取消请求时使用)
        final String timestamp = String.valueOf(System.currentTimeMillis());
        // 打上tag标记,当某个页面的网络请求超时,可以主动关闭本次网络访问
        paramters.put("timestamp", timestamp);
        final RequestParams paramEntity = new RequestParams();
        // Each call gets its own SecureTransportService; both post paths attach it to the request
        // and later use it to decode the reply.
        paramEntity.setSecureTransportService(new SecureTransportService());

        paramEntity.setParams(paramters);
        paramEntity.setDebugMode(BusinessConstant.DEBUG);
        paramEntity.setTag(timestamp);
        // Connectivity is checked against the application context from ApplicationProxy, not
        // against a context from the caller.
        getApiData(path, paramEntity, ApplicationProxy.getSingleInstance().getContext(), httpRequestCallback);

        // Returned so the caller can pass it to cancelTag; it is the same value as the timestamp
        // parameter added above.
        return timestamp;
    }

    /**
     * 根据缓存策略,获取API数据
     */
    public void getApiData(Path path, RequestParams paramEntity, Context context, HttpRequestCallBack httpRequestCallback) {
        // Runs before any branching, so the callback must be non-null, and every outcome of this
        // method comes after onStartCallBack.
        httpRequestCallback.onStartCallBack();
        String key = path.getKey();
        Path.Strategy strategy = path.getStrategy();
        JsonDBProxy cacheDao = path.getCachePath();
        // Offline, only CACHE and CACHE_INTERNET can still succeed, and only from the cache;
        // INTERNET or a null strategy fails at once.
        if (!NetWorkUtils.isNetOK(context)) {
            // 无网络访问
            if (strategy == Path.Strategy.CACHE ||
                    strategy == Path.Strategy.CACHE_INTERNET) {
                //从mCacheDao查询对象
                String responseData = ((JsonDBProxy) JsonDB.getInstance().newProxy(cacheDao)).urlGetCacheByKey(key, paramEntity, null);
                // An empty cached string counts as a miss, the same as null.
                if (responseData == null || TextUtils.isEmpty(responseData)) {
                    // 缓存查询不到数据
                    httpRequestCallback.onFailureCallBack(null, "网络不好,无缓存数据,请连接网络");
                    return;
                }
                // Offline, a cache hit is delivered through onSuccessCallBack, not through
                // onCacheCallBack.
                httpRequestCallback.onSuccessCallBack(responseData);
            } else {
                //网络错误
                httpRequestCallback.onFailureCallBack(null, "网络不好,请连接网络");
            }
            // Offline handling ends here and sends no request.
            return;

        } else {
            // 联网请求
            if (strategy == Path.Strategy.CACHE_INTERNET) {
                // With CACHE_INTERNET online, a cache hit is returned as success with no network
                // call, and a miss posts through doPostCacheRequest, whose success refills the
                // cache; online CACHE and a null strategy go to the last branch, a plain
                // doPostRequest that neither reads nor writes the cache.
                String responseData = ((JsonDBProxy) JsonDB.getInstance().newProxy(cacheDao)).urlGetCacheByKey(key, paramEntity, null);
                if (responseData == null || TextUtils.isEmpty(responseData)) {
                    // 缓存查询不到数据,联网请求获取网络数据
                    doPostCacheRequest(path, paramEntity, context, httpRequestCallback);
                } else {
                    //数据直接返回
                    httpRequestCallback.onSuccessCallBack(responseData);
                }
            } else if (strategy == Path.Strategy.INTERNET) {
                // 联网请求获取缓存,用于先刷新数据
                String responseData = ((JsonDBProxy) JsonDB.getInstance().newProxy(cacheDao)).urlGetCacheByKey(key, paramEntity, null);
                // With INTERNET, any cached copy goes to onCacheCallBack first and a network post
                // always follows, so one request can produce both a cache call and a success or
                // failure call.
                if (responseData == null || TextUtils.isEmpty(responseData)) {
                    //没有缓存
                } else {
                    // 返回缓存,由于用于刷新,不会直接返回
                    httpRequestCallback.onCacheCallBack(responseData);
                }
                // 发送请求获取服务器数据
                doPostCacheRequest(path, paramEntity, context, httpRequestCallback);

            } else {
                //没有缓存的请求
                doPostRequest(path.getUrl(),paramEntity,httpRequestCallback);
            }
        }
    }


    /**
     * @param url           网络请求地址
     * @param paramEntity         网络请求参数
     * @param httpRequestCallback 网络请求接口回调类
     */
    @Override
    public void doPostRequest(String url, final RequestParams paramEntity, final HttpRequestCallBack httpRequestCallback) {
        // 打上tag标记,当某个页面的网络请求超时,可以主动关闭本次网络访问
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        // Same builder setup as doPostCacheRequest; onResponse uses paramEntity's
        // SecureTransportService whenever the reply has a security token header.
        builder = builder.url(url)
                .params(paramEntity.getParams())
                .tag(paramEntity.getTag())
                .addSecureTransport(paramEntity.getSecureTransportService());
        // The origin header is added only when an origin id is configured.
        if (!TextUtils.isEmpty(BusinessConstant.THIRD_APP_ORIGIN_ID)) {
            builder.addHeader(BusinessConstant.THIRD_APP_HEADER_ORIGIN_KEY, BusinessConstant.THIRD_APP_ORIGIN_ID);
        }
        String sessionId = UserInfoUtils.getInstance().getSaasIdOnline();
        // The session header is added only when an online session id exists.
        if (!TextUtils.isEmpty(sessionId)) {
            builder.addHeader("saas_sessionId_online", sessionId);
        }
        builder.post(new OkResultCallback<String>() {

                         @Override
                         public void inProgress(float progress) {
                             super.inProgress(progress);
                             if (httpRequestCallback != null) {
                                 // Same scaling as doPostCacheRequest: a progress of 0.5 is
                                 // reported as 50 out of 100.
                                 httpRequestCallback.onLoadingCallBack(100, (long) (progress * 100), true);
                             }
                         }

                         // 异常的回调,也可以记录日志
                         @Override
                         public void onError(Request call, Exception e) {
                             QdLog.d(TAG, "doPostRequest.onError>>>" + e.getMessage());
                             if (httpRequestCallback != null) {
                                 // A null exception plus a message from HttpErrorUtils, as in
                                 // doPostCacheRequest.
                                 httpRequestCallback.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
                             }

                         }

                         @Override
                         // 成功的回调
                         public void onResponse(Response response, String responseData) {
                             // With a null callback the reply is dropped.
                             if (httpRequestCallback != null) {
                                 String secretKey = null;
                                 // Decryption runs only when the security token header is present,
                                 // and if decoding fails the raw body is kept.
                                 String securityToken = response.header("transport-security-token");
                                 if (securityToken != null) {
                                     secretKey = paramEntity.getSecureTransportService()
                                             .decodeSecretkey(securityToken);
                                     //解密
                                     try {
                                         responseData = paramEntity.getSecureTransportService()
                                                 .decodeContent(responseData, secretKey);
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                     }
                                 }
                                 QdLog.d(TAG, "doPostRequest.onResponse>>>" + url + "/n" + responseData);
                                 // Success codes pass the decrypted text to onSuccessCallBack;
                                 // unlike doPostCacheRequest, nothing is saved to the cache.
                                 try {
                                     int code;
                                     String message = "网络请求失败";
                                     JSONObject jsonObject = new JSONObject(responseData);
                                     code = jsonObject.getInt("code");
                                     // The top-level message wins, and data.message is used only
                                     // when the top level has none and data is an object; for
                                     // example, message "a" with data.message "b" gives "a" here
                                     // but "b" in doPostCacheRequest.
                                     if (jsonObject.has("data")) {
                                         JSONObject data = jsonObject.optJSONObject("data");
                                         if (jsonObject.has("message")) {
                                             message = jsonObject.getString("message");
                                         } else if (data != null && data.has("message")) {
                                             message = data.getString("message");
                                         }
                                     } else if (jsonObject.has("message")) {
                                         message = jsonObject.getString("message");
                                     }
                                     //请求成功
                                     if (code==HttpResponseCode.SUCCESS_CODE_NEW||code==HttpResponseCode.SUCCESS_CODE_OLD) {
                                         //请求成功
                                         httpRequestCallback.onSuccessCallBack(responseData);
                                     } else {
                                         //登录失效
                                         if (ApiException.isLoginInvalid(code)) {
                                             // An expired-login code only posts a LOGIN_INVALID
                                             // event that carries the message, and the callback is
                                             // not called.
                                             EventAction<String> eventAction = new EventAction<>(EventType.LOGIN_INVALID);
                                             eventAction.data1 = message;
                                             EventBusManager.getInstance().post(eventAction);
                                         } else {
                                             // Any other code becomes an HttpException that
                                             // carries the server code and the message.
                                             HttpException exception = new HttpException(null);
                                             exception.setErrorCode(code);
                                             exception.setErrorMsg(message);
                                             httpRequestCallback.onFailureCallBack(exception, message);
                                         }
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                     // A body that is not valid JSON or has no usable code field
                                     // ends here.
                                     httpRequestCallback.onFailureCallBack(null, HttpErrorUtils.getInstance().getExceptionMsg(e));
                                 }
                             }
                         }
                     }

        );
    }
}
