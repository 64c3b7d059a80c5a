/*
 * Submits a password change. updatePassword POSTs the old and new password as form fields and
 * tells the view whether the server accepted them. The String response body is ignored: success
 * calls updatePasswordSuccess with no data, and failure passes only the exception message. Nothing
 * reaches the view when getView() is null.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.presenter.contract.PasswordPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class PasswordUpdatePresenter extends PasswordPresenter {
    @Override
    protected void onViewDetached() {

    }

    @Override
    public void updatePassword(String oldPassword, String newPassword) {
        EasyHttp.post(ApiUrls.UPDATE_PASSWORD)
                .params("oldPassword", oldPassword)
                .params("newPassword", newPassword)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String res) {
                        if(null != getView()){
                            getView().updatePasswordSuccess();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(null != getView()){
                            getView().updatePasswordFailure(e.getMessage());
                        }
                    }
                });
    }
}
