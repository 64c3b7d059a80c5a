/*
 * Builds the list for a LocalContactView from ContactsRepository's recent contacts, padded with
 * blank ContactsInfo entries, synchronously and without a network call.
 */
package com.taldabex.guanjia.contact.presenter;

import com.taldabex.guanjia.contact.cache.ContactsRepository;
import com.taldabex.guanjia.contact.view.LocalContactView;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载本地联系人
 */
public class LocalContactPresenter extends BasePresenter<LocalContactView> {

    @Override
    protected void onViewDetached() {

    }

    /**
     * 本地加载通讯录
     */
    public void loadLocalContacts() {
        List<ContactsInfo> contacts = ContactsRepository.loadRecentContacts();
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        // Two blanks go in at index 0, and a third at index 2 only when real contacts exist: [A,B]
        // becomes [x,x,A,B] then [x,x,x,A,B], while an empty list stays [x,x].
        contacts.add(0, new ContactsInfo());
        contacts.add(0, new ContactsInfo());
        if (contacts.size() > 2)
            contacts.add(2, new ContactsInfo());
        if (getView() != null) {
            getView().initAdapter(contacts);
        }
    }
}
