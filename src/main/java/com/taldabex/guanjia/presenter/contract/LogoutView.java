/*
 * Logout result callbacks: a ToastResponse on success, or an ApiException on failure.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface LogoutView extends MvpView {
    void logoutSuccess(ToastResponse toastResponse);
    void logoutFailure(ApiException e);

}
