/*
 * Single error type for the HTTP layer, carrying an int code and a message that replaces the one
 * from Exception. handleException maps any failure to it, passing ApiException through and
 * choosing a local code from the exception's class. BaseRequest.parse builds business errors
 * directly with the server's code.
 */
package com.selvevio.sdk.http.exception;

import android.net.ParseException;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

/**
 * 请求失败：code 小于 1000 为服务端返回的业务码，1000 及以上为本地错误（见 ERROR）
 */
public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * 登录失效的业务码
     */
    public static final int LOGIN_INVALID = 614;

    private int code;
    /**
     * Kept in its own field, so handleException can set user-facing text while the original
     * exception stays as the cause.
     */
    private String message;

    /**
     * 本地错误码
     */
    public static class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;
        public static final int NETWORK_ERROR = 1009;
    }

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        // A null throwable leaves both cause and message null.
        this.message = throwable != null ? throwable.getMessage() : null;
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static boolean isLoginInvalid(int code) {
        return code == LOGIN_INVALID;
    }

    /**
     * 把请求链上的任意异常转成 ApiException
     */
    public static ApiException handleException(Throwable e) {
        // Passed through unchanged, so a business code such as LOGIN_INVALID survives the error
        // chain.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException ex;
        // Order matters here. HttpStatusException, SocketTimeoutException and SSLException are all
        // IOException subclasses, so they must be tested before the IOException branch, or they
        // would all become NETWORK_ERROR.
        if (e instanceof HttpStatusException) {
            ex = new ApiException(e, ERROR.HTTP_ERROR);
            // Example: status 502 gives code 1003 and a message with 502 in it.
            ex.message = "服务器异常(" + ((HttpStatusException) e).getStatus() + ")，请稍后重试";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, ERROR.TIMEOUT_ERROR);
            ex.message = "网络连接超时，请稍后重试";
        } else if (e instanceof SSLException) {
            ex = new ApiException(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof IOException) {
            // Any other I/O failure, including the IOException that SecureTransportInterceptor
            // throws, becomes NETWORK_ERROR.
            ex = new ApiException(e, ERROR.NETWORK_ERROR);
            ex.message = "网络连接失败，请检查网络";
        } else if (e instanceof JSONException || e instanceof ParseException
                || e instanceof com.google.gson.JsonParseException || e instanceof org.json.JSONException) {
            ex = new ApiException(e, ERROR.PARSE_ERROR);
            ex.message = "数据解析出错";
        } else {
            ex = new ApiException(e, ERROR.UNKNOWN);
            ex.message = "请求失败，请稍后重试";
        }
        return ex;
    }

    /**
     * 非 2xx 的 HTTP 状态
     */
    public static class HttpStatusException extends IOException {
        private static final long serialVersionUID = 1L;
        private final int status;

        public HttpStatusException(int status, String message) {
            // Message example: status 404 with reason Not Found gives "HTTP 404 Not Found".
            super("HTTP " + status + " " + message);
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
