/*
 * Loads a project's employees page by page from PROJECT_STAFF and hands each page to a
 * ProjectStaffView together with the response's page number. A successful reply also records that
 * page number in the pageNo field, while a failure resets the view to page 1 with no list.
 */
package com.taldabex.guanjia.contact.presenter;

import com.taldabex.guanjia.contact.view.ProjectStaffView;
import com.taldabex.guanjia.contact_new.bean.MyProjectStaffBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.util.StringUtils2;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

/**
 * 项目内员工列表
 */
public class ProjectStaffPresenter extends BasePresenter<ProjectStaffView> {

    /**
     * Last page number returned in a successful reply.
     */
    private int pageNo;

    @Override
    protected void onViewDetached() {

    }

    /**
     * 加载项目内员工
     *
     * @param projectId
     * @param pageNo
     */
    public void loadProjectStaff(final String projectId, final int pageNo) {
        // An empty project id stops here: no request is sent and the view receives no callback.
        if (StringUtils2.isEmpty(projectId)) {
            return;
        }
        EasyHttp.post(ApiUrls.PROJECT_STAFF)
                .params("projectId", projectId)
                .params("pageNo", "" + pageNo)
                .params("pageSize", "20")
                .execute(new SimpleCallBack<MyProjectStaffBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // Passes a null list and page 1 before showing the message, so the
                            // view is reset even on error.
                            getView().initAdapter(null, 1);
                            getView().showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(MyProjectStaffBean myProjectStaffBean) {
                        if (myProjectStaffBean != null) {
                            // The qualified name targets the field, since the final pageNo
                            // parameter hides it inside this callback.
                            ProjectStaffPresenter.this.pageNo = myProjectStaffBean.getPageNo();
                            if (getView() != null) {
                                getView().initAdapter(myProjectStaffBean.getContactsInfoList(), myProjectStaffBean.getPageNo());
                            }
                        }
                    }
                });

    }
}
