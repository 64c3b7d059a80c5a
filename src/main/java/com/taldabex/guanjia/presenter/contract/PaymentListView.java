/*
 * Receives a room's payment list as a HouseArchivesPaymentBean; its failure callback carries an
 * ApiException and is named after proprietor payments.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.HouseArchivesPaymentBean;
import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.http.exception.ApiException;

public interface PaymentListView extends MvpView {

    void getHouseArchivesPaymentListSuccess(HouseArchivesPaymentBean bean);

    void getProprietorPaymentListFailure(ApiException e);

}
