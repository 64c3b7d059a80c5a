/*
 * Runs a paged contact search by user name against SEARCH_PERSONNEL and reports each page, or a
 * bare failure signal, to a ContactSearchView. The view receives the page number echoed in the
 * response rather than the one requested.
 */
package com.taldabex.guanjia.contact.presenter;

import com.taldabex.guanjia.contact.view.ContactSearchView;
import com.taldabex.guanjia.contact_new.bean.SearchPersonnelResponse;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 搜索联系人
 */
public class ContactSearchPresenter extends BasePresenter<ContactSearchView> {

    @Override
    protected void onViewDetached() {

    }

    /**
     * pageNo is sent as text, so 3 becomes "3"; searchType is fixed at "0" and pageSize at "30".
     */
    public void searchContacts(int pageNo, String search) {
        EasyHttp.post(ApiUrls.SEARCH_PERSONNEL)
                .params("userName", search)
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
                        // Only the response is null-checked, not its contact list, so notifyData
                        // may receive a null list.
                        if (getView() != null && contactResponseBean != null) {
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
