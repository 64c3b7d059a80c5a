/*
 * Requests every group from the ALL_GROUPS endpoint and hands the returned group list to a
 * GroupListView, or an error message when the request fails. Each callback first checks getView(),
 * so a reply that arrives with no view attached is dropped.
 */
package com.taldabex.guanjia.contact.presenter;

import com.taldabex.guanjia.contact.view.GroupListView;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 获取群组list
 */
public class ContactGroupPresenter extends BasePresenter<GroupListView> {

    @Override
    protected void onViewDetached() {

    }

    /**
     * 获取所有群
     */
    public void loadAllGroups() {
        EasyHttp.post(ApiUrls.ALL_GROUPS)
                .execute(new SimpleCallBack<AllGroupResponseBean>() {

                    @Override
                    public void onSuccess(AllGroupResponseBean listContactsBean) {
                        // initAdapter is called only when the response, its group list and the
                        // view are all non-null; an empty but non-null list is still passed on.
                        if (listContactsBean != null && listContactsBean.getGroupInfoList() != null && getView() != null) {
                            getView().initAdapter(listContactsBean.getGroupInfoList());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // A null exception gets the fixed fallback text, while a non-null
                            // exception with a null message passes that null to showError.
                            if (e != null)
                                getView().showError(e.getMessage());
                            else getView().showError("系统错误");
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


}
