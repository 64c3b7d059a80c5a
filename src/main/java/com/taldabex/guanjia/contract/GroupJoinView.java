/*
 * View callbacks for joining a group, each carrying a message string. It also takes a paged staff
 * list result with its page index, or a failure message.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.mvp.MvpView;
import com.selvevio.sdk.database.bean.ContactsInfo;

import java.util.List;

public interface GroupJoinView extends MvpView {
    
    void joinGroupFailure(String message);
    
    void joinGroupSuccess(String message);
    
    void getStaffListSuccess(List<ContactsInfo> list, int pageIndex);
    
    void getStaffListFailure(String message);
}
