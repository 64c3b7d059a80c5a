/*
 * Fetches one page of projects from PROJECT_LIST and passes the project list, the page number and
 * the total count from the reply to a ProjectListView. Failures become an error message on the
 * same view.
 */
package com.taldabex.guanjia.contact.presenter;

import com.taldabex.guanjia.contact.view.ProjectListView;
import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 获取项目list
 */
public class ProjectListPresenter extends BasePresenter<ProjectListView> {

    @Override
    protected void onViewDetached() {

    }

    /**
     * 分页加载通讯录
     *
     * @param pageNo
     * @param pageSize
     */
    public void loadProjects(final int pageNo, final int pageSize) {
        // Both values are sent as strings: loadProjects(1, 20) sends pageNo "1" and pageSize "20".
        EasyHttp.post(ApiUrls.PROJECT_LIST)
                .params("pageSize", String.valueOf(pageSize))
                .params("pageNo", String.valueOf(pageNo))
                .execute(new SimpleCallBack<ContactResponseBean>() {

                    @Override
                    public void onSuccess(ContactResponseBean listContactsBean) {
                        if (getView() != null) {
                            // The page number and total count come from the response, not from the
                            // arguments, so the view sees what the server reports.
                            getView().initAdapter(listContactsBean.getProjectInfoList(), listContactsBean.getPageNo(), listContactsBean.getTotalCount());
                        }


                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // When the exception or its message is null, the fixed fallback text
                            // is shown instead.
                            if (e != null && e.getMessage() != null) {
                                getView().showError(e.getMessage());
                            } else getView().showError("数据错误");
                        }
                    }
                });

    }
}
