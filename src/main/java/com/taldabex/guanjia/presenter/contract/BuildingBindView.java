/*
 * Callbacks for searching and saving building bindings; the search returns a plain list, while
 * saving signals success with no payload and failure with a message.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface BuildingBindView extends MvpView {

    void getBuildingInfoListSuccess(List<BuildingInfoBean> dataList);

    void getBuildingInfoListFailure(String errMsg);

    void saveAccountBuildingListSuccess();

    void saveAccountBuildingListFailure(String errMsg);

}
