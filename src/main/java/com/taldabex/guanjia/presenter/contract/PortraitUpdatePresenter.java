/*
 * Abstract presenter bound to PortraitView that declares no requests of its own.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class PortraitUpdatePresenter extends BasePresenter<PortraitView>{
}
