/*
 * Abstract presenter for PasswordView that changes the password, given the original and the new
 * one.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class PasswordPresenter extends BasePresenter<PasswordView> {

    public abstract void updatePassword(String orgPwd, String newPwd);

}
