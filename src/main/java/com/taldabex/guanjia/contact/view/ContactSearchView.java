/*
 * Callbacks for ContactSearchPresenter: notifyData gets a result page and its page number, onError
 * a failure.
 */
package com.taldabex.guanjia.contact.view;

import com.selvevio.sdk.database.bean.ContactsInfo;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

/**
 * 联系人搜索
 */
public interface ContactSearchView extends MvpView {
    void notifyData(List<ContactsInfo> list, int pageNo);
    void onError();
}
