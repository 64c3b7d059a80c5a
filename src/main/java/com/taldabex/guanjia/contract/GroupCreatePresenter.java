/*
 * Presenter contract that creates a group from a list of ContactsInfo, reporting to a
 * CreateGroupResultView rather than a CreateGroupView.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public abstract class GroupCreatePresenter extends BasePresenter<CreateGroupResultView> {
    public abstract void createGroup(List<ContactsInfo> dataList);
}
