/*
 * Sends a logout request and reports the outcome to a LogoutView. logout posts with no parameters.
 * The ToastResponse on success or the ApiException on failure goes to the view, and nothing is
 * delivered when getView() is null.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.presenter.contract.LogoutView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 登出
 */
public class LogoutPresenter extends BasePresenter<LogoutView> {

    /**
     * 登出
     */
    public void logout() {
        EasyHttp.post(ApiUrls.LOGOUT)
                .execute(new SimpleCallBack<ToastResponse>() {

                    @Override
                    public void onSuccess(ToastResponse response) {
                        // The full ToastResponse is forwarded untouched. This presenter keeps no
                        // state of its own.
                        if (null != getView()) {
                            getView().logoutSuccess(response);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (null != getView()) {
                            getView().logoutFailure(e);
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
