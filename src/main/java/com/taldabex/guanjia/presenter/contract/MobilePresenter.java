/*
 * Abstract presenter for MobileView: one call requests a verify code for a phone number, and the
 * other changes the number using a code, the phone and a password.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class MobilePresenter extends BasePresenter<MobileView> {

    public abstract void requestVerifyCode(String phone);

    /**
     * 更新手机号
     */
    public abstract void updateMobile(String verifyCode, String phone, String pwd);

}
