/*
 * Shows a paged list of work tasks that TaskListLoadPresenter fetches as list kind 2, ten per
 * page, with pull-to-refresh off and a load-more footer. onProcess and refreshTaskList request a
 * page, and onLoadMore requests the next. The presenter answers with initTaskList, which replaces
 * or appends rows in mTaskList depending on isLoadMore, or with errorCloseprogress, which rolls
 * the page number back. A tap logs a statistics event, then either blocks a not-yet-started task
 * with a toast or opens it through PluginLauncher.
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
import com.taldabex.guanjia.homepage.presenter.TaskListLoadPresenter;
import com.taldabex.guanjia.homepage.view.TaskListLoadView;
import com.taldabex.guanjia.util.PluginLauncher;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCreatFragment extends NewGJBaseFragment<TaskListLoadView, TaskListLoadPresenter> implements TaskListLoadView {

    //初始化各种View
    private XRecyclerView xrv_task;
    private LinearLayoutManager linearLayoutManager;
    private WorkBenchTaskAdapter workBenchTaskAdapter;
    private View empty_view;
    private TextView mTvWorkbenchEmptyViewTip;
    //各种属性
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The adapter draws from this list, which is only cleared and refilled, never reassigned.
     */
    private List<TaskListBean.ItemsBean> mTaskList = new ArrayList<TaskListBean.ItemsBean>();
    /**
     * Once a load-more runs, this stays true until refreshTaskList resets it, so later responses
     * keep appending.
     */
    private boolean isLoadMore = false;

    @Override
        protected void onQdCreated(Bundle savedInstanceState) {}

        @Override
        public void errorCloseprogress() {
            xrv_task.loadMoreComplete();
            // Restores the page that onLoadMore advanced. For example, if page 3 fails, pageNum
            // returns to 2 and the next scroll retries page 3.
            if (isLoadMore && pageNum > 1) {
                pageNum--;
            }
            // Only relevant if an error arrives before initView has created the adapter. An empty
            // adapter is attached so the list can still render.
            if(workBenchTaskAdapter == null)
            {workBenchTaskAdapter = new WorkBenchTaskAdapter(getActivity(), mTaskList, 0);
            xrv_task.setAdapter(workBenchTaskAdapter);}
        }

        @Override
        public void initTaskList(List<TaskListBean.ItemsBean> taskList) {
            // A load-more response is appended after stopping the footer. Any other response
            // replaces the rows.
            if (isLoadMore) {
                xrv_task.loadMoreComplete();
            } else {
                mTaskList.clear();
            }
            //加载列表
            mTaskList.addAll(taskList);
            //判空
            if (mTaskList.size() == 0 || mTaskList== null) {
                empty_view.setVisibility(View.VISIBLE);
            } else {
                empty_view.setVisibility(View.GONE);
            }

            workBenchTaskAdapter.notifyDataSetChanged();
            // Re-registered on every response, and the listener reads mTaskList when tapped rather
            // than when it was set.
            workBenchTaskAdapter.setOnItemClickListener(new WorkBenchTaskAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //事件统计埋点：我创建的任务点击
                    QdStatistics.INSTANCE.onEvent("event_Workbench_icreatedTaskClick","Workbench_icreatedTaskClick",null,null);

                    // Positions are offset by one from list indices, so position 1 maps to the
                    // first task.
                    TaskListBean.ItemsBean itemsBean = mTaskList.get(position - 1);
                    //判断开始时间
                    if (itemsBean.getTaskType() == 30 && System.currentTimeMillis()< itemsBean.getPlanStartTime()) {
                        ToastUtils.showShortToast(mContext, getString(R.string.toast_plan_no_click));
                    } else {
                        PluginLauncher.launchBySkipModel(mContext, itemsBean.getSkipModel());
                    }
                }
            });
        }

        @Override
        protected void initView() {

            empty_view = findViewById(R.id.empty_view);
            mTvWorkbenchEmptyViewTip = (TextView) empty_view.findViewById(R.id.tv_workbench_empty_view_tip);
            xrv_task = (XRecyclerView)findViewById(R.id.xrv_task);

            xrv_task.setFootViewText("加载更多","");
            xrv_task.setRefreshProgressStyle(15);
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            xrv_task.setLayoutManager(linearLayoutManager);
            xrv_task.setLoadingMoreEnabled(true);
            xrv_task.setPullRefreshEnabled(false);
            workBenchTaskAdapter = new WorkBenchTaskAdapter(getActivity(), mTaskList, 0);
            xrv_task.setAdapter(workBenchTaskAdapter);
            // Without a stored app config, the greeting falls back to the app_name resource.
            AppConfigBean appConfig = UserInfoUtils.getInstance().getAppConfig();
            if (appConfig != null) {
                mTvWorkbenchEmptyViewTip.setText(String.format(Util.getString(R.string.welcome_to_dgj), appConfig.getAppName()));
            } else {
                mTvWorkbenchEmptyViewTip.setText(String.format(Util.getString(R.string.welcome_to_dgj), Util.getString(R.string.app_name)));
            }
        }

        @Override
        protected void onProcess() {
            presenter.loadTaskList(pageNum, pageSize, 2);
        }

        /**
         * 刷新task列表
         */
        public void refreshTaskList() {
            isLoadMore = false;
            pageNum = 1;
            // With no presenter yet, only pageNum and isLoadMore are reset. No request is made and
            // no scroll happens.
            if (null != presenter) {
                presenter.loadTaskList(pageNum, pageSize, 2);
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
                    // The flag and page bump come before the request so initTaskList appends and
                    // errorCloseprogress can undo the bump.
                    isLoadMore = true;
                    pageNum++;
                    presenter.loadTaskList(pageNum, pageSize, 2);
                }
            });

        }

        @Override
        public TaskListLoadPresenter createPresenter() {
            return new TaskListLoadPresenter();
        }

        @Override
        public TaskListLoadView createView() {
            return this;
        }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_my_creat;
    }
}
