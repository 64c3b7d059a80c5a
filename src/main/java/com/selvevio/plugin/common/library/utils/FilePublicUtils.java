package com.selvevio.plugin.common.library.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * The public picture folder (DCIM/QDFolder) that pictures saved to the phone's gallery go to.
 * init makes it when the external storage is mounted.
 */
public class FilePublicUtils {

    private static final String TAG = "FilePublicUtils";

    private FilePublicUtils() {
    }

    public static void init() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                CameraLoader.cameraFolder);
        if (!folder.exists() && !folder.mkdirs()) {
            Log.w(TAG, "public picture folder not made: " + folder.getAbsolutePath());
        }
    }
}
