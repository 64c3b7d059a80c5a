/*
 * View callbacks for two flows. One is a page of staff with its page index or a failure message;
 * the other is a CreateGroupResponse or a failure message for group creation.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public interface StaffListView extends MvpView {
    void getStaffListSuccess(List<ContactsInfo> list, int pageIndex);

    void getStaffListFailure(String message);

    void createGroupSuccess(CreateGroupResponse rest);

    void createGroupFailure(String message);

}
