/*
 * Holds the result of an image pick as two string lists, one of base64-encoded images and one of
 * image URLs. Each list stays null until its setter is called.
 */
package com.taldabex.guanjia.global.business.webview.bean;

import java.util.List;

/**
 * 选择图片回调，返回base64或者url
 */

public class ImageCallbackBean {

    List<String> base64ImageList;
    List<String> urlImageList;

    public List<String> getBase64ImageList() {
        return base64ImageList;
    }

    public List<String> getUrlImageList() {
        return urlImageList;
    }

    public void setBase64ImageList(List<String> base64ImageList) {
        this.base64ImageList = base64ImageList;
    }

    public void setUrlImageList(List<String> urlImageList) {
        this.urlImageList = urlImageList;
    }
}
