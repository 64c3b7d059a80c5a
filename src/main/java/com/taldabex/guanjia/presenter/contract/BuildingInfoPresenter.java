/*
 * Abstract presenter for BuildingInfoView that loads building info by keyword and page index.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class BuildingInfoPresenter extends BasePresenter<BuildingInfoView> {

    public abstract void loadBuildingInfo(String keyword, int pageIndex);

}
