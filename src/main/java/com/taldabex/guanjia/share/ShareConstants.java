/*
 * Prefixes for WeChat request transaction ids, each built on SHARE_TAG, so IMAGE_TAG is
 * "b-Image-".
 */
package com.taldabex.guanjia.share;

public class ShareConstants {

    public static final String SHARE_TAG = "b";
    public static final String IMAGE_TAG = SHARE_TAG + "-Image-";
    public static final String TEXT_TAG = SHARE_TAG + "-Text-";
    public static final String WEB_TAG = SHARE_TAG + "-Web-";
}
