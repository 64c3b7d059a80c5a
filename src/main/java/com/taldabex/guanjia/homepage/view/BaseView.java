/*
 * Marker view that adds no methods to MvpView; EmptyPresenter binds to it.
 */
package com.taldabex.guanjia.homepage.view;

import com.taldabex.guanjia.mvp.MvpView;

public interface BaseView extends MvpView {

}
