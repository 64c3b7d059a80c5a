/*
 * Shows a task's quality standards as expandable groups with their points beneath, and lets the
 * user filter points by name. The full task arrives through setListData, which restores offline
 * completion flags via processCache and passes task details to the adapter. getData creates the
 * adapter, and setAdapterData returns early until both adapter and task exist, so these two calls
 * can come in either order. A search replaces the list with the server result or, if the request
 * fails, with points filtered from the cached task list; cancel restores the full task list.
 * listData is one list shared with the adapter and edited in place, and header collapse/expand and
 * offline completion travel over EventBus.
 */
package com.calsalia.quality.newquality.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.newquality.adapter.QualityTaskPointAdapter;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.QualityTaskBean;
import com.calsalia.quality.newquality.bean.QualityTaskListBean;
import com.calsalia.quality.newquality.bean.QualityTaskPointBean;
import com.calsalia.quality.newquality.bean.TaskPointsBean;
import com.calsalia.quality.newquality.widget.AnimatedExpandableListView;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityStandardCompleteOfflineDao;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 质量检查-任务详情-按点位执行-搜索结果
 */
public class QualityTaskPointFragment extends QdBaseFragment {

    /**
     * Key under which newInstance stores the task id that getData reads back for searches.
     */
    public static final String ARG_ID = "taskId";

    private TextView mTvTaskTotal;
    /**
     * Count shown in the search header: list size after setListData, the server's total after a
     * search, or the number of kept standards after a cache fallback.
     */
    private int totalGroupCount;
    /**
     * The same instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned, or the adapter would keep showing stale rows.
     */
    private List<QualityStandardBean> listData = new ArrayList<>();
    private AnimatedExpandableListView mListView;
    private RelativeLayout mContainerSearch;
    private TextView mTvCancle;
    private EditText mSearchEditTitle;
    private ImageView mIvClear;
    private QualityTaskPointAdapter mAdapter;
    /**
     * Full task from setListData; cancel restores from it, processCache reads its status and
     * setAdapterData its details.
     */
    private QualityTaskBean originalTaskBean;
    private List<BuildListEntity> mBuildListEntity;
    private String taskId;
    private View emptyView;
    /**
     * True while search results are shown; setAdapter uses it to show or hide the total header.
     */
    private boolean isSearchResult;

    public static Fragment newInstance(String id) {
        Fragment fragment = new QualityTaskPointFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // Only QUALITY_STANDARD_OVER_OFFLINE is handled; passing the event's bean makes
        // processCache touch only standards with the same quality item id and refresh the adapter
        // itself.
        switch (eventAction.getType()) {
            case QUALITY_STANDARD_OVER_OFFLINE:
                QualityStandardBean bean = (QualityStandardBean) eventAction.data1;
                if (null != bean) {
                    processCache(listData, bean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getQdContentView() {
        return R.layout.qm_fragment_new_quality_point;
    }

    @Override
    protected void getData() {
        // Arguments may be absent, leaving taskId null.
        Bundle bundle = getArguments();
        if (null != bundle) {
            taskId = bundle.getString(ARG_ID);
        }
        // The adapter must exist before setAdapterData, which returns early without it.
        setAdapter();
        setAdapterData();
    }

    @Override
    protected void initView() {
        mTvTaskTotal = (TextView) findViewById(R.id.tv_quality_task_total);
        mContainerSearch = (RelativeLayout) findViewById(R.id.container_search);
        mSearchEditTitle = (EditText) findViewById(R.id.et_search);
        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        mListView = (AnimatedExpandableListView) findViewById(R.id.lv_quality_tasklist);
        emptyView = findViewById(R.id.emptyView);
        // Cancel is always visible here, since this screen exists for searching.
        mTvCancle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text is cleared; shown results stay until cancel or a new search, and
                // the TextWatcher hides this icon once the text is empty.
                if (!TextUtils.isEmpty(mSearchEditTitle.getText())) {
                    mSearchEditTitle.getText().clear();
                }
                postExpandEvent();
            }
        });
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSearchResult = false;
                // Before setListData has run there is no full list to go back to, so cancel does
                // nothing.
                if (null == listData || null == originalTaskBean) {
                    return;
                }
                mAdapter.setKeyword("");
                listData.clear();
                listData.addAll(originalTaskBean.getQualityRespDtoList());
                postExpandEvent();
                // With isSearchResult now false, setAdapter hides the total header and re-expands
                // every group.
                setAdapter();
            }
        });

        mSearchEditTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                EventAction eventAction = new EventAction(EventType.HEADER_COLLAPSE);
                EventBus.getDefault().post(eventAction);
                // Returning false lets the touch still reach the EditText for focus and cursor
                // placement.
                return false;
            }
        });

        mSearchEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchEditTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索的时候隐藏键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Without an adapter the search is ignored.
                    if (mAdapter != null) {
                        isSearchResult = true;
                        // The trimmed keyword may be empty; it is still sent and, on fallback, an
                        // empty keyword matches every point name.
                        String keyword = mSearchEditTitle.getText().toString().trim();
                        mAdapter.setKeyword(keyword);
                        KeyBoardUtil.hideKeyBoard(mContext, mSearchEditTitle);
                        postExpandEvent();
                        getPointItemList(taskId, keyword);
                        MobclickAgent.onEvent(mContext, "event_query_point_item");
                    }
                }
                // True is returned for every action, so non-search editor actions are consumed
                // too.
                return true;
            }
        });
    }

    private void postExpandEvent() {
        EventAction eventAction = new EventAction(EventType.HEADER_EXPAND);
        EventBus.getDefault().post(eventAction);
    }

    /**
     * 设置列表数据
     */
    public void setListData(QualityTaskBean taskBean) {
        originalTaskBean = taskBean;
        if (null != listData) {
            // Restored offline flags are set on the incoming standards before they are copied into
            // the shared list.
            listData.clear();
        }
        List<QualityStandardBean> qualityStandardBeanList = taskBean.getQualityRespDtoList();
        //恢复离线状态
        processCache(qualityStandardBeanList, null);
        listData.addAll(qualityStandardBeanList);
        totalGroupCount = listData.size();

        // Buildings are replaced only when the task has some, so an earlier non-empty list
        // survives a task without buildings.
        if (!CollectionUtils.isEmpty(taskBean.getBuildings())) {
            mBuildListEntity = taskBean.getBuildings();
        }
        // Task details reach the adapter here; if getData has not yet built the adapter, getData
        // applies them later.
        setAdapterData();
    }

    /**
     * 根据点位名称搜索返回的数据
     */
    private void processResponse(String responseString) {
        QualityTaskPointBean respBean = JSON.parseObject(responseString, QualityTaskPointBean.class);
        if (null != listData) {
            // Cleared first so a missing or empty response leaves an empty list and the empty view
            // shows.
            listData.clear();
        }
        if (null == respBean || null == respBean.getData() || null == respBean.getData().getReportList()) {
            totalGroupCount = 0;
            setAdapter();
            return;
        }
        // The header total comes from the server's count, which can differ from the number of
        // standards returned.
        totalGroupCount = respBean.getData().getTotalCount();
        List<QualityStandardBean> qualityStandardBeanList = respBean.getData().getReportList();
        //恢复离线状态
        processCache(qualityStandardBeanList, null);
        listData.addAll(qualityStandardBeanList);
        setAdapter();
    }

    /**
     * 恢复没有点位的标准的离线完成状态
     * bean不为空时只处理与之相同的标准,并刷新列表
     */
    private void processCache(List<QualityStandardBean> qualityStandardBeanList, QualityStandardBean bean) {
        if (!CollectionUtils.isEmpty(qualityStandardBeanList)) {
            for (QualityStandardBean qualityStandardBean : qualityStandardBeanList) {
                // With a bean given, only standards sharing its quality item id are processed.
                if (null != bean && !qualityStandardBean.getQualityItemId().equals(bean.getQualityItemId())) {
                    continue;
                }
                // Standards that have task points are skipped; offline completion is restored only
                // for standards without points.
                if (!CollectionUtils.isEmpty(qualityStandardBean.getTaskPoints())) {
                    continue;
                }
                StandardCompleteRequestBean offlineTask = NewQualityStandardCompleteOfflineDao.getOfflineTask(qualityStandardBean.getTaskItemId());
                if (null != offlineTask) {
                    // A non-zero server status means the completion is already known, so the
                    // offline record is dropped without marking the standard cached.
                    if (qualityStandardBean.getStatus() != 0) {
                        NewQualityStandardCompleteOfflineDao.deleteOffline(offlineTask.getTaskItemId());
                    } else {
                        // For task statuses 3, 4 and 5 the offline record is dropped and the
                        // standard unmarked; otherwise it is shown as cached.
                        if (null != originalTaskBean && (originalTaskBean.getTaskStatus() == 3 || originalTaskBean.getTaskStatus() == 4 || originalTaskBean.getTaskStatus() == 5)) {
                            NewQualityStandardCompleteOfflineDao.deleteOffline(offlineTask.getTaskItemId());
                            qualityStandardBean.setCached(false);
                        } else {
                            qualityStandardBean.setCached(true);
                        }
                    }
                }
            }
        }

        // Only the event path refreshes here; setListData and processResponse refresh through
        // their own later calls.
        if (bean != null && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置列表数据
     */
    private void setAdapter() {
        if (isSearchResult) {
            mTvTaskTotal.setVisibility(View.VISIBLE);
            String nameString = String.format(StringUtils.getString(R.string.qm_new_task_detail_standard_item_total), totalGroupCount);
            SpannableString msp = new SpannableString(nameString);
            //总数部分高亮:从下标3开始,长度为总数的位数
            msp.setSpan(new ForegroundColorSpan(Util.getColor(R.color.qm_c11)), 3, (totalGroupCount + "").length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTaskTotal.setText(msp);
        }else{
            mTvTaskTotal.setVisibility(View.GONE);
        }

        // The first call builds and attaches the adapter with the shared list; later calls only
        // notify it of changes.
        if (mAdapter == null) {
            mAdapter = new QualityTaskPointAdapter(mContext, listData);
            mListView.setAdapter(mAdapter);
            mListView.setEmptyView(emptyView);
            mListView.setGroupIndicator(null);
        }else {

            mAdapter.notifyDataSetChanged();
        }
        // Every group is expanded after each update so each standard's points are visible.
        for (int i = 0; i < listData.size(); i++) {
            mListView.expandGroup(i);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is paired here and in onPause under the class's simple name.
        MobclickAgent.onPageStart(QualityTaskPointFragment.class.getSimpleName());
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(QualityTaskPointFragment.class.getSimpleName());
        MobclickAgent.onPause(mContext);
    }

    /**
     * 设置页面数据
     */
    private void setAdapterData() {
        if (null == originalTaskBean || null == mAdapter) {
            return;
        }
        // True only when the current time lies strictly between plan start and plan end; for start
        // 100, current 150, end 200 it is true, and current equal to 200 gives false. All three
        // times must parse as longs.
        boolean dateIsNormal = Long.parseLong(originalTaskBean.getPlanStartTime()) < Long.parseLong(originalTaskBean.getCurrentTime()) && Long.parseLong(originalTaskBean.getPlanEndTime()) > Long.parseLong(originalTaskBean.getCurrentTime());
        mAdapter.setTaskInfo(originalTaskBean.getTaskTitle(), originalTaskBean.getCurrentTime(), originalTaskBean.getPlanEndTime(), originalTaskBean.getTaskCode(), originalTaskBean.getRegionId(), originalTaskBean.getTaskMemo(), originalTaskBean.getExeUserName(),originalTaskBean.getExeUserId(), originalTaskBean.getRouTemplateId(), originalTaskBean.getTaskTypeCode(), originalTaskBean.isPhotograph(), dateIsNormal,mBuildListEntity);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    /**
     * 按点位名称搜索点位
     */
    public void getPointItemList(final String taskId, final String keyword) {
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.qualityItemListUrl, "任务详情-按点位执行-搜索", ReportBusinessType.NewQM.name());
        // Sends the task id, the value 2 and the keyword; success parses the response into the
        // list, any failure falls back to the locally cached task list.
        QualityApi.addTaskAttach(taskId, 2, keyword, new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String responseString) {
                processResponse(responseString);
            }

            @Override
            public void onFailureCallBack(HttpException ex, String msg) {
                loadCacheData(taskId, keyword);
            }
        });
    }

    /**
     * Rebuilds the list offline: finds the task with this id in the cached task list and keeps
     * each standard that still has at least one point whose name contains the keyword.
     */
    private void loadCacheData(String taskId, String keyword) {
        if(null != listData) {
            listData.clear();
        }
        QualityTaskListBean taskListBean = ApiCache.loadQualityTaskList();
        if (null != taskListBean && null!= taskListBean.getData() && !CollectionUtils.isEmpty(taskListBean.getData().getReportList())){
            for(QualityTaskBean taskBean : taskListBean.getData().getReportList()){
                // Only the first task with a matching id is used; the loop stops after it.
                if(taskId.equals(taskBean.getTaskId())){
                    List<QualityStandardBean> list = taskBean.getQualityRespDtoList();
                    if(!CollectionUtils.isEmpty(list)){
                        // One list collects non-matching points across all standards of the task;
                        // removeAll drops from each standard only the entries present in its own
                        // list.
                        List<TaskPointsBean> tempList = new ArrayList<>();
                        for(QualityStandardBean standardBean : list){
                            ArrayList<TaskPointsBean> pointList = standardBean.getTaskPoints();
                            if(!CollectionUtils.isEmpty(pointList)){
                                for(TaskPointsBean pointBean : pointList){
                                    // The match is a case-sensitive substring test; for keyword
                                    // "101", a point "A-101" stays and "B-202" is removed.
                                    if(!pointBean.getName().contains(keyword)){
                                        tempList.add(pointBean);
                                    }
                                }
                                // Non-matching points are removed from the standard's own point
                                // list.
                                pointList.removeAll(tempList);
                            }

                            // Standards left with no points, including those that had none, are
                            // not shown in the fallback result.
                            if(!CollectionUtils.isEmpty(pointList)){
                                listData.add(standardBean);
                            }
                        }
                    }
                    break;
                }
            }
        }
        // The header total here is the number of kept standards, not a server count.
        totalGroupCount = listData.size();
        setAdapter();
    }
}
