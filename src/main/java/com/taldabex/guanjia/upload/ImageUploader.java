/*
 * Uploads image files through the SDK's UploadManager. The common request body from
 * RequestBodyBuilder is attached as the "body" form field. Results come back through the supplied
 * callback, typed as a list of strings.
 */
package com.taldabex.guanjia.upload;

import android.support.annotation.NonNull;

import com.taldabex.guanjia.device.RequestBodyBuilder;
import com.selvevio.plugin.common.library.application.UpLoadConstant;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpUpLoadFileCallback;
import com.selvevio.sdk.updownload.UploadManager;

import java.io.File;
import java.util.List;

public class ImageUploader extends UploadManager {

    private static ImageUploader instance;

    /**
     * Returns a shared instance, created on first use.
     */
    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                instance = new ImageUploader();
            }
        }
        return instance;
    }

    /**
     * A fresh body is built on every call, so it carries the current device and login info.
     */
    public String uploadImages(File[] pictures, @NonNull QDHttpUpLoadFileCallback<List<String>> callBack) {
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder();
        return UploadImagesFileTask(UpLoadConstant.Upload.URL_UPLOAD_IMG,
                requestBodyBuilder.buildBodyParams(), pictures, callBack);
    }


}
