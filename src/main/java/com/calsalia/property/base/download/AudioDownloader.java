/*
 * Plays an audio file from a URL, using a local copy when DownLoadFileUtils already has one and
 * otherwise downloading it into the app's base folder first. The loading dialog and error toast
 * come from LoadingToastHelper, which also holds the context used here.
 */
package com.calsalia.property.base.download;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import com.calsalia.property.network.FileDownloader;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.utils.DownLoadFileUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;

/**
 * 音频下载
 */
public class AudioDownloader extends LoadingToastHelper {


    public AudioDownloader(Context context) {
        super(context);
    }

    /**
     * 下载音频来播放
     *
     * @param url 音频地址
     */
    public void downloadAudio(final String url) {
        // A null or empty URL does nothing and shows no message.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // An empty path means there is no local copy for this URL, which leads to the download
        // branch.
        String audiPath = DownLoadFileUtils.getInstance().getLocalPath(context, url);

        if (!TextUtils.isEmpty(audiPath)) {
            // 有缓存，播放
            DownLoadFileUtils.getInstance().playAudio(context, url, audiPath);
        } else {
            // 无缓存，下载
            String audioBaseFilePath = FileUtils.getBaseFile().getAbsolutePath();
            // The file name is the current time to the second, a unique suffix and ".mp3",
            // whatever the url's own name or extension.
            String audioName = DateUtils2.formatCurrentTime("yyyyMMddHHmmss") + "_" + UUID.randomUUID().toString() + ".mp3";

            FileDownloader.getInstance().downloadFile(url, audioBaseFilePath, audioName, new FileDownloader.DownloadCallback() {
                @Override
                public void onFailureCallBack(String message) {
                    // The dialog is hidden and the failure message is shown; showToast ignores a
                    // null message.
                    dismissLoading();
                    showToast(message);
                }

                @Override
                public void onStartCallBack() {
                    showLoading();
                }

                @Override
                public void onSuccessCallBack(String filePath) {
                    // Playback starts with the downloaded path before the dialog is hidden.
                    DownLoadFileUtils.getInstance().playAudio(context, url, filePath);
                    dismissLoading();
                }
            });
        }
    }
}
