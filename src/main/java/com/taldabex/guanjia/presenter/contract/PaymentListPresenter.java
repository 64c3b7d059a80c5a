/*
 * Abstract presenter for PaymentListView that loads a room's payments with an explicit page index
 * and page size.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class PaymentListPresenter extends BasePresenter<PaymentListView>{

    public abstract void loadPayments(String roomId, int pageIndex, int pageSize);

}
