/*
 * Login response carrying the member's UserInfoBean, message and toast texts, and a needVerifyCode
 * flag; the member can go to LoginJumpUtil.getUserInitStatus, which sends a null member to the
 * home screen.
 */
package com.taldabex.guanjia.login.response;

import com.selvevio.bean.guanjia.UserInfoBean;

public class LoginResponse {

    private UserInfoBean member;
    private String message;
    private String toast;
    private boolean needVerifyCode;

    public UserInfoBean getMember() {
        return member;
    }

    public String getMessage() {
        return message;
    }

    public String getToast() {
        return toast;
    }

    public boolean isNeedVerifyCode() {
        return needVerifyCode;
    }

    public void setMember(UserInfoBean member) {
        this.member = member;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNeedVerifyCode(boolean needVerifyCode) {
        this.needVerifyCode = needVerifyCode;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
