/*
 * Presenter contract whose two loads report to a ColleagueMessageView: colleague messages and the
 * whole group list.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class ColleagueMessagePresenter extends BasePresenter<ColleagueMessageView> {
    public abstract void loadColleagueMessages();

    public abstract void loadWholeGroupList();
}
