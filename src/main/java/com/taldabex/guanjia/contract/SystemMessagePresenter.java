/*
 * Presenter contract for system messages. One method shows a given list of SystemMessageBean; the
 * other loads a page of messages starting from a page index.
 */
package com.taldabex.guanjia.contract;

import com.taldabex.guanjia.message.bean.SystemMessageBean;
import com.taldabex.guanjia.mvp.BasePresenter;

import java.util.List;

public abstract class SystemMessagePresenter extends BasePresenter<SystemMessageView> {
    public abstract void showSystemMessages(List<SystemMessageBean> systemMessageBeans);

    public abstract void loadSystemMessages(int pageIndex);
}
