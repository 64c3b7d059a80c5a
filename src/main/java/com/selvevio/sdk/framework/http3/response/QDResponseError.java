/*
 * Describes a failed request: the call, the raw response if one arrived, the exception and a
 * message for the error callback.
 */
package com.selvevio.sdk.framework.http3.response;

import okhttp3.Call;
import okhttp3.Response;

public final class QDResponseError {

    private final Response okResponse;
    private Exception e;
    private int code;
    private Call okCall;
    private String msg;

    public QDResponseError(Call okCall, Response okResponse, Exception e, String msg) {
        this.okResponse = okResponse;
        // The status code comes from the raw HTTP response; when there is no response, code stays
        // at the int default 0 until setCode changes it.
        if (okResponse!=null)
        this.code = this.okResponse.code();
        this.okCall = okCall;
        this.e = e;
        this.msg = msg;
    }

    /**
     * Returns the same value as getCode.
     */
    public int code() {
        return code;
    }

    public int getCode() {
        return code;
    }

    public Exception getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public Call getOkCall() {
        return okCall;
    }

    public Response getOkResponse() {
        return okResponse;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setE(Exception e) {
        this.e = e;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOkCall(Call okCall) {
        this.okCall = okCall;
    }
}
