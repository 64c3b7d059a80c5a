/*
 * Receives the region list as a FamilyPortraitProjectsResp or as an ApiException, and exposes show
 * and hide hooks for a loading dialog.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.FamilyPortraitProjectsResp;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface RegionListView extends MvpView {

    void getRegionListSuccess(FamilyPortraitProjectsResp response);

    void getRegionListFailure(ApiException e);

    void showLoadDialog();

    void hideLoadDialog();

}
