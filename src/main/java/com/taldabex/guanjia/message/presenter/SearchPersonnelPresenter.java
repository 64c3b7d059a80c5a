/*
 * Searches personnel by user name one page at a time. Matching contacts go to the view with the
 * server's page number, or the error message goes to the view on failure.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.contact_new.bean.SearchPersonnelResponse;
import com.taldabex.guanjia.contract.ContactSearchPresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class SearchPersonnelPresenter extends ContactSearchPresenter {

    @Override
    protected void onViewDetached() {

    }


    @Override
    public void searchContacts(int pageNo, String searchStr) {
        // searchType is fixed to "0" and the page size is 30, not the 20 used by the staff lists.
        // The page number is turned into text by concatenation.
        EasyHttp.post(ApiUrls.SEARCH_PERSONNEL)
                .params("userName",  searchStr)
                .params("searchType","0")
                .params("pageNo", pageNo+"")
                .params("pageSize", "30")
                .execute(new SimpleCallBack<SearchPersonnelResponse>() {
                    @Override
                    public void onSuccess(SearchPersonnelResponse response) {
                        // Success needs an attached view, a non-null response and a non-null
                        // contact list. If any is missing, the view hears nothing for this search.
                        if (getView() != null && response != null && response.getContactsInfoList() != null) {
                            getView().onSearchSuccess(response.getContactsInfoList(), response.getPageNo());
                        }

                    }

                    // onCompleted has an empty body and no super call.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().onSearchFailure(e.getMessage());
                        }
                    }

                  });
    }
}
