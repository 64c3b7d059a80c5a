/*
 * Receives the staff page as a SelectStewardResp and the result of saving rooms for a manager;
 * both failures carry an ApiException, and the view exposes show and hide hooks for a loading
 * dialog.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.SelectStewardResp;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface StaffPageView extends MvpView{
    void getStaffPageListSuccess(SelectStewardResp response);

    void getStaffPageListFailure(ApiException e);

    void saveAccountRoomListForManagerSuccess();

    void saveAccountRoomListForManagerFailure(ApiException e);

    void showLoadDialog();

    void hideLoadDialog();
}
