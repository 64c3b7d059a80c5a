/*
 * Implements the account-screen presenter by sending EasyHttp POST requests and routing each
 * result to an AccountInfoView callback. Each method builds a request from its argument and runs
 * it with a SimpleCallBack. Both onSuccess and onError check getView() for null before calling
 * back, so a result that arrives with no view attached is dropped. No state is kept between calls.
 */
package com.taldabex.guanjia.account.presenter;

import com.taldabex.guanjia.account.contract.AccountInfoPresenter;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.mine.bean.UploadImageResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;

public class AccountInfoPresenterImpl extends AccountInfoPresenter {

    /**
     * Nothing is released on detach, because each callback checks getView() itself.
     */
    @Override
    protected void onViewDetached() {

    }

    public AccountInfoPresenterImpl() {
    }


    @Override
    public void uploadAvatar(String avatarPath) {
        File file = new File(avatarPath);
        // The file is sent under the form field "images".
        PostRequest request = EasyHttp.post(ApiUrls.UPLOAD_IMAGE).params("images", file, null);
        request.execute(new SimpleCallBack<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse response) {
                if (getView() != null) {
                    // Only the first URL in the returned list reaches the view. A null or empty
                    // list leads to no callback, so the view hears of neither success nor failure.
                    ArrayList<String> list = response.getList();
                    if (list != null && list.size() > 0) {
                        getView().uploadAvatarSuccess(list.get(0));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // The failure callback gets only the exception's message text.
                if (getView() != null)
                    getView().uploadAvatarFailure(e.getMessage());
            }
        });
    }

    @Override
    public void logout() {
        // Logout posts no parameters, and the server's ToastResponse is handed to the view
        // unchanged.
        EasyHttp.post(ApiUrls.LOGOUT).execute(new SimpleCallBack<ToastResponse>() {
            @Override
            public void onSuccess(ToastResponse response) {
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

    @Override
    public void updateHkAccountInfo(HkAccountLabelBean hkAccountLabelBean) {
        // A null bean returns at once, with no request and no callback.
        if (hkAccountLabelBean == null) {
            return;
        }
        // Concatenating with "" turns tag and gender into text; for example, a gender of 1 becomes
        // "1". If a getter returns a null object, the text is "null".
        String hkAccountTag = "" + hkAccountLabelBean.getHkAccountTag();
        String gender = "" + hkAccountLabelBean.getGender();
        String birthDay = hkAccountLabelBean.getBirthDay();
        String headPortraitUrl = hkAccountLabelBean.getHeadPortraitUrl();
        PostRequest request = EasyHttp.post(ApiUrls.UPDATE_HK_ACCOUNT_INFO)
                .params("hkAccountTag", hkAccountTag)
                .params("gender", gender)
                .params("birthDay", birthDay)
                .params("headPortraitUrl", headPortraitUrl);
        // The reply is typed as UploadImageResponse but never read; only whether onSuccess or
        // onError runs matters.
        request.execute(new SimpleCallBack<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse response) {
                if (getView() != null)
                    getView().updateHkAccountInfoSuccess();
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null)
                    getView().updateHkAccountInfoFailure(e.getMessage());
            }
        });
    }
}
