/*
 * Presenter contract that pages through staff matching a key and can create a group from selected
 * ContactsInfo. Both report to a StaffListView.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public abstract class StaffListPresenter extends BasePresenter<StaffListView> {
    public abstract void getStaffList(String key, int pageIndex);

    public abstract void createGroup(List<ContactsInfo> dataList);

}
