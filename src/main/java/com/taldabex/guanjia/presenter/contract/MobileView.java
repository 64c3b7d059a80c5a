/*
 * Mobile change callbacks; the verify code request has a success callback only, with no failure
 * counterpart.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.MvpView;

public interface MobileView extends MvpView {

    void getVerifyCodeSuccess();

    void updateMobileSuccess();

    void updateMobileFailure(String errorMsg);

}
