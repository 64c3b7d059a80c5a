/*
 * Receives selectable rooms as a SelectRoomResp and the outcome of deleting an account's room
 * list; both failures carry an ApiException, and a successful deletion carries no data.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.SelectRoomResp;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface SelectRoomView extends MvpView {

    void getRoomInfoListSuccess(SelectRoomResp entity);

    void getRoomInfoListFailure(ApiException e);

    void deleteAccountRoomListSuccess();

    void deleteAccountRoomListFailure(ApiException e);
}
