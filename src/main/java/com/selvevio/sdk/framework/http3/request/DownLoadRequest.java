/*
 * Describes a GET download: the query params are appended to the url, no body is sent, and the
 * destination directory and file name are only stored for callers to read back through the
 * getters.
 */
package com.selvevio.sdk.framework.http3.request;

import com.selvevio.sdk.framework.http3.utils.HttpUtils;

import okhttp3.Request;
import okhttp3.RequestBody;

public class DownLoadRequest extends BaseRequest<DownLoadRequest> {
    private String destFileDir;
    private String destFileName;

    public DownLoadRequest(String url) {
        super(url);
        method = "GET";
    }

    /**
     * No check is made here; null or empty directory values are stored as given.
     */
    public DownLoadRequest downloadDestFileDir(String fileDir) {
        destFileDir = fileDir;
        return this;
    }

    public DownLoadRequest downloadDestFileName(String name) {
        destFileName = name;
        return this;
    }

    public Request generateRequest(RequestBody requestBody) {
        Request.Builder requestBuilder = HttpUtils.appendHeaders(getHeaders());
        // The query params are appended to a copy of the url; the url field keeps the base url.
        String fullUrl = HttpUtils.createUrlFromParams(url, params.urlParamsMap);
        requestBuilder.get().url(fullUrl).tag(mSettings.getTag());
        return requestBuilder.build();
    }


    public String getDestFileDir() {
        return destFileDir;
    }

    public String getDestFileName() {
        return destFileName;
    }

    @Override
    public RequestBody generateRequestBody() {
        // GET sends no body, so null goes on to wrapRequestBody and generateRequest ignores it.
        return null;
    }
}
