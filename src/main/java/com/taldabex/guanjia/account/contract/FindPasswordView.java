package com.taldabex.guanjia.account.contract;

import com.taldabex.guanjia.mvp.MvpView;

/**
 * obtainVerifyCodeResult is called on both success and failure, with either the server toast or
 * the error message.
 */
public interface FindPasswordView extends MvpView {

    /**
     * 获取验证码结束
     *
     * @param msg
     */
    void obtainVerifyCodeResult(String msg);


    /**
     * 重置密码成功
     *
     * @param msg
     */
    void findPasswordSuccess(String msg);

    /**
     * 重置密码失败
     *
     * @param msg
     */
    void findPasswordFailure(String msg);

}
