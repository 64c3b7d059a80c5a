/*
 * Receives a compression run's start, then either its output files or an error text.
 */
package com.selvevio.image.compress;

import java.io.File;

/**
 * CompressImgManager 压缩结果回调
 */
public interface OnCompressImgListener {

    void onStart();

    void onSuccess(File[] files);

    void onFail(String errorMsg);
}
