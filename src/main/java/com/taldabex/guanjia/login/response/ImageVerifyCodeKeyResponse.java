/*
 * Response holding the key of an image verification code together with message and toast texts;
 * all three are plain strings left null until assigned, with no checks in the setters.
 */
package com.taldabex.guanjia.login.response;

public class ImageVerifyCodeKeyResponse {

    // 图片验证码key
    private String imgCodeKey;
    private String message;
    private String toast;


    public String getImgCodeKey() {
        return imgCodeKey;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public void setImgCodeKey(String imgCodeKey) {
        this.imgCodeKey = imgCodeKey;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
