/*
 * Abstract presenter for BuildingListByRegionView that loads the buildings belonging to one region
 * id.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class BuildingListByRegionPresenter extends BasePresenter<BuildingListByRegionView> {

    public abstract void loadBuildingsByRegion(String regionId);

}
