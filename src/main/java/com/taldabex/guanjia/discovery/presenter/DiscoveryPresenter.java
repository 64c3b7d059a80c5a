/*
 * Presenter for the discovery screen that holds no state and does nothing when its view detaches.
 */
package com.taldabex.guanjia.discovery.presenter;

import com.taldabex.guanjia.discovery.view.DiscoveryView;
import com.taldabex.guanjia.mvp.BasePresenter;

/**
 * 发现首页
 */
public class DiscoveryPresenter extends BasePresenter<DiscoveryView> {


    @Override
    protected void onViewDetached() {

    }

}
