/*
 * Presenter contract that renames a group, given its id and the new name.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class GroupNamePresenter extends BasePresenter<GroupNameView> {

     public abstract void modifyGroupName(String groupId, String groupName);
}
