/*
 * Callbacks for loading rooms as a SelectRoomResp and for saving the account's room list, each
 * failing with an ApiException, plus show and hide hooks for a loading dialog.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.SelectRoomResp;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface SaveRoomView extends MvpView{
    void getRoomInfoListSuccess(SelectRoomResp response);

    void getRoomInfoListFailure(ApiException e);

    void saveAccountRoomListSuccess();

    void saveAccountRoomListFailure(ApiException e);

    void showLoadDialog();

    void hideLoadDialog();
}
