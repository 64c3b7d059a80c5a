package com.selvevio.sdk.framework.http3.request;

import com.selvevio.sdk.framework.http3.utils.HttpUtils;

import okhttp3.x;
import okhttp3.y;

/**
 * GET request with no body. The url params are appended to the url.
 */
public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
        method = "GET";
    }

    public x generateRequest(y requestBody) {
        x.a_2 requestBuilder = HttpUtils.appendHeaders(mSettings.getHeaders());
        // The url field is overwritten with the url plus query params, not kept in a separate
        // value.
        url = HttpUtils.createUrlFromParams(url, params.urlParamsMap);
        requestBuilder.a().b(url).a(mSettings.getTag());
        return requestBuilder.a_5();
    }

    @Override
    public y generateRequestBody() {
        return null;
    }
}
