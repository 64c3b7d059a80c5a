/*
 * Ordered header map used by EasyHttp requests. BaseRequest copies the common headers into it and
 * turns each entry into one OkHttp header.
 */
package com.selvevio.sdk.http.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 请求头集合，按加入顺序保存，同名覆盖；空名或空值不加入
 */
public class HttpHeaders implements Serializable {
    private static final long serialVersionUID = 1L;
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        // Only a null key or value is skipped. Putting an existing key replaces its value but
        // keeps its original position.
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}
