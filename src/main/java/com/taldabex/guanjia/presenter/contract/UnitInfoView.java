/*
 * Receives unit info as a SelectUnitListResp or as an ApiException, and exposes show and hide
 * hooks for a loading dialog.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.SelectUnitListResp;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface UnitInfoView extends MvpView {

    void getUnitInfoListSuccess(SelectUnitListResp response);

    void getUnitInfoListFailure(ApiException e);

    void showLoadDialog();

    void hideLoadDialog();

}
