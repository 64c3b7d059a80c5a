/*
 * Abstract model contract: a subclass supplies the URL and JSON body and implements request and
 * cancelRequest. Overridable defaults give the parse key, the parameter map, validation and
 * response interception.
 */
package com.selvevio.sdk.framework.model;

import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpParserCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据模型基类：子类给出地址与请求体，request 发出请求并按 Key 解析
 */
public abstract class BaseModel<T> {
    /**
     * 请求进行中（onBefore 到 onAfter 之间）
     */
    protected boolean isRequesting;

    /**
     * 请求地址
     */
    public abstract String Url();

    /**
     * 请求体 json
     */
    public abstract String toJsonString();

    /**
     * 解析的节点，默认 data
     */
    public String Key() {
        return "data";
    }

    /**
     * 请求参数，默认把 toJsonString 作为 "body"
     */
    public Map<String, String> Params() {
        // A new map is built on each call, e.g. toJsonString returning {"id":1} yields
        // {body={"id":1}}.
        Map<String, String> params = new HashMap<>();
        params.put("body", toJsonString());
        return params;
    }

    /**
     * 发送前校验，不通过时不发请求
     */
    public boolean Validate() {
        return true;
    }

    /**
     * 返回 true 表示已自行处理该响应
     */
    public boolean InterceptResponse(QDResponse response) {
        return false;
    }

    public abstract void request(QDHttpParserCallback<T> callback);

    public abstract void cancelRequest();
}
