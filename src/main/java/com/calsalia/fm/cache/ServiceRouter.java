/*
 * Maps an online request url to a cache implementation and answers two yes-or-no questions about
 * that url, each by comparing it with equals against constants in ApiUrls. It also derives a cache
 * key by MD5-hashing the url and pulls a single field out of a request's JSON body. The three url
 * sets differ: createService knows eleven urls, isCacheable nine and isOnlineOnly ten.
 */
package com.calsalia.fm.cache;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.offline2.DictCache;
import com.calsalia.fm.offline2.EquipmentCache;
import com.calsalia.fm.offline2.FixOrderTypeCache;
import com.calsalia.fm.offline2.GroupCache;
import com.calsalia.fm.offline2.MainPartCache;
import com.calsalia.fm.offline2.MeterCache;
import com.calsalia.fm.offline2.NotEquipCache;
import com.calsalia.fm.offline2.OrderListCache;
import com.calsalia.fm.offline2.JobDetailCache;
import com.calsalia.fm.offline2.AssistantCache;
import com.calsalia.fm.offline2.RegionCache;
import com.calsalia.fm.service.ApiUrls;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;
import com.selvevio.sdk.utils.Md5Util;

import java.util.Map;

/**
 * 根据OnLineUrl获取 到要实现的接口实现类
 */

public class ServiceRouter {
    /**
     * Checks are tried from top to bottom and the first match wins, each returning a fresh
     * instance. Any url not listed yields null, so callers must handle a missing cache.
     */
    public static CacheApi createService(String onLineUrl) {
        if (ApiUrls.regionListUrl.equals(onLineUrl)) {
            return new RegionCache();
        }
        if (ApiUrls.groupListUrl.equals(onLineUrl)) {
            return new GroupCache();
        }
        if (ApiUrls.equipFacilityUrl.equals(onLineUrl)) {
            return new EquipmentCache();
        }
        if (ApiUrls.meterEquipmentListUrl.equals(onLineUrl)) {
            return new MeterCache();
        }
        if (ApiUrls.fixOrderTypeUrl.equals(onLineUrl)) {
            return new FixOrderTypeCache();
        }
        if (ApiUrls.partCauseListUrl.equals(onLineUrl)) {
            return new MainPartCache();
        }
        if (ApiUrls.notFmTypeListUrl.equals(onLineUrl)) {
            return new NotEquipCache();
        }
        if (ApiUrls.orderListUrl.equals(onLineUrl)) {
            return new OrderListCache();
        }
        if (ApiUrls.orderDetailUrl.equals(onLineUrl)) {
            return new JobDetailCache();
        }
        if (ApiUrls.handlerUrl.equals(onLineUrl)) {
            return new AssistantCache();
        }
        if (ApiUrls.dictListUrl.equals(onLineUrl)) {
            return new DictCache();
        }
        return null;
    }

    /**
     * For example, fixOrderTypeUrl is cacheable here but absent from isOnlineOnly. handlerUrl and
     * dictListUrl have a cache class in createService yet return false here.
     */
    public static boolean isCacheable(String onLineUrl) {
        return ApiUrls.regionListUrl.equals(onLineUrl)
                || ApiUrls.groupListUrl.equals(onLineUrl)
                || ApiUrls.equipFacilityUrl.equals(onLineUrl)
                || ApiUrls.meterEquipmentListUrl.equals(onLineUrl)
                || ApiUrls.fixOrderTypeUrl.equals(onLineUrl)
                || ApiUrls.partCauseListUrl.equals(onLineUrl)
                || ApiUrls.notFmTypeListUrl.equals(onLineUrl)
                || ApiUrls.orderListUrl.equals(onLineUrl)
                || ApiUrls.orderDetailUrl.equals(onLineUrl);
    }

    public static boolean isOnlineOnly(String onLineUrl) {
        return ApiUrls.regionListUrl.equals(onLineUrl)
                || ApiUrls.groupListUrl.equals(onLineUrl)
                || ApiUrls.equipFacilityUrl.equals(onLineUrl)
                || ApiUrls.meterEquipmentListUrl.equals(onLineUrl)
                || ApiUrls.partCauseListUrl.equals(onLineUrl)
                || ApiUrls.notFmTypeListUrl.equals(onLineUrl)
                || ApiUrls.orderListUrl.equals(onLineUrl)
                || ApiUrls.orderDetailUrl.equals(onLineUrl)
                || ApiUrls.handlerUrl.equals(onLineUrl)
                || ApiUrls.dictListUrl.equals(onLineUrl);
    }

    /**
     * md5 is applied to the url string alone, so two requests to the same url share a key whatever
     * their parameters.
     */
    public static String hashKey(String onLineUrl) {
        return Md5Util.md5(onLineUrl);
    }

    public static String getBodyParam(RequestParams params, String key) {
        // Expects a "body" entry holding a JSON object. For example, body {"orderId":123} with key
        // "orderId" gives "123" through String.valueOf, and a key that is not present gives null.
        String bodyParam = params.getParams().get("body");
        Map map = (Map) JSON.parse(bodyParam);
        Object o = map.get(key);
        if (o == null) return null;
        return String.valueOf(o);
    }


}
