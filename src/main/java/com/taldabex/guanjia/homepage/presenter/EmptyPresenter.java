/*
 * Presenter bound to BaseView with no requests; its detach hook does nothing.
 */
package com.taldabex.guanjia.homepage.presenter;

import com.taldabex.guanjia.homepage.view.BaseView;
import com.taldabex.guanjia.mvp.BasePresenter;

public class EmptyPresenter extends BasePresenter<BaseView> {



    @Override
    protected void onViewDetached() {

    }
}
