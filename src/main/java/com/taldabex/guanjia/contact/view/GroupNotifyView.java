/*
 * GroupCreatePresenter's target: notifyAdapter gets the group list from the reply, possibly null;
 * onError reports failure.
 */
package com.taldabex.guanjia.contact.view;

import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

/**
 * 群组列表接口
 */
public interface GroupNotifyView extends MvpView {
    void notifyAdapter(List<AllGroupResponseBean.GroupInfoRest> list);
    void onError();
}
