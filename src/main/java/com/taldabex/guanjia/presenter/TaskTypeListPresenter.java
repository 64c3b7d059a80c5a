/*
 * Declares the paged task query by numeric task type for presenters that drive a TaskListView.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.view.TaskListView;

public abstract class TaskTypeListPresenter extends BasePresenter<TaskListView> {
    public abstract void loadTaskTypeList(int currentPage, int pageSize, int taskType);
}
