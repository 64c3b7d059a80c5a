/*
 * Empty view interface that adds no methods to MvpView.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.MvpView;

public interface PresenterView extends MvpView {
}
