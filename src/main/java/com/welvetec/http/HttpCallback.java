/*
 * Adapts OkHttp's Callback to a two-method onSuccess/onError contract by unwrapping the JSON
 * envelope and checking both its err code and its payload flag. The thread that builds the
 * callback decides where results land. If it is the main thread, results raised on a worker thread
 * are posted to the main looper; otherwise they run on the thread that raised them. Transport
 * failures report -99, read or parse exceptions -98, non-2xx statuses the HTTP code, and envelope
 * errors the server's err and msg.
 */
package com.welvetec.http;

import android.os.Handler;
import android.os.Looper;

import com.welvetec.opendoor.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallback<DataType extends BaseResult> implements Callback {
    /**
     * 是否在主线程中回调
     */
    private boolean notifyOnMain = true;

    /**
     * 是否输出返回的body
     */
    protected boolean logBody = true;

    protected Class responseType;

    /**
     * The constructing thread is captured here, so a callback built on a background thread never
     * switches to the main thread.
     */
    public HttpCallback(Class responseType) {
        this.responseType = responseType;
        if (isMainThread()) {
            notifyOnMain = true;
        } else {
            notifyOnMain = false;
        }
    }

    private static boolean isMainThread() {
        boolean isRunMainThread = false;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            isRunMainThread = true;
        }
        Logger2.log("HttpCallback", "isRunMainThread == " + isRunMainThread);
        return isRunMainThread;
    }


    @Override
    public final void onFailure(Call call, final IOException e) {
        if (notifyOnMain && !isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onError(-99, e.getMessage());
                }
            });
        } else {
            onError(-99, e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, final Response response) {
        final int code = response.code();
        Logger2.log("HttpCallback", "onResponse code == " + code);
        if (response.isSuccessful()) {
            try {
                String body = response.body().string();
                if (logBody) {
                    Logger2.log("HttpCallback", "body " + body);
                }

                ApiResponse resp = ApiResponse.fromJson(body, responseType);
                // Success needs err 0 and a non-null data whose flag is "Y". When err is 0 but
                // data fails that check, onError receives code 0 with the server's msg.
                if (resp.getErr() == 0) {
                    if (resp.getData() != null && resp.getData().isSuccess()) {
                        final BaseResult data = resp.getData();
                        if (notifyOnMain && !isMainThread()) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    onSuccess();
                                }
                            });
                        } else {
                            onSuccess();
                        }
                    } else {
                        notifyError(resp.getErr(), resp.getMsg());
                    }
                } else {
                    notifyError(resp.getErr(), resp.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
                notifyError(-98, "IOException " + e.toString());
            }
        } else {
            notifyError(code, "Unexpected code " + response);
        }

        // Runs after every branch, including caught exceptions, so the response is released once
        // the outcome has been delivered or posted.
        if (response != null) {
            response.close();
        }
    }


    /**
     * Applies the same thread rule as onFailure and serves every error path of onResponse.
     */
    private void notifyError(final int code, final String msg) {
        if (notifyOnMain && !isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onError(code, msg);
                }
            });
        } else {
            onError(code, msg);
        }
    }

    public abstract void onSuccess();

    public abstract void onError(int code, String msg);
}
