/*
 * Response body holding a single message string for the client to show.
 */
package com.taldabex.guanjia.base.bean;

/**
 * 只带一句提示语的接口返回（退出登录、发验证码、找回密码等）。
 */
public class ToastResponse {
    private String toast;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
