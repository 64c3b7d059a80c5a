/*
 * Presenter contract for joining a group. It joins either from a GroupInfoWithMembersBean plus a
 * staff list, or by group id and an int type, and reports to a GroupJoinView.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.message.bean.GroupInfoWithMembersBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public abstract class GroupJoinPresenter extends BasePresenter<GroupJoinView> {
    public abstract void joinGroupWithMembers(GroupInfoWithMembersBean info, List<ContactsInfo> staffList);

    public abstract void joinGroup(String groupId,int type);

}
