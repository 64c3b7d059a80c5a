/*
 * A presenter bound to a CommonView with no requests of its own; it only supplies an empty detach
 * hook.
 */
package com.taldabex.guanjia.mine.presenter;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.presenter.contract.CommonView;

public class ProprietorInfoPresenter extends BasePresenter<CommonView> {
    @Override
    protected void onViewDetached() {

    }
}
