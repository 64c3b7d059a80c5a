/*
 * View callbacks for project data: a list of ContactResponseBean.ProjectInfo with its group level
 * and page index, or a failure message.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface ProjectDataView extends MvpView {

    void getProjectDataSuccess(List<ContactResponseBean.ProjectInfo> projectInfo,int groupLevel,int pageIndex);

    void getProjectDataFailure(String message);
}
