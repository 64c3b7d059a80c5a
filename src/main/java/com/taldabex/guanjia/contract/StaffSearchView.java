/*
 * View callbacks mirroring StaffListView: a staff page with its index or a failure message, and a
 * group creation response or a failure message.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.message.response.CreateGroupResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public interface StaffSearchView extends MvpView {
    void getStaffListSuccess(List<ContactsInfo> list, int pageIndex);

    void getStaffListFailure(String message);

    void createGroupSuccess(CreateGroupResponse rest);

    void createGroupFailure(String message);

}
