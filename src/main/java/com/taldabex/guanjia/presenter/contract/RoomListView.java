/*
 * Receives a building's rooms as a RoomInfoListResponse together with a page index, or as an
 * ApiException, and exposes loading dialog hooks.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.RoomInfoListResponse;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface RoomListView extends MvpView {

    void getRoomListByBuildingIdSuccess(RoomInfoListResponse response, int pageIndex);

    void getRoomListByBuildingIdFailure(ApiException e);

    void showLoadDialog();

    void hideLoadDialog();

}
