/*
 * Shows one quality-inspection task: a collapsible header with the task's details and a searchable
 * list of its standard items. getData fetches the task by id through QualityApi. processData then
 * stores the result in mTaskDetailBean, rebuilds listData with offline problem counts added, fills
 * the header and refreshes the adapter. When the request fails or returns no data, the task is
 * looked up in the task list that ApiCache holds. Search, the draft menu and the camera button all
 * read mTaskDetailBean, and EventBus events keep the header's expanded state in step with the
 * search box.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.quality.newquality.adapter.QualityInspectionAdapter;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.DraftRecodeBean;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.QualityTaskBean;
import com.calsalia.quality.newquality.bean.QualityTaskDetailBean;
import com.calsalia.quality.newquality.bean.QualityTaskListBean;
import com.calsalia.quality.newquality.bean.QualityTaskPointBean;
import com.calsalia.quality.newquality.widget.ExpandableLayout;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.FocusProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.TaskItemFocusDtoList;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks for both the title-bar menu image (mImageMenu, from the base class) and the
 * bottom camera button through onClick.
 */
public class QualityTaskInspectionActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the task id; getData sends no request when this extra is empty.
     */
    public static final String INTENT_ID = "taskId";

    /**
     * Intent extra key for the parcelable building list; processData later replaces it with the
     * buildings from the task detail.
     */
    public static final String INTENT_BUILDLISTENTITY = "buildListEntity";

    private String taskId;

    private TextView mTvQualityTaskcode, mTvTaskTitle, mTvTaskContent, mTvStartTime, mTvEndTime, mTvTaskCreater, mTvTaskResponsiblePerson, mTvQualityTaskScore, mTvTaskRemindTime;
    // 展开detail按钮
    private ExpandableLayout mExpandDetailLayout;

    private ImageView mIvExpandArrow;

    /**
     * Set by the layout's own expand and collapse callbacks, so a HEADER_EXPAND event only reopens
     * the header if the user last left it open.
     */
    private boolean isExpand;

    private QualityInspectionAdapter mAdapter;

    private ListView mListView;

    /**
     * Filled in place and handed to the adapter, which is created once, so callers clear and
     * refill it rather than assigning a new list.
     */
    private List<QualityStandardBean> listData;

    // 搜索
    private EditText mEtSearch;

    /**
     * Bound to the same view id as mEtSearch; every listener and read in this class goes through
     * this field.
     */
    private EditText mSearchEditTitle;

    private ImageView mIvClear;

    private TextView mTvCancle;

    private TextView mBottomBtnsButton1;

    /**
     * Reset to empty by startGps and copied into each DraftRecodeBean.
     */
    private String mTasklocationdec = "";

    /**
     * Null until a network response or a cached entry has gone through processData;
     * countProblemRecord, getDraftRecordBean, getIntentBean and the list's item click all read it.
     */
    private QualityTaskBean mTaskDetailBean;

    private List<BuildListEntity> mBuildList;

    /**
     * On ACTION_DOWN it hides the keyboard when the touch lands outside the focused EditText, then
     * dispatches normally; other actions go straight to the window and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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
        return onTouchEvent(ev);
    }

    /**
     * Reads the task id and initial building list; the first request passes true so a failure
     * shows its message as a toast.
     */
    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            taskId = intent.getStringExtra(INTENT_ID);
            mBuildList = intent.getParcelableArrayListExtra(INTENT_BUILDLISTENTITY);
        }
        if (!TextUtils.isEmpty(taskId)) {
            requestTaskDetail(true);
        }
    }

    /**
     * For each standard item it sums the sizes of the offline problem lists keyed by each focus
     * item's id and adds that sum to the item's problem count, then appends the items to listData.
     * Example: focus items with 2 and 1 queued problems and a server count of 3 give 6. It appends
     * without clearing, so callers clear listData first.
     */
    private void countProblemRecord(List<QualityStandardBean> taskList) {
        QmTaskManageBean offlineTask = NewQualityOfflineManageDao.getOfflineTask(mTaskDetailBean.getTaskCode());
        if (offlineTask != null) {
            HashMap<String, ArrayList<FocusProblemRequestBean>> focusBeanMap = offlineTask.getFocusBeanMap();
            if (focusBeanMap != null) {
                for (QualityStandardBean resp : taskList) {
                    List<TaskItemFocusDtoList> taskItemFocusDtoList = resp.getTaskItemFocusDtoList();
                    if (taskItemFocusDtoList == null) {
                        continue;
                    }
                    int conunt = 0;
                    for (TaskItemFocusDtoList focus : taskItemFocusDtoList) {
                        ArrayList<FocusProblemRequestBean> focusBeans = focusBeanMap.get(focus.getId());
                        if (null != focusBeans) {
                            int problemNum = focusBeans.size();
                            conunt += problemNum;
                        }
                    }
                    // Adds to the count already on the bean, so the offline problems sit on top of
                    // the server's figure.
                    resp.setProblemNum(resp.getProblemNum() + conunt);
                }
            }
        }
        listData.addAll(taskList);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_task_detail_title));
        mExpandDetailLayout = findViewById(R.id.expand_detail_layout);
        mTvQualityTaskcode = (TextView) findViewById(R.id.tv_quality_taskcode);
        mTvTaskTitle = findViewById(R.id.tv_task_title);
        mTvTaskContent = findViewById(R.id.tv_task_content);
        mIvExpandArrow = findViewById(R.id.iv_expand_arrow);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mTvTaskCreater = findViewById(R.id.tv_task_creater);
        mTvTaskResponsiblePerson = findViewById(R.id.tv_task_responsible_person);
        mTvTaskRemindTime = findViewById(R.id.tv_task_remind_time);
        mTvCancle = findViewById(R.id.tv_cancle);
        mEtSearch = findViewById(R.id.et_search);
        mSearchEditTitle = findViewById(R.id.et_search);
        mIvClear = findViewById(R.id.iv_clear);
        mTvQualityTaskScore = findViewById(R.id.tv_quality_task_score);
        mListView = (ListView) findViewById(R.id.listView);
        mBottomBtnsButton1 = findViewById(R.id.bottomBtns_button1);
        listData = new ArrayList<>();
        mBottomBtnsButton1.setText(StringUtils.getString(R.string.pc_camera));
    }

    /**
     * Wires the draft menu, camera button, header arrow, search clear and cancel actions, and the
     * search box's touch, text and editor-action listeners.
     */
    @Override
    protected void setListener() {
        mImageMenu.setOnClickListener(this);
        mBottomBtnsButton1.setOnClickListener(this);
        mExpandDetailLayout.setLayoutExpandListener(new ExpandableLayout.ExpandListener() {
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

        // Clears the search text and asks the header to re-expand; the item list itself is left as
        // it is.
        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mSearchEditTitle.getText())) {
                    mSearchEditTitle.getText().clear();
                }
                postExpandEvent();
            }
        });

        // Restores the full item list from the detail bean without recounting, since those same
        // bean objects already had their offline counts added in countProblemRecord.
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mSearchEditTitle.getText())) {
                    mSearchEditTitle.getText().clear();
                }

                if (listData != null && mTaskDetailBean != null && mTaskDetailBean.getQualityRespDtoList() != null) {
                    listData.clear();
                    listData.addAll(mTaskDetailBean.getQualityRespDtoList());
                    setAdapter();
                    postExpandEvent();
                }
            }
        });
        // Collapses the header as soon as the search box is touched; returning false lets the
        // EditText still take focus and show the keyboard.
        mSearchEditTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventAction<EventType> collapseEvent = new EventAction<>(EventType.HEADER_COLLAPSE);
                EventBus.getDefault().post(collapseEvent);
                return false;
            }
        });
        mSearchEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
                mIvClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSearchEditTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Searches only on the IME search action and only once the adapter exists, that is
                // after task data has been shown; the listener returns true, so every editor
                // action is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && mAdapter != null) {
                    KeyBoardUtil.hideKeyBoard(mContext, mSearchEditTitle);
                    postExpandEvent();
                    getPointItemList(taskId, mSearchEditTitle.getText().toString().trim());
                }
                return true;
            }
        });
    }

    /**
     * HEADER_EXPAND and HEADER_COLLAPSE come from this screen's own search actions.
     * QUALITY_STANDARD_RECORD and QUALITY_STANDARD_OVER reload the task without a toast so its
     * counts and status refresh.
     */
    @Override
    protected void onEventBusListener(EventAction event) {
        switch (event.getType()) {
            case HEADER_EXPAND:
                if (isExpand) {
                    if (!mExpandDetailLayout.isExpanded()) {
                        //not expand
                        Util.setImageDrawable(mIvExpandArrow, R.drawable.pc_task_arrow_up);
                        mExpandDetailLayout.expand();
                    }
                }
                break;
            case HEADER_COLLAPSE:
                if (mExpandDetailLayout.isExpanded()) {
                    //not collapse
                    Util.setImageDrawable(mIvExpandArrow, R.drawable.pc_task_arrow_down);
                    mExpandDetailLayout.collapse();
                }
                break;
            case QUALITY_STANDARD_RECORD:
            case QUALITY_STANDARD_OVER:
                requestTaskDetail(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_new_quality_task_inspection_detail);
        startGps();
    }

    /**
     * Shows the progress dialog on start and dismisses it on either outcome. On failure, or when
     * the response has no data, the buttons are disabled first and the cache is tried next, so a
     * cached task can enable them again through processData.
     */
    private void requestTaskDetail(final boolean isShowToast) {
        QualityApi.queryTaskItems(taskId, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException exception, String result) {
                dialogOff();
                setBtnEnable(false);
                loadCacheData(taskId);
                if (isShowToast) {
                    ToastUtil.show(mContext, result);
                }

            }

            @Override
            public void onSuccessCallBack(String result) {
                QualityTaskDetailBean detailBean = JSON.parseObject(result, QualityTaskDetailBean.class);
                if (detailBean != null && detailBean.getData() != null) {
                    processData(detailBean.getData());
                } else {
                    setBtnEnable(false);
                    loadCacheData(taskId);
                }
                dialogOff();
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }
        });
    }

    /**
     * Replaces the stored task and building list, rebuilds listData with offline counts, and fills
     * the header only when the task has a non-empty id.
     */
    private void processData(QualityTaskBean data) {
        mTaskDetailBean = data;
        mBuildList = mTaskDetailBean.getBuildings();
        if (null != listData) {
            listData.clear();
        }
        countProblemRecord(mTaskDetailBean.getQualityRespDtoList());

        if (mTaskDetailBean == null || TextUtils.isEmpty(mTaskDetailBean.getTaskId())) {
            setBtnEnable(false);
        } else {
            // Draft and camera are enabled only for task status 2 or 3; any other status disables
            // both.
            if (mTaskDetailBean.getTaskStatus() == 2 || mTaskDetailBean.getTaskStatus() == 3) {
                setBtnEnable(true);
            } else {
                setBtnEnable(false);
            }
            mTvQualityTaskcode.setText(StringUtils.getString(R.string.qm_new_task_code) + mTaskDetailBean.getTaskCode());
            mTvTaskTitle.setText(mTaskDetailBean.getTaskTitle());
            mTvTaskContent.setText(mTaskDetailBean.getTaskMemo());
            mTvStartTime.setText(getTimeData(mTaskDetailBean.getPlanStartTime()));
            mTvEndTime.setText(getTimeData(mTaskDetailBean.getPlanEndTime()));
            mTvTaskCreater.setText(mTaskDetailBean.getCreateUserName());
            mTvTaskResponsiblePerson.setText(mTaskDetailBean.getExeUserName());
            // Shown as actual over total, for example 80/100.
            mTvQualityTaskScore.setText(mTaskDetailBean.getActualScore() + "/" + mTaskDetailBean.getScore());
            // An empty lead time shows the "none" string, because getTimeData would otherwise fall
            // back to the current time.
            if (TextUtils.isEmpty(mTaskDetailBean.getLeadTime())) {
                mTvTaskRemindTime.setText(StringUtils.getString(R.string.qm_new_none));
            } else {
                mTvTaskRemindTime.setText(getTimeData(mTaskDetailBean.getLeadTime()));
            }
            setAdapter();
        }
    }

    /**
     * Formats a millisecond timestamp string as the weekday, two spaces, then yyyy-MM-dd HH:mm. An
     * empty input uses the current time, and a non-numeric input makes Long.parseLong throw.
     */
    private String getTimeData(String mTimeTamp) {
        String dataStr = "";
        Date now = new Date();
        String timeTamp = "";
        if (TextUtils.isEmpty(mTimeTamp)) {
            timeTamp = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm", String.valueOf(now.getTime()));
            dataStr = TimeUtils.getWeekOfDate(now);
        } else {
            timeTamp = TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm", mTimeTamp);
            dataStr = TimeUtils.getWeekOfDate(Long.parseLong(mTimeTamp));
        }

        return dataStr + "  " + timeTamp;
    }

    /**
     * Consumed by onEventBusListener, which re-expands the header only if isExpand is true.
     */
    private void postExpandEvent() {
        EventBus.getDefault().post(new EventAction<>(EventType.HEADER_EXPAND));
    }

    /**
     * Walks the cached task list to the first task with a matching id and passes it to
     * processData. If none matches, it returns and leaves the screen and listData unchanged.
     */
    private void loadCacheData(String taskId) {

        QualityTaskListBean taskListBean = ApiCache.loadQualityTaskList();
        if (taskListBean != null && taskListBean.getData() != null && !CollectionUtils.isEmpty(taskListBean.getData().getReportList())) {
            Iterator<QualityTaskBean> iterator = taskListBean.getData().getReportList().iterator();

            QualityTaskBean next;
            // The loop checks hasNext before each next call, so it ends without an exception once
            // the list runs out.
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                next = iterator.next();
            } while (!taskId.equals(next.getTaskId()));
            processData(next);
        }
    }

    /**
     * Swaps the draft icon between its normal and disabled drawables and sets the same enabled
     * state on both the menu and the camera button.
     */
    private void setBtnEnable(boolean enable) {
        if (enable) {
            mImageMenu.setImageDrawable(Util.getDrawable(R.drawable.qm_ic_draft));
        } else {
            mImageMenu.setImageDrawable(Util.getDrawable(R.drawable.qm_ic_draft_disable));
        }
        mImageMenu.setEnabled(enable);
        mBottomBtnsButton1.setEnabled(enable);
    }

    /**
     * imagePath is null for the draft-list menu and the first captured photo's path for the camera
     * flow. The building list is attached only when it is non-empty.
     */
    public DraftRecodeBean getDraftRecordBean(String imagePath) {
        DraftRecodeBean tmp = new DraftRecodeBean(mTasklocationdec, imagePath);
        tmp.setPlanEndTime(mTaskDetailBean.getPlanEndTime());
        tmp.setTaskName(mTaskDetailBean.getTaskTitle());
        tmp.setTaskId(mTaskDetailBean.getTaskId());
        tmp.setTaskCode(mTaskDetailBean.getTaskCode());
        tmp.setTaskMemo(mTaskDetailBean.getTaskMemo());
        tmp.setTaskTypeCode(mTaskDetailBean.getTaskTypeCode());
        tmp.setRegionId(mTaskDetailBean.getRegionId());
        if (!CollectionUtils.isEmpty(mBuildList)) {
            tmp.setmBuildListEntity(mBuildList);
        }
        tmp.setQualityRespDtoList(mTaskDetailBean.getQualityRespDtoList());
        return tmp;
    }

    /**
     * Bundles the task fields together with the tapped standard item for the inspection detail
     * screen; the building list is attached only when it is non-empty.
     */
    public IntentDetailBean getIntentBean(QualityStandardBean standardBean) {
        IntentDetailBean intentBean = new IntentDetailBean();
        intentBean.setTaskName(mTaskDetailBean.getTaskTitle());
        intentBean.setCurrentTime(mTaskDetailBean.getCurrentTime());
        intentBean.setPlanEndTime(mTaskDetailBean.getPlanEndTime());
        intentBean.setTaskTypeCode(mTaskDetailBean.getTaskTypeCode());
        intentBean.setExeUserId(mTaskDetailBean.getExeUserId());
        intentBean.setRegionId(mTaskDetailBean.getRegionId());
        intentBean.setRouTemplateId(mTaskDetailBean.getRouTemplateId());
        intentBean.setTaskResponsiblePerson(mTaskDetailBean.getExeUserName());
        intentBean.setConfigFlag(mTaskDetailBean.getConfigFlag());
        intentBean.setStandardBean(standardBean);
        if (!CollectionUtils.isEmpty(mBuildList)) {
            intentBean.setmBuildListEntity(mBuildList);
        }
        return intentBean;
    }

    /**
     * The menu opens the draft list. The camera button opens a draft inspection with the first
     * returned photo; an empty result or a camera error does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == mImageMenu) {
            QualityActivityLauncher.startDraftList(mContext, getDraftRecordBean(null));
        } else if (v == mBottomBtnsButton1) {
            PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryPhotos(List<String> paths, boolean reset) {
                    if (!CollectionUtils.isEmpty(paths)) {
                        QualityActivityLauncher.startDraftInspectionFromPage(mContext, getDraftRecordBean(paths.get(0)), true);
                    }
                }

                @Override
                public void onGalleryError(int flow, String msg) {
                }
            });
        }
    }

    /**
     * The first call creates the adapter over listData and sets the empty view and item clicks;
     * later calls only notify, since the adapter already holds the same list.
     */
    private void setAdapter() {
        if (null == mAdapter) {
            mAdapter = new QualityInspectionAdapter(mContext, listData);
            mListView.setAdapter(mAdapter);
            mListView.setEmptyView(findViewById(R.id.emptyView));
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    QualityStandardBean standardBean = listData.get(position);
                    // A configFlag of 0 opens startTaskInspectionDetail and any other value opens
                    // startTaskInspectionDetail2, both with the same intent bean.
                    if (mTaskDetailBean.getConfigFlag() == 0) {
                        QualityActivityLauncher.startTaskInspectionDetail(mContext, getIntentBean(standardBean));
                    } else {
                        QualityActivityLauncher.startTaskInspectionDetail2(mContext, getIntentBean(standardBean));
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only resets mTasklocationdec, so drafts carry an empty value for it.
     */
    private void startGps() {
        mTasklocationdec = "";
    }

    private void endGps() {
    }

    /**
     * Returns true when the focused view is an EditText and the touch falls outside its window
     * bounds, with edges counting as outside because the comparisons are strict. Example: a field
     * at (0,100) sized 300x50 and a touch at y=200 give true, so the keyboard is hidden.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Clears the list and, when the search response has items, rebuilds it with offline counts;
     * setAdapter runs either way so an empty result shows the empty view.
     */
    private void processResponse(String result) {

        QualityTaskPointBean pointBean = JSON.parseObject(result, QualityTaskPointBean.class);
        if (listData != null) {
            listData.clear();
        }
        if (pointBean != null && pointBean.getData() != null && pointBean.getData().getReportList() != null) {
            countProblemRecord(pointBean.getData().getReportList());
            setAdapter();
        } else {
            setAdapter();
        }
    }

    /**
     * Logs the search through LuacUtils, then queries the task's items filtered by itemName.
     * Success goes to processResponse and failure to the cached name filter; no progress dialog is
     * shown.
     */
    public void getPointItemList(final String taskId, final String itemName) {
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.qualityItemListUrl, "任务详情-按标准执行-搜索", ReportBusinessType.NewQM.name());
        QualityApi.addTaskAttach(taskId, 1, itemName, new HttpRequestAbstractCallBack() {

            @Override
            public void onSuccessCallBack(String result) {
                processResponse(result);
            }

            @Override
            public void onFailureCallBack(HttpException exception, String result) {
                loadCacheData(taskId, itemName);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Calls endGps before the base class tears the activity down.
        endGps();
        super.onDestroy();
    }

    /**
     * Clears the list, finds the first cached task with a matching id, and keeps its standard
     * items whose names contain itemName. The match is case-sensitive, and an empty query keeps
     * every item. setAdapter always runs, so no match leaves the empty view showing.
     */
    private void loadCacheData(String taskId, String itemName) {
        if (null != listData) {
            listData.clear();
        }

        QualityTaskListBean taskListBean = ApiCache.loadQualityTaskList();
        List<QualityStandardBean> responseDtoList;
        if (taskListBean != null && taskListBean.getData() != null && !CollectionUtils.isEmpty(taskListBean.getData().getReportList())) {
            Iterator<QualityTaskBean> iterator = taskListBean.getData().getReportList().iterator();

            while (iterator.hasNext()) {
                QualityTaskBean next = iterator.next();
                if (taskId.equals(next.getTaskId())) {
                    responseDtoList = next.getQualityRespDtoList();
                    if (!CollectionUtils.isEmpty(responseDtoList)) {
                        for (QualityStandardBean standardBean : responseDtoList) {
                            if (standardBean.getName().contains(itemName)) {
                                listData.add(standardBean);
                            }
                        }
                    }
                    // Stops at the first task with this id, so later duplicates in the cache are
                    // ignored.
                    break;
                }

            }
        }
        setAdapter();
    }
}
