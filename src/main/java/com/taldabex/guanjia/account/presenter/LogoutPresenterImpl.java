/*
 * Implements logout as one parameterless POST whose result goes to LogoutView while a view is
 * attached.
 */
package com.taldabex.guanjia.account.presenter;

import com.taldabex.guanjia.account.contract.LogoutPresenter;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class LogoutPresenterImpl extends LogoutPresenter {
    @Override
    protected void onViewDetached() {

    }

    public LogoutPresenterImpl() {
        super();
    }

    /**
     * logout is declared here rather than in LogoutPresenter, so callers need a reference of this
     * class type to reach it.
     */
    public void logout() {
        EasyHttp.post(ApiUrls.LOGOUT).execute(new SimpleCallBack<ToastResponse>() {
            @Override
            public void onSuccess(ToastResponse response) {
                // The server's ToastResponse is passed on unchanged, and on error the raw
                // exception is.
                if (getView() != null)
                    getView().logoutSuccess(response);
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null)
                    getView().logoutFailure(e);
            }
        });
    }
}
