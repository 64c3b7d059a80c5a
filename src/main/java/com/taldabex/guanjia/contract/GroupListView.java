/*
 * View callbacks for the group list: a list of AllGroupResponseBean.GroupInfoRest entries on
 * success, or a failure message.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface GroupListView extends MvpView {

    void getGroupListSuccess(List<AllGroupResponseBean.GroupInfoRest> data);

    void getGroupListFailure(String message);
}
