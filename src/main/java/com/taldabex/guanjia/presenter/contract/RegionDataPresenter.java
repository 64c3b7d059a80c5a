/*
 * Abstract presenter for RegionDataView with separate load and refresh requests for region data.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class RegionDataPresenter extends BasePresenter<RegionDataView> {

    public abstract void loadRegionData();

    public abstract void refreshRegionData();

}
