/*
 * Receives task pages together with the server's page number; the tip pair serves the isFlush "1"
 * request.
 */
package com.taldabex.guanjia.homepage.view;

import com.taldabex.guanjia.homepage.bean.TaskListBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface TaskListPagedView extends MvpView {


    /**
     * taskNew is the server's new task count.
     */
    void initTaskListAndTip(List<TaskListBean.ItemsBean> items, int page, int taskNew);

    void errorCloseAndTip();

    void initTaskList(List<TaskListBean.ItemsBean> items, int page);

    void errorCloseprogress();

}
