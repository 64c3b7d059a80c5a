/*
 * Immutable pair of a bitmap and the local path it was saved to; both are fixed at construction
 * and have no setters.
 */
package com.taldabex.guanjia.global.business.share.bean;

import android.graphics.Bitmap;

/**
 * 下载好的分享图片和它存到本地的路径（路径为空表示没存成）
 */
public class BitmapAndFilePathBean {

    private final Bitmap bitmap;
    private final String filePath;

    public BitmapAndFilePathBean(Bitmap bitmap, String filePath) {
        this.bitmap = bitmap;
        this.filePath = filePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFilePath() {
        return filePath;
    }
}
