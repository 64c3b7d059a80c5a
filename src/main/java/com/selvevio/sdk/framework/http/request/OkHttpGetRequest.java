/*
 * GET request whose parameters go into the URL query and whose body is always null.
 */
package com.selvevio.sdk.framework.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * GET：参数拼到 url 的查询串
 */
public class OkHttpGetRequest extends OkHttpRequest {

    protected OkHttpGetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest() {
        // url must be an absolute http or https address, because HttpUrl.parse returns null
        // otherwise; unlike getHttpUrlForGet, every parameter is kept and keys and values are
        // percent-encoded.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        if (tag != null) {
            builder.tag(tag);
        }
        // Headers are applied after the tag and before build, so they attach to this request only.
        appendHeaders(builder, headers);
        return builder.build();
    }
}
