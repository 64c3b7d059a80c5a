/*
 * ContactGroupPresenter's target: initAdapter gets a non-null list of all groups, showError the
 * failure text.
 */
package com.taldabex.guanjia.contact.view;

import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

/**
 * 群组列表接口
 */
public interface GroupListView extends MvpView {
    void initAdapter(List<AllGroupResponseBean.GroupInfoRest> list);
    void showError(String message);
}
