package com.calsalia.property.framwork.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selvevio.sdk.audio.AudioPlayer;
import com.selvevio.sdk.utils.DefaultSpUtils;

import java.io.File;

/**
 * Remembers where a downloaded file of a url was saved, and plays downloaded audio.
 */
public class DownLoadFileUtils {
    private static final String KEY_PREFIX = "crmDownloadedFile_";

    private static volatile DownLoadFileUtils instance;
    private AudioPlayer mPlayer;

    public static DownLoadFileUtils getInstance() {
        if (instance == null) {
            synchronized (DownLoadFileUtils.class) {
                if (instance == null) {
                    instance = new DownLoadFileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The local copy of url saved earlier, or null when there is none or it has been removed.
     */
    public String getLocalPath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = DefaultSpUtils.getInstance().getString(KEY_PREFIX + url);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return path;
    }

    /**
     * Keeps localPath as the copy of url and plays it.
     */
    public void playAudio(Context context, String url, String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            DefaultSpUtils.getInstance().putString(KEY_PREFIX + url, localPath);
        }
        // the audio played before stops, so that only one plays at a time
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new AudioPlayer(context, localPath);
        mPlayer.play();
    }
}
