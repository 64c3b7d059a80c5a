/*
 * Abstract presenter for ProprietorRemarkView that changes a proprietor's mark name by account id.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class ProprietorRemarkPresenter extends BasePresenter<ProprietorRemarkView> {

    public abstract void modifyProprietorRemark(String accountId, String markName);

}
