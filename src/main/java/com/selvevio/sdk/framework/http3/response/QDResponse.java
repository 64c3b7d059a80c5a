/*
 * Carries one HTTP exchange through the callback layer. It holds the OkHttp call and raw response
 * it was built from, and the typed payload a converter stores with setData. It also holds envelope
 * fields such as code, message, toast, total, server time and base token, which
 * QDAbsCallback.parserJsonCommonData copies out of the JSON body. Converters fill this object in
 * place and return the same instance, and isSuccess then judges the result from the code field
 * alone.
 */
package com.selvevio.sdk.framework.http3.response;

import com.selvevio.sdk.framework.http3.request.BaseRequest;
import com.selvevio.sdk.framework.http3.response.callback.QDAbsCallback;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

public final class QDResponse<T> {

    private final Response okResponse;
    private T data;
    /**
     * Starts as "0", so a body without a "code" key, which parserJsonCommonData leaves untouched,
     * still counts as successful in isSuccess.
     */
    protected String mCode = "0";
    protected String mMsg = "";
    protected String mToast;
    protected Integer mTotal = 0;
    protected Long mCurTime;
    protected String mBaseToken;
    /**
     * Raw body text that the parser callbacks keep before any typed parsing, so it is still
     * available when typed parsing fails.
     */
    protected String noParserJson;
    private Call okCall;
    protected BaseRequest baseRequest;


    public QDResponse(Call okCall, Response okResponse) {
        this.okResponse = okResponse;
        this.okCall = okCall;
    }

    public void setParserCommonData(QDAbsCallback callback) {

    }

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public void setBaseRequest(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    public String getBaseToken() {
        return mBaseToken;
    }

    public void setBaseToken(String mBaseToken) {
        this.mBaseToken = mBaseToken;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public Long getCurTime() {
        return mCurTime;
    }

    public void setCurTime(Long mCurTime) {
        this.mCurTime = mCurTime;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getNoParserJson() {
        return noParserJson;
    }

    public void setNoParserJson(String noParserJson) {
        this.noParserJson = noParserJson;
    }

    public Call getOkCall() {
        return okCall;
    }

    public void setOkCall(Call okCall) {
        this.okCall = okCall;
    }

    public Response getOkResponse() {
        return okResponse;
    }

    public String getToast() {
        return mToast;
    }

    public void setToast(String mToast) {
        this.mToast = mToast;
    }

    public Integer getTotal() {
        return mTotal;
    }

    public void setTotal(Integer mTotal) {
        this.mTotal = mTotal;
    }

    /**
     * Second accessor pair over the same mBaseToken field as getBaseToken and setBaseToken.
     */
    public String getmBaseToken() {
        return mBaseToken;
    }

    public void setmBaseToken(String mBaseToken) {
        this.mBaseToken = mBaseToken;
    }

    /**
     * 返回原始响应的头信息
     */
    public Headers headers() {
        // Yields null when this object was created without a raw OkHttp response.
        if (okResponse != null) return okResponse.headers();
        return null;
    }

    public boolean isSuccess() {
        // Only the strings "0" and "200" count as success; a parser callback that fails sets "-1",
        // which makes this false.
        return mCode.equals("0")
                || mCode.equals("200");
    }

}
