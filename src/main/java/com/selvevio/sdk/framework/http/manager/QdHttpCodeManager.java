/*
 * Maps a request exception to an HttpException with a code and a user-facing message. Status
 * errors keep their code; other exceptions are sorted by type into timeout, network or unknown.
 */
package com.selvevio.sdk.framework.http.manager;

import com.selvevio.sdk.framework.http.exception.HttpException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 把请求中的异常转成带错误码与提示语的 HttpException
 */
public class QdHttpCodeManager {
    public static final int CODE_TIMEOUT = 1006;
    public static final int CODE_NETWORK = 1009;
    public static final int CODE_UNKNOWN = 1000;

    private static QdHttpCodeManager instance;

    private QdHttpCodeManager() {
    }

    public static synchronized QdHttpCodeManager getInstance() {
        if (instance == null) {
            instance = new QdHttpCodeManager();
        }
        return instance;
    }

    /**
     * 已是 HttpException（如 HTTP 状态错误）时沿用其错误码，只补全提示语
     */
    public HttpException getHttpErrorExcepton(Exception e) {
        // The synchronous execute wraps its HttpException in an IOException, so the cause is
        // unwrapped first to keep the status code.
        if (e instanceof IOException && e.getCause() instanceof HttpException) {
            e = (HttpException) e.getCause();
        }
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // A message already set is kept; only a missing one is filled in with the code.
            if (exception.getErrorMsg() == null) {
                exception.setErrorMsg("服务器异常(" + exception.getErrorCode() + ")，请稍后重试");
            }
            return exception;
        }
        HttpException exception = new HttpException(e == null ? null : e.getMessage());
        // Checked first because SocketTimeoutException is itself an IOException and would
        // otherwise fall into the network branch.
        if (e instanceof SocketTimeoutException) {
            exception.setErrorCode(CODE_TIMEOUT);
            exception.setErrorMsg("网络连接超时，请稍后重试");
        } else if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof IOException) {
            exception.setErrorCode(CODE_NETWORK);
            exception.setErrorMsg("网络连接失败，请检查网络");
        } else {
            exception.setErrorCode(CODE_UNKNOWN);
            exception.setErrorMsg("请求失败，请稍后重试");
        }
        return exception;
    }
}
