/*
 * Receives the buildings for a region as a BuildingInfoListResponse or as an ApiException, and
 * exposes show and hide hooks for a loading dialog.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.BuildingInfoListResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface BuildingListByRegionView extends MvpView {

    void getBuildingListByRegionIdSuccess(BuildingInfoListResponse response);

    void getBuildingListByRegionIdFailure(ApiException e);

    void showLoadDialog();

    void hideLoadDialog();

}
