/*
 * Pages through the project list and posts a per-project type setting for ProjectListView. Both
 * requests report errors through errorCloseprogress with the exception message. A successful
 * notifyProject carries no data back; it only calls notifyProjectList so the view can reload.
 */
package com.taldabex.guanjia.homepage.presenter;

import com.taldabex.guanjia.homepage.bean.ProjectBean;
import com.taldabex.guanjia.homepage.view.ProjectListView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.util.ApiUrls;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class ProjectListPresenter extends BasePresenter<ProjectListView> {


    /**
     * 分页加载项目列表
     */
    public void loadProjectPage(int pageno, int pagesize) {
        // pageno and pagesize are sent as text; e.g. 1 and 20 become "1" and "20".
        EasyHttp.post(ApiUrls.PROJECT_LIST)
                .params("pageNo", pageno + "")
                .params("pageSize", pagesize + "")
                .execute(new SimpleCallBack<ProjectBean>() {
                    @Override
                    public void onSuccess(ProjectBean bean) {
                        // The list reaches the view only when the bean, its list and the view are
                        // all non-null.
                        if (bean != null && bean.getProjectInfoList() != null && getView() != null) {
                            getView().initPtojectListView(bean.getProjectInfoList());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null) {
                            getView().errorCloseprogress(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 提交项目的 type 设置，成功后通知页面刷新项目列表
     */
    public void notifyProject(String projectId, int pageSize) {
        // The int named pageSize is sent as the type parameter. projectId + "" turns a null id
        // into the text "null".
        EasyHttp.post(ApiUrls.NOTIFY_PROJECT)
                .params("projectId", projectId + "").params("type", pageSize + "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The returned string is not read; success alone triggers the refresh.
                        if (getView() != null)
                            getView().notifyProjectList();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getView() != null)
                            getView().errorCloseprogress(e.getMessage());
                    }
                });
    }

    @Override
    protected void onViewDetached() {

    }
}
