/*
 * Displays one quality task's header details and a pager whose first page lists the task's quality
 * standards and whose second, check-point page is added only when some standard has task points.
 * getData reads the task id, type code and fallback building list from the intent, builds the
 * pager with the standard page and, when a task id exists, calls requestTaskDetail. That loads the
 * task from the server and, for type codes "1" and "2", falls back to the cached task list on
 * failure or empty data. processData then feeds the fragments and fills the header. Event-bus
 * messages trigger silent refreshes or drive the expandable header, and touches outside a focused
 * text field hide the keyboard.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.newquality.adapter.BaseViewPagerFragmentAdapter;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.QualityTaskBean;
import com.calsalia.quality.newquality.bean.QualityTaskDetailBean;
import com.calsalia.quality.newquality.bean.QualityTaskListBean;
import com.calsalia.quality.newquality.fragment.QualityTaskPointFragment;
import com.calsalia.quality.newquality.fragment.QualityTaskStandardFragment;
import com.calsalia.quality.newquality.widget.ExpandableLayout;
import com.calsalia.quality.newquality.widget.NoScrollViewPager;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QualityTaskPointDetailActivity extends QdBaseActivity {
    /**
     * Intent key for the task id, which is also passed to each fragment and used to match cached
     * tasks.
     */
    public final static String INTENT_ID = "taskId";
    public final static String INTENT_TASK_TYPE_CODE = "taskTypeCode";
    /**
     * Intent key for a building list that replaces a loaded task's buildings whenever that task
     * has none.
     */
    public final static String INTENT_BUILDLISTENTITY = "buildListEntity";
    private QualityTaskBean mTaskDetailBean;
    private TextView mTvQualityTaskcode, mTvTaskTitle, mTvTaskContent, mTvStartTime,
            mTvEndTime, mTvTaskCreater, mTvTaskResponsiblePerson, mTvTaskRemindTime;
    private ExpandableLayout mExpandDetailLayout;
    private ImageView mIvExpandArrow;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewpager;
    private String taskId;
    private String taskTypeCode;
    private List<BuildListEntity> mBuildList;
    /**
     * Last state reported by the layout's own expand listener; HEADER_EXPAND events reopen the
     * header only while it is true.
     */
    private boolean isExpand; // 展开收起状态
    /**
     * Index 0 is always the standard fragment; index 1, the point fragment, is appended at most
     * once by processData.
     */
    private List<Fragment> mFragments;
    private BaseViewPagerFragmentAdapter mPagerAdapter;
    /**
     * Holds both tab titles from the start, even while only the standard fragment exists.
     */
    private ArrayList<String> fragmentTitleArr;
    private View mTabBottomLine;

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            taskId = intent.getStringExtra(INTENT_ID);
            if (intent.hasExtra(INTENT_TASK_TYPE_CODE)) {
                taskTypeCode = intent.getStringExtra(INTENT_TASK_TYPE_CODE);
            }
            if (intent.hasExtra(INTENT_BUILDLISTENTITY)) {
                mBuildList = intent.getParcelableArrayListExtra(INTENT_BUILDLISTENTITY);
            }
        }

        // Uses mViewpager and mTabLayout found in initView, so initView must have run before this
        // method.
        mFragments = new ArrayList<>();
        mFragments.add(QualityTaskStandardFragment.newInstance(taskId));
        fragmentTitleArr = new ArrayList<>();
        fragmentTitleArr.add(StringUtils.getString(R.string.qm_new_task_detail_standard_title));
        fragmentTitleArr.add(StringUtils.getString(R.string.qm_new_task_detail_point_title));
        mPagerAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments, fragmentTitleArr);
        mViewpager.setNoScroll(true);
        mViewpager.setAdapter(mPagerAdapter);

        mTabLayout.setupWithViewPager(mViewpager);
        // With no task id nothing is requested, leaving the header empty and the standard page
        // without data.
        if (!TextUtils.isEmpty(taskId)) {
            requestTaskDetail(true);
        }
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_task_detail_title));
        mExpandDetailLayout = findViewById(R.id.expand_detail_layout);
        mTvQualityTaskcode = findViewById(R.id.tv_quality_taskcode);
        mTvTaskTitle = findViewById(R.id.tv_task_title);
        mTvTaskContent = findViewById(R.id.tv_task_content);
        mIvExpandArrow = findViewById(R.id.iv_expand_arrow);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mTvTaskCreater = findViewById(R.id.tv_task_creater);
        mTvTaskResponsiblePerson = findViewById(R.id.tv_task_responsible_person);
        mTvTaskRemindTime = findViewById(R.id.tv_task_remind_time);
        mTabLayout = findViewById(R.id.tabLayout);
        mTabBottomLine = findViewById(R.id.tab_bottom_line);
        mViewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_new_quality_point_task_detail);
        UserReportUtils.saveBusinessType(ReportBusinessType.NewQM.name());
    }

    @Override
    protected void setListener() {
        this.mExpandDetailLayout.setLayoutExpandListener(new ExpandableLayout.ExpandListener() {
            @Override
            public void onExpand() {
                isExpand = true;
                Util.setImageDrawable(mIvExpandArrow, R.drawable.pc_task_arrow_up);
            }

            @Override
            public void onCollapse() {
                isExpand = false;
                Util.setImageDrawable(mIvExpandArrow, R.drawable.pc_task_arrow_down);

            }
        });
    }

    /**
     * Returns the weekday text, two spaces, then the time as yyyy-MM-dd HH:mm. An empty timestamp
     * falls back to the current time, and a non-empty one must be a decimal millisecond value, or
     * Long.parseLong throws.
     */
    private String getTimeData(String timeStamp) {
        String timeStr = "";
        String week = "";
        Date date = new Date();
        if (TextUtils.isEmpty(timeStamp)) {
            timeStr = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm", String.valueOf(date.getTime()));
            week = TimeUtils.getWeekOfDate(date);
        } else {
            timeStr = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm", timeStamp);
            week = TimeUtils.getWeekOfDate(Long.parseLong(timeStamp));
        }
        return week + "  " + timeStr;
    }

    private void initTaskDataView() {
        // Header fields are filled only once a task with a non-empty id has been loaded.
        if (mTaskDetailBean != null && !TextUtils.isEmpty(mTaskDetailBean.getTaskId())) {
            mTvQualityTaskcode.setText(StringUtils.getString(R.string.qm_new_task_code) + mTaskDetailBean.getTaskCode());
            mTvTaskTitle.setText(mTaskDetailBean.getTaskTitle());
            mTvTaskContent.setText(mTaskDetailBean.getTaskMemo());
            mTvStartTime.setText(getTimeData(mTaskDetailBean.getPlanStartTime()));
            mTvEndTime.setText(getTimeData(mTaskDetailBean.getPlanEndTime()));
            mTvTaskCreater.setText(mTaskDetailBean.getCreateUserName());
            mTvTaskResponsiblePerson.setText(mTaskDetailBean.getExeUserName());
            // An empty lead time shows the "none" text instead of the current time that
            // getTimeData would otherwise use.
            if (TextUtils.isEmpty(mTaskDetailBean.getLeadTime())) {
                mTvTaskRemindTime.setText(StringUtils.getString(R.string.qm_new_none));
            } else {
                mTvTaskRemindTime.setText(getTimeData(mTaskDetailBean.getLeadTime()));
            }
        }
    }

    /**
     * 请求质量任务详情
     */
    private void requestTaskDetail(final boolean tosatFlag) {
        String className = "";
        // Page label for the tracking request: type codes "3" and "4" count as tasks, "1" as
        // special inspection, and anything else, including null, as routine.
        if ("3".equals(taskTypeCode) || "4".equals(taskTypeCode)) {
            className = "任务-任务详情";
        } else if ("1".equals(taskTypeCode)) {
            className = "专项检查-任务详情";
        } else {
            className = "品质例行-任务详情";
        }
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.taskDetailUrl, className, ReportBusinessType.NewQM.name());
        QualityApi.queryTaskItems(taskId, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException exception, String errMsg) {
                dialogOff();
                // Only type codes "1" and "2" fall back to the cached task list; other types keep
                // whatever was shown before.
                if ("1".equals(taskTypeCode) || "2".equals(taskTypeCode)) {
                    loadCacheData(taskId);
                }
                // tosatFlag is true only for the first load from getData; refreshes from event-bus
                // messages pass false, so their failures stay silent.
                if (tosatFlag) {
                    ToastUtil.show(mContext, errMsg);
                }
            }

            @Override
            public void onSuccessCallBack(String result) {
                // A body without data takes the same cache fallback as a failed request.
                QualityTaskDetailBean detailBean = JSON.parseObject(result, QualityTaskDetailBean.class);
                if (detailBean != null && detailBean.getData() != null) {
                    processData(detailBean.getData());
                } else {
                    if ("1".equals(taskTypeCode) || "2".equals(taskTypeCode)) {
                        loadCacheData(taskId);
                    }
                }
                dialogOff();
            }
        });
    }

    /**
     * Uses the first cached task whose id equals taskId; when the cache is empty or has no match,
     * nothing changes.
     */
    private void loadCacheData(String taskId) {
        QualityTaskListBean bean = ApiCache.loadQualityTaskList();
        if (bean != null && bean.getData() != null && !CollectionUtils.isEmpty(bean.getData().getReportList())) {
            for (QualityTaskBean detailBean : bean.getData().getReportList()) {
                if (taskId.equals(detailBean.getTaskId())) {
                    processData(detailBean);
                    break;
                }
            }
        }
    }

    private void processData(QualityTaskBean detailBean) {
        mTaskDetailBean = detailBean;
        // Keeps the server's buildings when present and otherwise uses the list passed in the
        // intent.
        if(CollectionUtils.isEmpty(mTaskDetailBean.getBuildings())){
            mTaskDetailBean.setBuildings(mBuildList);
        }
        List<QualityStandardBean> qualityRespDtoList = mTaskDetailBean.getQualityRespDtoList();
        // One standard with a non-empty task point list is enough to enable the point page; the
        // flag is never cleared, so a later refresh without points keeps it enabled.
        if (!CollectionUtils.isEmpty(qualityRespDtoList)) {
            for (QualityStandardBean qualityRespDto : qualityRespDtoList) {
                if (qualityRespDto == null) {
                    continue;
                }
                if (qualityRespDto.getTaskPoints() != null && !qualityRespDto.getTaskPoints().isEmpty()) {
                    isPointOpen = true;
                    break;
                }
            }
        }

        ((QualityTaskStandardFragment) this.mFragments.get(0)).setListData(mTaskDetailBean);

        if (isPointOpen) {
            this.mTabLayout.setVisibility(View.VISIBLE);
            // The size check keeps repeated refreshes from adding a second point fragment.
            if (this.mFragments.size() < 2) {
                this.mFragments.add(QualityTaskPointFragment.newInstance(this.taskId));
            }
            // The point fragment gets the same task bean, and the adapter is notified so the new
            // page and tab appear.
            if (this.mFragments.size() == 2) {
                ((QualityTaskPointFragment) this.mFragments.get(1)).setListData(mTaskDetailBean);
                this.mPagerAdapter.notifyDataSetChanged();
            }

        } else {
            // Without points the tab strip is hidden and only the standard page stays in the
            // pager.
            this.mTabLayout.setVisibility(View.GONE);
        }
        initTaskDataView();
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            // These three standard status events reload the task detail without an error toast.
            case QUALITY_STANDARD_RECORD:
            case QUALITY_STANDARD_OVER:
            case QUALITY_STANDARD_NOT_APPLY:
                requestTaskDetail(false);
                break;
            case HEADER_EXPAND:
                // Reopens the header only if the listener last reported it expanded and it is now
                // collapsed.
                if (isExpand && !this.mExpandDetailLayout.isExpanded()) {
                    Util.setImageDrawable(mIvExpandArrow, R.drawable.pc_task_arrow_up);
                    this.mExpandDetailLayout.expand();
                }
                break;
            case HEADER_COLLAPSE:
                // Collapses only an expanded header, so repeated collapse events are ignored.
                if (this.mExpandDetailLayout.isExpanded()) {
                    Util.setImageDrawable(mIvExpandArrow, R.drawable.pc_task_arrow_down);
                    this.mExpandDetailLayout.collapse();
                }
                break;
        }
    }

    /**
     * True only when v is an EditText and the touch lies outside its rectangle; both values are
     * window coordinates, and the strict comparisons make a touch exactly on an edge count as
     * outside. A null or non-text view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    //判断软键盘的焦点是否被移开 如果是就隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press the focused text field is checked first, so the keyboard hides before the
        // touch reaches any view; normal dispatch follows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                KeyBoardUtil.hideKeyBoard(mContext, v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions go to the window's views first and reach the activity's onTouchEvent only
        // when no view consumed them.
        return onTouchEvent(ev);
    }

    /**
     * 是否有打开的点检项
     */
    boolean isPointOpen = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the business type saved in onQdCreate so later screens are not reported under it.
        UserReportUtils.saveBusinessType("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is logged on every resume, not only on first open.
        MobclickAgent.onEvent(mContext, "event_query_task_quality_detail");
        // The session timing started here in both analytics SDKs is paired with the pause calls in
        // onPause.
        MobclickAgent.onResume(this);          //统计时长
        StatService.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        //Umeng统计
        MobclickAgent.onPause(this);   //umeng
        StatService.onPause(this);

    }
}
