/*
 * View callbacks for a member lookup: the member's ContactsInfo on success, or a failure message.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.database.bean.ContactsInfo;

public interface MemberInfoView extends MvpView {
    void getMemberInfoSuccess(ContactsInfo contactsInfo);

    void getMemberInfoFailure(String message);
}
