/*
 * Saves an image that the page sends as a base64 string into the public DCIM directory, under
 * CameraLoader.cameraFolder. The string is decoded to a Bitmap and written with
 * ImageUtil.saveToFile, and the new file is then handed to a media scanner. Every outcome is
 * reported to the user by toast, not through the JS callback.
 */
package com.taldabex.guanjia.global.business.webview.module.h5toapp;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import cn.com.firstpm.gj.R;

import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.guanjia.global.business.webview.entity.WebImageEntity;
import com.taldabex.guanjia.global.business.webview.module.h5toapp.base.GJWebGJBridgeFuncModule;
import com.selvevio.image.utils.ImageUtil;
import com.selvevio.plugin.common.library.activity.SingleMediaScanner;
import com.selvevio.plugin.common.library.utils.CameraLoader;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.io.File;

/**
 * 支持保存图片
 *
 */

public class GJWebjsSaveImageModule extends GJWebGJBridgeFuncModule<WebImageEntity> {

    public GJWebjsSaveImageModule() {
        super(WebImageEntity.class);
    }

    @Override
    public String getAction() {
        return "jsSaveImage";
    }

    @Override
    public void doAction(WebImageEntity module, CallBackFunction callback) {
        // A missing entity or an empty image string fails at once with the failure toast.
        if (module == null || TextUtils.isEmpty(module.getImage())) {
            ToastUtil.show(mContext, Util.getString(R.string.save_failed));
            return;
        }

        try {
            Bitmap bitmap = ImageUtil.base64ToBitmap(mContext, module.getImage());

            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CameraLoader.cameraFolder);

            // A null bitmap means the string could not be decoded into an image, so nothing is
            // written.
            if (bitmap != null) {
                String absolutePath = ImageUtil.saveToFile(file.getAbsolutePath(), true, bitmap);
                ToastUtil.show(mContext, Util.getString(R.string.save_success));
                // Scanning the saved file lets media listings pick it up.
                new SingleMediaScanner(mContext, new File(absolutePath), null);
            } else {
                ToastUtil.show(mContext, Util.getString(R.string.save_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(mContext, Util.getString(R.string.save_failed));
        }
    }


}
