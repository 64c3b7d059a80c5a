/*
 * Receives region data as a RegionListResponse, or a failure as a message string.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.RegionListResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface RegionDataView extends MvpView {

    void getRegionListDataSuccess(RegionListResponse response);

    void getRegionListDataFailure(String errMsg);

}
