/*
 * Carries the page's image-pick request: how many images to take and the form in which to return
 * them.
 */
package com.taldabex.guanjia.global.business.webview.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * 设置选择图片接口图片type bean
 *
 */

public class WebImageTypeEntity extends BaseBean {
    /**
     * These are the accepted imageType values: base64 only, URL only, or both forms together.
     */
    public static final String TypeBase64 = "base64Image";
    public static final String TypeUrl = "urlImage";
    public static final String TypeBoth = "both";

    private Integer imageNum;
    private String imageType;

    public Integer getImageNum() {
        return imageNum;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageNum(Integer imageNum) {
        this.imageNum = imageNum;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
}
