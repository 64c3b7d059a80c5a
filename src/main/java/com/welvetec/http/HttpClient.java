/*
 * Process-wide singleton that sends form-encoded POST requests asynchronously through one lazily
 * built OkHttp client. request flattens a JSON object into form fields and adds the stored cookie
 * when one is set. It then hands the caller's Callback to OkHttp's enqueue, so results arrive on
 * OkHttp's worker threads.
 */
package com.welvetec.http;

import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class HttpClient {
    private static final String TAG = "d";

    private OkHttpClient client;

    private String cookie;


    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading
     * guarantees there is only one.
     */
    private static final class SingletonHolder {
        static HttpClient INSTANCE = new HttpClient();
    }

    public static HttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds the client on first use and caches it. If building throws, client stays null and a
     * later call tries again.
     */
    private OkHttpClient buildClient() {
        if (client == null) {

            try {

                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

                // 使用系统默认的证书校验与主机名校验
                client = builder.build();
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, ex.getMessage(), ex);
            }
        }

        return client;
    }


    private HttpClient() {
    }

    public final void request(String url, JSONObject params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each value is sent through toString, so numbers and nested JSON go out as their
                // text forms.
                builder.add(key, params.opt(key).toString());
            }
        }

        FormBody formBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder();

        if (!TextUtils.isEmpty(cookie)) {
            requestBuilder.addHeader("Cookie", cookie);
        }

        Request request = requestBuilder.url(url).post(formBody).build();

        OkHttpClient client = buildClient();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }
}
