/*
 * Abstract presenter for BillListView that loads bills for an account and a house, one page at a
 * time.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class BillListPresenter extends BasePresenter<BillListView> {

    public abstract void loadBills(String userAccountId, String userProjectHouseId, int page);

}
