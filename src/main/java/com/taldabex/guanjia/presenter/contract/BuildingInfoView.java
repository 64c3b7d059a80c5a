/*
 * Receives building info results as a BuildingInfoListResponse, failures as the SDK's ApiException
 * rather than a string, and requests to show and hide a loading dialog.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.BuildingInfoListResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface BuildingInfoView extends MvpView {

    void getBuildingInfoListSuccess(BuildingInfoListResponse response);

    void getBuildingInfoListFailure(ApiException e);

    void showLoadDialog();

    void hideLoadDialog();

}
