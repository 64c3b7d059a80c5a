/*
 * Implements the hk account presenter with two EasyHttp POST requests. One sends the edited tag,
 * gender, birthday and avatar address, and the other logs out. Field packing and the update
 * request match AccountInfoPresenterImpl. Results go to HkAccountView only while getView() is
 * non-null, and no state is kept between calls.
 */
package com.taldabex.guanjia.account.presenter;

import com.taldabex.guanjia.account.contract.HkAccountPresenter;
import com.taldabex.guanjia.base.bean.ToastResponse;
import com.taldabex.guanjia.login.bean.HkAccountLabelBean;
import com.taldabex.guanjia.mine.bean.UploadImageResponse;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.http.request.PostRequest;

public class HkAccountPresenterImpl extends HkAccountPresenter {

    /**
     * Nothing is released on detach, because each callback checks getView() itself.
     */
    @Override
    protected void onViewDetached() {

    }

    @Override
    public void updateHkAccountInfo(HkAccountLabelBean hkAccountLabelBean) {
        // A null bean ends the call silently, so the view gets no callback.
        if (hkAccountLabelBean == null) {
            return;
        }
        // Prefixing "" converts tag and gender to text; for example, a tag of 2 becomes "2", and a
        // null object becomes "null".
        String hkAccountTag = "" + hkAccountLabelBean.getHkAccountTag();
        String gender = "" + hkAccountLabelBean.getGender();
        String birthDay = hkAccountLabelBean.getBirthDay();
        String headPortraitUrl = hkAccountLabelBean.getHeadPortraitUrl();
        PostRequest request = EasyHttp.post(ApiUrls.UPDATE_HK_ACCOUNT_INFO)
                .params("hkAccountTag", hkAccountTag)
                .params("gender", gender)
                .params("birthDay", birthDay)
                .params("headPortraitUrl", headPortraitUrl);
        // The reply body is never read; reaching onSuccess alone triggers the view's success
        // callback.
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

    @Override
    public void logout() {
        EasyHttp.post(ApiUrls.LOGOUT).execute(new SimpleCallBack<ToastResponse>() {
            @Override
            public void onSuccess(ToastResponse response) {
                if (getView() != null)
                    getView().logoutSuccess(response);
            }

            @Override
            public void onError(ApiException e) {
                // The raw exception goes to the view, which decides what to show.
                if (getView() != null)
                    getView().logoutFailure(e);
            }
        });
    }
}
