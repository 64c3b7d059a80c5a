/*
 * Receives the local contact list, whose leading entries are blank ContactsInfo placeholders added
 * by LocalContactPresenter.
 */
package com.taldabex.guanjia.contact.view;

import com.selvevio.sdk.database.bean.ContactsInfo;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

/**
 * 本地联系人列表接口
 */
public interface LocalContactView extends MvpView {

    void initAdapter(List<ContactsInfo> list);
}
