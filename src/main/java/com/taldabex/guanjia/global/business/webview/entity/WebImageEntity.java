/*
 * Single-field request body; the image string is kept exactly as received, with no decoding here.
 */
package com.taldabex.guanjia.global.business.webview.entity;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * jsSaveImage 的参数：要保存的图片（base64）
 */
public class WebImageEntity extends BaseBean {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
