/*
 * View callbacks for contact search: a page of ContactsInfo results with the page number it
 * belongs to, or a failure message.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public interface ContactSearchView extends MvpView {

    void onSearchSuccess(List<ContactsInfo> data, int currentPage);

    void onSearchFailure(String message);
}
