/*
 * Shows a paged list of work tasks that the presenter fetches as list kind 1, ten per page, in an
 * XRecyclerView with pull-to-refresh off and a load-more footer. onProcess and refreshTaskList ask
 * for a page, and onLoadMore asks for the next one. The presenter answers through initTaskList on
 * success or errorCloseprogress on failure. These callbacks share pageNum and isLoadMore, and
 * initTaskList uses isLoadMore to choose between replacing and appending mTaskList, the list the
 * adapter draws. Tapping a row logs a statistics event and opens the task through PluginLauncher.
 */
package com.taldabex.guanjia.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.homepage.adapter.WorkBenchTaskAdapter;
import com.taldabex.guanjia.homepage.bean.TaskListBean;
import com.taldabex.guanjia.homepage.presenter.TaskListPresenter;
import com.taldabex.guanjia.homepage.view.TaskListView;
import com.taldabex.guanjia.util.PluginLauncher;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成任务fragment
 *
 */
public class CompletedFragment extends NewGJBaseFragment<TaskListView, TaskListPresenter> implements TaskListView {

        //初始化各种View
        private XRecyclerView xrv_task;
        private LinearLayoutManager linearLayoutManager;
        private WorkBenchTaskAdapter workBenchTaskAdapter;
        private TextView mTvWorkbenchEmptyViewTip;
        private View empty_view;

        //各种属性
        private int pageNum = 1;
        private int pageSize = 10;
        /**
         * Backing list given to the adapter. It is only cleared and refilled in place, never
         * reassigned.
         */
        private List<TaskListBean.ItemsBean> mTaskList = new ArrayList<TaskListBean.ItemsBean>();
        /**
         * Set by onLoadMore and cleared only by refreshTaskList, so after the first load-more
         * every later response is appended.
         */
        private boolean isLoadMore = false;


        @Override
        public void errorCloseprogress() {
            xrv_task.loadMoreComplete();
            // Undoes the page bump from onLoadMore so the next load-more asks for the same page
            // again. For example, if page 2 fails, pageNum drops back to 1 and the next scroll
            // requests 2 again. pageNum never goes below 1.
            if (isLoadMore && pageNum > 1) {
                pageNum--;
            }
            // initView normally builds the adapter. This branch only attaches one if an error
            // arrives before that.
            if(workBenchTaskAdapter == null)
            {
                workBenchTaskAdapter = new WorkBenchTaskAdapter(getActivity(), mTaskList, 0);
            xrv_task.setAdapter(workBenchTaskAdapter);}
        }

        @Override
        public void initTaskList(List<TaskListBean.ItemsBean> taskList) {
            // On a load-more the footer spinner is stopped and the page is appended. Otherwise the
            // response is treated as a fresh first page that replaces the old rows.
            if (isLoadMore) {
                xrv_task.loadMoreComplete();
            } else {
                mTaskList.clear();
            }
            //加载taskList
            mTaskList.addAll(taskList);
            //判断是否为空
            if (mTaskList.size() == 0 || mTaskList== null) {
                empty_view.setVisibility(View.VISIBLE);
            } else {
                empty_view.setVisibility(View.GONE);
            }
            workBenchTaskAdapter.notifyDataSetChanged();
            // The listener is set again on each response, replacing the previous one. It reads
            // mTaskList at tap time, so it sees the current rows.
            workBenchTaskAdapter.setOnItemClickListener(new WorkBenchTaskAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //事件统计埋点：已完成任务点击
                    QdStatistics.INSTANCE.onEvent("event_Workbench_finishedTaskClick","Workbench_finishedTaskClick",null,null);

                    // The reported position is one above the list index, so position 1 reads
                    // mTaskList.get(0).
                    TaskListBean.ItemsBean itemsBean = mTaskList.get(position - 1);
                    // A type 30 task whose planned start time is still later than the current
                    // millisecond clock cannot be opened yet and only shows a toast.
                    if (itemsBean.getTaskType() == 30 && System.currentTimeMillis() < itemsBean.getPlanStartTime()) {
                        ToastUtils.showShortToast(mContext, getString(R.string.toast_plan_no_click));
                    } else {
                        PluginLauncher.launchBySkipModel(mContext, itemsBean.getSkipModel());
                    }

                }
            });


        }

        @Override
        protected void initView() {
            //实例化各种view
            empty_view = findViewById(R.id.empty_view);
            mTvWorkbenchEmptyViewTip = (TextView) empty_view.findViewById(R.id.tv_workbench_empty_view_tip);
            xrv_task = (XRecyclerView)findViewById(R.id.xrv_task);

            xrv_task.setFootViewText("加载更多","");
            xrv_task.setRefreshProgressStyle(15);
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            xrv_task.setLayoutManager(linearLayoutManager);

            //禁用刷新
            xrv_task.setPullRefreshEnabled(false);
            xrv_task.setLoadingMoreEnabled(true);
            workBenchTaskAdapter = new WorkBenchTaskAdapter(getActivity(), mTaskList, 2);

            xrv_task.setAdapter(workBenchTaskAdapter);
            // The empty-list tip is formatted with the app name from the stored app config, or
            // with the app_name resource when no config is stored.
            AppConfigBean appConfig = UserInfoUtils.getInstance().getAppConfig();
            if (appConfig != null) {
                mTvWorkbenchEmptyViewTip.setText(String.format(Util.getString(R.string.welcome_to_dgj), appConfig.getAppName()));
            } else {
                mTvWorkbenchEmptyViewTip.setText(String.format(Util.getString(R.string.welcome_to_dgj), Util.getString(R.string.app_name)));
            }
        }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_completed;
    }

    @Override
        protected void onQdCreated(Bundle savedInstanceState) {

        }




        @Override
        protected void onProcess() {
            presenter.loadTaskList(pageNum, pageSize, 1);
        }

        /**
         * 刷新task列表
         */
        public void refreshTaskList() {
            isLoadMore = false;
            pageNum = 1;
            // Before the presenter exists, the page state is still reset, but nothing is requested
            // and the list is not scrolled.
            if (null != presenter) {
                presenter.loadTaskList(pageNum, pageSize, 1);
                xrv_task.scrollToPosition(0);
            }
        }


    @Override
    protected void setListener() {
            xrv_task.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // 下拉刷新已禁用
                }
                @Override
                public void onLoadMore() {
                    // Marks the request as an append and bumps the page before asking for it.
                    // errorCloseprogress rolls the bump back on failure.
                    isLoadMore = true;
                    pageNum++;
                    presenter.loadTaskList(pageNum, pageSize, 1);
                }
            });

    }

    @Override
    public TaskListPresenter createPresenter() {
        return new TaskListPresenter();
    }

    @Override
    public TaskListView createView() {
        return this;
    }
}
