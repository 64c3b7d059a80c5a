/*
 * Loads one page of contacts and pushes it into the view's adapter. loadContacts posts the page
 * number and size. On success, the list, the page number from the reply and the total count go to
 * initAdapter. On failure the view gets an error text.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.presenter.contract.ContactView;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 获取联系人列表
 */
public class ContactListPresenter extends BasePresenter<ContactView> {

    public void loadContacts(int pageNo, int pageSize) {
            EasyHttp.post(ApiUrls.CONTACT_LIST).params("pageSize", String.valueOf(pageSize)).params("pageNo", String.valueOf(pageNo)).execute(new SimpleCallBack<ContactResponseBean>() {
                @Override
                public void onSuccess(ContactResponseBean bean) {
                    if (getView() != null) {
                        // The page number handed on is the one in the reply, not the pageNo
                        // argument, so the view pages by what the server reports.
                        getView().initAdapter(bean.getProjectInfoList(), bean.getPageNo(), bean.getTotalCount());
                    }
                }

                @Override
                public void onError(ApiException e) {
                    if (getView() != null) {
                        // A null exception or null message falls back to a fixed text, so
                        // showError gets a non-null string on this path.
                        if (e != null && e.getMessage() != null)
                            getView().showError(e.getMessage());
                        else
                            getView().showError("数据错误");
                    }
                }
            });
    }

    @Override
    protected void onViewDetached() {

    }
}
