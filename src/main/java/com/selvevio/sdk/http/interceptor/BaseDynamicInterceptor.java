/*
 * OkHttp interceptor base that lets a subclass rewrite GET query parameters or POST form fields.
 * intercept gathers the parameters into a TreeMap, so dynamic sees them sorted by name. It
 * publishes the request's Flags tag in a thread-local while dynamic runs, then rebuilds the URL or
 * form from dynamic's result. Other methods, and POST bodies such as multipart or JSON, go through
 * unchanged.
 */
package com.selvevio.sdk.http.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态参数拦截器：把 GET 的查询参数或 POST 的表单参数交给 dynamic 改写后再发出。
 * 本次请求是否要签名、时间戳、token 由请求带来（请求的 Flags tag；没有时不签名、不加时间戳、带 token），
 * 在 dynamic 中用 isSign 等读取。
 */
public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor> implements Interceptor {
    /**
     * Per thread, and set and cleared inside intercept, so the is* methods only reflect a request
     * while dynamic runs.
     */
    private static final ThreadLocal<Flags> CURRENT = new ThreadLocal<>();

    /**
     * 一次请求的动态参数开关
     */
    public static class Flags {
        public final boolean sign;
        public final boolean timeStamp;
        public final boolean accessToken;

        public Flags(boolean sign, boolean timeStamp, boolean accessToken) {
            this.sign = sign;
            this.timeStamp = timeStamp;
            this.accessToken = accessToken;
        }
    }

    /**
     * With no Flags tag, signing and timestamp are off and the access token is on.
     */
    public boolean isSign() {
        Flags flags = CURRENT.get();
        return flags != null && flags.sign;
    }

    public boolean isTimeStamp() {
        Flags flags = CURRENT.get();
        return flags != null && flags.timeStamp;
    }

    public boolean isAccessToken() {
        Flags flags = CURRENT.get();
        return flags == null || flags.accessToken;
    }

    /**
     * 改写参数，返回要发出的参数
     */
    public abstract TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // tag(Flags.class) is null for requests built without that tag. BaseRequest always adds
        // one, with sign and timestamp false.
        CURRENT.set(request.tag(Flags.class));
        try {
            if ("GET".equals(request.method())) {
                HttpUrl url = request.url();
                TreeMap<String, String> params = new TreeMap<>();
                // queryParameter returns the first value for a name, so a=1&a=3 reaches dynamic as
                // a=1.
                for (String name : url.queryParameterNames()) {
                    params.put(name, url.queryParameter(name));
                }
                HttpUrl.Builder builder = url.newBuilder();
                // All original parameters are removed and the result is re-added in map order, so
                // ?b=2&a=1 becomes ?a=1&b=2 even when dynamic changes nothing.
                for (String name : url.queryParameterNames()) {
                    builder.removeAllQueryParameters(name);
                }
                for (Map.Entry<String, String> entry : dynamic(params).entrySet()) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                request = request.newBuilder().url(builder.build()).build();
            } else if ("POST".equals(request.method()) && (request.body() instanceof FormBody || request.body() == null
                    || request.body().contentLength() == 0)) {
                TreeMap<String, String> params = new TreeMap<>();
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        params.put(body.name(i), body.value(i));
                    }
                }
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : dynamic(params).entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
                request = request.newBuilder().post(builder.build()).build();
            }
        } finally {
            // Cleared before proceed, so later interceptors and other requests on this thread
            // don't see these flags.
            CURRENT.remove();
        }
        return chain.proceed(request);
    }
}
