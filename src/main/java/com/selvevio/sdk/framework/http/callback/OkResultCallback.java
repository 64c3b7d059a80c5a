/*
 * Abstract callback for an OkHttp request: subclasses must handle failure and a typed result,
 * while the start, end and progress hooks do nothing unless overridden.
 */
package com.selvevio.sdk.framework.http.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class OkResultCallback<T>
{
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(Response response, T result);


    //开始
    public void onStartCallBack(Request request)
    {
    }

    //结束
    public void onEndCallBack()
    {
    }


    //传送进度
    public void inProgress(float progress)
    {
    }

    //传送进度
    public void inProgress(float progress, float total)
    {
    }

    /**
     * empty callback
     */
    public final static OkResultCallback<String> DEFAULT_RESULT_CALLBACK = new OkResultCallback<String>()
    {
        // Both required hooks are left empty, so this shared instance discards errors and results
        // alike.
        @Override
        public void onError(Request request, Exception e)
        {

        }

        @Override
        public void onResponse(Response response, String result)
        {

        }

    };

}
