/*
 * Receives an image load's start, then either the decoded bitmap or a failure.
 */
package com.selvevio.image.manager;

import android.graphics.Bitmap;

/**
 * 图片加载过程回调
 */
public interface LoadImageListener {

    void onLoadStart();

    void onLoadSuccess(Bitmap bitmap);

    void onLoadFail();
}
