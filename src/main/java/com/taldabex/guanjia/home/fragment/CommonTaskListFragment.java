/*
 * Shows one category of workbench tasks, chosen by a numeric task type passed in the fragment
 * arguments, as a paged list with pull-to-refresh and load-more. The presenter fetches a page and
 * calls back into the TaskListView methods: updateListData tags each TaskBean with a view type,
 * drops unusable entries, appends the page to allList and advances pageNo. showEmptyView and
 * onException handle the empty and failed outcomes. refreshPage restarts from page one, and
 * EventBus events from other screens trigger it, sometimes after a 2000 ms delay that onDestroy
 * cancels.
 */
package com.taldabex.guanjia.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.com.firstpm.gj.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsalia.fm.utils.SingleToastUtil;
import com.calsalia.property.business.joblist.bean.JobList;
import com.taldabex.guanjia.base.fragment.NewGJBaseFragment;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.home.adapter.CommonTaskListAdapter;
import com.taldabex.guanjia.home.bean.CommonTaskListBean;
import com.taldabex.guanjia.home.bean.TaskTypeEnum;
import com.taldabex.guanjia.homepage.adapter.WorkBenchTaskAdapter;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.guanjia.presenter.TaskTypeListPresenter;
import com.taldabex.guanjia.presenter.TaskTypeListPresenterImpl;
import com.taldabex.guanjia.view.TaskListView;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台任务列表
 */
public class CommonTaskListFragment extends NewGJBaseFragment<TaskListView, TaskTypeListPresenter> implements TaskListView {
    public final static String TAG = CommonTaskListFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private LinearLayoutManager linearLayoutManager;

    private CommonTaskListAdapter commonTaskListAdapter;

    /**
     * Rows the adapter shows: task beans plus marker beans with no task data (view type 4 for the
     * empty state, view type 0 for the end-of-list footer). Once non-null it is only cleared and
     * refilled in place.
     */
    private List<TaskBean> allList = new ArrayList<>();
    private int validListSize = 0;//有效的列表长度
    /**
     * Page the next request asks for. It starts at 1, goes back to 1 on refresh, and moves up by
     * one after each page is applied.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private int taskType = 0;//查询的任务类型
    private String emptyContent;

    private OutsideUpdateListener onUpdateToOutsideListener;

    private final Handler handler = new Handler();


    /**
     * Sends the analytics event that matches the current taskType. Any other type sends nothing.
     */
    private void eventIdClicked(){
        if (TaskTypeEnum.type_today_completed_tasks.getTaskTypeValue() == taskType) {
            QDAnalysisManager.getInstance().onEvent("event_FinishedTasklist_TodayFinishdDetails");
        } else if (TaskTypeEnum.type_today_all_tasks.getTaskTypeValue() == taskType) {
            QDAnalysisManager.getInstance().onEvent("event_FinishedTasklist_TodayAllDetails");
        } else if (TaskTypeEnum.type_today_good_reputation_tasks.getTaskTypeValue() == taskType) {
            QDAnalysisManager.getInstance().onEvent("event_GoodevaluationTasklist_TodayGoodevaluationDetails");
        } else if (TaskTypeEnum.type_today_my_created_tasks.getTaskTypeValue() == taskType) {
            QDAnalysisManager.getInstance().onEvent("event_CreatedTasklist_TodayTaskDetailsClick");
        } else if (TaskTypeEnum.type_all_my_created_tasks.getTaskTypeValue() == taskType) {
            QDAnalysisManager.getInstance().onEvent("event_CreatedTasklist_AllTaskDetailsClick");
        } else if (TaskTypeEnum.type_all_todo_tasks.getTaskTypeValue() == taskType) {
            QDAnalysisManager.getInstance().onEvent("event_Backlog_TodaybacklogDetailsClick");
        } else if (TaskTypeEnum.type_historical_completed_tasks.getTaskTypeValue() == taskType) {
            QDAnalysisManager.getInstance().onEvent("event_HistoryFinishedTasklist_DetailsClick");
        }
    }


    /**
     * @param taskType TaskTypeEnum 任务类型
     * @return 新的实例
     */
    public static CommonTaskListFragment newInstance(TaskTypeEnum taskType) {
        // The enum is stored as its int value under "taskType", which onQdCreated reads back.
        CommonTaskListFragment fragment = new CommonTaskListFragment();
        Bundle argss = new Bundle();
        argss.putInt("taskType", taskType.getTaskTypeValue());
        fragment.setArguments(argss);
        return fragment;
    }


    @Override
    protected void setListener() {
        // A refresh resets pageNo to 1 and asks for page 1. Load-more asks for whatever pageNo the
        // last successful page left, for example 2 after the first page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetRequest();
                presenter.loadTaskTypeList(pageNo, pageSize, taskType);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadTaskTypeList(pageNo, pageSize, taskType);
            }

        });

    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_common_task_list;
    }


    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        //下拉刷新头部
        refreshLayout.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        //上拉加载底部
        refreshLayout.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null));
        // Load-more starts off and is switched on only by a response whose hasMore is true.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        //禁用上拉加载
        refreshLayout.setEnableLoadMore(false);

        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);


    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        registerEvent();
        // With no arguments, taskType falls back to 0 and the empty hint falls back to "".
        taskType = null != getArguments() ? getArguments().getInt("taskType", 0) : 0;
        emptyContent = null != getArguments() ? getArguments().getString("empty_content", "") : "";
    }

    @Override
    public TaskTypeListPresenter createPresenter() {
        return new TaskTypeListPresenterImpl();
    }

    @Override
    protected void onProcess() {
        // First load. pageNo is still 1 here.
        presenter.loadTaskTypeList(pageNo, pageSize, taskType);
    }

    @Override
    public TaskListView createView() {
        return this;
    }

    @Override
    public void updateOtherData(CommonTaskListBean taskList) {
        // The listener is optional. Without one, the summary data in taskList is dropped.
        if (null != onUpdateToOutsideListener)
            onUpdateToOutsideListener.onUpdate(taskList);

    }

    @Override
    public void showEmptyView() {
        //关闭 刷新
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        //重置 请求参数
        resetRequest();
        //列表数据清空
        if (allList == null) {
            allList = new ArrayList<>();
            validListSize = 0;
        }
        allList.clear();
        validListSize = 0;
        //装载 空数据标志
        TaskBean emptyBean = new TaskBean();
        emptyBean.setViewType(4);
        allList.add(emptyBean);
        validListSize++;
        //刷新 列表视图
        refreshTasksAdapter();
    }

    @Override
    public void updateListData(List<TaskBean> list, boolean hasMore) {
        //一：关闭 刷新视图
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNo != this.pageNo) return;

        //开始加载数据
        if (allList == null) {
            allList = new ArrayList<>();
            validListSize = 0;
        }

        //1：特殊：初始化进行 列表清空
        if (pageNo == 1) {
            allList.clear();
            validListSize = 0;
        }
        //2：必要：初始化或加载 更多 进行 空判定 (即，请求回来的是 null)
        if (null == list) {
            list = new ArrayList<>();
        }
        // 3：列表有效长度 累加
        validListSize += list.size();

        //三：数据结构类型定义 重置
        List<Integer> removedIndexs = new ArrayList<>();//展业任务 ：若真实数据异常，则集合的最后：该项将被移除，然后不会被画在界面上
        // Null entries are skipped here and stay in the page.
        for (int i = 0; i < list.size(); i++) {
            TaskBean taskBean = list.get(i);
            if (null != taskBean) {
                /*3.1：数据条目 分类 标识
                 */
                //3.1.1：依据 设定的 卡片类型 判定
                taskBean.setViewType(1 == taskBean.getTaskCardType() ? 2 : 1);
                //3.1.2：若 为展业 任务 类型
                if (1 == taskBean.getTaskCardType()) {
                    //收集异常展业数据 的 索引
                    if (TextUtils.isEmpty(taskBean.getTaskInfoEntity()) || "null".equals(taskBean.getTaskInfoEntity())) {
                        removedIndexs.add(i);
                    } else {
                        try {
                            JobList.DataEntity.JobListEntity jobListEntity = new Gson().fromJson(taskBean.getTaskInfoEntity(), JobList.DataEntity.JobListEntity.class);
                            //3.1.2.1：若 为展业 任务 类型，判定为 展业类型
                            taskBean.setJobListEntity(jobListEntity);
                        } catch (JsonSyntaxException ex) {
                            // On malformed JSON the item stays in the list as view type 2, but it
                            // has no JobListEntity attached.
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
        //移除异常数据
        if (removedIndexs.size() > 0) {
            // Removes from the highest index down, so earlier indexes stay valid. For indexes [2,
            // 5], removing 2 first would shift the item at 5 down to 4.
            for (int i = removedIndexs.size() - 1; i >= 0; i--) {
                int excepedIndex = removedIndexs.get(i);
                if (excepedIndex >= 0 && null != list && list.size() > excepedIndex) {
                    list.remove(excepedIndex);
                }
            }
        }

        //好评任务使用单独的条目类型
        if (taskType == TaskTypeEnum.type_today_good_reputation_tasks.getTaskTypeValue()) {
            for (int i = 0; i < list.size(); i++) {
                TaskBean taskBean = list.get(i);
                if (null != taskBean) {
                    //3.1：设置条目类型
                    taskBean.setViewType(3);
                }
            }
        }
        //四：适配器 集合更新
        allList.addAll(list);
        //判定是否还有更多数据(有更多 则 不在集合中增加 结束标识数据项）
        if (hasMore) {
            // More pages exist, so no footer is added and the user can pull up for the next page.
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
            //列表尾部 数据展示结束 标识
            TaskBean emptyBean = new TaskBean();
            // End-of-list footer row. It is added only on the last page, so at most one footer
            // follows the data.
            emptyBean.setViewType(0);
            allList.add(emptyBean);
            validListSize++;
        }

        //五：刷新 列表视图
        refreshTasksAdapter();
        //六：页码累加(从1开始，为下一次请求做准备)
        pageNo++;
    }


    /**
     * 刷新列表
     */
    private void refreshTasksAdapter() {
        // The first call builds the adapter over allList and wires clicks. Later calls only
        // notify, because allList is changed in place.
        if (null == commonTaskListAdapter) {
            commonTaskListAdapter = new CommonTaskListAdapter(mContext, allList, 0);
            commonTaskListAdapter.setEmptyHint(emptyContent);
            recyclerView.setAdapter(commonTaskListAdapter);
            //列表点击 事件映射
            commonTaskListAdapter.setOnItemClickListener(new WorkBenchTaskAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    if (null != allList) {
                        // Guards against a stale position after the list has shrunk.
                        if (allList.size() > postion) {
                            TaskBean taskBean = allList.get(postion);
                            // 计划尚未开始的任务不可点击
                            if (taskBean.getTaskType() == 30 && System.currentTimeMillis() < taskBean.getPlanStartTime()) {
                                ToastUtils.showShortToast(mContext, getString(R.string.toast_plan_no_click));
                            } else {
                                PluginLauncher.launchBySkipModel(mContext, taskBean.getSkipModel());
                            }
                        }
                    }
                    //事件统计
                    eventIdClicked();
                }
            });

        } else {
            commonTaskListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新请求参数
     */
    private void resetRequest() {
        //重置 请求参数
        pageNo = 1;
        // Load-more stays off until the next response reports hasMore.
        refreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void onException(ApiException e) {
        // A toast appears only when the exception has a non-empty message. The cleanup below runs
        // in every case.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showCustomToast(mContext, e.getMessage());
        }
        //关闭加载中样式
        clearDialogs();
        //关闭 刷新
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    public void hideLoadDialog() {
        clearDialogs();
    }

    /**
     * 回调 外界的接口
     */
    public interface OutsideUpdateListener {
        void onUpdate(CommonTaskListBean taskList);
    }


    /**
     * 设置 外界的更新回调
     */
    public void setOnUpdateToOutsideListener(OutsideUpdateListener onUpdateToOutsideListener) {
        this.onUpdateToOutsideListener = onUpdateToOutsideListener;
    }


    /***************************************************************下拉刷新，上拉加载*****************/
    public void refreshPage() {
        // Does nothing until initView has created the views.
        if (linearLayoutManager == null || refreshLayout == null)
            return;
        linearLayoutManager.scrollToPosition(0);
        // autoRefresh plays the refresh header and fires onRefresh, which resets paging and
        // reloads page 1.
        refreshLayout.autoRefresh();
    }

    /*************************************************eventbus*****************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventAction event) {
        // Events without a type are ignored, because onEventBusListener switches on the type.
        if (null != event && null != event.getType()) {
            onEventBusListener(event);
        }
    }


    /**
     * Called from onQdCreated. Failures, such as registering twice, are printed instead of thrown.
     */
    public void registerEvent() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onDestroy so a destroyed fragment no longer receives events.
     */
    public void unregisterEvent() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onEventBusListener(EventAction event) {
        switch (event.getType()) {
            // Both job events simply reload the list from the top.
            case OVER_JOB:
            case GET_REFJOBLIST:
                refreshPage();
                break;
            case SELECT_WORKER:
                SingleToastUtil.show("选择成功");
                refreshPage();
                break;

            case CRM_REFRESH_LIST: {
                // Data1 carries the kind of CRM action. Values 1, 3, 4, 5 and 6 each show a
                // success toast, and any other value shows none but still reloads.
                int type = (Integer) event.getData1();
                switch (type) {
                    case 1:
                        SingleToastUtil.show(Util.getString(R.string.crm_toast_pingjia_success));//评价成功
                        break;
                    case 3:
                        SingleToastUtil.show(Util.getString(R.string.crm_toast_qiangdan_success));//抢单成功
                        break;
                    case 4:
                        SingleToastUtil.show(Util.getString(R.string.crm_toast_zhixing_success));//执行成功
                        break;
                    case 5:
                        SingleToastUtil.show(Util.getString(R.string.crm_toast_zhuanfa_success));//转发成功
                        break;
                    case 6:
                        SingleToastUtil.show(Util.getString(R.string.crm_toast_fenpai_success));//分派成功
                        break;
                }
                showLoading();

                // Keeps the loading view up for 2000 ms before reloading. The Handler is bound to
                // the main looper because the fragment is created on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearDialogs();
                        refreshPage();
                    }
                }, 2000);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the delayed CRM reload so it cannot touch the views after destruction.
        // Unregistering follows so no new delayed reload can be posted.
        handler.removeCallbacksAndMessages(null);
        unregisterEvent();
        super.onDestroy();
    }
}
