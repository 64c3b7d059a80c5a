package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.presenter.contract.PresenterView;

/**
 * Holds a PresenterView only. It sends no requests and has nothing to release on detach.
 */
public class RoomInfoPresenter extends BasePresenter<PresenterView> {
    @Override
    protected void onViewDetached() {

    }
}
