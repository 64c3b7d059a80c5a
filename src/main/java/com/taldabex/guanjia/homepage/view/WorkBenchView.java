/*
 * Receives work bench data, plus a refresh stop and an error toast that WorkBenchPresenter sends
 * together on failure.
 */
package com.taldabex.guanjia.homepage.view;

import com.selvevio.bean.guanjia.WorkBenchBean;
import com.taldabex.guanjia.mvp.MvpView;

public interface WorkBenchView extends MvpView {
    /**
     * 初始化项目列表
     */
    void initProjectView(WorkBenchBean bean);



    void showtoast(String message);

    void setRefreshClose();
}
