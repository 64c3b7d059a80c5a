/*
 * Presenter for a PlainContactView with no requests or behaviour of its own beyond an empty detach
 * hook.
 */
package com.taldabex.guanjia.contact.presenter;

import com.taldabex.guanjia.contact.view.PlainContactView;
import com.taldabex.guanjia.mvp.BasePresenter;

/**
 * 空白 联系人
 */
public class EmptyContactPresenter extends BasePresenter<PlainContactView> {

    @Override
    protected void onViewDetached() {

    }

}
