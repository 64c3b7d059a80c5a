/*
 * Receives project staff pages; after a failure initAdapter gets null with page 1, then showError
 * the message.
 */
package com.taldabex.guanjia.contact.view;

import com.selvevio.sdk.database.bean.ContactsInfo;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

/**
 * 项目员工列表接口
 */
public interface ProjectStaffView extends MvpView {
    void initAdapter(List<ContactsInfo> list, int pageNo);
    void showError(String message);
}
