/*
 * Receives project pages, a signal to refresh after a type change, and error messages from either
 * request through one method.
 */
package com.taldabex.guanjia.homepage.view;

import com.taldabex.guanjia.homepage.bean.ProjectBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface ProjectListView extends MvpView {
    void initPtojectListView(List<ProjectBean.ProjectInfoListBean> projectInfoList);

    void notifyProjectList();

    void errorCloseprogress(String message);

}
