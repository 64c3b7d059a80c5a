/*
 * Shows a paged task list fetched as list kind 0, ten per page, plus a tip banner that fades out
 * after a load or a failure. onProcess and onLoadMore call loadTaskList, while refreshTaskList
 * calls loadFlushedTaskList. The presenter answers with initTaskList, with initTaskListAndTip,
 * which first sets the banner text from a new-task count, or with one of the two error callbacks.
 * The fields pageNum and isLoadMore carry paging state between these calls. mHideAnimation holds
 * the one running fade so a new one can cancel it.
 */
package com.taldabex.guanjia.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.homepage.adapter.WorkBenchTaskAdapter;
import com.taldabex.guanjia.homepage.bean.TaskListBean;
import com.taldabex.guanjia.homepage.presenter.TaskListPagedPresenter;
import com.taldabex.guanjia.homepage.view.TaskListPagedView;
import com.taldabex.guanjia.util.PluginLauncher;
import com.selvevio.bean.guanjia.AppConfigBean;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTaskFragment extends NewGJBaseFragment<TaskListPagedView, TaskListPagedPresenter> implements TaskListPagedView {

    //初始化各种View
    private XRecyclerView mTask;
    private LinearLayoutManager mLinearLayoutManager;
    private WorkBenchTaskAdapter workBenchTaskAdapter;
    private TextView mTvWorkbenchEmptyViewTip;
    private View mEmptyView;
    /**
     * The current fade on the tip banner. It is kept so a new fade cancels the one still running.
     */
    private AlphaAnimation mHideAnimation;
    private FrameLayout mTipLayout;
    private TextView mTipText;
    //各种属性
    private int pageNum = 1;
    private int pageSize = 10;
    private List<TaskListBean.ItemsBean> mTaskList = new ArrayList<TaskListBean.ItemsBean>();
    /**
     * Cleared only by refreshTaskList, so after one load-more every later response is appended.
     */
    private boolean isLoadMore = false;



    @Override
    public void errorCloseAndTip() {
        // Rolls back paging first, then shows the failure tip and fades it out over 3000 ms.
        errorCloseprogress();
        mTipText.setText(AppContextUtils.getStringById(R.string.tip_message_fature_task));
        mTipLayout.setVisibility(View.VISIBLE);
        // Posting defers the fade until the view's queued work, including the visibility change,
        // has run.
        mTipLayout.post(new Runnable() {
            @Override
            public void run() {
                setHideAnimation(mTipLayout, 3000);
            }
        });
    }

    @Override
    public void errorCloseprogress() {
        // Unlike the page-1 guard elsewhere, this undoes any load-more bump. For example, a failed
        // page 2 returns pageNum to 1.
        if (isLoadMore) {
            pageNum--;
        }
        mTask.loadMoreComplete();
        if(workBenchTaskAdapter == null){
        workBenchTaskAdapter = new WorkBenchTaskAdapter(getActivity(), mTaskList, 0);
        mTask.setAdapter(workBenchTaskAdapter);}
    }

    @Override
    public void initTaskList(List<TaskListBean.ItemsBean> taskList, int requistFlag) {
        if (isLoadMore) {
            mTask.loadMoreComplete();
        } else {
            mTaskList.clear();
        }
        // A null page adds nothing, so the list keeps or loses rows only according to the clear
        // above.
        if (taskList != null) {
            mTaskList.addAll(taskList);
        }
        if (mTaskList.size() == 0 || mTaskList== null) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        workBenchTaskAdapter.notifyDataSetChanged();
        // Replaced on each response. The listener reads mTaskList at tap time, and position 1 maps
        // to index 0.
        workBenchTaskAdapter.setOnItemClickListener(new WorkBenchTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //事件统计埋点：我的任务点击
                QdStatistics.INSTANCE.onEvent("event_Workbench_mineTaskClick","Workbench_mineTaskClick",null,null);

                TaskListBean.ItemsBean itemsBean = mTaskList.get(position - 1);
                //判断是否已到开始时间
                if (itemsBean.getTaskType() == 30 && System.currentTimeMillis() < itemsBean.getPlanStartTime()) {
                    ToastUtils.showShortToast(mContext, getString(R.string.toast_plan_no_click));
                } else {
                    PluginLauncher.launchBySkipModel(mContext, itemsBean.getSkipModel());
                }

            }
        });


    }

    @Override
    public void initTaskListAndTip(List<TaskListBean.ItemsBean> taskList, int isAddNUm, int newCount) {
        // Only when isAddNUm is 1 and a list arrived is the banner shown. For example, newCount 3
        // gives a text saying 3 new tasks were fetched, and 0 gives the no-task text. A negative
        // count leaves the old text but still shows the banner.
        if (isAddNUm == 1 && taskList != null) {
            if (newCount > 0) {
                mTipText.setText("成功为您获取" + newCount + "条新任务");
            } else if (newCount == 0) {
                mTipText.setText(AppContextUtils.getStringById(R.string.tip_message_no_task));
            }
            mTipLayout.setVisibility(View.VISIBLE);
            mTipLayout.post(new Runnable() {
                @Override
                public void run() {
                    setHideAnimation(mTipLayout, 3000);
                }
            });
        } else if (taskList == null || taskList.size() == 0) {
            mTipText.setText(AppContextUtils.getStringById(R.string.tip_message_fature_task));
        }
        // Rows are updated after the banner text, through the same replace-or-append path as an
        // ordinary response.
        initTaskList(taskList, isAddNUm);
    }

    @Override
    protected void initView() {

        mEmptyView = findViewById(R.id.empty_view);
        mTvWorkbenchEmptyViewTip = (TextView) mEmptyView.findViewById(R.id.tv_workbench_empty_view_tip);
        mTask = (XRecyclerView)findViewById(R.id.xrv_task);

        mTask.setFootViewText(AppContextUtils.getStringById(R.string.load_more),"");
        mTask.setRefreshProgressStyle(15);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTask.setLayoutManager(mLinearLayoutManager);
        mTask.setLoadingMoreEnabled(true);
        //禁用刷新
        mTask.setPullRefreshEnabled(false);
        workBenchTaskAdapter = new WorkBenchTaskAdapter(getActivity(), mTaskList, 1);
        // The list widget is given the empty view as well, while initTaskList also toggles its
        // visibility directly.
        mTask.setEmptyView(mEmptyView);
        mTask.setAdapter(workBenchTaskAdapter);
        mTipLayout = (FrameLayout)findViewById(R.id.tip_fragment_my_task);
        mTipText = (TextView) findViewById(R.id.tip_fragment_my_task_text);
        AppConfigBean appConfig = UserInfoUtils.getInstance().getAppConfig();
        if (appConfig != null) {
            mTvWorkbenchEmptyViewTip.setText(String.format(Util.getString(R.string.welcome_to_dgj), appConfig.getAppName()));
        } else {
            mTvWorkbenchEmptyViewTip.setText(String.format(Util.getString(R.string.welcome_to_dgj), Util.getString(R.string.app_name)));
        }
    }

    @Override
        protected void onQdCreated(Bundle savedInstanceState) {

        }

        @Override
        protected void onProcess() {
            presenter.loadTaskList(pageNum, pageSize, 0);
        }

        /**
         * 刷新task列表
         */
        public void refreshTaskList() {
            isLoadMore = false;
            pageNum = 1;
            // Uses the flushed-list request rather than loadTaskList. Without a presenter, only
            // the paging fields are reset.
            if (null != presenter) {
                presenter.loadFlushedTaskList(pageNum, pageSize, 0);
                mTask.scrollToPosition(0);
            }
        }


    /**
     * 设置动画效果
     */
    public void setHideAnimation(final View view, int duration) {
        // A null view or a negative duration is ignored. A zero duration fades at once.
        if (null == view || duration < 0) {
            return;
        }

        if (null != mHideAnimation) {
            mHideAnimation.cancel();
        }

        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(duration);
        // Keeps the view fully transparent after the fade until onAnimationEnd hides it.
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the banner once the fade ends, so the next tip must set it visible again.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(mHideAnimation);
    }

    @Override
    protected void setListener() {
            mTask.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // 下拉刷新已禁用
                }
                @Override
                public void onLoadMore() {
                    // The page is bumped before the request, and errorCloseprogress takes it back
                    // if the request fails.
                    isLoadMore = true;
                    pageNum++;
                    presenter.loadTaskList(pageNum, pageSize, 0);
                }
            });

    }

    @Override
    public TaskListPagedPresenter createPresenter() {
        return new TaskListPagedPresenter();
    }

    @Override
    public TaskListPagedView createView() {
        return this;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_my_task;
    }
}
