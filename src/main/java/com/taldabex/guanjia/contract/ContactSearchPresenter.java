/*
 * Presenter contract for a paged contact search by keyword, reporting to a ContactSearchView.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class ContactSearchPresenter extends BasePresenter<ContactSearchView> {
    public abstract void searchContacts(int pageIndex, String keyword);
}
