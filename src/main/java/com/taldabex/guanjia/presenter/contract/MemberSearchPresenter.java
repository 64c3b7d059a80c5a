/*
 * Abstract presenter for MemberSearchView that searches members by keyword and page.
 */
package com.taldabex.guanjia.presenter.contract;

import com.taldabex.guanjia.mvp.BasePresenter;

public abstract class MemberSearchPresenter extends BasePresenter<MemberSearchView> {

    public abstract void searchMembers(String keyword, int page);

}
