/*
 * Takes task items only; TaskItemsPresenter never reports failure to it.
 */
package com.taldabex.guanjia.homepage.view;

import com.taldabex.guanjia.homepage.bean.TaskListBean;
import com.taldabex.guanjia.mvp.MvpView;

import java.util.List;

public interface TaskItemsView extends MvpView {
    void initTaskList(List<TaskListBean.ItemsBean> items);

}
