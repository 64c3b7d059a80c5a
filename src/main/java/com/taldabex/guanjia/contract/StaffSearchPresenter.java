/*
 * Presenter contract with the same two operations as StaffListPresenter, paged staff lookup by key
 * and group creation, but it reports to a StaffSearchView.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public abstract class StaffSearchPresenter extends BasePresenter<StaffSearchView> {
    public abstract void getStaffList(String key, int pageIndex);

    public abstract void createGroup(List<ContactsInfo> dataList);

}
