/*
 * Base for paged list models: request sends the page chosen with setPageNo, and with prefetch on
 * it also caches responses by page number and fetches the next few pages ahead. A page already in
 * the cache is returned at once without a network call, and each time a page is served the
 * following pages are prefetched again, limited by PreNum to the pages left according to the total
 * from the last live response. Prefetch requests reuse the same POST request object with the
 * body's pageNo replaced, and ignore errors. Locking and cancelling use isRequesting and a
 * per-instance random tag.
 */
package com.selvevio.sdk.framework.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvevio.sdk.framework.http3.QDHttpClient;
import com.selvevio.sdk.framework.http3.interceptor.HttpCallBackInterceptor;
import com.selvevio.sdk.framework.http3.request.BaseRequest;
import com.selvevio.sdk.framework.http3.request.PostRequest;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDAbsCallback;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpParserCallback;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.NumUtil;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * 分页Model基类，封装了请求数据，缓存等逻辑
 *
 */
public abstract class BasePageModel<T> extends BaseModel<List<T>> {
    private PostRequest mRequest;
    private PageRequestSettings settings;
    private int pageNo = 0;
    private int pageSize = 10;
    private static final int DefaultSize = 10;
    /**
     * 缓存数据，数据预取
     */
    private Map<Integer, QDResponse<List<T>>> data = new HashMap<>();

    /**
     * 数据总数
     */
    private int total;

    public BasePageModel() {
        settings = new PageRequestSettings();
        mRequest = new PostRequest(Url());
        settings.setTag(UUID.randomUUID().toString());
    }

    /**
     * Number of pages to prefetch: settings.getPreNum clamped to at least 0 and at most the pages
     * after pageNo. For example, if getPageTotal gives 5 and pageNo is 4, a preNum of 2 is cut to
     * 1. Returns 0 until a live response has set total above 0.
     */
    private int PreNum() {
        if (total <= 0) {
            return 0;
        }
        int num = settings.getPreNum();
        if (num < 0) {
            num = 0;
        }
        if (num > NumUtil.getPageTotal(pageSize, total) - pageNo) {
            num = NumUtil.getPageTotal(pageSize, total) - pageNo;
        }
        return num;
    }

    private void requestPreData(int num) {
        // Asks for pages pageNo+1 through pageNo+num; pages already cached are skipped inside
        // requestPreDataByPage.
        for (int i = 0; i < num; i++) {
            requestPreDataByPage(pageNo + i + 1);
        }
    }

    /**
     * 请求预加载数据
     *
     * @param pageNo 页码
     */
    private void requestPreDataByPage(final int pageNo) {
        // A page already cached is not fetched again.
        if (data.containsKey(pageNo)) {
            return;
        }
        final Map<String, String> params = Params();
        // Only a body entry is rewritten; params without one are posted unchanged.
        if (params.containsKey("body")) {
            params.put("body", toPreJsonString(pageNo));
        }
        // Loads the params into the same request object that request also uses.
        mRequest.params(params);
        mRequest.setSettings(settings);

        ParameterizedType sType = (ParameterizedType) getClass().getGenericSuperclass();
        QDHttpClient.post(mRequest).execute(new QDHttpParserCallback<List<T>>(Key(), sType, true) {
            // Prefetch failures are ignored; the page is then fetched live when it is requested.
            @Override
            public void onError(QDResponseError error, String msg) {
            }

            @Override
            public void onSuccess(QDResponse<List<T>> response) {
                if (response.isSuccess()) {
                    // The parameter shadows the pageNo field, so the response is stored under the
                    // prefetched page, not the current one.
                    data.put(pageNo, response);
                }

            }
        });

    }

    /**
     * Copies the request JSON with pageNo replaced when that key exists, e.g. pageNo 3 with page 4
     * becomes pageNo 4.
     */
    private String toPreJsonString(int page) {
        JSONObject object = JSON.parseObject(toJsonString());
        if (object.containsKey("pageNo")) {
            object.put("pageNo", page);
        }
        return object.toJSONString();
    }

    public PageRequestSettings Settings() {
        return settings;
    }

    @Override
    public void cancelRequest() {
        QDHttpClient.getInstance().cancelTag(settings.getTag());
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void request(QDHttpParserCallback<List<T>> callback) {
        if (!Validate()) {
            if (callback != null) {
                callback.onError(null, "验证不通过");
            }
            return;
        }

        // Pages are numbered from 1; the field starts at 0, so a model never given setPageNo fails
        // here.
        if (pageNo < 1) {
            if (callback != null) {
                callback.onError(null, "未设置pageNo");
            }
            LogUtil.e("未设置pageNo");
            return;
        }

        if (settings.isPreFetch()) {
            // Loading page 1 with prefetch on starts over, clearing cached pages from the previous
            // run.
            if (pageNo == 1) {
                data.clear();
            }
        }

        // A cached page is served through onSuccess only, with no onBefore or onAfter, and then
        // the pages after it are prefetched.
        if (settings.isPreFetch() && data.containsKey(pageNo)) {
            if (callback != null) {
                callback.onSuccess(data.get(pageNo));
            }
            requestPreData(PreNum());
            return;
        }

        mRequest.params(Params());
        mRequest.setSettings(settings);

        ParameterizedType sType = (ParameterizedType) getClass().getGenericSuperclass();

        QDAbsCallback mCallback = new QDHttpParserCallback<List<T>>(Key(), sType, true) {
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
            public void onCacheSuccess(List<T> data, Call call) {
                super.onCacheSuccess(data, call);
                if (callback != null) {
                    callback.onCacheSuccess(data, call);
                }
            }

            @Override
            public void onError(QDResponseError error, String msg) {
                if (callback != null) {
                    callback.onError(error, msg);
                }
            }

            @Override
            public void onSuccess(QDResponse<List<T>> response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
                // Only successful live responses update total and the cache; pageNo here is the
                // field as it stands when the response arrives.
                if (settings.isPreFetch() && response.isSuccess()) {
                    total = response.getTotal();
                    data.put(pageNo, response);
                    requestPreData(PreNum());
                }
            }
        };

        mCallback.setInterceptor(new HttpCallBackInterceptor() {
            @Override
            public boolean onInterceptorSuccess(QDResponse response) {
                return InterceptResponse(response);
            }
        });

        // With the lock on, a request made while isRequesting is true is only logged and the
        // callback gets nothing.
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

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Used here only by PreNum to count the remaining pages.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
