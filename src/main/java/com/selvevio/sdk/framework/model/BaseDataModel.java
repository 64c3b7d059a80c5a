/*
 * Base for single-result models: request validates input, loads Params into one reusable POST
 * request, and posts it with a parser callback that relays its events to the caller's callback.
 * The response type comes from the subclass's generic superclass, so a subclass must extend this
 * class with a concrete type argument. The isRequesting flag, set in onBefore and cleared in
 * onAfter, lets the optional lock drop a new request while one is still running. The random tag
 * lets cancelRequest stop only this instance's calls.
 */
package com.selvevio.sdk.framework.model;

import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.interceptor.HttpCallBackInterceptor;
import com.selvevio.sdk.framework.http3.request.BaseRequest;
import com.selvevio.sdk.framework.http3.request.PostRequest;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDAbsCallback;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpParserCallback;
import com.selvevio.sdk.log.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.util.UUID;

import okhttp3.Call;

/**
 * 不分页Model基类，封装了请求数据，缓存等逻辑
 *
 */
public abstract class BaseDataModel<T> extends BaseModel<T> {
    private PostRequest mRequest;
    private BaseRequestSettings settings;

    public BaseDataModel() {
        settings = new BaseRequestSettings();
        mRequest = new PostRequest(Url());
        // A random tag per instance means cancelRequest cancels only the requests this model
        // started.
        settings.setTag(UUID.randomUUID().toString());
    }

    public BaseRequestSettings Settings() {
        return settings;
    }

    public void cancelRequest() {
        QDHttpClient.getInstance().cancelTag(settings.getTag());
    }

    @Override
    public void request(QDHttpParserCallback<T> callback) {
        // On failed validation the caller gets onError with a null error object and no request is
        // sent.
        if (!Validate()) {
            if (callback != null) {
                callback.onError(null, "验证不通过");
            }
            return;
        }

        mRequest.params(Params());
        mRequest.setSettings(settings);

        // Throws ClassCastException if the subclass extends this class raw, since
        // getGenericSuperclass then returns a plain Class.
        ParameterizedType sType = (ParameterizedType) getClass().getGenericSuperclass();

        QDAbsCallback mCallback = new QDHttpParserCallback<T>(Key(), sType) {
            @Override
            public void onAfter(QDResponse response, Exception e) {
                super.onAfter(response, e);

                if (callback != null) {
                    callback.onAfter(response, e);
                }
                isRequesting = false;
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (callback != null) {
                    callback.onBefore(request);
                }
                isRequesting = true;
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
                if (callback != null) {
                    callback.onCacheError(call, e);
                }
            }

            @Override
            public void onCacheSuccess(T data, Call call) {
                super.onCacheSuccess(data, call);
                if (callback != null) {
                    callback.onCacheSuccess(data, call);
                }
            }

            // onError and onSuccess only relay to the caller; unlike the other overrides they do
            // not call super.
            @Override
            public void onError(QDResponseError error, String msg) {
                if (callback != null) {
                    callback.onError(error, msg);
                }
            }

            @Override
            public void onSuccess(QDResponse<T> response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        };

        mCallback.setInterceptor(new HttpCallBackInterceptor() {
            @Override
            public boolean onInterceptorSuccess(QDResponse response) {
                return InterceptResponse(response);
            }
        });

        // With the lock on, a request made while isRequesting is true is only logged; the caller's
        // callback gets no event.
        if (Settings().isNeedLock()) {
            if (!isRequesting) {
                QDHttpClient.post(mRequest).execute(mCallback);
            } else {
                LogUtil.e("请求加锁，已经锁定，不能发送网络请求");
            }
        } else {
            QDHttpClient.post(mRequest).execute(mCallback);
        }
    }

}
