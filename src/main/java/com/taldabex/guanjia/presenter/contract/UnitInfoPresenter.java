/*
 * Abstract presenter for UnitInfoView that loads unit info by keyword and page index.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class UnitInfoPresenter extends BasePresenter<UnitInfoView> {

    public abstract void loadUnitInfo(String keyword, int pageIndex);

}
