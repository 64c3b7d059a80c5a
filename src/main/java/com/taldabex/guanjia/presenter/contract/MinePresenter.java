/*
 * Abstract presenter bound to MineView that declares no requests of its own.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class MinePresenter extends BasePresenter<MineView> {

}
