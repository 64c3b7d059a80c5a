/*
 * Runs on the IntentService worker thread: reads the crash log folder into one string and, if
 * anything was found, posts it through LuacUtils.
 */
package com.selvevio.plugin.common.library.luca.crash;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;

public class UploadService extends IntentService {
    public static final String TAG = "UploadService";

    public UploadService() {
        super("UploadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String logContent = FileUtils.findFileToString(LucaConstant.crashLogFolder);
        if(TextUtils.isEmpty(logContent)){
            LogUtil.d(TAG, "不存在崩溃日志，所以不上传");
            return;
        }
        // Both callbacks delete the crash log folder and stop the service, so the logs are removed
        // after a failed post as well as after a successful one.
        LuacUtils.ins().postCrashRequest(logContent, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String errorMsg) {
                super.onFailureCallBack(e, errorMsg);
                LogUtil.d("日志发送失败：  = " + e);

                FileUtils.deleteFile(LucaConstant.crashLogFolder);
                stopSelf();
            }

            @Override
            public void onSuccessCallBack(String response) {
                super.onSuccessCallBack(response);
                LogUtil.d("日志发送成功！！");

                FileUtils.deleteFile(LucaConstant.crashLogFolder);
                stopSelf();
            }
        });
    }
}
