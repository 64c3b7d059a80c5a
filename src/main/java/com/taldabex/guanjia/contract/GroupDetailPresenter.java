/*
 * Presenter contract that shows a group's detail from a GroupInfoWithMembersBean and a staff list.
 * Its view, JoinGroupView, offers only join success and failure callbacks.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.message.bean.GroupInfoWithMembersBean;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public abstract class GroupDetailPresenter extends BasePresenter<JoinGroupView> {
    public abstract void showGroupDetail(GroupInfoWithMembersBean joinedGroupMember, List<ContactsInfo> staffList);
}
