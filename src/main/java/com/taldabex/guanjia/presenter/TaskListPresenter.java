/*
 * Declares the two paged task-list queries that a TaskListView presenter must offer: one filtered
 * by task type and account, one by organisation, each with a region and a period.
 */
package com.taldabex.guanjia.presenter;

import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.view.TaskListView;

public abstract class TaskListPresenter extends BasePresenter<TaskListView> {
    public abstract void loadTaskListByType(int currentPage, int pageSize, String taskType, String accountId, String regionId, String period);

    public abstract void loadTaskListByOrgan(int currentPage, int pageSize, String organId, String regionId, String period, boolean refreshCount);
}
