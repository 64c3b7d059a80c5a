/*
 * Presenter contract for a group's members: load the member list or quit the group, both keyed by
 * group id.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class GroupMemberPresenter extends BasePresenter<GroupMemberView> {
    public abstract void loadGroupMembers(String groupId);
    public abstract void quitGroup(String groupId);
}
