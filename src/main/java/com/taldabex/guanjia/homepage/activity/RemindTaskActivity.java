/*
 * Shows a paged task list, always requested with the type argument 3 and 20 rows per page.
 * onProcess loads page 1, pull-down reloads page 1 and pull-up asks for the next page.
 * initTaskList merges each result into mRemindTaskList, which the adapter shares, and then ends
 * the pull indicator.
 */
package com.taldabex.guanjia.homepage.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.activity.BlueBaseTitleActivity;
import com.taldabex.guanjia.homepage.adapter.TaskListAdapter;
import com.taldabex.guanjia.homepage.bean.TaskListBean;
import com.taldabex.guanjia.homepage.presenter.TaskItemsPresenter;
import com.taldabex.guanjia.homepage.view.TaskItemsView;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;

import java.util.ArrayList;
import java.util.List;

/*Description: 提醒任务界面
* -------------------------------
*/
public class RemindTaskActivity extends BlueBaseTitleActivity<TaskItemsView, TaskItemsPresenter> implements TaskItemsView {

    private RefreshableListView rlv_task_list;
    private TaskListAdapter workBenchTaskAdapter;
    private int pageNum = 1;
    private int pageSize = 20;
    private List<TaskListBean.ItemsBean> mRemindTaskList = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_remind_task;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    public void initTaskList(List<TaskListBean.ItemsBean> list) {
        //重置数据前清空原有数据
        if (pageNum == 1 && list != null) {
            mRemindTaskList.clear();
        }
        if (list != null && list.size() > 0) {
            mRemindTaskList.addAll(list);
        }
        // The adapter is built on the first result with the extra argument 1 and reused
        // afterwards, so later calls only notify it.
        if (workBenchTaskAdapter == null) {
            workBenchTaskAdapter = new TaskListAdapter(this, mRemindTaskList, 1);
            rlv_task_list.setAdapter(workBenchTaskAdapter);
        } else {
            workBenchTaskAdapter.notifyDataSetChanged();
        }
        // Ends the indicator after the list is updated, for either pull direction.
        rlv_task_list.onRefreshComplete();
    }

    @Override
    protected void initView() {
        rlv_task_list = (RefreshableListView) findViewById(R.id.rlv_task_list);
        rlv_task_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onProcess() {
        presenter.loadTaskList(pageNum, pageSize, 3);
    }

    @Override
    protected void setListener() {
        rlv_task_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                pageNum++;
                presenter.loadTaskList(pageNum, pageSize, 3);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                pageNum = 1;
                presenter.loadTaskList(pageNum, pageSize, 3);
            }
        });
    }

    @Override
    public TaskItemsPresenter createPresenter() {
        return new TaskItemsPresenter();
    }

    @Override
    public TaskItemsView createView() {
        return this;
    }
}
