package com.selvevio.sdk.framework.http3.request;

import com.selvevio.sdk.framework.http3.utils.HttpUtils;

import okhttp3.x;
import okhttp3.y;

/**
 * Same as GetRequest except for the builder call before the url. This request has no body.
 */
public class HeadRequest extends BaseRequest<HeadRequest> {
    public HeadRequest(String url) {
        super(url);
        method = "HEAD";
    }

    public x generateRequest(y requestBody) {
        x.a_2 requestBuilder = HttpUtils.appendHeaders(mSettings.getHeaders());
        // The url field is overwritten with the url plus query params.
        url = HttpUtils.createUrlFromParams(url, params.urlParamsMap);
        requestBuilder.b().b(url).a(mSettings.getTag());
        return requestBuilder.a_5();
    }

    @Override
    public y generateRequestBody() {
        return null;
    }
}
