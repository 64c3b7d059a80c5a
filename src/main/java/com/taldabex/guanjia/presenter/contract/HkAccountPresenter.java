/*
 * Abstract presenter for HkAccountView with three account actions: fetching user info, updating
 * the account label from an HkAccountLabelBean, and uploading an avatar from the localIcon string.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class HkAccountPresenter extends BasePresenter<HkAccountView> {

    public abstract void fetchUserInfo();

    public abstract void updateAccountLabel(HkAccountLabelBean hkAccountLabelBean);

    public abstract void uploadAvatar(String localIcon);

}
