/*
 * Factory pair a base activity calls at creation: createView supplies the view handed to the
 * presenter from createPresenter.
 */
package com.taldabex.guanjia.mvp;

public interface MvpDelegate<V extends MvpView, P extends BasePresenter> {

    /**
     * 创建View
     */
    V createView();

    /**
     * 创建P
     */
    P createPresenter();
}
