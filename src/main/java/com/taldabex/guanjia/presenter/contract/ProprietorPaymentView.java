/*
 * Receives proprietor payment records as a ProprietorPaymentResponse, or a failure message string;
 * PaymentRecordPresenter reports its results through it.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.ProprietorPaymentResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface ProprietorPaymentView extends MvpView {

    void getProprietorPaymentListSuccess(ProprietorPaymentResponse response);

    void getProprietorPaymentListFailure(String errMsg);

}
