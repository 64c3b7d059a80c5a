/*
 * Builds a POST from the BaseBodyRequest body to the unchanged url, first setting Content-Length,
 * Charset, Connection and Content-Type headers on the shared settings.
 */
package com.selvevio.sdk.framework.http3.request;

import com.selvevio.sdk.framework.http3.utils.HttpLogger;
import com.selvevio.sdk.framework.http3.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

public class UpLoadRequest extends BaseBodyRequest<UpLoadRequest> {

    public UpLoadRequest(String url) {
        super(url);
    }

    public Request generateRequest(RequestBody requestBody) {
        //添加 contentLength
        try {
            // contentLength is read first, so if it throws, the other three headers are also
            // skipped and only the log entry remains.
            mSettings.getHeaders().put("Content-Length", String.valueOf(requestBody.contentLength()));
            mSettings.getHeaders().put("Charset", "utf-8");
            mSettings.getHeaders().put("Connection", "keep-alive");
            mSettings.getHeaders().put("Content-Type", "multipart/form-data");
        } catch (IOException e) {
            HttpLogger.e(e);
        }

        Request.Builder requestBuilder = HttpUtils.appendHeaders(mSettings.getHeaders());
        requestBuilder.post(requestBody).url(url).tag(mSettings.getTag());
        return requestBuilder.build();
    }
}
