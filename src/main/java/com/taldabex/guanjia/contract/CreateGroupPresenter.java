/*
 * Presenter contract that creates a group from a list of selected ContactsInfo and reports to a
 * CreateGroupView.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public abstract class CreateGroupPresenter extends BasePresenter<CreateGroupView> {

     public abstract void createGroup(List<ContactsInfo> staffList);
}
