/*
 * Changes the account's phone number in two steps: requesting a verification code for a number,
 * then submitting the old number, new number and code together. Both calls POST through EasyHttp
 * with a String result that is never read, and success triggers a view callback with no data. Both
 * failure paths report to the same updateMobileFailure method with only the message, so the
 * callback alone does not tell the view which step failed. Every callback first checks that
 * getView() is non-null.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.presenter.contract.MobilePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class MobileUpdatePresenter extends MobilePresenter {
    @Override
    protected void onViewDetached() {

    }

    @Override
    public void requestVerifyCode(String phone) {
        // Requests a code for the given number with action "5". The returned string is not read;
        // a failure reaches the view as updateMobileFailure with its message.
        EasyHttp.post(ApiUrls.SEND_VERIFY_CODE)
                .params("mobile",phone)
                .params("action","5")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String res) {
                        if(null != getView()){
                            getView().getVerifyCodeSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){
                            getView().updateMobileFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Expects the code delivered after requestVerifyCode. The three values are sent as given, with
     * no local check of format or emptiness.
     */
    @Override
    public void updateMobile(String oldPhone, String newPhone, String verificationCode) {
        EasyHttp.post(ApiUrls.UPDATE_MOBILE)
                .params("oldPhone", oldPhone)
                .params("newPhone", newPhone)
                .params("verificationCode", verificationCode)
                .execute(new SimpleCallBack<String>() {

                    // The String body is ignored. Success carries no data to the view.
                    @Override
                    public void onSuccess(String res) {
                        if(null != getView()){
                            getView().updateMobileSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                        if(null != getView()){
                            getView().updateMobileFailure(e.getMessage());
                        }
                    }
                });
    }
}
