/*
 * Declares the two logout callbacks: success carries the server's ToastResponse, and failure
 * carries the raw ApiException.
 */
package com.taldabex.guanjia.account.contract;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface LogoutView extends MvpView {
    void logoutSuccess(ToastResponse toastResponse);

    void logoutFailure(ApiException apiException);
}
