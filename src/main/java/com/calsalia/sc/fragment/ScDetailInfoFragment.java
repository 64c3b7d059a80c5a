/*
 * Shows one task's details and lets the current user act on it: plan times, status-dependent rows,
 * its checkpoint list and the chosen helper users. The task bean and id come from the arguments in
 * onQdCreated. After initView has bound the views, setView turns the bean's status and the server
 * clock into visibility and text; getData runs it once and setData runs it again with a new bean.
 * EventBus events carry the scanned point into scanResultPoint and stamp arriveTime. The right
 * button then either submits an NFC point online or caches it offline, or opens a finish screen.
 * Shared state links these steps: scanResultPoint, arriveTime, selectedAuxiliaryIds, mWorkerlist.
 */
package com.calsalia.sc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.activity.ScSelectWorkerActivity;
import com.calsalia.sc.adapter.DetailInfoAdapter;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.ScTaskListBean;
import com.calsalia.sc.offline.PointRequestBean;
import com.calsalia.sc.offline.ScOfflineDao;
import com.calsalia.sc.params.RequestParams2;
import com.calsalia.sc.response.ScTaskDetailResponse;
import com.calsalia.sc.signin.ScLocalStore;
import com.calsalia.sc.signin.ServerTimeHelper;
import com.calsalia.sc.signin.TaskNavigator;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.NetworkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScDetailInfoFragment extends QdBaseFragment implements View.OnClickListener {

    /**
     * 签到方式 2：NFC
     */
    private static final int SIGN_TYPE_BY_NFC = 2;

    private LinearLayout mLayoutCompany;
    private RecyclerView mRecyclerView;
    private LinearLayout mLayoutStartTime;          // 开始结束时间父布局
    private LinearLayout mLayoutEndTime;
    private TextView mTextTitle;
    private TextView mTextRoute;
    private TextView mTextPlanStartTime;
    private TextView mTextPlanEndTime;
    private TextView mTextStartTime;
    private TextView mTextEndTime;
    private TextView mTextCompany;
    private TextView mTextOrder;
    private TextView mTextLeft;
    private TextView mTextRight;
    private ImageView mIvSignIn;
    private DetailInfoAdapter mAdapter;

    /**
     * Passed to startActivityForResult for the helper picker; onActivityResult matches on the
     * picker's result code, not on this value.
     */
    private final int REQUEST_CODE = 100;

    /**
     * Set from the arguments in onQdCreated or by setData; setView and onClick use it without a
     * null check, so it must be present before either runs.
     */
    private ScTaskListBean.DataBean.ResultListBean mDetailBean;
    /**
     * The single list instance handed to the adapter in initView; setPointList refills it in place
     * so the adapter keeps seeing the same reference.
     */
    private List<ScTaskListBean.DataBean.ResultListBean.TaskPointListBean> mList;
    private List<ScTaskListBean.DataBean.ResultListBean.Auxiliary> mWorkerlist;
    /**
     * Helper user ids without duplicates, filled from the bean in setView or from the picker
     * result; sent with sign-in, record-problem, finish and submit calls.
     */
    private List<String> selectedAuxiliaryIds;
    /**
     * Set only by the SC_NO_STANDARD event; while it is null, record-problem does nothing and the
     * NFC submit path is not taken.
     */
    private ScTaskListBean.DataBean.ResultListBean.TaskPointListBean scanResultPoint;//二维码扫描得到的point
    /**
     * Copied from the bean's status in setView; the branches there handle 1 to 5, and
     * setBottomView and the left button read it afterwards.
     */
    private int mTaskState;             // 任务状态
    /**
     * Becomes true only for status 2 or 3 when the current user is the handler and server time
     * lies strictly inside the plan window; it gates the helper picker.
     */
    private boolean mChooseAccompany = false;    // 允许选择协办人
    private String taskId;

    /**
     * Cleared by getData after the first setView, so only later setView calls (from setData) can
     * post the task-finished event for status 4.
     */
    private boolean isFirstLoad = true;

    /**
     * 离线提交
     */
    private long arriveTime;//到达时间
    /**
     * Copied once in onQdCreated; setData does not refresh it, so the overdue check keeps using
     * the value from the first bean.
     */
    private long planEndTime;//计划结束时间
    private String taskCode;
    private String taskDesc;

    /**
     * 保存离线数据
     * taskCode     任务编码
     * taskDesc     任务描述
     */
    private boolean createOffline() {
        // With no scanned point there is nothing to cache, so false is returned and the caller
        // shows the failure toast instead of the no-network alert.
        if (scanResultPoint == null) {
            return false;
        }

        // Holds the same fields as onlineSubmit sends, plus a finish time, task code and
        // description so the cached entry can be submitted and shown later.
        PointRequestBean cache = new PointRequestBean();
        cache.setArrivalTime(arriveTime);
        cache.setTaskId(scanResultPoint.getTaskId());
        cache.setTaskPointId(scanResultPoint.getTaskPointId());
        cache.setUpdateUserId(ScLocalStore.getInstance().getUserId());
        cache.setSignType(scanResultPoint.getSignType());
        // The finish time is the server-adjusted clock at save time, while arrival time is the
        // moment the point event arrived.
        cache.setFinishTime(ServerTimeHelper.getInstance().now());
        cache.setDescription("");
        cache.setImgList(new ArrayList<>());
        cache.setAuxiliaryUserList(selectedAuxiliaryIds);
        cache.setTaskCode(taskCode);
        cache.setTaskDesc(taskDesc);

        // The DAO's boolean decides, back in onClick, between the no-network alert and the failure
        // toast.
        return ScOfflineDao.saveOffline(cache);
    }

    private void getTaskDetailData() {
        // The task id is appended straight onto the detail path; on success the start-time row
        // shows the handle time and the shared server clock is resynced.
        EasyHttp.get(ApiPaths.getTaskDetailUrl + taskId)
                .params("sourceSystem", "1")
                .execute(new SimpleCallBack<ScTaskDetailResponse>() {
                    @Override
                    public void onSuccess(ScTaskDetailResponse t) {
                        if (t != null && t.getData() != null) {
                            mLayoutStartTime.setVisibility(View.VISIBLE);
                            mTextStartTime.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(t.getData().getHandleTime())));

                            if (t.getData() != null) {
                                // Resyncing here changes every later now() comparison: the
                                // plan-window checks in setView, the grab-task check in
                                // setBottomView and the NFC overdue check.
                                ServerTimeHelper.getInstance().setServerTime(t.getData().getCurrentTime());
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (e != null) {
                            showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * The keys "taskId" and "detailBean" must match the ones onQdCreated reads back; the bean
     * travels through the bundle as a Serializable.
     */
    public static ScDetailInfoFragment newInstance(ScTaskListBean.DataBean.ResultListBean bean, String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        bundle.putSerializable("detailBean", bean);
        ScDetailInfoFragment fragment = new ScDetailInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 在线完成提交
     */
    private void onlineSubmit() {
        // Without a scanned point there is no task or point id to send, so nothing is submitted.
        if (scanResultPoint == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("arrivalTime", arriveTime);
        params.put("auxiliaryUserList", selectedAuxiliaryIds);
        params.put("description", "");
        params.put("imgList", new ArrayList<>());
        params.put("signType", scanResultPoint.getSignType());
        params.put("taskId", scanResultPoint.getTaskId());
        params.put("taskPointId", scanResultPoint.getTaskPointId());
        params.put("updateUserId", ScLocalStore.getInstance().getUserId());

        // Two levels of JSON: the point fields are serialized under myParam, then that map is
        // serialized with app info and sent as the single "body" form parameter.
        Map<String, Object> paramsAll = new HashMap<>();
        paramsAll.put("myParam", RequestParams2.toJson(params));
        paramsAll.put("sourceSystem", "1");

        EasyHttp.post(ApiPaths.finishPointUrl)
                .params("body", RequestParams2.toJsonWithAppInfo(paramsAll))
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String s) {
                        // The progress dialog opened in onStart is closed on both success and
                        // error.
                        dialogOff();
                        showToast(getString(R.string.sc_toast_point_sign_success));
                        EventAction eventAction = new EventAction<>(EventType.SC_POINT_FINISH);
                        EventBus.getDefault().post(eventAction);

                        // After the server accepts the point, any cached offline entry with the
                        // same point id is dropped so it is not kept as pending.
                        ScOfflineDao.removeOfflinePointFinish(scanResultPoint.getTaskPointId());
                    }

                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                        dialogOff();
                    }

                    // Opens the progress dialog before the request goes out; both result callbacks
                    // close it.
                    @Override
                    public void onStart() {
                        super.onStart();
                        dialogOn();
                    }
                });
    }

    /**
     * Other screens get the finished task's id through data1 of an SC_TASK_FINISH event.
     */
    private void sendTaskFinishedAction(String taskId) {
        EventAction eventAction = new EventAction<>(EventType.SC_TASK_FINISH);
        eventAction.data1 = taskId;
        EventBus.getDefault().post(eventAction);
    }

    /**
     * 设置底部是否可以使用
     */
    private void setBottomView() {
        // Both buttons are hidden first, and only one case shows one again: status 1 before the
        // plan end time shows the left button as grab-task and hides sign-in.
        if (mDetailBean == null) {
            return;
        }

        mTextLeft.setVisibility(View.GONE);
        mTextRight.setVisibility(View.GONE);

        if (mTaskState == 1 && ServerTimeHelper.getInstance().now() < mDetailBean.getPlanEndTime()) {
            mTextLeft.setVisibility(View.VISIBLE);
            mTextLeft.setText(getString(R.string.sc_common_graptask));
            mIvSignIn.setVisibility(View.GONE);
        } else {
            mTextLeft.setVisibility(View.GONE);
            mTextRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置检查点数据
     */
    private void setPointList() {
        // On an empty point list a toast is shown and mList is left as it was, so the adapter
        // keeps showing any earlier points.
        List<ScTaskListBean.DataBean.ResultListBean.TaskPointListBean> taskPointList = mDetailBean.getTaskPointList();
        if (CollectionUtils.isEmpty(taskPointList)) {
            showToast(StringUtils.getString(R.string.sc_toast_point_empty));
            return;
        }

        // mList is only null if initView has not run, in which case there is also no adapter to
        // refresh.
        if (mList != null) {
            mList.clear();
            mList.addAll(taskPointList);
        }

        mAdapter.notifyDataSetChanged();
    }

    private void setView() {
        mTextTitle.setText("任务——" + mDetailBean.getTaskCode());
        mTextRoute.setText(mDetailBean.getRouteName());
        mTextPlanStartTime.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(mDetailBean.getPlanStartTime())));
        mTextPlanEndTime.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(mDetailBean.getPlanEndTime())));

        // The status drives the whole branch below; a status outside 1 to 5 leaves row visibility
        // as it was.
        mTaskState = mDetailBean.getTaskStatus();


        // A task nobody has taken yet has no handle or finish time, so both time rows and sign-in
        // are hidden.
        if (mTaskState == 1) {// 待接单
            mIvSignIn.setVisibility(View.GONE);
            mLayoutStartTime.setVisibility(View.GONE);
            mLayoutEndTime.setVisibility(View.GONE);

            //已接单
        } else if (mTaskState == 2) {
            // Sign-in and helper picking open only for the handler, inside the plan window, with
            // both ends exclusive. Example: plan 09:00 to 17:00, now 08:59 gives hidden sign-in
            // and mChooseAccompany false; now 10:00 shows it.
            if (mDetailBean.getHandlerUserId().equals(ScLocalStore.getInstance().getUserId())
                    && ServerTimeHelper.getInstance().now() > mDetailBean.getPlanStartTime() &&
                    ServerTimeHelper.getInstance().now() < mDetailBean.getPlanEndTime()) {
                mIvSignIn.setVisibility(View.VISIBLE);
                mChooseAccompany = true;

            } else {
                mChooseAccompany = false;
                mIvSignIn.setVisibility(View.GONE);
            }
            mLayoutStartTime.setVisibility(View.GONE);
            mLayoutEndTime.setVisibility(View.GONE);

            //巡检中
        } else if (mTaskState == 3) {
            // Same handler and window check as status 2; in this state the start-time row also
            // shows the bean's handle time.
            if (mDetailBean.getHandlerUserId().equals(ScLocalStore.getInstance().getUserId())
                    && ServerTimeHelper.getInstance().now() > mDetailBean.getPlanStartTime() &&
                    ServerTimeHelper.getInstance().now() < mDetailBean.getPlanEndTime()) {
                mIvSignIn.setVisibility(View.VISIBLE);
                mChooseAccompany = true;
            } else {
                mIvSignIn.setVisibility(View.GONE);
                mChooseAccompany = false;
            }
            mLayoutStartTime.setVisibility(View.VISIBLE);
            mLayoutEndTime.setVisibility(View.GONE);
            mTextStartTime.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(mDetailBean.getHandleTime())));

            //已完成
        } else if (mTaskState == 4) {
            // A finished task shows both handle and finish times, and helper picking is turned
            // off.
            mChooseAccompany = false;
            mIvSignIn.setVisibility(View.GONE);
            mLayoutStartTime.setVisibility(View.VISIBLE);
            mLayoutEndTime.setVisibility(View.VISIBLE);
            mTextStartTime.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(mDetailBean.getHandleTime())));
            mTextEndTime.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", String.valueOf(mDetailBean.getFinishTime())));

            // On the first render the finished event is skipped; a later setData that brings
            // status 4 posts it with the bean's task id.
            if (!isFirstLoad) {
                sendTaskFinishedAction(mDetailBean.getTaskId());
            }

        } else if (mTaskState == 5) {
            mIvSignIn.setVisibility(View.GONE);
            mLayoutStartTime.setVisibility(View.GONE);
            mLayoutEndTime.setVisibility(View.GONE);
        }

        // An ifSequence of 0 picks the in-order check text; any other value picks the start-check
        // text.
        if (mDetailBean.getIfSequence() == 0) {
            mTextOrder.setText(StringUtils.getString(R.string.sc_check_by_order));
        } else {
            mTextOrder.setText(StringUtils.getString(R.string.sc_start_check));
        }

        setPointList();

        // mWorkerlist now refers to the bean's helper list; when that list is empty, the earlier
        // ids and the helper text stay as they were.
        mWorkerlist = mDetailBean.getAuxiliaryUserList();
        if (!CollectionUtils.isEmpty(mWorkerlist)) {
            if (selectedAuxiliaryIds == null) {
                selectedAuxiliaryIds = new ArrayList<>();
            } else {
                selectedAuxiliaryIds.clear();
            }
            StringBuilder sb = new StringBuilder();
            // Null entries and repeated ids are skipped, and names are joined with "、". Example:
            // ids A, B, A named X, Y, X give ids [A, B] and text "X、Y".
            for (int i = 0; i < mWorkerlist.size(); i++) {
                ScTaskListBean.DataBean.ResultListBean.Auxiliary auxiliary = mWorkerlist.get(i);
                if (auxiliary != null && !selectedAuxiliaryIds.contains(auxiliary.getAuxiliaryUserId())) {
                    selectedAuxiliaryIds.add(auxiliary.getAuxiliaryUserId());
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(auxiliary.getAuxiliaryUserName());
                }
            }
            mTextCompany.setText(sb.toString());
        }

        // Runs last so the bottom buttons match the mTaskState just set above.
        setBottomView();
    }

    @Override
    protected void getData() {
        // The first render happens here; only after it does isFirstLoad turn false.
        setView();
        isFirstLoad = false;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.sc_fragment_detail_info;
    }

    @Override
    protected void initView() {
        // Created before the adapter so that the adapter and setPointList share the same list
        // instance.
        mList = new ArrayList<>();
        mLayoutCompany = (LinearLayout) findViewById(R.id.sc_frag_info_ll_company);
        mRecyclerView = (RecyclerView) findViewById(R.id.frag_detail_info_recyclerView);
        mLayoutStartTime = (LinearLayout) findViewById(R.id.sc_frag_info_ll_startTime);
        mLayoutEndTime = (LinearLayout) findViewById(R.id.sc_frag_info_ll_endTime);
        mTextTitle = (TextView) findViewById(R.id.sc_frag_info_tv_title);
        mTextRoute = (TextView) findViewById(R.id.sc_frag_info_tv_route);
        mTextPlanStartTime = (TextView) findViewById(R.id.sc_frag_info_tv_planStartTime);
        mTextPlanEndTime = (TextView) findViewById(R.id.sc_frag_info_tv_planEndTime);
        mTextStartTime = (TextView) findViewById(R.id.sc_frag_info_tv_startTime);
        mTextEndTime = (TextView) findViewById(R.id.sc_frag_info_tv_endTime);
        mTextCompany = (TextView) findViewById(R.id.sc_frag_info_tv_company);
        mTextOrder = (TextView) findViewById(R.id.sc_frag_info_tv_order);
        mTextLeft = (TextView) findViewById(R.id.sc_frag_info_tv_left);
        mTextRight = (TextView) findViewById(R.id.sc_frag_info_tv_right);
        mIvSignIn = (ImageView) findViewById(R.id.iv_sign_in);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new DetailInfoAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is replaced by the picker's result. Ids are always cleared first. An empty
        // result restores the optional placeholder in grey.
        if (resultCode == ScSelectWorkerActivity.RESULT_CODE) {
            if (mWorkerlist != null) {
                mWorkerlist.clear();
            }
            if (selectedAuxiliaryIds != null) {
                selectedAuxiliaryIds.clear();
            } else {
                selectedAuxiliaryIds = new ArrayList<>();
            }
            // The new list comes from the picker's "auxiliary" extra, and the dedupe-and-join loop
            // below works the same way as in setView.
            mWorkerlist = (List<ScTaskListBean.DataBean.ResultListBean.Auxiliary>) data.getSerializableExtra("auxiliary");
            if (mWorkerlist != null && mWorkerlist.size() > 0) {
                //拼接人员名字
                StringBuilder sb = new StringBuilder();
                if (!CollectionUtils.isEmpty(mWorkerlist)) {
                    for (int i = 0; i < mWorkerlist.size(); i++) {
                        ScTaskListBean.DataBean.ResultListBean.Auxiliary auxiliary = mWorkerlist.get(i);
                        if (auxiliary != null && !selectedAuxiliaryIds.contains(auxiliary.getAuxiliaryUserId())) {
                            selectedAuxiliaryIds.add(auxiliary.getAuxiliaryUserId());
                            if (sb.length() > 0) {
                                sb.append("、");
                            }
                            sb.append(auxiliary.getAuxiliaryUserName());
                        }
                    }
                }
                mTextCompany.setText(sb.toString());
                mTextCompany.setTextColor(mContext.getResources().getColor(R.color.sc_151515));
            } else {
                mTextCompany.setText(StringUtils.getString(R.string.sc_common_optional));
                mTextCompany.setTextColor(mContext.getResources().getColor(R.color.sc_999999));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The picker opens only while mChooseAccompany is set; it gets the bean's region id and
        // the current helper list when that list is non-empty.
        if (id == R.id.sc_frag_info_ll_company) {
            if (mChooseAccompany) {
                Intent intent = new Intent(getActivity(), ScSelectWorkerActivity.class);
                intent.putExtra("regionId", mDetailBean.getRegionId());
                if (!CollectionUtils.isEmpty(mWorkerlist)) {
                    intent.putExtra("auxiliary", (Serializable) mWorkerlist);
                }
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                ToastUtil.show(getActivity(), getString(R.string.sc_toast_choose_accompany));
            }

        } else if (id == R.id.iv_sign_in) {
            // Sign-in gets the bean and the current helper ids as they stand at tap time.
            TaskNavigator.startSignIn(getActivity(), mDetailBean, selectedAuxiliaryIds);

        } else if (id == R.id.sc_frag_info_tv_left) {
            // The double-tap guard is keyed by this view's id, so quick repeat taps on the left
            // button are dropped.
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            // In status 1 the left button means grab-task, and the grab is left to whoever listens
            // for SC_GRAP_TASK; in other states it records a problem, but only once a point has
            // been scanned.
            if (mTaskState == 1) {
                //抢单
                EventAction eventAction = new EventAction<>(EventType.SC_GRAP_TASK);
                EventBus.getDefault().post(eventAction);
            } else {
                // 记录问题
                if (scanResultPoint != null) {
                    TaskNavigator.startRecordProblem(getActivity(), scanResultPoint, selectedAuxiliaryIds, mDetailBean);
                }
            }

        } else if (id == R.id.sc_frag_info_tv_right) {
            // 提交
            if (scanResultPoint != null && scanResultPoint.getSignType() == SIGN_TYPE_BY_NFC) {
                // NFC方式的提交
                // 先判断超时
                if (ServerTimeHelper.getInstance().now() > planEndTime) {
                    // The overdue check comes before the double-tap guard, so every tap after
                    // planEndTime shows the overdue toast.
                    showToast(getString(R.string.sc_tip_overdue_online));
                    return;
                }

                if (ButtonUtils.isFastDoubleClick(R.id.sc_frag_info_tv_right)) {
                    return;
                }

                // With no network the point is cached through createOffline, and the alert only
                // dismisses itself.
                if (!NetworkUtil.isNetworkAvaliable(getActivity())) {
                    // 保存离线提交
                    if (createOffline()) {
                        DialogUtil.showAlert(getActivity(), getString(R.string.sc_toast_online_no_network), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog colorDialog) {
                                if (colorDialog != null) {
                                    colorDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        showToast(getString(R.string.sc_toast_create_offline_failure));
                    }
                } else {
                    onlineSubmit();
                }

            } else {
                // Points that are not NFC, or taps with no scanned point, go to the finish screen
                // with arriveTime and scanResultPoint passed as they are.
                TaskNavigator.startPointFinish(getActivity(), scanResultPoint, selectedAuxiliaryIds, mDetailBean, arriveTime);
            }

        }
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        super.onEventBusListener(event);
        if (event == null) {
            return;
        }
        switch (event.type) {
            case SC_NO_STANDARD:
                // The event's data1 is cast to the point type; a null payload leaves the buttons
                // untouched and does not stamp an arrival time.
                scanResultPoint = (ScTaskListBean.DataBean.ResultListBean.TaskPointListBean) event.data1;
                if (scanResultPoint != null) {
                    // The record-problem button appears only when the CRM config flag is enabled;
                    // the finish button appears either way.
                    if (ScLocalStore.getInstance().isCrmConfigEnabled()) {
                        mTextLeft.setVisibility(View.VISIBLE);
                        mTextLeft.setText(getString(R.string.sc_common_record_question));
                    } else {
                        mTextLeft.setVisibility(View.GONE);
                    }
                    mTextRight.setVisibility(View.VISIBLE);
                    mTextRight.setText(getString(R.string.sc_common_finish));
                    mIvSignIn.setVisibility(View.GONE);

                    // The arrival time is the server-adjusted clock when the point event arrives,
                    // and both online and offline submits send this value.
                    arriveTime = ServerTimeHelper.getInstance().now();
                }
                break;

            case SC_POINT_RECORD_PROBLEM:
                // 开始时间未显示时重新请求任务详情
                if (mLayoutStartTime != null && mLayoutStartTime.getVisibility() == View.GONE) {
                    getTaskDetailData();
                }
                break;

            default:
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Without arguments, taskId and mDetailBean stay null and planEndTime stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskId = bundle.getString("taskId");
            mDetailBean = (ScTaskListBean.DataBean.ResultListBean) bundle.getSerializable("detailBean");
            if (mDetailBean != null) {
                planEndTime = mDetailBean.getPlanEndTime();
                taskCode = mDetailBean.getTaskCode();
                // The offline cache stores the route name as its task description.
                taskDesc = mDetailBean.getRouteName();
            }
        }
        // Fresh lists replace any earlier ones, so the helper ids and worker list are never null
        // for the later loops.
        selectedAuxiliaryIds = new ArrayList<>();
        mWorkerlist = new ArrayList<>();
    }

    public void setData(ScTaskListBean.DataBean.ResultListBean itemsBean) {
        // Replaces the bean and renders again; the button hiding in setBottomView also hides
        // finish buttons shown for an earlier scan, while scanResultPoint stays set.
        mDetailBean = itemsBean;
        setView();
    }

    @Override
    protected void setListener() {
        // These four views all route to onClick, which tells them apart by view id.
        mTextLeft.setOnClickListener(this);
        mTextRight.setOnClickListener(this);
        mLayoutCompany.setOnClickListener(this);
        mIvSignIn.setOnClickListener(this);
    }
}
