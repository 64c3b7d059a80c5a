/*
 * Presenter bound to EmptyView that sends no requests and does nothing when its view detaches.
 */
package com.taldabex.guanjia.homepage.presenter;

import com.taldabex.guanjia.homepage.view.EmptyView;
import com.taldabex.guanjia.mvp.BasePresenter;

public class BlankPresenter extends BasePresenter<EmptyView> {


    @Override
    protected void onViewDetached() {

    }
}
