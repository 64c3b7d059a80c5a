package com.selvevio.sdk.framework.http3.request;

import com.selvevio.sdk.framework.http3.utils.HttpUtils;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Same as GetRequest except for the builder call before the url. This request has no body.
 */
public class HeadRequest extends BaseRequest<HeadRequest> {
    public HeadRequest(String url) {
        super(url);
        method = "HEAD";
    }

    public Request generateRequest(RequestBody requestBody) {
        Request.Builder requestBuilder = HttpUtils.appendHeaders(mSettings.getHeaders());
        // The url plus query params is kept in a separate value; the url field is not
        // overwritten.
        String fullUrl = HttpUtils.createUrlFromParams(url, params.urlParamsMap);
        requestBuilder.head().url(fullUrl).tag(mSettings.getTag());
        return requestBuilder.build();
    }

    @Override
    public RequestBody generateRequestBody() {
        return null;
    }
}
