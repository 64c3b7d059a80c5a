/*
 * Abstract presenter that reports to ProprietorPaymentView and loads payment records by account,
 * project and house ids, with a page and a size.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class PaymentRecordPresenter extends BasePresenter<ProprietorPaymentView> {

    public abstract void loadPaymentRecords(String userAccountId, String userProjectId, String userProjectHouseId, int page, int size);

}
