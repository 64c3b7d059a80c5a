/*
 * Presenter contract that loads one page of groups for a GroupListView.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class GroupListPresenter extends BasePresenter<GroupListView> {
    public abstract void loadGroupList(int pageIndex);
}
