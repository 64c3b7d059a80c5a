/*
 * Shows one tab of a paged, pull-to-refresh list of quality tasks for a date, where the tab
 * position picks a task-type filter from TYPE_ARRAY. Loads start from getData, the pull listeners,
 * setCurrentYearMonth or the CLOSESUBTASKDETAIL event, and all go through getTaskList, which logs
 * a report point and requests one page. On success, initUrlResponse handles the page; on failure,
 * loadCacheData takes over. Pages fetched for today's date are merged into the "allQualityTask"
 * cache, and loadCacheData filters that cache by tab when a request fails. Callers set the shared
 * PAGE_NUM and isRefresh before each request, and the response handler reads them to decide
 * whether to clear the list and how to set the pull mode.
 */
package com.calsalia.quality.newquality.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.intent.QualityPreferences;
import com.calsalia.quality.newquality.adapter.TaskListAdapter;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.QualityTaskBean;
import com.calsalia.quality.newquality.bean.QualityTaskListBean;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityStandardCompleteOfflineDao;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作日历列表
 */
public class QualityTaskListFragment extends QdBaseFragment {
    /**
     * Label prefix per tab, indexed by currentPositon in parallel with TYPE_ARRAY, so the two
     * arrays must keep the same order; a prefix is joined with a count and the task-calendar
     * suffix to form the total label.
     */
    public static String[] TYPE_TITLE_ARRAY_STR = {
            com.selvevio.plugin.common.library.utils.StringUtils.getString(R.string.qm_task_list_title_undone),
            com.selvevio.plugin.common.library.utils.StringUtils.getString(R.string.qm_task_list_title_finish),
            com.selvevio.plugin.common.library.utils.StringUtils.getString(R.string.qm_task_list_title_all),
            com.selvevio.plugin.common.library.utils.StringUtils.getString(R.string.qm_task_list_title_create),
            com.selvevio.plugin.common.library.utils.StringUtils.getString(R.string.qm_task_list_title_execute)};

    private RefreshableListView mRefreshListView;

    /**
     * The adapter is built on this same list instance, so it is changed in place and the adapter
     * notified rather than the field being reassigned.
     */
    private List<QualityTaskBean> mTaskDataList = new ArrayList<>();

    /**
     * Date sent with each request; it is also compared with today's date in "yyyy-MM-dd" form to
     * decide whether results are cached and whether failures are toasted.
     */
    private String currentYearMonth;

    /**
     * Tab index read from the arguments, 0 when there are none; it indexes TYPE_ARRAY and
     * TYPE_TITLE_ARRAY_STR, so it must stay within 0 to 4.
     */
    private int currentPositon;

    public static final String ARG_DATE = "date";

    public static final String ARG_POSITION = "position";

    /**
     * Page counter of this tab instance. Each entry point resets it to 1 before loading the first
     * page.
     */
    public int PAGE_NUM = 1;

    /**
     * When true, the next successful response clears the list before appending; pull-up sets it
     * false so pages accumulate.
     */
    private boolean isRefresh;

    private TaskListAdapter mAdapter;

    private TextView mTvTaskTotal;

    /**
     * Stores the date and tab position as arguments; initView reads them back into
     * currentYearMonth and currentPositon.
     */
    public static Fragment newInstance(String date, int position) {

        Fragment fragment = new QualityTaskListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Task type code sent to the server for each tab position and used by loadCacheData to choose
     * its offline filter.
     */
    public static int[] TYPE_ARRAY = {
            1,//未完成
            2,//已完成
            3,//全部
            4,//我创建
            5//我处理
    };

    @Override
    protected int getQdContentView() {
        return R.layout.qm_fragment_new_quality_tasklist;
    }

    /**
     * Records a query analytics event and starts page timing; onPause ends the timing for the same
     * page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(mContext, "event_query_task_list");
        MobclickAgent.onPageStart(QualityTaskListFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(QualityTaskListFragment.class.getSimpleName());
    }

    @Override
    protected void initView() {
        mTvTaskTotal = (TextView) findViewById(R.id.tv_quality_task_total);
        mRefreshListView = (RefreshableListView) findViewById(R.id.lv_quality_tasklist);
        mAdapter = new TaskListAdapter(mContext, mTaskDataList);
        mRefreshListView.setAdapter(mAdapter);
        mRefreshListView.setEmptyView(findViewById(R.id.emptyView));
        // BOTH enables pull-down refresh and pull-up load-more; initUrlResponse narrows this to
        // pull-down only after an empty later page, and pull-down restores BOTH.
        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentYearMonth = bundle.getString(ARG_DATE);
            currentPositon = bundle.getInt(ARG_POSITION);
        }
        // Restarts paging whenever the view is built, so getData always asks for page 1 even if
        // this instance's counter had advanced.
        PAGE_NUM = 1;
    }

    @Override
    protected void setListener() {
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                // The page number is advanced before the request, and with isRefresh false the new
                // page is appended to what is shown.
                PAGE_NUM++;
                getTaskList(currentYearMonth, TYPE_ARRAY[currentPositon], PAGE_NUM);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                PAGE_NUM = 1;
                isRefresh = true;
                // Re-enables load-more in case an earlier empty page had switched the list to
                // pull-down only.
                mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                getTaskList(currentYearMonth, TYPE_ARRAY[currentPositon], PAGE_NUM);
            }
        });

        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int localPosition, long id) {
                // The click position is taken as one past the list index, e.g. position 3 opens
                // the task at index 2.
                if (!CollectionUtils.isEmpty(mTaskDataList) && localPosition - 1 < mTaskDataList.size()) {
                    QualityTaskBean dataBean = mTaskDataList.get(localPosition - 1);
                    if (dataBean != null) {
                        String taskId = dataBean.getTaskId();
                        String taskTypeCode = dataBean.getTaskTypeCode();
                        List<BuildListEntity> buildings = dataBean.getBuildings();
                        // Task type codes "1" and "2" open screens that also receive the building
                        // list, "3" and "4" open the routine detail, and any other code does
                        // nothing.
                        if ("1".equals(taskTypeCode)) {
                            QualityActivityLauncher.startTaskInspectionWithBuilds(mContext, taskId, buildings);
                        } else if ("2".equals(taskTypeCode)) {
                            QualityActivityLauncher.startTaskPointDetailWithBuilds(mContext, taskId, taskTypeCode, buildings);
                        } else if ("3".equals(taskTypeCode) || "4".equals(taskTypeCode)) {
                            QualityActivityLauncher.startTaskRoutineDetail(mContext, taskId, taskTypeCode);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void getData() {
        // Uses the current PAGE_NUM, which initView has just set to 1.
        int taskType = TYPE_ARRAY[currentPositon];
        getTaskList(currentYearMonth, taskType, PAGE_NUM);
    }


    /**
     * 获取任务列表
     */
    private void getTaskList(final String date, int taskType, int pageNum) {
        // Builds the report-point title; only type 1 turns on the loading dialog here, and unknown
        // types are labelled like type 1.
        String title = "工作日历-";
        switch (taskType) {
            case 1:
                title = title + "未完成";
                dialogOn();
                break;
            case 2:
                title = title + "已完成";
                break;
            case 3:
                title = title + "全部";
                break;
            case 4:
                title = title + "我创建";
                break;
            case 5:
                title = title + "我处理";
                break;
            default:
                title = title + "未完成";
                break;
        }
        // A report point is logged before every request, page loads included.
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.taskListPageV2Url, title, ReportBusinessType.NewQM.name());
        QualityApi.queryTaskPage(null, date, taskType, pageNum, new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String result) {
                // The response is processed, including any cache write, before the loading dialog
                // is closed.
                initUrlResponse(date, result);
                dialogOff();
            }

            @Override
            public void onFailureCallBack(HttpException e, String message) {
                // Stops the refresh indicator, then fills the list from the cache for the same
                // date; the failure message is shown only for dates other than today.
                if (mRefreshListView != null) {
                    mRefreshListView.onRefreshComplete();
                }
                loadCacheData(date);
                if (!date.equals(TimeUtils.getDate("yyyy-MM-dd"))) {
                    ToastUtil.show(mContext, message);
                }
            }
        });
    }

    private void initUrlResponse(String date, String result) {
        if (mRefreshListView != null) {
            mRefreshListView.onRefreshComplete();
        }

        // A null bean or null data is treated below the same as an empty page.
        QualityTaskListBean taskListBean = com.alibaba.fastjson.JSON.parseObject(result, QualityTaskListBean.class);
        // 如果是刷新，则清空
        if (isRefresh && mTaskDataList != null) {
            mTaskDataList.clear();
            mTvTaskTotal.setText("");
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        List<QualityTaskBean> dataList = taskListBean == null || taskListBean.getData() == null
                ? null : taskListBean.getData().getReportList();
        // For an empty page after the first, a toast is shown and load-more is turned off;
        // PAGE_NUM is left at the empty page's number. An empty first page leaves the list as it
        // is.
        if (taskListBean == null || taskListBean.getData() == null || CollectionUtils.isEmpty(dataList)) {
            if (PAGE_NUM > 1) {
                showToast(R.string.qm_new_load_more_empty);
                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            }
        } else {
            //处理任务总数
            String title = TYPE_TITLE_ARRAY_STR[currentPositon];
            // The total comes from the server's totalCount, not from the number of rows loaded.
            mTvTaskTotal.setText( title + taskListBean.getData().getTotalCount()
                    + StringUtils.getString(R.string.qm_fragment_task_calendar));
            // Offline flags are set on the new page before it is appended and shown.
            processCache(dataList);
            mTaskDataList.addAll(dataList);
            if (PAGE_NUM == 1) {
                mRefreshListView.getRefreshableView().smoothScrollToPosition(0);
            }
            if (mAdapter != null){
                mAdapter.notifyDataSetChanged();
            }
            // Only results for today's date update the shared cache.
            if (!date.equals(TimeUtils.getDate("yyyy-MM-dd"))) {
                return;
            }
            QualityTaskListBean allTaskListBean = ApiCache.loadQualityTaskList();
            // With no usable cache, the whole current list (every page loaded so far in this tab)
            // is written as a new cache entry with code 200.
            if(allTaskListBean == null || allTaskListBean.getData() == null || CollectionUtils.isEmpty(allTaskListBean.getData().getReportList())){
                //赋值
                if(!CollectionUtils.isEmpty(mTaskDataList)){
                    QualityTaskListBean temp = new QualityTaskListBean();
                    QualityTaskListBean.DataBean data = new QualityTaskListBean.DataBean();
                    data.setReportList(mTaskDataList);
                    temp.setCode(200);
                    temp.setData(data);
                    String content = com.alibaba.fastjson.JSON.toJSONString(temp);
                    ApiCache.writeApiCache("allQualityTask", content);
                }
            }else{
                // Merge step: each cached task whose id appears in this page is removed, then only
                // page tasks with type code "1" or "2" are added back. E.g. cache [A(3), B(1)] and
                // page [B(1), C(4)] gives [A, B]; C is not cached.
                List<QualityTaskBean> allTaskListDataList = allTaskListBean.getData().getReportList();
                List<QualityTaskBean> oldTaskList = new ArrayList<>();
                List<QualityTaskBean> xunJianAndLeiXingTaskList = new ArrayList<>();
                for (QualityTaskBean allTemp : allTaskListDataList) {
                    for (QualityTaskBean temp : dataList) {
                        if (temp.getTaskId().equals(allTemp.getTaskId())) {//找到重复的数据
                            oldTaskList.add(allTemp);
                        }
                    }
                }
                for (QualityTaskBean temp : dataList) {
                    if ("1".equals(temp.getTaskTypeCode()) || "2".equals(temp.getTaskTypeCode())) {
                        xunJianAndLeiXingTaskList.add(temp);
                    }
                }
                // removeAll removes the same objects that were collected into oldTaskList from
                // this list.
                allTaskListDataList.removeAll(oldTaskList);
                allTaskListDataList.addAll(xunJianAndLeiXingTaskList);
                //写入缓存
                String content = com.alibaba.fastjson.JSON.toJSONString(allTaskListBean);
                ApiCache.writeApiCache("allQualityTask", content);
            }
        }

    }

    /**
     * 加载缓存数据
     */
    private void loadCacheData(String date) {
        // The list and label are cleared first, so the cache result never mixes with rows from a
        // previous page.
        mTaskDataList.clear();
        mTvTaskTotal.setText("");
        QualityTaskListBean allTaskListBean = ApiCache.loadQualityTaskList();
        if (allTaskListBean == null || allTaskListBean.getData() == null || CollectionUtils.isEmpty(allTaskListBean.getData().getReportList())) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            dialogOff();
        } else {
            List<QualityTaskBean> dataList = allTaskListBean.getData().getReportList();
            // Requested date combined with the current time of day, multiplied by 1000 to get
            // milliseconds for comparison with the plan times.
            long currTimeStamp = TimeUtils.changeYMDHSToTamp(date + " " + TimeUtils.getDate("HH:mm:ss")) * 1000L;//毫秒
            for (QualityTaskBean allTemp : dataList) {
                // Empty plan times count as 0; a non-numeric value would throw
                // NumberFormatException.
                long startTime = TextUtils.isEmpty(allTemp.getPlanStartTime()) ? 0 : Long.parseLong(allTemp.getPlanStartTime());
                long endTime = TextUtils.isEmpty(allTemp.getPlanEndTime()) ? 0 : Long.parseLong(allTemp.getPlanEndTime());
                // Tab filters: type 1 keeps statuses 1 to 3, and for task code "2" also requires
                // the timestamp to lie strictly between plan start and end; type 2 keeps status 4;
                // type 3 keeps all; type 5 keeps tasks whose executor id equals the stored organ
                // id. Type 4 has no branch, so that tab stays empty offline.
                if (TYPE_ARRAY[currentPositon]==1) {//返回任务未完成
                    if ("2".equals(allTemp.getTaskTypeCode())) {
                        if (startTime < currTimeStamp && currTimeStamp < endTime) {//当前日期在任务起始时间和结束时间范围内
                            if(allTemp.getTaskStatus() == 1 || allTemp.getTaskStatus() == 2 || allTemp.getTaskStatus() == 3){
                                mTaskDataList.add(allTemp);
                            }
                        }
                    } else {
                        if (allTemp.getTaskStatus() == 1 || allTemp.getTaskStatus() == 2 || allTemp.getTaskStatus() == 3) {
                            mTaskDataList.add(allTemp);
                        }
                    }

                } else if (TYPE_ARRAY[currentPositon]==2) {//返回任务已完成
                    if(allTemp.getTaskStatus() == 4){
                        mTaskDataList.add(allTemp);
                    }
                } else if (TYPE_ARRAY[currentPositon]==3) {//返回任务全部
                    mTaskDataList.add(allTemp);
                } else if(TYPE_ARRAY[currentPositon]==5){
                    if(QualityPreferences.getOrganId().equals(allTemp.getExeUserId())){//组织架构Id == 执行人Id
                        mTaskDataList.add(allTemp);
                    }
                }
            }
            String title = TYPE_TITLE_ARRAY_STR[currentPositon];
            // The total label is set only when something matched; otherwise it stays empty from
            // the clear above.
            if(!CollectionUtils.isEmpty(mTaskDataList)){
                processCache(mTaskDataList);
                mTvTaskTotal.setText( title + mTaskDataList.size() + StringUtils.getString(R.string.qm_fragment_task_calendar));
            }
            if(mAdapter!=null){
                mAdapter.notifyDataSetChanged();
            }
            dialogOff();
        }
    }

    /**
     * 设置日期，发请求
     *
     * @param currentYearMonth 日期
     */
    public void setCurrentYearMonth(String currentYearMonth) {
        // Resets to a refreshed first page; the request is sent only while the fragment is added,
        // otherwise only the date is stored.
        this.currentYearMonth = currentYearMonth;
        PAGE_NUM = 1;
        isRefresh = true;
        if (isAdded()) {
            getTaskList(currentYearMonth, TYPE_ARRAY[currentPositon], PAGE_NUM);
        }
    }

    /**
     * For statuses 3, 4 and 5 the cached flag is forced false. For any other task, the items that
     * have an offline record are checked in order: an item with status 0 marks the task cached and
     * stops the scan, and an item with any other status has its offline record deleted. E.g. items
     * [status 1 with record, status 0 with record] delete the first record, then set cached true.
     * Tasks with no items keep their previous flag.
     */
    private void processCache(List<QualityTaskBean> dataList) {
        for (QualityTaskBean taskBean : dataList) {
            boolean offline = false;
            if (taskBean.getTaskStatus() == 3 || taskBean.getTaskStatus() == 4
                    || taskBean.getTaskStatus() == 5) {//这些状态不判断缓存
                taskBean.setCached(false);
            } else {
                List<QualityStandardBean> qualityTaskList = taskBean.getQualityRespDtoList();
                if (!CollectionUtils.isEmpty(qualityTaskList)) {//判断缓存
                    for (QualityStandardBean standardBean : qualityTaskList) {
                        StandardCompleteRequestBean bean = NewQualityStandardCompleteOfflineDao.getOfflineTask(standardBean.getTaskItemId());
                        if (bean == null) {
                            continue;
                        }
                        if (standardBean.getStatus() == 0) {
                            offline = true;
                            break;
                        } else {//有可能在离线的状态变化为在线,需要删除之前离线缓存数据
                            NewQualityStandardCompleteOfflineDao.deleteOffline(bean.getTaskItemId());
                        }
                    }
                    taskBean.setCached(offline);//设置缓存
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            // After a standard is completed online or offline, the flags of the shown tasks are
            // recomputed without a new request.
            case QUALITY_STANDARD_OVER:
            case QUALITY_STANDARD_OVER_OFFLINE:
                processCache(mTaskDataList);
                break;
            // Reloads the first page as a refresh, with the loading dialog on.
            case CLOSESUBTASKDETAIL:
                PAGE_NUM = 1;
                isRefresh = true;
                dialogOn();
                getTaskList(currentYearMonth, TYPE_ARRAY[currentPositon], PAGE_NUM);
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; view setup is done in initView and setListener.
     */
    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }
}
