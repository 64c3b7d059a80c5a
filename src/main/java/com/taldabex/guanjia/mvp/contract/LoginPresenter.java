/*
 * Leaves every request to a subclass and maps three page moments onto those requests: resume
 * fetches the agreement link, a refresh fetches a new captcha key, and a finished login fetches
 * permissions.
 */
package com.taldabex.guanjia.mvp.contract;

import com.taldabex.guanjia.account.contract.LoginView;
import com.taldabex.guanjia.mvp.BasePresenter;

/**
 * 登录页的 Presenter。请求由实现类发出；页面的几个时机（回到前台、刷新验证码、登录成功后）
 * 在这里落到对应的请求上。
 */
public abstract class LoginPresenter extends BasePresenter<LoginView> {

    public abstract void login(String mobile, String passWord, String verifyCode, String verifyKey);

    public abstract void getPermission();

    public abstract void getAgreementUrl();

    public abstract void getUserInfo();

    public abstract void getVerifyCodeKey();

    /**
     * Unlike the other abstract methods, this returns its result directly, building the image
     * address from a key that getVerifyCodeKey fetched earlier.
     */
    public abstract String getVerifyCodeUrl(String verifyCodeKey);

    /**
     * 页面回到前台：取协议跳转模板，点击协议时用。
     */
    public void onPageResumed() {
        getAgreementUrl();
    }

    /**
     * 换一张图片验证码：先取新的 key，图片地址由 key 拼出。
     */
    public void refreshVerifyCode() {
        getVerifyCodeKey();
    }

    /**
     * 登录成功、用户信息保存之后：取权限，结果回到 updatePermission / failUpdatePermission 再跳转。
     */
    public void navigateAfterLogin() {
        getPermission();
    }
}
