/*
 * Implements password recovery as two independent POST requests. One asks the server to send a
 * verification code to a mobile number, and the other submits phone, code and new password. Both
 * pass only text to FindPasswordView: the server's toast on success or the exception message on
 * error. Each skips the callback when no view is attached.
 */
package com.taldabex.guanjia.account.presenter;

import com.taldabex.guanjia.account.contract.FindPasswordPresenter;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;

public class FindPasswordPresenterImpl extends FindPasswordPresenter {

    @Override
    protected void onViewDetached() {

    }

    public FindPasswordPresenterImpl() {
    }

    @Override
    public void sendVerifyCode(String phoneNum) {
        // The number goes under the key "mobile" here but under "phone" in findPassword, so the
        // two requests use different field names for it.
        PostRequest request = EasyHttp.post(ApiUrls.SEND_VERIFY_CODE)
                .params("mobile", phoneNum)
                .params("action", "2");//2：找回密码

        request.execute(new SimpleCallBack<ToastResponse>() {
            @Override
            public void onSuccess(ToastResponse response) {
                if (getView() != null) {
                    // A null response produces no callback at all.
                    if (response != null)
                        getView().obtainVerifyCodeResult(response.getToast());
                }
            }

            @Override
            public void onError(ApiException e) {
                // Success and error share one callback, so the view receives a message either way
                // and cannot tell the two outcomes apart from the call alone.
                if (getView() != null)
                    getView().obtainVerifyCodeResult(e.getMessage());
            }
        });
    }

    @Override
    public void findPassword(String phoneNum, String verifyCode, String newPassword) {

        PostRequest request = EasyHttp.post(ApiUrls.FIND_PASSWORD)
                .params("phone", phoneNum)
                .params("newPassword", newPassword)
                .params("verificationCode", verifyCode);

        request.execute(new SimpleCallBack<ToastResponse>() {
            @Override
            public void onSuccess(ToastResponse response) {
                if (getView() != null) {
                    if (response != null) {
                        // The server's toast text becomes the success message, and a null response
                        // gives no callback.
                        getView().findPasswordSuccess(response.getToast());
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only the exception's message reaches the view.
                if (getView() != null)
                    getView().findPasswordFailure(e.getMessage());
            }
        });
    }
}
