/*
 * Receives a page of task items, or a call to close progress when the request fails.
 */
package com.taldabex.guanjia.homepage.view;

import com.taldabex.guanjia.homepage.bean.TaskListBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface TaskListView extends MvpView {
    void initTaskList(List<TaskListBean.ItemsBean> items);

    void errorCloseprogress();

}
