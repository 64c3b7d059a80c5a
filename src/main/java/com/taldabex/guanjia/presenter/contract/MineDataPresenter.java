/*
 * Abstract presenter for MineDataView with a single request that loads the mine data.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class MineDataPresenter extends BasePresenter<MineDataView> {

    public abstract void loadMineData();

}
