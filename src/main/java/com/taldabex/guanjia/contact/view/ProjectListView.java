/*
 * Receives project pages: initAdapter gets the list, page number and total count from the server;
 * showError failure text.
 */
package com.taldabex.guanjia.contact.view;

import com.taldabex.guanjia.contact_new.bean.ContactResponseBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

/**
 * 项目列表接口
 */
public interface ProjectListView extends MvpView {
    void initAdapter(List<ContactResponseBean.ProjectInfo> list, int pageNo, int totalCount);
    void showError(String message);
}
