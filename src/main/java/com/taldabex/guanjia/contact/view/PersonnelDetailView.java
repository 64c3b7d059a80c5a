/*
 * Receives an employee's details: getUserInfoFromPresenter gets the user info, showMoreInfoError
 * the failure text.
 */
package com.taldabex.guanjia.contact.view;

import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

/**
 * 员工详情接口
 */
public interface PersonnelDetailView extends MvpView {

    /**
     * PersonnelDetailPresenter calls this only with null, on request failure.
     */
    void notifyAdapter(List<ContactResponseBean.ProjectInfo> list);

    void getUserInfoFromPresenter(ContactsInfo contactsInfo);

    void showMoreInfoError(String message);

}
