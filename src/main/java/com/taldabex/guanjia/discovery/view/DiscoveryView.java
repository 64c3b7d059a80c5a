package com.taldabex.guanjia.discovery.view;

import com.taldabex.guanjia.mvp.MvpView;

/**
 * 发现首页VIEW
 */
public interface DiscoveryView extends MvpView {

}
