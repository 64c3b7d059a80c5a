/*
 * Permission result handler created by UpdateUtil.startApkDownload: once storage write permission
 * is granted it prepares the target path and starts the APK download with a DownloadFileCallback,
 * which reads the activity back from this object.
 */
package com.taldabex.guanjia.login.utils;

import android.app.Activity;

import com.selvevio.sdk.permission.PermissionsUtils;
import com.selvevio.sdk.updownload.DownloadManager;

import java.io.File;

final class PermissionDownloadTask implements PermissionsUtils.IPermissionsResult {

    final Activity activity;
    final String downloadUrl;

    PermissionDownloadTask(Activity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void passPermissons() {
        String downloadPath = DownloadManager.getInstance().getDefaultDownloadPath(activity);
        String fileName = "aizhujiaguanjia.apk";
        File file = new File(downloadPath, fileName);
        // Missing parent folders are created so the download has a directory to write into; the
        // file itself is not created here.
        if (!file.exists() && file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        DownloadManager.getInstance().DownloadFileTask(downloadUrl, downloadPath, fileName, new DownloadFileCallback(this, file));
    }

    @Override
    public void forbitPermissons() {

    }
}
