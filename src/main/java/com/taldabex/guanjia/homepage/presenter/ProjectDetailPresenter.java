/*
 * Loads one project's detail and the project list for ProjectDetailView, each through its own
 * EasyHttp POST. The two requests share no state and can be called in either order. Each request
 * reports its result, or the error message, to the view only when getView() is non-null.
 */
package com.taldabex.guanjia.homepage.presenter;

import com.taldabex.guanjia.homepage.bean.ProjectBean;
import com.taldabex.guanjia.homepage.bean.ProjectDetailBean;
import com.taldabex.guanjia.homepage.view.ProjectDetailView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.UserInfoUtils;

public class ProjectDetailPresenter extends BasePresenter<ProjectDetailView> {


    /**
     * 加载项目详情
     */
    public void loadProjectDetail(String projectId) {
        // itemId carries the project id. The mobile is read from the stored user info at call
        // time, so getUserInfo() must already hold a user before this runs.
        EasyHttp.post(ApiUrls.PROJECT_DETAIL)
                .params("itemId", projectId)
                .params("mobile", UserInfoUtils.getInstance().getUserInfo().getMobile())
                .execute(new SimpleCallBack<ProjectDetailBean>() {
                    @Override
                    public void onSuccess(ProjectDetailBean bean) {
                        // A null bean is dropped silently, and the view is left untouched.
                        if (getView() != null&&bean!=null) {
                            getView().initProjectDetailView(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            // Only the exception message reaches the view, which shows it as a
                            // toast.
                            getView().showtoast(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 加载项目列表
     */
    public void loadProjectList(int pageNo) {
        // pageNo is sent as text, e.g. 2 becomes "2". pageSize is fixed at "1000", so the request
        // asks for up to 1000 projects on a single page.
        EasyHttp.post(ApiUrls.PROJECT_LIST)
                .params("pageNo", pageNo + "")
                .params("pageSize", "1000")
                .execute(new SimpleCallBack<ProjectBean>() {
                    @Override
                    public void onSuccess(ProjectBean bean) {
                        // Nothing reaches the view when the bean or its project list is null, not
                        // even the failure callback.
                        if (bean != null && bean.getProjectInfoList() != null) {
                            if (getView() != null) {
                                getView().getProjectListSuccess(bean.getProjectInfoList());
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().getProjectListFailure(e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }


}
