/*
 * Presenter contract that loads proprietor messages, taking no arguments, for a
 * ProprietorMessageView.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class ProprietorMessagePresenter extends BasePresenter<ProprietorMessageView> {
    public abstract void loadProprietorMessages();
}
