/*
 * Abstract presenter for RegionListView with a single request that loads regions.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class RegionListPresenter extends BasePresenter<RegionListView> {

    public abstract void loadRegions();

}
