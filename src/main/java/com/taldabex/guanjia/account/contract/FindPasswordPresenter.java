/*
 * Declares the password recovery presenter, which requests a verification code for a phone and
 * then resets the password with phone, code and new password.
 */
package com.taldabex.guanjia.account.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class FindPasswordPresenter extends BasePresenter<FindPasswordView> {
    /**
     * 发送验证码
     *
     * @param phone
     */
    public abstract void sendVerifyCode(String phone);


    /**
     * 重置密码
     *
     * @param phone
     */
    public abstract void findPassword(String phone, String verifyCode, String newPassword);
}
