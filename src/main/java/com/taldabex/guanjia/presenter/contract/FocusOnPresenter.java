/*
 * Abstract presenter for FocusOnView with a single request that loads the focus-on list.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class FocusOnPresenter extends BasePresenter<FocusOnView> {

    public abstract void loadFocusOnList();

}
