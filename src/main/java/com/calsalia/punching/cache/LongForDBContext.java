/*
 * Static helpers for the JSON cache. A cache key is the MD5 hash of the request URL, and a request
 * field is read from the request's JSON body. Both cache-policy checks return false, and getDao
 * returns null, for any key.
 */
package com.calsalia.punching.cache;

import com.alibaba.fastjson.JSON;
import com.selvevio.plugin.common.library.cache.beans.JsonDBProxy;
import com.selvevio.sdk.framework.http.request.bean.RequestParams;
import com.selvevio.sdk.utils.Md5Util;

import java.util.Map;

/**
 * DB全局入口
 */
public class LongForDBContext {


    /**
     * 是否需要先解析缓存再去请求网络获取最新数据
     * @param dbKey
     */
    public static boolean isGetDataFromCacheAndHttp(String dbKey){

        return false;
    }

    /**
     * 是否需要从Json缓存映射
     * 如果return false 则直接从网络获取
     * @param dbKey
     */
    public static boolean isGetDataFromCacheorHttp(String dbKey){
        return false;
    }

    /**
     * 根据请求地址获取dbKey（md5）
     * @param requestUrl 请求地址
     */
    public static String urlGetDBKey(String requestUrl){
        return Md5Util.md5(requestUrl);
    }

    /**
     * 获取key对应的Dao，目前返回null
     * @param key
     */
    public static JsonDBProxy getDao(String key){
        return null;
    }

    /**
     * Parses the params' "body" entry as JSON and returns the key's value as a string; for
     * example, body {"id":5} and key id give "5". An absent key gives null.
     */
    public static String getParamsValue(RequestParams params, String key){
        String body = params.getParams().get("body");
        Map map = (Map) JSON.parse(body);
        Object value = map.get(key);
        if(value == null){
            return null;
        }
        return value.toString();
    }

}
