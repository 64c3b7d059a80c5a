/*
 * Password change outcome: success with no data, or a failure message.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.MvpView;

public interface PasswordView extends MvpView {

    void updatePasswordSuccess();

    void updatePasswordFailure(String errorMsg);

}
