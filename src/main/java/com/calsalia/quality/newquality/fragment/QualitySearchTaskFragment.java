/*
 * Shows one tab of search results as a pull-to-refresh list that loads pages of tasks from the
 * server and opens the matching detail screen when a row is tapped. refreshData sets the keyword,
 * date and query type and restarts at page 1; pull-down reloads page 1 and pull-up fetches the
 * next page. Each response either replaces or extends mTaskDataList, depending on isRefresh. When
 * a request fails, the cached task list is filtered locally by the same keyword, date and query
 * type and shown instead.
 */
package com.calsalia.quality.newquality.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.R;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.newquality.adapter.TaskListAdapter;
import com.calsalia.quality.newquality.bean.QualityTaskBean;
import com.calsalia.quality.newquality.bean.QualityTaskListBean;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class QualitySearchTaskFragment extends QdBaseFragment
{

    private RefreshableListView mRefreshListView;
    private TaskListAdapter mAdapter;
    private List<QualityTaskBean> mTaskDataList = new ArrayList<>();
    /**
     * Page counter of this tab instance. initView and refreshData reset it to 1.
     */
    public int PAGE_NUM = 1;
    /**
     * True when the next response should replace the shown rows (pull-down or refreshData), and
     * false when it should be appended to them (pull-up).
     */
    private boolean isRefresh = false;
    private String searchKey;
    private String currentYearMonth;
    /**
     * A value from 1 to 5, set by the result fragment from the tab index; it selects both the
     * server query and the local cache filter.
     */
    private int mQueryType;

    public static QualitySearchTaskFragment newInstance()
    {
        QualitySearchTaskFragment fragment = new QualitySearchTaskFragment();
        return fragment;
    }

    @Override
    protected void getData()
    {
        getTaskList(PAGE_NUM);
    }

    /**
     * 请求任务列表，失败时使用缓存数据
     */
    private void getTaskList(int pageNum)
    {
        // The dialog opens on start; success closes it in onSuccessCallBack, and failure closes it
        // at the end of loadCacheData.
        QualityApi.queryTaskPage(searchKey, currentYearMonth, mQueryType, pageNum, new HttpRequestAbstractCallBack()
        {
            @Override
            public void onFailureCallBack(HttpException e, String errorMsg)
            {
                if (null != mRefreshListView)
                {
                    mRefreshListView.onRefreshComplete();
                }
                // On failure the cache path takes over and replaces all shown rows.
                loadCacheData(currentYearMonth);
            }

            @Override
            public void onStartCallBack()
            {
                super.onStartCallBack();
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String response)
            {
                initUrlResponse(response);
                dialogOff();
            }
        });
    }

    private void initUrlResponse(String response)
    {
        if (null != mRefreshListView)
        {
            // The pull indicator is stopped before parsing, so it ends even when the response is
            // empty.
            mRefreshListView.onRefreshComplete();
        }

        //接口的数据解析
        QualityTaskListBean resultBean = JSON.parseObject(response, QualityTaskListBean.class);
        // 下拉刷新时清空旧数据
        if (isRefresh && null != mTaskDataList)
        {
            // Old rows are dropped before the empty check below, so a refresh with no results
            // leaves an empty list and shows the empty view.
            mTaskDataList.clear();
            if (null != mAdapter)
            {
                mAdapter.notifyDataSetChanged();
            }
        }

        // Null when the body, its data or its report list is missing; each of those cases goes to
        // the empty branch below.
        List<QualityTaskBean> reportList = (null == resultBean || null == resultBean.getData()) ? null : resultBean.getData().getReportList();
        // 显示数据
        if (null == resultBean || null == resultBean.getData() || CollectionUtils.isEmpty(reportList))
        {
            // 页数大于 1 说明是加载更多
            if (PAGE_NUM > 1)
            {
                // An empty later page means the end of the results, so pull-up is switched off and
                // only pull-down remains until onPullDownToRefresh restores BOTH.
                showToast(R.string.qm_new_load_more_empty);
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            }
            return;
        }

        mTaskDataList.addAll(reportList);
        if (PAGE_NUM == 1)
        {
            // Only a first page scrolls back to the top, so appended pages keep the user's place
            // in the list.
            mRefreshListView.getRefreshableView().smoothScrollToPosition(0);
        }
        if (null != mAdapter)
        {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getQdContentView()
    {
        return R.layout.qm_fragment_search_result_task;
    }

    @Override
    protected void initView()
    {
        mRefreshListView = (RefreshableListView) findViewById(R.id.lv_search_result);

        mAdapter = new TaskListAdapter(mContext, mTaskDataList);
        mRefreshListView.setAdapter(mAdapter);

        mRefreshListView.setEmptyView(findViewById(R.id.emptyView));
        // BOTH turns on pull-down refresh and pull-up paging; initUrlResponse narrows it to
        // pull-down when the results run out.
        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        PAGE_NUM = 1;
    }

    public void refreshData(String searchKey, String currentYearMonth, int mQueryType)
    {
        this.searchKey = searchKey;
        this.currentYearMonth = currentYearMonth;
        PAGE_NUM = 1;
        this.mQueryType = mQueryType;
        isRefresh = true;
        // While the fragment is not attached no request is sent; the stored values are used by
        // getData when the fragment loads, starting at page 1.
        if (isAdded())
        {
            getTaskList(PAGE_NUM);
        }

    }

    @Override
    protected void setListener()
    {
        /**
         * 下拉刷新 / 上拉加载更多
         */
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            // 上拉加载更多
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase)
            {
                isRefresh = false;
                // The page number is raised before the request, for example from 2 to 3, and
                // because isRefresh is false the response is appended.
                PAGE_NUM = PAGE_NUM + 1;
                getTaskList(PAGE_NUM);
            }

            @Override
            // 下拉刷新
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase)
            {
                isRefresh = true;
                PAGE_NUM = 1;
                // Restores pull-up, which an empty last page may have turned off.
                mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                getTaskList(PAGE_NUM);
            }
        });

        // item 单击事件
        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions are one ahead of the data index, so position 1 is the first task;
                // positions past the end are ignored.
                if (CollectionUtils.isEmpty(mTaskDataList) || position - 1 >= mTaskDataList.size())
                {
                    return;
                }
                QualityTaskBean model = mTaskDataList.get(position - 1);
                if (null == model)
                {
                    return;
                }
                String taskId = model.getTaskId();
                String taskTypeCode = model.getTaskTypeCode();

                // The task type code picks the detail screen; codes 3 and 4 share one screen, and
                // any other code does nothing.
                if ("1".equals(taskTypeCode))
                {
                    //巡检任务
                    QualityActivityLauncher.startTaskInspectionWithId(mContext, taskId);
                }
                else if ("2".equals(taskTypeCode))
                {
                    // 定点任务
                    QualityActivityLauncher.startTaskPointDetail(mContext, taskId, taskTypeCode);
                }
                else if ("3".equals(taskTypeCode) || "4".equals(taskTypeCode))
                {
                    // 常规/动态巡检任务
                    QualityActivityLauncher.startTaskRoutineDetail(mContext, taskId, taskTypeCode);
                }
            }
        });
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState)
    {

    }

    private void loadCacheData(String year)
    {
        // The shown rows are replaced by the cache matches, whatever page was requested.
        mTaskDataList.clear();

        QualityTaskListBean resultBean = ApiCache.loadQualityTaskList();
        if (null != resultBean && null != resultBean.getData() && !CollectionUtils.isEmpty(resultBean.getData().getReportList()))
        {
            List<QualityTaskBean> reportList = resultBean.getData().getReportList();

            // The stamp is the query date joined with the current time of day, converted by
            // changeYMDHSToTamp and multiplied by 1000; plan start and end times are compared
            // against it.
            long currentStamp = TimeUtils.changeYMDHSToTamp(year + " " + TimeUtils.getDate("HH:mm:ss")) * 1000L;
            for (QualityTaskBean model : reportList)
            {
                // An empty plan time counts as 0, so a task with no end time never passes the
                // currentStamp < date_end test.
                long date_start = TextUtils.isEmpty(model.getPlanStartTime()) ? 0 : Long.parseLong(model.getPlanStartTime());
                long date_end = TextUtils.isEmpty(model.getPlanEndTime()) ? 0 : Long.parseLong(model.getPlanEndTime());

                // The match is case-insensitive on title or region; a null key becomes "", which
                // every string contains, so then every task passes.
                if (model.getTaskTitle().toLowerCase().contains(null == searchKey ? "" : searchKey.toLowerCase()) || model.getRegionName().toLowerCase().contains(null == searchKey ? "" : searchKey.toLowerCase()))
                {
                    // Type 1 needs the stamp strictly inside the plan window and a status of 1, 2
                    // or 3; for example, start 100, end 300, stamp 200 and status 2 is kept. Type
                    // 4 matches none of the branches below, so that tab gets nothing from the
                    // cache.
                    if (date_start < currentStamp && currentStamp < date_end && 1 == mQueryType)
                    {// 待处理任务
                        if (1 == model.getTaskStatus() || 2 == model.getTaskStatus() || 3 == model.getTaskStatus())
                        {
                            mTaskDataList.add(model);
                        }
                    }
                    else if (2 == mQueryType && 4 == model.getTaskStatus())
                    {
                        // 已完成
                        mTaskDataList.add(model);
                    }
                    else if (3 == mQueryType)
                    {
                        // 全部任务
                        mTaskDataList.add(model);
                    }
                    else if (5 == mQueryType && QualityPreferences.getOrganId().equals(model.getExeUserId()))
                    {
                        // 我执行的
                        mTaskDataList.add(model);
                    }
                }
            }
        }
        if (null != mAdapter)
        {
            mAdapter.notifyDataSetChanged();
        }
        // Closes the dialog opened in onStartCallBack, since the failure path never reaches
        // onSuccessCallBack.
        dialogOff();
    }
}
