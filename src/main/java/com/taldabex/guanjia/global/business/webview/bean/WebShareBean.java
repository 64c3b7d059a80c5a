/*
 * Share request from a web page with six string fields. Which fields matter depends on type, and
 * this holder neither checks nor converts any of them. All six are nullable and default to null
 * when the page omits them.
 */
package com.taldabex.guanjia.global.business.webview.bean;

import com.selvevio.sdk.framework.bean.BaseBean;

/**
 * 分享内容。type：Image、Text、Web；imageType：base64 或 url（image 为 base64 数据或图片地址）；
 * skipUrl 为网页分享的链接
 */
public class WebShareBean extends BaseBean {

    private String type;
    private String title;
    private String text;
    /**
     * Holds either encoded image data or an image address, as imageType says; nothing here checks
     * that the two agree.
     */
    private String image;
    private String imageType;
    private String skipUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}
