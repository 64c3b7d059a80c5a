/*
 * Requests one page of projects and hands the view the project list, the server's page number and
 * the total count, or the error message on failure.
 */
package com.taldabex.guanjia.message.presenter;

import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class ProjectDataPresenterImpl extends com.taldabex.guanjia.contract.ProjectDataPresenter {


    @Override
    protected void onViewDetached() {

    }

    @Override
    public void loadProjectData(int pageNo, int pageSize) {
        // Both paging values are sent as text. For example, pageSize 20 and pageNo 1 become "20"
        // and "1".
        EasyHttp.post(ApiUrls.PROJECT_LIST)
                        .params("pageSize",String.valueOf(pageSize))
                        .params("pageNo",String.valueOf(pageNo))
                        .execute(new SimpleCallBack<ContactResponseBean>() {
                            @Override
                            public void onSuccess(ContactResponseBean searchPersonnelResponse) {
                                if (getView() != null) {
                                    // All three values are read from the same response bean and
                                    // passed in one call, so the view receives them together.
                                    getView().getProjectDataSuccess(searchPersonnelResponse.getProjectInfoList(),searchPersonnelResponse.getPageNo(),searchPersonnelResponse.getTotalCount());
                                }
                            }
                            @Override
                            public void onError(ApiException e) {

                                // The failure callback runs only when a view is attached and the
                                // exception is non-null.
                                if (getView() != null && e != null) {
                                    getView().getProjectDataFailure(e.getMessage());
                                }
                            }
                        });

    }
}
