/*
 * Sends the door service's backend requests through OkHttp and hands each result asynchronously to
 * a RequestCallback. Each API method builds a form-encoded POST against the configured host's base
 * URL and enqueues it on the shared client. createCallback then turns OkHttp's outcome into
 * onSuccess with the status and body bytes, or onFailure with a code and an exception. Anything
 * thrown while building a request is caught and reported with code -1. Downloads use a GET on a
 * second client with longer read and write timeouts, and every URL except download's is built from
 * host.getUrl().
 */
package com.welvetec.opendoor.impl;

import com.welvetec.opendoor.BaseRequest;
import com.welvetec.opendoor.DoorRequest;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.RequestCallback;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpRequest2 extends BaseRequest implements DoorRequest {
    /**
     * Client for the API calls, with connect, read and write timeouts in milliseconds taken from
     * the inherited settings.
     */
    private OkHttpClient client;
    /**
     * Client for downloads, which keeps the API client's connect timeout but uses the download
     * timeout for reading and writing.
     */
    private OkHttpClient downloadClient;

    public OkHttpRequest2() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(requestTimeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(requestTimeout, TimeUnit.MILLISECONDS);

        client = builder.build();
        // newBuilder shares the first client's connection pool and dispatcher, so both clients
        // reuse connections and threads and differ only in the timeouts set here.
        OkHttpClient.Builder downloadBuilder = client.newBuilder();
        downloadBuilder.readTimeout(downloadTimeout, TimeUnit.MILLISECONDS);
        downloadBuilder.writeTimeout(downloadTimeout, TimeUnit.MILLISECONDS);
        this.downloadClient = downloadBuilder.build();
    }

    @Override
    public final void setHost(Host sdkHost) {
        // Replaces the host used by all later URL building, while requests already enqueued keep
        // the URL they were built with.
        host = sdkHost;
    }

    @Override
    public final void getTransformedAppUserId(String appuserid, final RequestCallback callback) {
        try {
            final Callback requestCallback = createCallback(callback);

            // resolveUrl appends the fixed API path to host.getUrl(). A null host makes this
            // throw, and the catch turns that into onFailure(-1, e).
            String url = resolveUrl("/basedata_api/Basedata_Bj_App_User_Api/get_app_user_id/");
            Logger2.log("QC202/BaseRequest", "getTransformedAppUserId " + url);

            FormBody.Builder builder = new FormBody.Builder();
            // The caller's id is sent as the form field outer_app_user_id. OkHttp's
            // FormBody.Builder rejects a null name or value by throwing, which the catch reports
            // as -1.
            builder.add("outer_app_user_id", appuserid);
            FormBody body = builder.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(body);
            Request request = requestBuilder.build();

            // enqueue returns immediately, and the result arrives later on an OkHttp background
            // thread through the adapter, not on the main thread.
            client.newCall(request).enqueue(requestCallback);
        } catch (Exception e) {
            // Only errors raised while building or enqueuing end up here. Network errors come
            // through the adapter's onFailure, also with code -1.
            Logger2.log("QC202/BaseRequest", "getTransformedAppUserId...Exception:", e);
            callback.onFailure(-1, e);
        }

    }

    @Override
    public final void getUserDoorInfoByAppUserId(String appuserid, final RequestCallback callback) {
        try {
            final Callback requestCallback = createCallback(callback);

            String url = resolveUrl("/basedata_api/Basedata_Bj_App_User_Api/get_app_user_can_open_door_list/");
            Logger2.log("QC202/BaseRequest", "getUserDoorInfoByAppUserId " + url);

            FormBody.Builder builder = new FormBody.Builder();
            builder.add("outer_app_user_id", appuserid);
            FormBody body = builder.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(body);
            Request request = requestBuilder.build();

            client.newCall(request).enqueue(requestCallback);
        } catch (Exception e) {
            Logger2.log("QC202/BaseRequest", "getUserDoorInfoByAppUserId...Exception:", e);
            callback.onFailure(-1, e);
        }
    }

    @Override
    public final void getUserOpendoorRFCardsList(String appuserid, final RequestCallback callback) {
        final Callback requestCallback = createCallback(callback);
        try {
            Logger2.log("QC202/BaseRequest", "getUserOpendoorRFCardsList: " + host
                    .getUrl() + "/brake_api/Brake_Card_Api/get_black_and_white_list/");

            FormBody.Builder builder = new FormBody.Builder();
            builder.add("outer_app_user_id", appuserid);
            FormBody body = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            // This uses host.getUrl() directly rather than resolveUrl, which gives the same
            // host-plus-path URL.
            requestBuilder.url(host.getUrl() + "/brake_api/Brake_Card_Api/get_black_and_white_list/");
            requestBuilder.post(body);
            Request request = requestBuilder.build();

            client.newCall(request).enqueue(requestCallback);
        } catch (Exception e) {
            Logger2.log("QC202/BaseRequest", "getUserOpendoorRFCardsList...Exception:", e);
            callback.onFailure(-1, e);
        }
    }

    /**
     * 同步开门卡列表
     * @param operateList 操作列表
     * @param callback 回调
     */
    @Override
    public final void syncRFCardStateOfList(String operateList, RequestCallback callback) {
        try {
            final Callback requestCallback = createCallback(callback);

            // 获取请求地址
            String urlPrefix = host.getUrl();
            String realUrl = urlPrefix + "/brake_api/Brake_Card_Api/clear_or_add_open_door_list/";
            Logger2.log("QC202/BaseRequest", "syncRFCardStateOfList: " + realUrl);

            // create request builder.
            FormBody.Builder paramsBuilder = new FormBody.Builder();
            // operateList is passed through unchanged as a single form value.
            paramsBuilder.add("operate_list", operateList);
            FormBody formBody = paramsBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(realUrl);
            requestBuilder.post(formBody);
            Request request = requestBuilder.build();

            // 发送异步请求
            client.newCall(request).enqueue(requestCallback);
        } catch (Exception e) {
            Logger2.log("QC202/BaseRequest", "syncRFCardStateOfList...Exception:", e);
            callback.onFailure(-1, e);
        }
    }

    @Override
    public final void checkBrakeFirmwareVersion(String mac, RequestCallback callback) {
        try {
            final Callback requestCallback = createCallback(callback);
            String url = host
                    .getUrl() + "/basedata_api/Basedata_Bj_App_User_Api/check_brake_firmware_version/";

            Logger2.log("QC202/BaseRequest", "checkBrakeFirmwareVersion url =  " + url);
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("outer_app_user_id", mac);
            FormBody requestBody = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(requestBody);
            Request request = requestBuilder.build();
            client.newCall(request).enqueue(requestCallback);
        } catch (Exception e) {
            Logger2.log("QC202/BaseRequest", "checkBrakeFirmwareVersion...Exception:", e);
            callback.onFailure(-1, e);
        }
    }

    @Override
    public final void submitUserPassLogList(String userPassList, final RequestCallback callback) {
        try {
            final Callback requestCallback = createCallback(callback);

            String url = resolveUrl("/brake_api/Brake_Pass_Api/set_user_pass_list/");

            Logger2.log("QC202/BaseRequest", "submitUserPassLogList " + url);

            FormBody.Builder builder = new FormBody.Builder();
            builder.add("user_pass_list", userPassList);
            FormBody body = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(body);
            Request request = requestBuilder.build();

            client.newCall(request).enqueue(requestCallback);
        } catch (Exception e) {
            Logger2.log("QC202/BaseRequest", "submitUserPassLogList...Exception:", e);
            callback.onFailure(-1, e);
        }

    }

    @Override
    public final void setBrakeFirmwareVersion(String mac, String version, final RequestCallback callback) {

        try {
            final Callback requestCallback = createCallback(callback);


            String url = host
                    .getUrl() + "/basedata_api/Basedata_Bj_App_User_Api/set_brake_firmware_version/";

            Logger2.log("QC202/BaseRequest", "setBrakeFirmwareVersion url =  " + url);

            FormBody.Builder builder = new FormBody.Builder();
            builder.add("mac", mac);
            // Both mac and version are added as separate form fields of the POST body.
            builder.add("version", version);
            FormBody requestBody = builder.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.post(requestBody);
            Request request = requestBuilder.build();
            client.newCall(request).enqueue(requestCallback);
        } catch (Exception e) {
            Logger2.log("QC202/BaseRequest", "setBrakeFirmwareVersion...Exception:", e);
            callback.onFailure(-1, e);
        }
    }

    @Override
    public final void download(String url, Map<String, String> headers, final RequestCallback callback) {
        try {
            final Callback requestCallback = createCallback(callback);

            Logger2.log("QC202/BaseRequest", "download url =  " + url);

            Request.Builder requestBuilder = new Request.Builder();

            // Headers are optional, and entries with a null key or value are skipped rather than
            // passed to addHeader.
            if (null != headers) {
                Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> e = iterator.next();
                    String k = e.getKey();
                    String v = e.getValue();
                    if (k != null && v != null) {
                        requestBuilder.addHeader(k, v);
                    }
                }
            }
            // No method is set on the builder, so OkHttp sends a GET.
            requestBuilder.url(url);
            Request request = requestBuilder.build();

            // The download client applies the longer download read and write timeouts to this
            // request.
            downloadClient.newCall(request).enqueue(requestCallback);
        } catch (Exception e) {
            Logger2.log("QC202/BaseRequest", "setBrakeFirmwareVersion...Exception:", e);
            // A null callback is allowed here, and failures are then only logged.
            if (callback != null) {
                callback.onFailure(-1, e);
            }
        }

    }

    /**
     * Reads host at call time, so each URL reflects whichever host setHost supplied last before
     * the request was built.
     */
    private static String resolveUrl(String path) {
        return host.getUrl() + path;
    }

    /**
     * create okhttp callback.
     * @return 转发结果到 RequestCallback 的 okhttp 回调
     */
    private Callback createCallback(final RequestCallback callback) {
        // Adapts OkHttp's Callback to RequestCallback. Transport errors become onFailure(-1, e),
        // and 2xx statuses become onSuccess(code, body bytes). Any other status becomes
        // onFailure(code, exception carrying the status message), so a 404 arrives as code 404.
        return new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(-1, e);
                }
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                try {
                    if (null != callback) {
                        if (response.isSuccessful()) {
                            // The whole body is read into a byte array before the callback sees
                            // it, so large downloads are held fully in memory.
                            callback.onSuccess(response.code(), response.body().bytes());
                        } else {
                            callback.onFailure(response.code(), new Exception(response.message()));
                        }
                    }
                } finally {
                    // Closing in finally releases the connection even when the callback is null,
                    // throws, or the status is not successful.
                    response.close();
                }
            }
        };
    }
}
