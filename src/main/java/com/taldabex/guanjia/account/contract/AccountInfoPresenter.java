/*
 * Declares the account-screen presenter, bound to AccountInfoView, with three operations: avatar
 * upload from a local file path, logout, and sending updated hk account fields.
 */
package com.taldabex.guanjia.account.contract;

import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class AccountInfoPresenter extends BasePresenter<AccountInfoView> {
    /**
     * 上传图片
     *
     * @param filePath
     */
    public abstract void uploadAvatar(String filePath);

    public abstract void logout();

    /**
     * 更新hk账号相关信息
     *
     * @param hkAccountLabelBean
     */
    public abstract void updateHkAccountInfo(HkAccountLabelBean hkAccountLabelBean);
}
