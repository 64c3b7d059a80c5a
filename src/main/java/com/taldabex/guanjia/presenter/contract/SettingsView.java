/*
 * Settings screen callbacks grouped by request: logout, app update, user setting update and
 * feedback URL lookup, each with a success payload and an ApiException failure. The view also
 * exposes loading dialog hooks, a plain error message, and updateUserSettingResult, a second
 * callback that takes a UserSettingBean.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.homepage.bean.UserSettingBean;
import com.taldabex.guanjia.login.bean.SkipModelBean;
import com.taldabex.guanjia.login.bean.UpdateBean;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface SettingsView extends MvpView{
    void logoutSuccess(ToastResponse toastResponse);
    void logoutFailure(ApiException e);

    void onAppUpdateSuccess(UpdateBean response);
    void onAppUpdateFailure(ApiException e);

    void updateUserSettingSuccess(UserSettingBean settingBean);
    void updateUserSettingFailure(ApiException e);


    void showLoadDialog();

    void hideLoadDialog();

    void showErrorMessage(String errorMsg);

    void getFeedBackUrlSuccess(SkipModelBean skipModelBean);

    void getFeedBackUrlError(ApiException e);

    void updateUserSettingResult(UserSettingBean userSettingBean);
}
