/*
 * Base for requests that send a body, with POST as the default method and file params added into
 * the shared params. generateRequestBody builds a form or multipart body through HttpUtils. When a
 * secure transport service is set and a "body" param exists, it encrypts every "body" value with
 * one freshly generated key on a copy of the params and puts the encoded key into the request's
 * headers.
 */
package com.selvevio.sdk.framework.http3.request;

import com.selvevio.sdk.framework.http.secure.ISecureTransportService;
import com.selvevio.sdk.framework.http3.request.bean.HttpParams;
import com.selvevio.sdk.framework.http3.utils.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 带请求体的请求：参数组成表单，有文件参数时为 multipart。
 * 设置了安全传输时，"body" 参数用新生成的密钥加密，编码后的密钥放在请求头 transport-security-token。
 */
@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {
    /**
     * The same name QDCall.decodeSecure reads from responses to find the encoded key.
     */
    public static final String SECURE_HEADER = "transport-security-token";

    public BaseBodyRequest(String url) {
        super(url);
        method = "POST";
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    @Override
    public RequestBody generateRequestBody() {
        ISecureTransportService secure = mSettings.getSecureTransport();
        List<String> bodyValues = params.urlParamsMap.get("body");
        if (secure == null || bodyValues == null) {
            return HttpUtils.generateRequestBody(params);
        }
        HttpParams encoded = new HttpParams();
        // The copy shares value lists with the original, but "body" gets a new list below, so the
        // original params keep their plaintext and a second build encrypts plaintext rather than
        // ciphertext.
        encoded.put(params);
        List<String> encodedValues = new ArrayList<>();
        try {
            // One key per body build, shared by all "body" values.
            String key = secure.getSecretkey();
            for (String value : bodyValues) {
                encodedValues.add(secure.encodeContent(value, key));
            }
            // Goes into the request's own headers, replacing any token from an earlier build.
            mSettings.getHeaders().put(SECURE_HEADER, secure.encodeSecretKey(key));
        } catch (Exception e) {
            // Any failure in key generation or encryption is wrapped in an unchecked exception.
            throw new IllegalStateException("secure transport failed", e);
        }
        encoded.urlParamsMap.put("body", encodedValues);
        return HttpUtils.generateRequestBody(encoded);
    }
}
