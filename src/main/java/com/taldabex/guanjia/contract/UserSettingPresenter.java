/*
 * Presenter contract that loads the user's settings and saves a single checked flag.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class UserSettingPresenter extends BasePresenter<UserSettingView> {
    public abstract void loadUserSetting();

    public abstract void saveUserSetting(boolean ischecked);
}
