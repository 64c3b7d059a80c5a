/*
 * Declares a presenter bound to HkAccountView with two operations: sending updated hk account
 * fields and logging out.
 */
package com.taldabex.guanjia.account.contract;

import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class HkAccountPresenter extends BasePresenter<HkAccountView> {
    /**
     * 更新hk账号相关信息
     *
     * @param hkAccountLabelBean
     */
    public abstract void updateHkAccountInfo(HkAccountLabelBean hkAccountLabelBean);

    public abstract void logout();
}
