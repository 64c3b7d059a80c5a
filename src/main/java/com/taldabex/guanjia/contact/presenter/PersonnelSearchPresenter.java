/*
 * Runs a paged employee search by user name against SEARCH_PERSONNEL and hands each result page to
 * a PersonnelSearchView, or signals failure via onError. The request matches
 * ContactSearchPresenter's; the difference is the stricter success check.
 */
package com.taldabex.guanjia.contact.presenter;

import com.taldabex.guanjia.contact.view.PersonnelSearchView;
import com.taldabex.guanjia.contact_new.bean.SearchPersonnelResponse;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 搜索员工
 */
public class PersonnelSearchPresenter extends BasePresenter<PersonnelSearchView> {

    @Override
    protected void onViewDetached() {

    }


    /**
     * pageNo is sent as a decimal string, so 2 becomes "2", with searchType fixed at "0" and
     * pageSize at "30".
     */
    public void searchPersonnel(int pageNo, String userName) {
        EasyHttp.post(ApiUrls.SEARCH_PERSONNEL)
                .params("userName", userName)
                .params("searchType", "0")
                .params("pageNo", "" + pageNo)
                .params("pageSize", "30")
                .execute(new SimpleCallBack<SearchPersonnelResponse>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null)
                            getView().onError();
                    }

                    @Override
                    public void onSuccess(SearchPersonnelResponse contactResponseBean) {
                        // Unlike ContactSearchPresenter, a null contact list is dropped here, so
                        // notifyData only receives a non-null list and the response's page number.
                        if (getView() != null && contactResponseBean != null && contactResponseBean.getContactsInfoList() != null) {
                            getView().notifyData(contactResponseBean.getContactsInfoList(), contactResponseBean.getPageNo());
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
