/*
 * Caches order-detail responses per order, keyed by the orderId body parameter, and parses each
 * response into FmJobDetailBean to decide whether it may be cached. Responses whose detail has
 * orderCategory 10 or 11 are passed through without saving, and the lookup side refuses the same
 * categories, so such orders are never answered from this cache. Content that does not parse to a
 * bean with a detail yields an empty string on both sides.
 */
package com.calsalia.fm.offline2;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.cache.CacheApi;
import com.calsalia.fm.cache.ServiceRouter;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;

/**
 * Description: 保养工单缓存
 * 扫码保养
 * 获取订单详情
 */
public class JobDetailCache implements CacheApi {

    private static String jobDetailDirPath;

    static {
        jobDetailDirPath = FileUtils.getOfflinePath("fm/offline/detail");
    }

    @Override
    public String urlGetCacheByKey(String url, RequestParams params, String cacheResponse) {
        // The stored file is parsed before it is returned, so its category can be checked instead
        // of handing back raw text.
        String fileName = ServiceRouter.getBodyParam(params, "orderId");
        String content = FileUtils.readFile(new String[]{jobDetailDirPath}, fileName);
        FmJobDetailBean bean = JSON.parseObject(content, FmJobDetailBean.class);
        if (bean == null || bean.getDetailDto() == null) {
            return "";
        }
        int orderCategory = bean.getDetailDto().getOrderCategory();
        // Even a file already on disk for one of these categories is hidden by returning an empty
        // string.
        if (orderCategory == 10 || orderCategory == 11) {
            return "";
        }
        return content;
    }

    @Override
    public String urlUpdataAndSaveCacheByKey(String url, RequestParams params, String fetchedResponse) {
        FmJobDetailBean bean = JSON.parseObject(fetchedResponse, FmJobDetailBean.class);
        if (bean == null || bean.getDetailDto() == null) {
            // A response that does not parse to a bean with a detail is neither saved nor passed
            // on; the caller gets an empty string.
            return "";
        }
        int orderCategory = bean.getDetailDto().getOrderCategory();
        // These categories skip the write but still hand the response back to the caller
        // unchanged.
        if (orderCategory == 10 || orderCategory == 11) {
            return fetchedResponse;
        }
        String fileName = ServiceRouter.getBodyParam(params, "orderId");
        FileUtils.writeFile(new String[]{jobDetailDirPath}, fileName, fetchedResponse);
        return fetchedResponse;
    }
}
