/*
 * Posts cached time-cost records as the form field "time_cost_list" to a fixed path on the host
 * given to setHostUrl. The listener is told only when the server accepts them. OkHttp sends the
 * request asynchronously, so onUploaded runs on OkHttp's callback thread. On failure or refusal
 * nothing is called, and the caller keeps its cache.
 */
package com.welvetec.statistics;

import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.json.GsonParser;
import com.welvetec.opendoor.server.model.BaseResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the door SDK's statistics (timed attempts) to the door server of the current host.
 */
public final class StatisticsManager {
    private static final String TAG = "QC202/StatisticsManager";
    private static final String TIME_COST_PATH = "/statistics_api/Statistics_Api/set_time_cost_list/";

    public interface UploadListener {
        void onUploaded();
    }

    private static final class InstanceHolder {
        static final StatisticsManager instance = new StatisticsManager();
    }

    public static StatisticsManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * One client serves every upload: 10 seconds to connect and 15 seconds to read the reply.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private String hostUrl;

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    /**
     * Nothing is sent before the host is set; the records then stay cached.
     */
    public void uploadTimeCostRecords(String json, final UploadListener listener) {
        if (hostUrl == null) {
            Logger2.log(TAG, "no host, time cost records stay cached");
            return;
        }
        Request request = new Request.Builder()
                .url(hostUrl + TIME_COST_PATH)
                .post(new FormBody.Builder().add("time_cost_list", json).build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.log(TAG, "uploadTimeCostRecords fail", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the body, so the body is read once here and parsed
                // below.
                String body = response.body() == null ? "" : response.body().string();
                // Both an HTTP 2xx status and a set flag in the BaseResponse are needed. Otherwise
                // only the status code is logged.
                if (response.isSuccessful()
                        && GsonParser.fromJson(BaseResponse.class, body).isFlagSet()) {
                    listener.onUploaded();
                } else {
                    Logger2.log(TAG, "uploadTimeCostRecords refused: " + response.code());
                }
            }
        });
    }
}
