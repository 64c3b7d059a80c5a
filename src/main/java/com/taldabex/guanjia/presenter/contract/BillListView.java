/*
 * Receives the result of a bill list request: the ProprietorPaymentRecordBillListResponse on
 * success, or an error text on failure.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mine.bean.ProprietorPaymentRecordBillListResponse;
import com.taldabex.guanjia.mvp.MvpView;

public interface BillListView extends MvpView {

    void getBillListSuccess(ProprietorPaymentRecordBillListResponse response);

    void getBillListFailure(String errMsg);

}
