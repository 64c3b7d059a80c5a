/*
 * Loads one employee's details by id from PERSONNEL_INFO and passes the user info to a
 * PersonnelDetailView. On failure it clears the view's list by passing null to notifyAdapter and
 * shows the error text when present.
 */
package com.taldabex.guanjia.contact.presenter;

import com.taldabex.guanjia.contact.view.PersonnelDetailView;
import com.taldabex.guanjia.contact_new.bean.PersonnelInfoBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 加载员工详情
 */
public class PersonnelDetailPresenter extends BasePresenter<PersonnelDetailView> {

    @Override
    protected void onViewDetached() {

    }

    /**
     * 加载员工详情
     *
     * @param userId
     */
    public void loadPersonnelInfo(String userId) {
        EasyHttp.post(ApiUrls.PERSONNEL_INFO)
                .params("id", userId)
                .execute(new SimpleCallBack<PersonnelInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // notifyAdapter is called before the message check, so the list is
                            // cleared even when no message is shown.
                            getView().notifyAdapter(null);
                            if (e.getMessage() != null)
                                getView().showMoreInfoError(e.getMessage());
                        }

                    }

                    @Override
                    public void onSuccess(PersonnelInfoBean personnelInfoBean) {
                        // Nothing reaches the view when the response or its user info is null, so
                        // the view is not updated in that case.
                        if (getView() != null && personnelInfoBean != null && personnelInfoBean.getUserInfo() != null)
                            getView().getUserInfoFromPresenter(personnelInfoBean.getUserInfo());

                    }
                });
    }
}
