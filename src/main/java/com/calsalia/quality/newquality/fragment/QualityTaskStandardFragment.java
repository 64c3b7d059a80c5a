/*
 * Shows a quality task's inspection standards in a list and lets the user search them, open one,
 * or long-press it for a menu of actions. setListData loads the task, adds offline problem counts
 * and offline completion marks to each standard, and fills listData. listData is the same list the
 * adapter displays, so every path edits it in place and then calls setAdapter or
 * notifyDataSetChanged. A search asks the server first and falls back to the cached task list if
 * the request fails. The long-press actions may open the QR scanner, and the scan result comes
 * back as a QRCODE_CALLBACK event, which the fragment handles only for scans it started itself.
 */
package com.calsalia.quality.newquality.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.quality.intent.QualityActivityLauncher;
import com.calsalia.property.global.qrcode.QrCodeActivity;
import com.calsalia.quality.newquality.adapter.StandardListAdapter;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.calsalia.quality.newquality.bean.IntentDetailBean;
import com.calsalia.quality.newquality.bean.QualityStandardBean;
import com.calsalia.quality.newquality.bean.QualityTaskBean;
import com.calsalia.quality.newquality.bean.QualityTaskListBean;
import com.calsalia.quality.newquality.bean.QualityTaskPointBean;
import com.calsalia.quality.newquality.bean.TaskPointsBean;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.offline.bean.ProblemRequestBean;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.bean.StandardCompleteRequestBean;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.offline.dao.NewQualityStandardCompleteOfflineDao;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.GuideView;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.DefaultSpUtils;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.selvevio.sdk.utils.UserInfoUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QualityTaskStandardFragment extends QdBaseFragment {

    //=====================Views===========================
    private StandardListAdapter mAdapter;
    /**
     * Pull-to-refresh is turned off in initView, so this view only lists standards.
     */
    private RefreshableListView mRefreshListView;
    /**
     * Backing list for the adapter, which receives this same object, so it is cleared and refilled
     * in place and never replaced.
     */
    private List<QualityStandardBean> listData = new ArrayList<>();
    /**
     * Shows the match count only while search results are displayed.
     */
    private TextView mTvTaskTotal;
    private RelativeLayout mContainerSearch;
    private EditText mSearchEditTitle;
    private ImageView mIvClear;
    private TextView mTvCancle;
    private View emptyView;
    /**
     * Count shown in the total label. It is the server's totalCount for a search, the number of
     * matches when the cached list is used, or the full list size after setListData.
     */
    private int totalGroupCount;


    //====================Variables=========================
    public static final String ARG_ID = "taskId";
    /**
     * Read from the arguments in getData and sent with every search request.
     */
    private String taskId;

    private GuideView mGuideView;

    /**
     * Task passed to setListData. Until it arrives, the code that reads task fields skips them,
     * and problem counts are not adjusted.
     */
    private QualityTaskBean data;
    /**
     * Standard most recently tapped or long-pressed. The action sheet, the scan handler and
     * getIntentBean all read it.
     */
    private QualityStandardBean respDtoListBean;
    /**
     * Point matched by the last QR scan. It is null for any action that does not come from a scan.
     */
    private TaskPointsBean pointBean;
    /**
     * Chosen when the scanner is opened, so that the scan result goes to the problem-record screen
     * when true and to the point-pass screen when false.
     */
    private boolean toProblemPage;
    /**
     * Set only when this fragment opens the scanner, so QRCODE_CALLBACK events from scans started
     * elsewhere are ignored.
     */
    private boolean toScanCode;
    /**
     * Building list copied from the task, only when it is non-empty. Each intent built by
     * getIntentBean carries it.
     */
    private List<BuildListEntity> mBuildListEntity;

    /**
     * When true, setAdapter shows the coloured match total. A search sets it and Cancel clears it.
     */
    private boolean isSearchResult;
    /**
     * Turns on long-press menus. Only setListData sets it, and only while the current time lies
     * inside the task's plan window.
     */
    private boolean canShowDialog;


    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }


    /**
     * Stores the task id in the arguments bundle, where getData reads it back under ARG_ID.
     */
    public static QualityTaskStandardFragment newInstance(String taskId) {
        QualityTaskStandardFragment fragment = new QualityTaskStandardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getData() {
        // If there are no arguments, taskId stays null, and a later search or cache lookup would
        // get a null id.
        Bundle arguments = getArguments();
        if (arguments != null) {
            taskId = arguments.getString(ARG_ID);
        }
        // setAdapter uses mTvTaskTotal and mRefreshListView, so initView must have bound those
        // views before this runs.
        setAdapter();
    }



    @Override
    protected int getQdContentView() {
        return R.layout.qm_fragment_new_quality_standard;
    }


    @Override
    protected void setListener() {

        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires the TextWatcher, which hides this clear icon.
                if (!TextUtils.isEmpty(mSearchEditTitle.getText())) {
                    mSearchEditTitle.getText().clear();
                }
                postExpandEvent();
            }
        });

        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before setAdapter makes the total label hidden again.
                isSearchResult = false;
                if (!TextUtils.isEmpty(mSearchEditTitle.getText())) {
                    mSearchEditTitle.getText().clear();
                }
                // Before setListData has supplied a task, there is no full list to restore, so
                // Cancel only clears the text.
                if (listData == null || data == null) return;
                listData.clear();
                // Restores the unfiltered standards. setListData stored a copy of listData in
                // data, so the restored entries already include the offline problem counts.
                listData.addAll(data.getQualityRespDtoList());
                setAdapter();

                postExpandEvent();
            }
        });

        mSearchEditTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch go on, so the EditText still takes focus after
                // the header-collapse event is posted.
                EventAction<Object> eventAction = new EventAction<>(EventType.HEADER_COLLAPSE);
                EventBus.getDefault().post(eventAction);
                return false;
            }
        });


        mSearchEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is visible only while the box holds text, for example hidden
                // again once the last character is deleted.
                mIvClear.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mSearchEditTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A search runs only after setAdapter has created the adapter. Without that, the
                // result would have no list to show.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && mAdapter != null) {
                    isSearchResult = true;
                    KeyBoardUtil.hideKeyBoard(mContext, mSearchEditTitle);
                    postExpandEvent();
                    getPointItemList(taskId, mSearchEditTitle.getText().toString().trim());
                }

                // Returns true for every editor action, not only search, so the keyboard's default
                // action handling is skipped.
                return true;
            }
        });

    }

    /**
     * Posts HEADER_EXPAND, which tells subscribers to expand the header again after a search,
     * clear or cancel.
     */
    private void postExpandEvent() {
        EventAction<Object> eventAction = new EventAction<>(EventType.HEADER_EXPAND);
        EventBus.getDefault().post(eventAction);
    }

    @Override
    protected void initView() {
        mTvTaskTotal = (TextView) findViewById(R.id.tv_quality_task_total);
        mRefreshListView = (RefreshableListView) findViewById(R.id.lv_quality_tasklist);
        mContainerSearch = (RelativeLayout) findViewById(R.id.container_search);
        mSearchEditTitle = (EditText) findViewById(R.id.et_search);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        mTvCancle = (TextView) findViewById(R.id.tv_cancle);
        emptyView = findViewById(R.id.emptyView);
        // The empty view is shown whenever the adapter holds no rows, for example when a search
        // finds nothing.
        mRefreshListView.setEmptyView(findViewById(R.id.emptyView));
        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        mTvCancle.setVisibility(View.VISIBLE);

    }


    /**
     * Refreshes the total label and the list from listData. The first call creates the adapter and
     * its click handlers; later calls only notify it of changes.
     */
    private void setAdapter() {

        if (isSearchResult) {
            mTvTaskTotal.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(String.format(StringUtils.getString(R.string.qm_new_task_detail_standard_item_total), totalGroupCount));
            // Colours the characters from index 3 up to 3 plus the number of digits in the count.
            // For a count of 42, that is indices 3 to 5.
            spannableString.setSpan(new ForegroundColorSpan(Util.getColor(R.color.qm_c11)),3,(""+totalGroupCount).length()+3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTaskTotal.setText(spannableString);
        } else {
            mTvTaskTotal.setVisibility(View.GONE);
        }

        if (mAdapter == null) {
            // The adapter shares listData itself, so later changes to that list only need a
            // notifyDataSetChanged call.
            mAdapter = new StandardListAdapter(mContext, listData);
            mRefreshListView.setAdapter(mAdapter);
            mRefreshListView.setEmptyView(emptyView);
            mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // List positions are one greater than listData indices here, so position 1
                    // maps to the first standard.
                    respDtoListBean = listData.get(position - 1);
                    // Clearing pointBean keeps point fields from an earlier scan out of this
                    // standard's detail intent.
                    pointBean = null;
                    QualityActivityLauncher.startTaskStandardDetail(mContext, getIntentBean(false, 0));
                }
            });
            mRefreshListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (!canShowDialog)
                        return false;
                    respDtoListBean = listData.get(position - 1);
                    pointBean = null;
                    // Only standards with status 0 get a menu. For any other status, the long
                    // press is not consumed.
                    if (respDtoListBean.getStatus() != 0) {
                        return false;
                    }
                    List<TaskPointsBean> taskPoints = respDtoListBean.getTaskPoints();
                    ArrayList<String> items = new ArrayList<>();
                    boolean isAllQualified = true;
                    String standardPassItem = StringUtils.getString(R.string.qm_new_point_standard_pass);
                    String problemRecordItem = StringUtils.getString(R.string.qm_new_task_detail_point_question_record);
                    String pointPassItem = StringUtils.getString(R.string.qm_new_task_detail_point_pass);
                    String notApplyItem = StringUtils.getString(R.string.qm_new_task_detail_standard_status_not_apply);
                    // A standard with no points offers problem record, standard pass (only when
                    // btnItemDisPlay is 1), and not applicable.
                    if (CollectionUtils.isEmpty(taskPoints)) {
                        items.add(problemRecordItem);
                        if (respDtoListBean.getBtnItemDisPlay() == 1) {
                            items.add(standardPassItem);
                        }
                        items.add(notApplyItem);
                    } else {
                        if (respDtoListBean.getBtnItemDisPlay() == 1) {
                            items.add(standardPassItem);
                        }
                        // Each label is added once. For points with isQualified 0 and 1, the menu
                        // gets problem record and point pass, and because isAllQualified becomes
                        // false, not applicable is left out.
                        for (TaskPointsBean bean : taskPoints) {
                            if (bean.getIsQualified() != 0) {
                                isAllQualified = false;
                            }
                            if (bean.getIsQualified() != 1 && !items.contains(problemRecordItem)) {
                                items.add(problemRecordItem);
                            }
                            if (bean.getIsQualified() == 0 && !items.contains(pointPassItem)) {
                                items.add(pointPassItem);
                            }
                        }
                        // Not applicable appears only when every point has isQualified 0, for
                        // example two points that are both 0.
                        if (isAllQualified && !items.contains(notApplyItem))
                            items.add(notApplyItem);
                    }
                    showActionDialog(items);
                    return true;
                }
            });
            // The guide is shown only if this user's flag has not been set yet. initGuide sets the
            // flag, so the guide appears at most once per user id.
            if (!DefaultSpUtils.getInstance().getBoolean(UserInfoUtils.getInstance().getId() + "qmGuide", false)) {
                initGuide();
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }


    }

    private void showActionDialog(ArrayList<String> items) {
        // An empty list opens no sheet. The builder above always adds at least one item when there
        // are no points, but can add none when there are points.
        if (items.isEmpty()) {
            return;
        }
        String[] itemsStr = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            itemsStr[i] = items.get(i);
        }
        DialogUtil.showActionSheet(mContext, itemsStr, new ActionSheet.ItemClikListener() {
            @Override
            public void onItemClick(ActionSheet sheet, int position) {
                // The tapped entry is found by comparing its text with the same string resources
                // used to build the list, not by its position.
                if (items.get(position).equals(StringUtils.getString(R.string.qm_new_task_detail_point_question_record))) {
                    // When a standard needs a scan (isScan 1), the scanner opens first, and the
                    // target screen is picked later in the QRCODE_CALLBACK handler.
                    if (respDtoListBean.getIsScan() == 1) {
                        toProblemPage = true;
                        toScanCode = true;
                        mContext.startActivity(new Intent(mContext, QrCodeActivity.class));
                    } else {
                        toScanCode = false;
                        QualityActivityLauncher.startTaskProblemRecord(mContext, getIntentBean(false, 0));
                    }
                } else if (items.get(position).equals(StringUtils.getString(R.string.qm_new_point_standard_pass))) {
                    // Standard pass passes true, so the intent is marked as acting on the whole
                    // standard. No point is attached.
                    QualityActivityLauncher.startTaskPointPass(mContext, getIntentBean(true, 0));
                } else if (items.get(position).equals(StringUtils.getString(R.string.qm_new_task_detail_point_pass))) {
                    if (respDtoListBean.getIsScan() == 1) {
                        toProblemPage = false;
                        toScanCode = true;
                        mContext.startActivity(new Intent(mContext, QrCodeActivity.class));
                    } else {
                        toScanCode = false;
                        QualityActivityLauncher.startTaskPointPass(mContext, getIntentBean(false, 0));
                    }
                } else if (items.get(position).equals(StringUtils.getString(R.string.qm_new_task_detail_standard_status_not_apply))) {
                    //标记不适用
                    DialogUtil.showConfirm(mContext, StringUtils.getString(R.string.qm_new_set_standard_not_apply),
                            StringUtils.getString(R.string.qm_new_task_detail_standard_status_not_apply), new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog colorDialog) {
                                    // The standard is captured when the confirm button is pressed,
                                    // not when the sheet was opened, so it is whichever standard
                                    // was long-pressed last.
                                    sumitNotApply(respDtoListBean.getTaskItemId());
                                }
                            }, StringUtils.getString(R.string.qm_cancel), null);


                }
            }
        }, StringUtils.getString(R.string.qm_cancel), null);
    }

    /**
     * Sends the not-applicable mark for one standard, with the progress dialog shown while the
     * request runs. On success, it only posts QUALITY_STANDARD_NOT_APPLY and leaves listData
     * unchanged.
     */
    private void sumitNotApply(String taskItemId) {
        QualityApi.markStandardNotApplicable(taskItemId, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                // On failure, the server message is shown and the progress dialog is closed.
                showToast(msg);
                dialogOff();
            }

            @Override
            public void onSuccessCallBack(String responseBody) {
                dialogOff();
                EventAction<Object> eventAction = new EventAction<>(EventType.QUALITY_STANDARD_NOT_APPLY);
                EventBus.getDefault().post(eventAction);
            }
        });
    }


    /**
     * Builds the intent payload for the selected standard. Task fields are added only when data is
     * set, and point fields only when a scan has set pointBean. scanCode is 1 after a scan and 0
     * for direct actions.
     */
    public IntentDetailBean getIntentBean(boolean isStandard, int scanCode) {
        IntentDetailBean intentDetailBean = new IntentDetailBean();
        intentDetailBean.setStandardBean(respDtoListBean);
        if (data != null) {
            intentDetailBean.setCurrentTime(data.getCurrentTime());
            intentDetailBean.setPlanEndTime(data.getPlanEndTime());
            intentDetailBean.setTaskName(data.getTaskTitle());
            intentDetailBean.setTaskTypeCode(data.getTaskTypeCode());
            intentDetailBean.setExeUserId(data.getExeUserId());
            intentDetailBean.setRouTemplateId(data.getRouTemplateId());
            // The isStandard flag is stored inside this data check, so it is missing from the
            // payload before setListData has run.
            intentDetailBean.setStandard(isStandard);
            intentDetailBean.setRegionId(data.getRegionId());
            intentDetailBean.setTaskResponsiblePerson(data.getExeUserName());
        }
        if (pointBean != null) {
            intentDetailBean.setTaskPointId(pointBean.getTaskPointId());
            intentDetailBean.setTaskPointName(pointBean.getName());
            intentDetailBean.setIsQualified(pointBean.getIsQualified());
        }
        intentDetailBean.setScanCode(scanCode);
        if (!CollectionUtils.isEmpty(mBuildListEntity)) {
            intentDetailBean.setmBuildListEntity(mBuildListEntity);
        }
        return intentDetailBean;

    }

    /**
     * 验收项列表
     *
     * @param taskId 任务ID
     */
    public void getPointItemList(final String taskId, final String examRegionOrPointName) {

        // Records a usage event for the search before the request is sent.
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.qualityItemListUrl, "任务详情-按标准执行-搜索", ReportBusinessType.NewQM.name());
        QualityApi.addTaskAttach(taskId, 1, examRegionOrPointName, new HttpRequestAbstractCallBack() {
            @Override
            public void onFailureCallBack(HttpException e, String msg) {
                // When the request fails, the search is filtered locally against the cached task
                // list instead.
                loadCacheData(taskId, examRegionOrPointName);
            }

            @Override
            public void onSuccessCallBack(String responseBody) {
                processResponse(responseBody);
            }
        });
    }


    private void processResponse(String results) {
        // listData is cleared before any null checks, so a response with no report list leaves the
        // list empty with a total of 0.
        QualityTaskPointBean bean = JSON.parseObject(results, QualityTaskPointBean.class);

        if (listData != null) {
            listData.clear();
        }
        if (bean == null || bean.getData() == null || bean.getData().getReportList() == null) {
            totalGroupCount = 0;
            setAdapter();
            return;
        } else {
            // The total comes from the server's totalCount, not from the size of the returned
            // list.
            totalGroupCount = bean.getData().getTotalCount();
            countProblemRecord(bean.getData().getReportList());
        }
        setAdapter();
    }

    /**
     * 计数问题录入后，标准中显示对应标准或点位上的问题记录数量
     *
     * @param list
     */
    private void countProblemRecord(List<QualityStandardBean> list) {

        // Offline completion marks are applied before the counting, so the cached flag is set on
        // every standard that gets added.
        processCache(list, null);

        // With no task, no offline record, or no problem map, the standards are added with their
        // problem counts unchanged.
        if (data == null) {
            listData.addAll(list);
            return;
        }

        QmTaskManageBean taskManageBeans = NewQualityOfflineManageDao.getOfflineTask(data.getTaskCode());
        if (taskManageBeans == null) {
            listData.addAll(list);
            return;
        }

        // The map is keyed by id. Point ids hold problems recorded on a point, and the standard's
        // taskItemId holds problems recorded on the standard itself.
        HashMap<String, ArrayList<ProblemRequestBean>> problemRequestBeanMap = taskManageBeans.getProblemRequestBeanMap();
        if (problemRequestBeanMap == null) {
            listData.addAll(list);
            return;
        }

        for (QualityStandardBean bean : list) {
            int problemNum = 0;
            ArrayList<TaskPointsBean> point = bean.getTaskPoints();
            if (point != null) {
                for (TaskPointsBean taskPointsBean : point) {
                    ArrayList<ProblemRequestBean> problemRequestBeans = problemRequestBeanMap.get(taskPointsBean.getTaskPointId());
                    if (problemRequestBeans != null) {
                        problemNum = problemNum + problemRequestBeans.size();
                    }
                }
            }

            ArrayList<ProblemRequestBean> problemRequestBeans = problemRequestBeanMap.get(bean.getTaskItemId());
            if (problemRequestBeans != null) {
                problemNum = problemNum + problemRequestBeans.size();
            }

            // Adds the offline count to the server count. For example, points with 2 and 1 offline
            // problems, plus 1 on the standard, raise a server count of 3 to 7.
            bean.setProblemNum(bean.getProblemNum() + problemNum);

        }

        listData.addAll(list);

    }


    private void loadCacheData(String taskId, String examRegionOrPointName) {
        if (listData != null) {
            listData.clear();
        }
        QualityTaskListBean body = ApiCache.loadQualityTaskList();
        if (body != null && body.getData() != null && !CollectionUtils.isEmpty(body.getData().getReportList())) {
            for (QualityTaskBean item : body.getData().getReportList()) {
                // Only the first cached task whose id matches is searched, and the loop stops
                // there.
                if (taskId.equals(item.getTaskId())) {
                    List<QualityStandardBean> respDtoList = item.getQualityRespDtoList();
                    if (!CollectionUtils.isEmpty(respDtoList)) {
                        for (QualityStandardBean bean : respDtoList) {
                            // Keeps standards whose name contains the search text. The match is
                            // case-sensitive, by String.contains.
                            if (bean.getName().contains(examRegionOrPointName)) {
                                listData.add(bean);
                            }
                        }
                    }
                    break;
                }
            }
        }
        // With no cached match, the total is 0 and the empty view appears.
        totalGroupCount = listData.size();
        setAdapter();
    }

    /**
     * 离线用：整理或新增离线结束的标准需要显灰离线数据功能
     *
     * @param list
     * @param finishBean
     */
    private void processCache(List<QualityStandardBean> list, QualityStandardBean finishBean) {
        // With finishBean null, every standard is checked. Otherwise only the standard whose
        // qualityItemId matches it is checked.
        if (CollectionUtils.isEmpty(list)) return;
        for (QualityStandardBean standardBean : list) {
            if (finishBean != null && !standardBean.getQualityItemId().equals(finishBean.getQualityItemId()))
                continue;
            StandardCompleteRequestBean standardCompleteRequestBean = NewQualityStandardCompleteOfflineDao.getOfflineTask(standardBean.getTaskItemId());
            // Standards with no offline completion record keep their current cached flag.
            if (standardCompleteRequestBean == null) continue;
            // The server already shows this standard as finished, so the offline record is deleted
            // and the finish is announced to subscribers. This fragment's own handler for that
            // event calls processCache again with the standard.
            if (standardBean.getStatus() != 0) {
                NewQualityStandardCompleteOfflineDao.deleteOffline(standardCompleteRequestBean.getTaskItemId());
                EventAction<QualityStandardBean> eventAction = new EventAction<>(EventType.QUALITY_STANDARD_OVER_OFFLINE);
                eventAction.data1 = standardBean;
                EventBus.getDefault().post(eventAction);
                standardBean.setCached(false);
            } else if (data != null && (data.getTaskStatus() == 3 || data.getTaskStatus() == 4 || data.getTaskStatus() == 5)) {
                NewQualityStandardCompleteOfflineDao.deleteOffline(standardCompleteRequestBean.getTaskItemId());
                standardBean.setCached(false);

            } else {
                // The offline completion is still pending, so the adapter can show this standard
                // as finished offline.
                standardBean.setCached(true);
            }

        }
        // Only the single-standard path refreshes the adapter here. For full-list calls, the
        // caller refreshes afterwards.
        if (finishBean != null && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case QRCODE_CALLBACK:
                if (!toScanCode)
                    return;
                // The flag is cleared at once, so a repeated callback cannot open a second screen.
                toScanCode = false;
                dialogOn();
                TaskPointsBean result = null;
                ArrayList<TaskPointsBean> taskPoints = respDtoListBean.getTaskPoints();
                boolean problemTip = false;
                boolean matched = false;
                if (taskPoints != null) {
                    for (int i = 0; i < taskPoints.size(); i++) {
                        TaskPointsBean item = taskPoints.get(i);
                        // For a problem record, a point qualifies if isQualified is not 1. For a
                        // point pass, it qualifies only if isQualified is 0.
                        if (toProblemPage) {
                            problemTip = item != null && 1 != item.getIsQualified();
                        } else {
                            problemTip = item != null && item.getIsQualified() == 0;
                        }
                        // Only the first point whose code equals the scanned value is considered.
                        // The loop stops there, whether or not that point qualifies.
                        if (item.getCode().equals(eventAction.data1)) {
                            matched = true;
                            if (problemTip) {
                                result = item;
                            }
                            break;
                        }
                    }
                }
                dialogOff();

                if (result != null) {
                    // pointBean is set only here, and cleared when another standard is picked.
                    // It is passed along with scan code 1.
                    pointBean = result;
                    if (toProblemPage) {
                        QualityActivityLauncher.startTaskProblemRecord(mContext, getIntentBean(false, 1));
                    } else {
                        QualityActivityLauncher.startTaskPointPass(mContext, getIntentBean(false, 1));
                    }
                } else {
                    // No point qualified. Which alert appears depends on whether the scanned code
                    // matched a point.
                    if (matched) {
                        DialogUtil.showAlert(mContext, StringUtils.getString(R.string.qm_quality_point_List_finish), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                colorDialog.dismiss();
                            }
                        });
                    } else {
                        DialogUtil.showAlert(mContext, StringUtils.getString(R.string.qm_quality_point_List_dialog_title), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                colorDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case QUALITY_STANDARD_OVER_OFFLINE:
                QualityStandardBean entity = (QualityStandardBean) eventAction.data1;
                if (entity != null) {
                    // Refreshes the cached flag of the one finished standard inside the displayed
                    // list.
                    processCache(listData, entity);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, so the two analytics calls stay paired.
        MobclickAgent.onPageEnd(QualityTaskStandardFragment.class.getSimpleName());
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(QualityTaskStandardFragment.class.getSimpleName());
        MobclickAgent.onResume(mContext);
    }


    public void setListData(QualityTaskBean data) {
        this.data = data;
        // A null task is stored, but the list, the counts and the dialog flag stay as they were.
        if (data == null) return;

        if (listData != null) {
            listData.clear();
        }
        // Fills listData from the task's standards, with offline problem counts and cached flags
        // added.
        countProblemRecord(data.getQualityRespDtoList());

        if (!CollectionUtils.isEmpty(data.getBuildings())) {
            mBuildListEntity = data.getBuildings();
        }

        // After this, data's standard list holds the same standards as listData, in its own list.
        data.setQualityRespDtoList(new ArrayList<>(listData));
        totalGroupCount = listData.size();
        // Times are parsed as longs, and the bounds are exclusive. For example, start 100, current
        // 150 and end 200 enable long-press menus, while current 200 leaves the flag unchanged.
        if (Long.parseLong(data.getPlanStartTime()) < Long.parseLong(data.getCurrentTime()) &&
                Long.parseLong(data.getPlanEndTime()) > Long.parseLong(data.getCurrentTime())) {
            canShowDialog = true;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    public void initGuide() {
        // The seen flag is saved before the guide is built, so the guide is not offered again for
        // this user.
        DefaultSpUtils.getInstance().putBoolean(UserInfoUtils.getInstance().getId() + "qmGuide", true);
        WeakReference<Activity> mWeakReference = new WeakReference<>(getActivity());
        ImageView ivGuide = new ImageView(mWeakReference.get());
        ivGuide.setImageResource(R.drawable.qm_standard_guide_icon);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                       ViewGroup.LayoutParams.WRAP_CONTENT,
                       ViewGroup.LayoutParams.WRAP_CONTENT);
        ivGuide.setLayoutParams(params);

        // Highlights the list with an image placed above it. The guide is shown as soon as it is
        // built.
        mGuideView = GuideView.Builder.newInstance(getActivity())
                .setTargetView(mRefreshListView)
                .setCustomGuideView(ivGuide)
                .setRadius(5)
                .setDirction(GuideView.Direction.TOP)
                .setTargetViewBgColor(R.color.c2)
                .setOffset(150, -150)
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        // The guide hides itself when tapped, and the reference is dropped.
                        mGuideView.hide();
                        mGuideView = null;
                    }
                }).build();
        mGuideView.show();

    }
}
