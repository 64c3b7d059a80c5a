/*
 * Builds a POST that sends the body from BaseBodyRequest to the url unchanged, adding a
 * Content-Length header taken from that body.
 */
package com.selvevio.sdk.framework.http3.request;

import com.selvevio.sdk.framework.http3.utils.HttpLogger;
import com.selvevio.sdk.framework.http3.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseBodyRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
        method = "POST";
    }

    @Override
    public Request generateRequest(RequestBody requestBody) {
        try {
            // If reading the length fails, the error is logged and the request is built without
            // setting this header.
            mSettings.getHeaders().put("Content-Length", String.valueOf(requestBody.contentLength()));
        } catch (IOException e) {
            HttpLogger.e(e);
        }
        Request.Builder requestBuilder = HttpUtils.appendHeaders(mSettings.getHeaders());
        requestBuilder.post(requestBody).url(url).tag(mSettings.getTag());
        return requestBuilder.build();
    }
}
