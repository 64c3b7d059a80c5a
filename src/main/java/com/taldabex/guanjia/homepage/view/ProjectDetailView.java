/*
 * Receives ProjectDetailPresenter's detail bean, the project list or its failure message, and
 * error text to show as a toast.
 */
package com.taldabex.guanjia.homepage.view;

import com.taldabex.guanjia.homepage.bean.ProjectBean;
import com.taldabex.guanjia.homepage.bean.ProjectDetailBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface ProjectDetailView extends MvpView {

    /**
     * Called only with a non-null list; a null list produces no call at all.
     */
    void getProjectListSuccess(List<ProjectBean.ProjectInfoListBean> data);

    void getProjectListFailure(String mesage);

    void initProjectDetailView(ProjectDetailBean detailBean);

    void showtoast(String message);
}
