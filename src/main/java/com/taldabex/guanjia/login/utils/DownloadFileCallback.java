/*
 * Drives the UI around one APK download started by PermissionDownloadTask: a percentage progress
 * dialog opens before the request and advances with each report; on either outcome it is dismissed
 * and the task's activity finished, with success first launching installation of the saved file
 * and failure first showing a toast.
 */
package com.taldabex.guanjia.login.utils;

import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.sdk.framework.http3.request.BaseRequest;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpDownLoadFileCallback;

import java.io.File;

class DownloadFileCallback extends QDHttpDownLoadFileCallback {
    /**
     * Built by the task from the same folder and name passed to the download call, so its absolute
     * path is the one handed to the installer.
     */
    final File file;
    final PermissionDownloadTask task;
    private KProgressHUD progressHud;

    DownloadFileCallback(PermissionDownloadTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void onBefore(BaseRequest request) {
        progressHud = DialogUtil.showProgress(task.activity, KProgressHUD.Style.PIE_DETERMINATE, "下载中...", null, 0.3f, 100, false);
    }

    @Override
    public void onDownloadProgress(long total, long currentSize, float percent, long networkSpeed) {
        // The fraction is scaled by 100 and truncated to an int, so 0.427 shows as 42.
        progressHud.setProgress((int) (1.0f * percent * 100));
    }

    @Override
    public void onError(QDResponseError error, String message) {
        if (progressHud != null && progressHud.isShowing())
            progressHud.dismiss();
        ToastUtils.showLongToast(task.activity, "下载失败");
        task.activity.finish();
    }

    @Override
    public void onSuccess(QDResponse<File> response) {
        if (progressHud != null && progressHud.isShowing())
            progressHud.dismiss();
        UpdateUtil.installApk(task.activity, file.getAbsolutePath());
        task.activity.finish();


    }
}
