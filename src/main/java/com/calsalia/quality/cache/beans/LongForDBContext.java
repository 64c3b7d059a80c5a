/*
 * Supplies the cache helpers used by the HTTP client. A URL's cache key is its MD5 digest, and a
 * request parameter is read from the JSON held in the params' "body" entry. The DAO lookup returns
 * null, and both cache-policy checks return false for every URL.
 */
package com.calsalia.quality.cache.beans;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;
import com.selvevio.sdk.utils.Md5Util;

import java.util.Map;

/**
 * 缓存相关类
 */
public class LongForDBContext {

    public static String getParamsValue(RequestParams params, String key) {
        // The "body" entry must hold a JSON object; any other JSON makes the Map cast fail.
        Map originParam = (Map) JSON.parse(params.getParams().get("body"));
        Object value = originParam.get(key);
        if(value == null) {
            return null;
        }else {
            return value.toString();
        }
    }

    public static String urlGetDBKey(String url) {
        return Md5Util.md5(url);
    }

    public static JsonDBProxy getDao(String url) {
        return null;
    }

    public static boolean isGetDataFromCacheAndHttp(String url) {
        return false;
    }

    public static boolean isGetDataFromCacheorHttp(String url) {
        return false;
    }
}
