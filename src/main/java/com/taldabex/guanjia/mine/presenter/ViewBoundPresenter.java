/*
 * Attaches to a HomeView and adds nothing to BasePresenter. Its only override, onViewDetached, is
 * empty.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.presenter.contract.HomeView;

/**
 * @功能:房屋和账户绑定页面
 */

public class ViewBoundPresenter extends BasePresenter<HomeView>{
    @Override
    protected void onViewDetached() {

    }
}
