/*
 * Caches paged order-list responses on disk, one file per page. The path is built from the
 * request's userId, the request url, orderCategory and status, and pageNum is the file name.
 * Lookup and save pull the same four body parameters and both give up with null when any of them
 * is missing or empty, so an incomplete request is neither read nor stored.
 */
package com.calsalia.fm.offline2;

import android.text.TextUtils;

import com.calsalia.fm.cache.CacheApi;
import com.calsalia.fm.cache.ServiceRouter;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * Description: 订单列表缓存
 * 获取待办列表
 * 获取已办列表
 */
public class OrderListCache implements CacheApi {
    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        String userId = ServiceRouter.getBodyParam(params, "userId");
        String orderCategory = ServiceRouter.getBodyParam(params, "orderCategory");
        String status = ServiceRouter.getBodyParam(params, "status");
        String pageNum = ServiceRouter.getBodyParam(params, "pageNum");

        if (userId == null || TextUtils.isEmpty(userId)) {
            return null;
        }
        if (orderCategory == null || TextUtils.isEmpty(orderCategory)) {
            return null;
        }
        if (status == null || TextUtils.isEmpty(status)) {
            return null;
        }
        if (pageNum == null || TextUtils.isEmpty(pageNum)) {
            return null;
        }

        // The path segments are the raw values, not an offline path from getOfflinePath. For
        // userId u1, category 2, status 1 and pageNum 3, page 3 is read from the directory [u1,
        // url, 2, 1].
        return FileUtils.readFile(new String[]{userId, url, orderCategory, status}, pageNum);
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        String userId = ServiceRouter.getBodyParam(params, "userId");
        String orderCategory = ServiceRouter.getBodyParam(params, "orderCategory");
        String status = ServiceRouter.getBodyParam(params, "status");
        String pageNum = ServiceRouter.getBodyParam(params, "pageNum");

        if (userId == null || TextUtils.isEmpty(userId)) {
            return null;
        }
        if (orderCategory == null || TextUtils.isEmpty(orderCategory)) {
            return null;
        }
        if (status == null || TextUtils.isEmpty(status)) {
            return null;
        }
        if (pageNum == null || TextUtils.isEmpty(pageNum)) {
            return null;
        }

        // Returns the fetched text only when the write succeeds; a failed write returns null, just
        // as a missing parameter does.
        boolean isUpdate = FileUtils.writeFile(new String[]{userId, url, orderCategory, status}, pageNum, fetchedResponse);
        return isUpdate ? fetchedResponse : null;
    }
}
