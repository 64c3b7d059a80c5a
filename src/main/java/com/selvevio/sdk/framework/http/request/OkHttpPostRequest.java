/*
 * POST request that picks its body from the first set source, in order: content, bytes, file, then
 * a form built from the params. With a secure transport service, the form's "body" value is
 * encrypted with a newly generated key, and the encoded key goes into the transport-security-token
 * header. Uploads report progress through a counting wrapper.
 */
package com.selvevio.sdk.framework.http.request;

import com.selvevio.sdk.framework.http.callback.OkResultCallback;
import com.selvevio.sdk.framework.http.secure.ISecureTransportService;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST：依次取 content、bytes、file 作为请求体，都没有时用参数组成表单。
 * 有安全传输时，表单中的 "body" 用新生成的密钥加密，编码后的密钥放在请求头 transport-security-token。
 */
public class OkHttpPostRequest extends OkHttpRequest {
    public static final String SECURE_HEADER = "transport-security-token";
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STRING = MediaType.parse("text/plain;charset=utf-8");

    private final MediaType mediaType;
    private final String content;
    private final byte[] bytes;
    private final File file;
    private final ISecureTransportService secureTransport;
    /**
     * Set only while buildRequestBody builds a secure form; buildRequest reads it, so the body
     * must be built before the request.
     */
    private String secureToken;

    protected OkHttpPostRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                                MediaType mediaType, String content, byte[] bytes, File file,
                                ISecureTransportService secureTransport) {
        super(url, tag, params, headers);
        this.mediaType = mediaType;
        this.content = content;
        this.bytes = bytes;
        this.file = file;
        this.secureTransport = secureTransport;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // Only the first non-null source is used; the others and the params are then ignored.
        if (content != null) {
            return RequestBody.create(mediaType != null ? mediaType : MEDIA_TYPE_STRING, content);
        } else if (bytes != null) {
            return RequestBody.create(mediaType != null ? mediaType : MEDIA_TYPE_STREAM, bytes);
        } else if (file != null) {
            return RequestBody.create(mediaType != null ? mediaType : MEDIA_TYPE_STREAM, file);
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            String key = null;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty strings.
                String value = entry.getValue() == null ? "" : entry.getValue();
                // Only the entry named "body" is encrypted; every other field is sent as plain
                // text.
                if (secureTransport != null && "body".equals(entry.getKey())) {
                    try {
                        // The key is generated on the first match and then reused, so one build
                        // produces one key and one matching token.
                        if (key == null) {
                            key = secureTransport.getSecretkey();
                            secureToken = secureTransport.encodeSecretKey(key);
                        }
                        value = secureTransport.encodeContent(value, key);
                    } catch (Exception e) {
                        // Encryption errors surface as an unchecked exception, because
                        // buildRequestBody cannot throw checked ones.
                        throw new IllegalStateException("secure transport failed", e);
                    }
                }
                builder.add(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, final OkResultCallback callback) {
        return new CountingRequestBody(requestBody, new CountingRequestBody.Listener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength) {
                // Progress is skipped when the length is unknown (-1) or zero; for 3,000 of 12,000
                // bytes written it posts 0.25.
                if (contentLength > 0) {
                    mOkHttpClientManager.deliverProgress(bytesWritten * 1.0f / contentLength, callback);
                }
            }
        });
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        appendHeaders(builder, headers);
        // Added after the caller's headers, and header() replaces any value already set under this
        // name.
        if (secureToken != null) {
            builder.header(SECURE_HEADER, secureToken);
        }
        // requestBody is the field holding the built body, which may be the progress wrapper.
        return builder.post(requestBody).build();
    }
}
