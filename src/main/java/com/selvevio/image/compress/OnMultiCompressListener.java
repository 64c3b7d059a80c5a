/*
 * Receives a multi-image compression's start, then either the output file list or the thrown
 * error.
 */
package com.selvevio.image.compress;

import java.io.File;
import java.util.List;

/**
 * CompressEngine 多图压缩回调，均在主线程回调
 */
public interface OnMultiCompressListener {

    void onStart();

    void onSuccess(List<File> files);

    void onError(Throwable e);
}
