/*
 * Checked exception for HTTP failures that carries a detail message, plus optional extra text, an
 * error code and an error message.
 */
package com.selvevio.sdk.framework.http.exception;

/**
 * Http异常
 */
public class HttpException extends Exception
{
    private static final long serialVersionUID = 1L;
    private String mExtra;

    /**
     * Neither constructor sets these, so the code stays 0 and the message stays null until the
     * setters are called.
     */
    private int errorCode;
    private String errorMsg;

    public HttpException(String detailMessage)
    {
        super(detailMessage);
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public String getExtra()
    {
        return mExtra;
    }

    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public HttpException(String detailMessage, String extra)
    {
        super(detailMessage);
        mExtra = extra;
    }
}
