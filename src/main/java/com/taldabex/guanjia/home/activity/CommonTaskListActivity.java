/*
 * Shows a paged, pull-to-refresh list of tasks for one statistics entry received through the
 * Intent, with a header that describes that entry. onQdCreated reads the entry and period,
 * getTitleText picks the title and the task type, and onProcess makes the first request through
 * the presenter. The presenter answers through updateListData, showEmptyView or onException, which
 * fill the shared allList that the adapter displays. The pageNo field is advanced after each
 * delivered page and reset to 1 on refresh. EventBus actions and the retry views trigger reloads.
 */
package com.taldabex.guanjia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsalia.fm.utils.SingleToastUtil;
import com.calsalia.property.business.joblist.bean.JobList;
import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.utils.ToastUtils;
import com.taldabex.guanjia.presenter.TaskListPresenter;
import com.taldabex.guanjia.presenter.TaskListPresenterImpl;
import com.taldabex.guanjia.home.adapter.CommonTaskListViewAdapter;
import com.taldabex.guanjia.home.bean.CommonTaskListBean;
import com.taldabex.guanjia.home.bean.StatisticsDataBean;
import com.taldabex.guanjia.homepage.bean.TaskBean;
import com.taldabex.guanjia.util.PluginLauncher;
import com.taldabex.guanjia.util.placeholder.PlaceholderViews;
import com.taldabex.guanjia.view.TaskListView;
import com.taldabex.image.widget.CircleImageView;
import com.taldabex.image.widget.refreshable.BlueRefreshHeader;
import com.taldabex.image.widget.refreshable.LoadMoreFooter;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.selvevio.bean.guanjia.UserInfoBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.manager.QDAnalysisManager;
import com.selvevio.sdk.utils.ScreenUtil;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管家首页数据 --任务列表
 */
public class CommonTaskListActivity extends BaseTitleActivity<TaskListView, TaskListPresenter> implements TaskListView {
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list shared with the adapter by reference; besides tasks it can hold marker beans of
     * view type 0 (end of data) or 4 (nothing found).
     */
    private List<TaskBean> allList = new ArrayList<>();
    private CommonTaskListViewAdapter commonTaskListAdapter;
    /**
     * Page to request next: starts at 1, is incremented after each page arrives and is set back to
     * 1 by resetRequest.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private ListView mLvTaskList;
    /**
     * Entry passed in as "selectData"; supplies the person, region, header texts and the
     * statistics type.
     */
    private StatisticsDataBean statisticsDetailVoList;
    private int statisticsTypeValue; //1工单上报聚合 2投诉转公单聚合

    private TextView mTvCount;
    private String tenementId;

    /**
     * Only assigned in getTitleText (for types 1 and 2), so getTaskList relies on the title having
     * been built before the first request, or it passes null.
     */
    private String taskType;

    private View mErrorView;
    private View mServiceErrorView;
    private LinearLayout llParent;
    /**
     * Read from the "flag" extra; only the value "month" is tested, and any other value, null
     * included, takes the year branch everywhere.
     */
    private String period;
    /**
     * Created on the thread that builds the activity; it delays the reload after CRM actions and
     * is cleared in onDestroy.
     */
    private final Handler handler = new Handler();


    @Override
    protected int getQdContentView() {
        return R.layout.activity_common_task_list;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Expects a StatisticsDataBean under "selectData"; its type value decides the mode for
            // the title, request, header and analytics names.
            statisticsDetailVoList = (StatisticsDataBean) intent.getSerializableExtra("selectData");
            statisticsTypeValue = statisticsDetailVoList.getStatisticsType().getValue();
            period = intent.getStringExtra("flag");
        }
        UserInfoBean userInfo = UserInfoUtils.getInstance().getUserInfo();
        if (userInfo != null) {
            tenementId = userInfo.getTenementId();
        }
    }

    @Override
    public TaskListPresenter createPresenter() {
        return new TaskListPresenterImpl();
    }

    @Override
    public TaskListView createView() {
        return this;
    }

    @Override
    protected String getTitleText() {
        String title = "";
        // Type 1 maps to "report" and type 2 to "complaint"; every other value keeps taskType
        // unset and shows the unfinished-task title.
        switch (statisticsTypeValue) {
            case 1:
                taskType = "report";
                title = Util.getString(R.string.home_page_report_count);
                break;
            case 2:
                taskType = "complaint";
                title = Util.getString(R.string.home_page_complaint_count);
                break;
            default:
                title = Util.getString(R.string.home_page_task_qm_not_complete);

        }
        return title;
    }

    private void getTaskList() {
        // Types 1 and 2 load per person and task type; any other type loads by tenement and region
        // with the final flag false, matching the unfinished-task mode.
        if (statisticsTypeValue == 1 || statisticsTypeValue == 2) {
            presenter.loadTaskListByType(pageNo, pageSize, taskType, statisticsDetailVoList.getPersonId(), statisticsDetailVoList.getRegionId(), period);
        } else {
            //默认未完成的任务
            presenter.loadTaskListByOrgan(pageNo, pageSize, tenementId, statisticsDetailVoList.getRegionId(), period, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page names depend on the statistics type and whether period is "month"; onPause picks
        // the same name by the same tests, so every start gets its matching end.
        if (statisticsTypeValue == 1) {
            if ("month".equals(period)) {
                QDAnalysisManager.getInstance().onPageStart("ManagementDataCRM1_MonthPersonTasklist");
            } else {
                QDAnalysisManager.getInstance().onPageStart("ManagementDataCRM1_YearPersonTasklist");
            }
        } else if (statisticsTypeValue == 2) {
            if ("month".equals(period)) {
                QDAnalysisManager.getInstance().onPageStart("ManagementDataCRM2_MonthPersonTasklist");
            } else {
                QDAnalysisManager.getInstance().onPageStart("ManagementDataCRM2_YearPersonTasklist");
            }
        } else {
            if ("month".equals(period)) {
                QDAnalysisManager.getInstance().onPageStart("ManagementDataQM_Unfinishmission_Month");
            } else {
                QDAnalysisManager.getInstance().onPageStart("ManagementDataQM_Unfinishmission_Year");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statisticsTypeValue == 1) {
            if ("month".equals(period)) {
                QDAnalysisManager.getInstance().onPageEnd("ManagementDataCRM1_MonthPersonTasklist");
            } else {
                QDAnalysisManager.getInstance().onPageEnd("ManagementDataCRM1_YearPersonTasklist");
            }
        } else if (statisticsTypeValue == 2) {
            if ("month".equals(period)) {
                QDAnalysisManager.getInstance().onPageEnd("ManagementDataCRM2_MonthPersonTasklist");
            } else {
                QDAnalysisManager.getInstance().onPageEnd("ManagementDataCRM2_YearPersonTasklist");
            }
        } else {
            if ("month".equals(period)) {
                QDAnalysisManager.getInstance().onPageEnd("ManagementDataQM_Unfinishmission_Month");
            } else {
                QDAnalysisManager.getInstance().onPageEnd("ManagementDataQM_Unfinishmission_Year");
            }
        }
    }

    @Override
    public void showLoadDialog() {
        showLoading();
    }

    @Override
    public void hideLoadDialog() {
        clearDialogs();
    }

    @Override
    public void updateListData(List<TaskBean> data, boolean hasMore) {
        // Both refresh and load-more indicators are stopped first because either gesture may have
        // started this request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageNo != pageNo) {
            return;
        }
        if (allList == null) {
            allList = new ArrayList<>();
        }
        // A first page replaces the list, so a pull-to-refresh does not append duplicates to the
        // old contents.
        if (pageNo == 1) {
            allList.clear();
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        // Positions in data of card-type-1 items that have no task info; they are removed after
        // the loop so indices stay valid while iterating.
        final List<Integer> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TaskBean taskBean = data.get(i);
            // Null entries are skipped here and stay in data.
            if (taskBean == null) {
                continue;
            }
            // View type 1 is the default row; card type 1 switches it to 2, the row that uses the
            // parsed job entity.
            taskBean.setViewType(1);
            if (1 == taskBean.getTaskCardType()) {
                taskBean.setViewType(2);
            }
            if (1 == taskBean.getTaskCardType()) {
                // Both an empty value and the literal text "null" count as missing task info.
                if (!TextUtils.isEmpty(taskBean.getTaskInfoEntity()) && !"null".equals(taskBean.getTaskInfoEntity())) {
                    try {
                        JobList.DataEntity.JobListEntity jobListEntity = new Gson().fromJson(taskBean.getTaskInfoEntity(), JobList.DataEntity.JobListEntity.class);
                        taskBean.setJobListEntity(jobListEntity);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    list.add(i);
                }
            }
        }

        if (list.size() > 0) {
            // Removal runs from the last recorded index backwards: for indices [1, 3], item 3 goes
            // first, then item 1, so the earlier removal cannot shift the later position. Since
            // index is an int, remove(int) removes by position, not by value.
            for (int i = list.size() - 1; i >= 0; i--) {
                int index = list.get(i);
                if (index < 0 || data == null || data.size() <= index) {
                    continue;
                }
                data.remove(index);
            }
        }
        allList.addAll(data);
        // Load-more is only enabled while the server reports more pages; on the last page a
        // view-type-0 bean is appended as the end-of-list row.
        if (hasMore) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            TaskBean emptyBean = new TaskBean();
            emptyBean.setViewType(0);
            allList.add(emptyBean);
        }
        refreshTasksAdapter();
        // Advanced only after a successful page, so a failed load-more retries the same page.
        pageNo++;
    }

    @Override
    public void updateOtherData(CommonTaskListBean data) {
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mLvTaskList = findViewById(R.id.lv_task_list);
        llParent = findViewById(R.id.ll_parent);
        // Header and footer are built with a disabled pull mode; SmartRefreshLayout itself drives
        // refresh and loading.
        mRefreshLayout.setRefreshHeader(new BlueRefreshHeader(mContext, PullToRefreshBase.Mode.DISABLED, null));
        mRefreshLayout.setRefreshFooter(new LoadMoreFooter(mContext, PullToRefreshBase.Mode.DISABLED, null));
        // Auto load-more is off and load-more stays disabled until a page reports hasMore.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);//默认false
        initPlaceholderViews();
    }

    private View initHeaderView() {
        View headerView = View.inflate(mContext, R.layout.header_common_task_list, null);
        final RelativeLayout topContainer = headerView.findViewById(R.id.rl_top_container);
        final ImageView ivAvatar = (CircleImageView) headerView.findViewById(R.id.civ_avatar);
        final TextView tvName = headerView.findViewById(R.id.tv_name);
        final LinearLayout tagContainer = headerView.findViewById(R.id.ll_tag_container);
        final TextView tvDate = headerView.findViewById(R.id.tv_date);
        TextView tvTip = headerView.findViewById(R.id.tv_tip);
        Space spaceDivider = headerView.findViewById(R.id.space_divider);
        TextView tvDateDesc = headerView.findViewById(R.id.tv_date_desc);
        // Types 1 and 2 show the person block (avatar, name, tags, date); other types hide it and
        // show only the date description.
        if (statisticsTypeValue == 1 || statisticsTypeValue == 2) {
            topContainer.setVisibility(View.VISIBLE);
            spaceDivider.setVisibility(View.GONE);
            tvDateDesc.setVisibility(View.GONE);
        } else {
            topContainer.setVisibility(View.GONE);
            spaceDivider.setVisibility(View.GONE);
            tvDateDesc.setVisibility(View.VISIBLE);
        }
        mTvCount = headerView.findViewById(R.id.tv_count);
        if (statisticsDetailVoList != null) {
            if (!TextUtils.isEmpty(statisticsDetailVoList.getDataValueName())) {
                mTvCount.setText(statisticsDetailVoList.getDataValueName());
            }
            tvDate.setText(statisticsDetailVoList.getDateDesc());
            tvDateDesc.setText(statisticsDetailVoList.getDateDesc());
            // The avatar opens the person's info even when the person id is empty; only the name
            // listener is removed in that case.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startPersonnelInfo(mContext, statisticsDetailVoList.getPersonId());
                }
            });
            ImageManager.displayCircleImage(mContext, statisticsDetailVoList.getDataIcon(), ivAvatar, R.drawable.icon_default_not_assign, R.drawable.icon_default_not_assign);
            // With no person id the entry is unassigned: tags are hidden and a fixed label
            // replaces the name.
            if (TextUtils.isEmpty(statisticsDetailVoList.getPersonId())) {
                tagContainer.setVisibility(View.GONE);
                tvName.setText(R.string.string_not_assigned_person);
                tvName.setOnClickListener(null);
            } else {
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startPersonnelInfo(mContext, statisticsDetailVoList.getPersonId());
                    }
                });
                tagContainer.setVisibility(View.VISIBLE);
                tvName.setText(statisticsDetailVoList.getDataName());
                // Tags are rebuilt from scratch each time the header is built.
                tagContainer.removeAllViews();
                float ivPewidth = 0;
                if (statisticsDetailVoList.getDataTag() != null && statisticsDetailVoList.getDataTag().size() > 0) {
                    for (int i = 0; i < statisticsDetailVoList.getDataTag().size(); i++) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp));
                        textView.setLayoutParams(lp);
                        textView.setGravity(Gravity.CENTER);
                        int paddingLR = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp);
                        textView.setPadding(paddingLR, 0, paddingLR, 0);
                        textView.setTextColor(mContext.getResources().getColor(R.color.c_0084FF));
                        textView.setTextSize(13);
                        textView.setMaxLines(1);
                        textView.setIncludeFontPadding(false);
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_employee_tag_bg));
                        textView.setText(statisticsDetailVoList.getDataTag().get(i));
                        float textWidth = textView.getPaint().measureText(textView.getText().toString());
                        // Sums each tag's text width plus its left and right padding; e.g. tags
                        // measuring 40 and 30 px with 36 px padding give 40+72+30+72 = 214 px.
                        ivPewidth = ivPewidth + textWidth + paddingLR * 2;
                        tagContainer.addView(textView);
                    }
                }
                final float tvWitdh = tvName.getPaint().measureText(tvName.getText().toString());
                final float tagsWidth = ivPewidth;
                // Delayed 20 ms so tvDate has a measured width after layout. If name plus tags is
                // wider than that, the name is narrowed: tvDate 500, name 320, tags 214 gives 534
                // > 500, so the name gets 286 px.
                tvDate.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvDate.getMeasuredWidth() < tvWitdh + tagsWidth) {
                            tvName.setWidth((int) (tvDate.getMeasuredWidth() - tagsWidth));
                        }
                    }
                }, 20);
            }
        }
        return headerView;
    }

    private void initPlaceholderViews() {
        // Both placeholder views share this retry, which requests the current pageNo again.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTaskList();
            }
        };
        mErrorView = PlaceholderViews.createNetworkErrorView(mContext, onClickListener);
        // Both views fill the parent but start hidden; onException shows one only when the list is
        // empty.
        llParent.addView(mErrorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mErrorView.setVisibility(View.GONE);

        mServiceErrorView = PlaceholderViews.createDefaultErrorView(mContext, onClickListener);
        llParent.addView(mServiceErrorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mServiceErrorView.setVisibility(View.GONE);
    }


    /**
     * 刷新我的任务列表Adapter
     */
    private void refreshTasksAdapter() {
        // Only the network error view is hidden here; the service error view keeps its state.
        mErrorView.setVisibility(View.GONE);
        if (null == commonTaskListAdapter) {
            // On first use the header is added before setAdapter, as ListView requires on older
            // Android versions. The adapter keeps the allList instance, so later updates only
            // notify it.
            mLvTaskList.addHeaderView(initHeaderView());
            commonTaskListAdapter = new CommonTaskListViewAdapter(mContext, allList, 0);
            mLvTaskList.setAdapter(commonTaskListAdapter);
            commonTaskListAdapter.setOnItemClickListener(new CommonTaskListViewAdapter.TaskItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Rejects positions past the end of allList before reading the item.
                    if (null == allList || allList.size() <= position) {
                        return;
                    }
                    if (statisticsTypeValue == 1) {
                        if ("month".equals(period)) {
                            QDAnalysisManager.getInstance().onEvent("event_ManagementDataCRM1_MonthPersonTasklistClick");
                        } else {
                            QDAnalysisManager.getInstance().onEvent("event_ManagementDataCRM1_YearPersonTasklistClick");
                        }
                    } else if (statisticsTypeValue == 2) {
                        if ("month".equals(period)) {
                            QDAnalysisManager.getInstance().onEvent("event_ManagementDataCRM_MonthPersonTasklistClick");
                        } else {
                            QDAnalysisManager.getInstance().onEvent("event_ManagementDataCRM_YearPersonTasklistClick");
                        }
                    } else {
                        if ("month".equals(period)) {
                            QDAnalysisManager.getInstance().onEvent("event_ManagementMonthDataQM_Project_UnfinishmissionClick");
                        } else {
                            QDAnalysisManager.getInstance().onEvent("event_ManagementYearDataQM_Project_UnfinishmissionClick");
                        }
                    }

                    TaskBean taskBean = allList.get(position);

                    // The item's skip model decides which screen opens.
                    PluginLauncher.launchBySkipModel(mContext, taskBean.getSkipModel());

                }
            });
            commonTaskListAdapter.setEmptyTip(Util.getString(R.string.hint_no_data));
        } else {
            commonTaskListAdapter.notifyDataSetChanged();
        }
    }

    private void resetRequest() {
        pageNo = 1;
        // Load-more stays off until the next page response sets it from hasMore.
        mRefreshLayout.setEnableLoadMore(false);//释放不能下拉加载更多
    }

    @Override
    protected void onProcess() {
        getTaskList();
    }

    @Override
    protected void setListener() {
        // Refresh resets to page 1 before loading; load-more uses the pageNo already advanced by
        // updateListData.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                resetRequest();
                getTaskList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getTaskList();
            }
        });
    }

    @Override
    public void onException(ApiException exception) {
        // The message is shown as a toast whenever present; placeholders appear only if nothing
        // was loaded yet.
        if (exception != null) {
            if (!TextUtils.isEmpty(exception.getMessage())) {
                ToastUtils.showCustomToast(mContext, exception.getMessage());
            }
            if (CollectionUtils.isEmpty(allList)) {
                // Codes of 1000 and above show the network error view; lower codes show the
                // service error view.
                if (exception.getCode() >= 1000) {
                    mErrorView.setVisibility(View.VISIBLE);
                } else {
                    mServiceErrorView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Dialogs and both indicators are cleared even for a null exception.
        clearDialogs();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Resets to page 1 so the next load-more or refresh starts over. The list is replaced by a
        // single view-type-4 bean, which the adapter shows as the empty state.
        resetRequest();
        if (allList == null) {
            allList = new ArrayList<>();
        }
        allList.clear();
        mRefreshLayout.setEnableLoadMore(false);
        TaskBean emptyBean = new TaskBean();
        emptyBean.setViewType(4);
        allList.add(emptyBean);
        refreshTasksAdapter();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventAction type) {
        // Actions with a null type are ignored because the switch below cannot take a null enum.
        if (type != null && type.getType() != null) {
            onEventBusListener(type);
        }
    }

    protected void onEventBusListener(final EventAction type) {
        switch (type.getType()) {
            // Job completion, job-list refresh and worker selection all reload through a
            // pull-to-refresh, the last also confirming the selection with a toast.
            case OVER_JOB:
                refreshPage();
                break;
            case GET_REFJOBLIST:
                refreshPage();
                break;
            case SELECT_WORKER:
                SingleToastUtil.show("选择成功");
                refreshPage();
                break;
            case CRM_REFRESH_LIST:
                // data1 must hold an Integer; another type fails the cast and null fails the
                // unboxing. Tags 1, 3, 4, 5 and 6 each show their success toast; other tags show
                // none but still reload.
                int tag = (Integer) type.getData1();
                switch (tag) {
                    case 1:
                        SingleToastUtil.show(Util.getString(R.string.crm_toast_pingjia_success));
                        break;
                    case 3:
                        SingleToastUtil.show(Util.getString(R.string.crm_toast_qiangdan_success));
                        break;
                    case 4:
                        SingleToastUtil.show(Util.getString(R.string.crm_toast_zhixing_success));
                        break;
                    case 5:
                        SingleToastUtil.show(Util.getString(R.string.crm_toast_zhuanfa_success));
                        break;
                    case 6:
                        SingleToastUtil.show(Util.getString(R.string.crm_toast_fenpai_success));
                        break;
                }

                // A loading dialog covers the 2000 ms before the reload.
                showLoading();
                // Keeps the loading dialog for 2000 ms, then clears it and refreshes. The Handler
                // uses the looper of the thread that creates the activity, the main thread.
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


    /**
     * 注册EventBus事件
     */
    public void registerEvent() {
        // Exceptions such as registering the same subscriber twice are caught and printed instead
        // of crashing the activity.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering a subscriber that was never registered is tolerated the same way.
     */
    public void unregisterEvent() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Pending delayed reloads are dropped first so no clearDialogs or refreshPage runs against
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        unregisterEvent();
        super.onDestroy();
    }

    /**
     * autoRefresh triggers the onRefresh listener, which resets to page 1 and reloads; the null
     * check covers calls made before initView.
     */
    public void refreshPage() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }
}
