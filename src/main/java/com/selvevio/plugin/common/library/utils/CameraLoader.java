/*
 * Builds camera output locations and launches the system camera. getPictureDir and getOutFile both
 * resolve app-specific external storage plus "pictures/<user id>", creating the directory if
 * needed. They throw CameraException when storage is removed or the directory cannot be made.
 * getOutFile adds a timestamped IMG_ or VIDEO_ file name, and getOutFileUri wraps that as a file
 * Uri. takePhotos probes the camera by opening and releasing it, then starts the image-capture
 * intent with that Uri as output. A lazily created singleton is cleared by onDestroy.
 */
package com.selvevio.plugin.common.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.selvevio.image.gallery.model.CameraException;
import com.selvevio.sdk.base.ApplicationUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraLoader {
    /**
     * These public, non-final strings become the CameraException messages thrown below.
     */
    public static String MSG_CAMERA_FAIL = "相机不可用";
    public static String MSG_SDCARD_FAIL = "SDCard不可用";
    public static String MSG_MKDIRS_FAIL = "创建相册错误";
    public static String cameraFolder = "QDFolder";

    private static CameraLoader instance = null;


    private String getFilePath(File file, FileType fileType) {
        // Timestamps have one-second resolution, so two calls for the same type within one second
        // produce the same path.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        StringBuilder sb = new StringBuilder();
        sb.append(file.getPath());
        sb.append(File.separator);
        if (fileType == FileType.IMAGE) {
            sb.append("IMG_").append(time).append(".jpg");
        } else if (fileType == FileType.VEDIO) {
            sb.append("VIDEO_").append(time).append(".mp4");
        } else {
            // A type other than IMAGE or VEDIO yields null instead of a path.
            return null;
        }
        return sb.toString();
    }

    /**
     * Creates the instance on the first call and returns it afterwards.
     */
    public static CameraLoader getInstance() {
        if (null == instance) {
            synchronized (CameraLoader.class) {
                instance = new CameraLoader();
            }
        }
        return instance;
    }

    public static CameraLoader getCameraUtils() {
        // Never creates an instance: returns null before getInstance or after onDestroy.
        return instance;
    }

    public File getOutFile(FileType type) throws CameraException {
        File file = null;
        String state = Environment.getExternalStorageState();
        // Only a removed medium counts as failure; every other storage state goes on to build the
        // path.
        if (Environment.MEDIA_REMOVED.equals(state)) {
            throw new CameraException(MSG_SDCARD_FAIL);
        } else {
            String id = UserInfoUtils.getInstance().getId();
            String packageName = "pictures";


            String path = packageName + File.separator + id;
            // getExternalFilesDir("") is the app's own external files directory; the user id in
            // the path keeps each user's pictures apart.
            File saveFile = new File(ApplicationUtil.getContext().getExternalFilesDir(""), path);
            if (!saveFile.exists()) {
                if (!saveFile.mkdirs()) {

                    throw new CameraException(MSG_MKDIRS_FAIL);
                }
            }
            // Only the File object is built here; the file itself is created later by whoever
            // writes to it.
            file = new File(getFilePath(saveFile, type));
        }
        return file;
    }

    public Uri getOutFileUri(FileType type) throws CameraException {
        return Uri.fromFile(getOutFile(type));
    }
    public File getPictureDir() throws CameraException {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_REMOVED.equals(state)) {
            throw new CameraException(MSG_SDCARD_FAIL);
        } else {
            String id = UserInfoUtils.getInstance().getId();
            String packageName = "pictures";


            String path = packageName + File.separator + id;
            // Same directory rule as getOutFile, but returns the directory itself;
            // BitMapUtils.compress writes its output here.
            File saveFile = new File(ApplicationUtil.getContext().getExternalFilesDir(""), path);
            if (!saveFile.exists()) {
                if (!saveFile.mkdirs()) {

                    throw new CameraException(MSG_MKDIRS_FAIL);
                }
            }
            return saveFile;
        }
    }

    public boolean isCameraCanUse() {
        boolean canUse = false;


        Camera mCamera = null;
        try {
            // Opening the camera fails with an exception when it is unavailable or held by another
            // app, which returns false.
            mCamera = Camera.open();//打开相机

        } catch (Exception ex) {
            return canUse;
        }
        if (mCamera != null) {
            // Released at once so the camera app started by takePhotos can open it.
            mCamera.release();
        }
        return true;

    }

    public void onDestroy() {
        // Clears the singleton so the next getInstance builds a new one.
        instance = null;
    }

    public void takePhotos(Activity context, Uri uri, int requestCode) throws CameraException {
        if (!isCameraCanUse()) {
            throw new CameraException(MSG_CAMERA_FAIL);
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // A NullPointerException while starting the capture is rethrown as CameraException with
        // the camera-unavailable message.
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            context.startActivityForResult(intent, requestCode);
        } catch (NullPointerException ex) {
            throw new CameraException(MSG_CAMERA_FAIL);
        }
    }


    /**
     * Chooses the prefix and extension in getFilePath: IMG_ with .jpg or VIDEO_ with .mp4.
     */
    public enum FileType {
        IMAGE, VEDIO;

    }
}
