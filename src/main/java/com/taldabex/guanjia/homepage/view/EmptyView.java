/*
 * Marker view that adds nothing to MvpView; BlankPresenter uses it as its view type.
 */
package com.taldabex.guanjia.homepage.view;

import com.taldabex.guanjia.mvp.MvpView;

public interface EmptyView extends MvpView {

}
