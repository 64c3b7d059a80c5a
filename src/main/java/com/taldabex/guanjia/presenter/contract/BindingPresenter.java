/*
 * Abstract presenter for BindingView with requests for projects, for buildings bound to a project,
 * and for a paged member list per building, plus reloadAll.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class BindingPresenter extends BasePresenter<BindingView> {

    public abstract void loadProjects();

    public abstract void loadBoundBuildings(String projectId);

    public abstract void loadMemberList(String buildingId, int page);

    public abstract void reloadAll();

}
