/*
 * Application interceptor that, when EasyHttp's secure-transport switch is on, encrypts the form
 * field named body and sends the encoded key in a header. It also decrypts any response carrying
 * that header. Cipher work goes to RxSecureTransportService; failures on either side become
 * IOExceptions, which ApiException.handleException reports as network errors.
 */
package com.selvevio.sdk.http.interceptor;

import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.secure.RxSecureTransportService;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 安全传输（放在其它拦截器之后）：开启时把表单的 "body" 加密并带上密钥头；
 * 响应带 transport-security-token 时把内容解出后交给上层
 */
public class SecureTransportInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RxSecureTransportService secure = RxSecureTransportService.getInstance();
        // Checked per request. Non-form bodies are sent as they are even when the switch is on.
        if (EasyHttp.isSecureTransport() && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            // One key per request, used both for the field and, encoded, for the header.
            String key = secure.getSecretkey();
            FormBody.Builder builder = new FormBody.Builder();
            boolean encoded = false;
            for (int i = 0; i < body.size(); i++) {
                String value = body.value(i);
                if ("body".equals(body.name(i))) {
                    try {
                        value = secure.encodeContent(value, key);
                    } catch (Exception e) {
                        // Wrapped as IOException because intercept may only throw that checked
                        // type.
                        throw new IOException("secure transport failed", e);
                    }
                    encoded = true;
                }
                builder.add(body.name(i), value);
            }
            // Without a field named body, the original request is kept and no key header is sent.
            if (encoded) {
                request = request.newBuilder()
                        .header(RxSecureTransportService.HEADER, secure.encodeSecretKey(key))
                        .post(builder.build())
                        .build();
            }
        }
        Response response = chain.proceed(request);
        // Decryption depends only on the response header, not on the switch.
        String token = response.header(RxSecureTransportService.HEADER);
        if (token == null || response.body() == null) {
            return response;
        }
        MediaType type = response.body().contentType();
        String content;
        try {
            // string() reads the whole body and consumes it, so the response must be rebuilt with
            // a new body.
            content = secure.decodeContent(response.body().string(), secure.decodeSecretkey(token));
        } catch (Exception e) {
            throw new IOException("secure transport failed", e);
        }
        // The new body keeps the original content type.
        return response.newBuilder().body(ResponseBody.create(type, content)).build();
    }
}
