/*
 * Presenter contract that loads a page of project data for a given level.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class ProjectDataPresenter extends BasePresenter<ProjectDataView>{
    public abstract void loadProjectData(int pageIndex, int level);
}
