/*
 * Marker type for presenters bound to an MvpView; it declares no methods.
 */
package com.taldabex.guanjia.mvp;

public interface Presenter<V extends MvpView> {
}
