/*
 * Abstract presenter for BuildingBindView: one call searches buildings by keyword, and the other
 * saves the chosen BuildingInfoBean list together with the keyword in use.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mvp.BasePresenter;

import java.util.List;

public abstract class BuildingBindPresenter extends BasePresenter<BuildingBindView> {

    public abstract void loadBuildingList(String keyword);

    public abstract void saveBuildingList(String keyword, List<BuildingInfoBean> selectedList);

}
