/*
 * Declares the callbacks a login screen receives for five results: permission data, the user info
 * fetch, the login result, the image code key and the agreement data. Each result has one success
 * method and one failure method.
 */
package com.taldabex.guanjia.account.contract;

import com.taldabex.guanjia.login.bean.PermissionBean;
import com.taldabex.guanjia.login.bean.SkipModelBean;
import com.taldabex.guanjia.login.response.LoginResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface LoginView extends MvpView {

    // 请求权限
    void updatePermission(PermissionBean permissionBean);

    void failUpdatePermission();

    void onGetUserInfoSuccess();

    void onGetUserInfoFailure();

    void onLoginSuccess(LoginResponse loginResponse);

    void onLoginFailure(ApiException exception);

    /**
     * The key passed here is the kind of value the presenter's getVerifyCodeUrl takes to build the
     * image code address.
     */
    void onGetVerifyCodeKeySuccess(String verifycodeKey);

    void onGetVerifyCodeKeyFailure(String errorMsg);

    void getAgreementUrlSuccess(SkipModelBean response);

    void getAgreementUrlError();
}
