package com.calsalia.property.framwork.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON parsing that gives null instead of throwing on malformed text.
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
