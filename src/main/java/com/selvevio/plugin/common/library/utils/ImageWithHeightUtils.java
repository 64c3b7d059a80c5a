package com.selvevio.plugin.common.library.utils;

import android.graphics.BitmapFactory;

/**
 * Size of a local picture, read from its header without decoding it.
 */
public class ImageWithHeightUtils {

    private ImageWithHeightUtils() {
    }

    /**
     * {width, height} in pixels; {0, 0} when the file is missing or not a picture.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
