/*
 * Reads the whole response body as text, or returns null when there is no body; it is called
 * directly rather than through the Converter interface.
 */
package com.selvevio.sdk.framework.http3.convert;

import com.selvevio.sdk.framework.http3.response.QDResponse;

import okhttp3.ResponseBody;

/**
 * 读出响应体文本（只能读一次）
 */
public class StringConvert {

    public static StringConvert create() {
        return new StringConvert();
    }

    public String convertSuccess(QDResponse response) throws Exception {
        ResponseBody body = response.getOkResponse().body();
        return body == null ? null : body.string();
    }
}
