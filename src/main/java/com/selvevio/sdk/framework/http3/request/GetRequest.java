package com.selvevio.sdk.framework.http3.request;

import com.selvevio.sdk.framework.http3.utils.HttpUtils;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * GET request with no body. The url params are appended to the url.
 */
public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
        method = "GET";
    }

    public Request generateRequest(RequestBody requestBody) {
        Request.Builder requestBuilder = HttpUtils.appendHeaders(mSettings.getHeaders());
        // The url plus query params is kept in a separate value; the url field is not
        // overwritten.
        String fullUrl = HttpUtils.createUrlFromParams(url, params.urlParamsMap);
        requestBuilder.get().url(fullUrl).tag(mSettings.getTag());
        return requestBuilder.build();
    }

    @Override
    public RequestBody generateRequestBody() {
        return null;
    }
}
