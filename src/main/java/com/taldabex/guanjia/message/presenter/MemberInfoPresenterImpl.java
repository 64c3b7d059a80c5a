/*
 * Looks up one person's details by id and passes the nested user info to the view, or the error
 * message on failure.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.contact_new.bean.PersonnelInfoBean;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

public class MemberInfoPresenterImpl extends com.taldabex.guanjia.contract.MemberInfoPresenter {


    @Override
    protected void onViewDetached() {

    }

    @Override
    public void loadMemberInfo(String id) {
        // Each request sends the mobile number of the current user, read from UserInfoUtils,
        // together with the looked-up id.
        EasyHttp.post(ApiUrls.PERSONNEL_INFO)
                .params("id", id)
                .params("mobile", UserInfoUtils.getInstance().getMobile())
                .execute(new SimpleCallBack<PersonnelInfoBean>() {
                    @Override
                    public void onSuccess(PersonnelInfoBean personnelInfoBean ) {

                    // The view is called only when the view, the response and its user info are
                    // all non-null. In any other case the result is dropped.
                    if (getView() != null && personnelInfoBean !=null && personnelInfoBean.getUserInfo() != null ){
                              getView().getMemberInfoSuccess(personnelInfoBean.getUserInfo());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This if has no braces, so it guards only the single statement after it.
                        if (getView()!= null)
                            getView().getMemberInfoFailure(e.getMessage());
                    }
                });
    }

}
