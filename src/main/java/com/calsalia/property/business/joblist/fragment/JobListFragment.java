/*
 * Shows one tab of a paged work-order list with pull-to-refresh, loading pages from the server and
 * pushing the accumulated rows into a JobListAdapter. initView reads the tab's arguments and loads
 * page 1. A pull down reloads page 1, and a pull up requests the next page. Events from the host
 * activity also trigger reloads or in-place edits, but only on the tab whose index matches the
 * activity's current one. Every load goes through getJobList, then initResponseData parses the
 * reply, then updateData merges it into mList, with pageNumber and mList shared across these
 * steps.
 */
package com.calsalia.property.business.joblist.fragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.business.joblist.activity.JobListActivity;
import com.calsalia.property.business.joblist.adapter.JobListAdapter;
import com.calsalia.property.business.joblist.bean.JobList;
import com.calsalia.property.business.jobscreen.bean.ScreenParamsBean;
import com.calsalia.property.common.argument.Constants;
import com.calsalia.property.util.CommonUtils;
import com.calsalia.property.business.joblist.api.ScreenRequest;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.PermissionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class JobListFragment extends QdBaseFragment {
    /**
     * onRequestPermissionsResult matches on this code; the call-permission request passes the same
     * literal value 1.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;// 拨打电话的权限
    /**
     * Set only in onAttach when the host is a JobListActivity, so it can be null, and every use
     * below checks for that first.
     */
    private JobListActivity mActivity;
    private RefreshableListView mListView;
    private JobListAdapter mAdapter;
    /**
     * Rows from all loaded pages so far; a page-1 load clears it before adding, later pages
     * append.
     */
    private List<JobList.DataEntity.JobListEntity> mList;
    /**
     * Sent unchanged to queryJobList to choose which kind of list the server returns.
     */
    private int typeIndex;
    /**
     * Compared with the activity's mCurrentIndex to decide whether events apply here; values below
     * 7 also make this tab adopt the activity's filter.
     */
    private int currentIndex; // 当前页签索引位置
    /**
     * Used as the prefix of the total-count label shown after page 1 loads.
     */
    private String currentTabName;
    /**
     * Filled from a CRM_REFRESH_LIST event; updateData drops the first fetched entry with this job
     * id, and the value stays set afterwards.
     */
    private String jobIdOfNeedToBeRemoved; // 操作成功后需要从列表中移除的工单id
    /**
     * One-based page counter, raised on pull-up and lowered again if that page's request fails.
     */
    public int pageNumber = 1;
    private TextView mTvTotalCount;
    /**
     * Becomes true only when the user taps the positive button of the permission popup, which
     * stops the popup on later loads.
     */
    private boolean hasShowDialog;

    /**
     * Starts from the arguments and may be replaced in getJobList by the activity's filter.
     */
    private ScreenParamsBean.ParamsBean paramsBean;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_job_list;
    }

    @Override
    protected void initView() {
        // Without arguments the indexes stay 0 and paramsBean stays null until getJobList supplies
        // a default.
        Bundle arguments = getArguments();
        if (null != arguments) {
            currentIndex = arguments.getInt("index");
            typeIndex = arguments.getInt("typeIndex");
            currentTabName = arguments.getString("crmData");
            paramsBean = (ScreenParamsBean.ParamsBean) arguments.getSerializable(Constants.dataKey);
        }

        mList = new ArrayList<>();
        mAdapter = new JobListAdapter(getActivity());
        mTvTotalCount = (TextView) findViewById(R.id.tv_task_total);
        mListView = (RefreshableListView) findViewById(R.id.fragment_job_list_view);
        Drawable pullDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_pulldown_refresh);
        mListView.setLoadingDrawable(pullDrawable, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // BOTH enables pull-down for a reload from page 1 and pull-up for loading the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.getRefreshableView().setDivider(null);
        mListView.setEmptyView(findViewById(R.id.emptyView));
        // Only shows the refreshing indicator; the data itself is requested by the direct
        // getJobList call that follows.
        mListView.setRefreshing();
        getJobList(pageNumber);
    }


    @Override
    protected void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载下一页
                pageNumber++;
                getJobList(pageNumber);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;//从第一页开始刷新
                getJobList(pageNumber);
            }
        });

        mAdapter.setClickCallPhoneListener(new JobListAdapter.OnClickCallPhoneListener() {
            @Override
            public void onClickCallPhone(String phone) {
                // An empty number or a missing host activity makes the tap do nothing.
                if (!TextUtils.isEmpty(phone) && null != mActivity) {
                    List<String> deniedPermissions = PermissionUtils.findDeniedPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE});
                    if (!CollectionUtils.isEmpty(deniedPermissions)) {
                        // When any permission is denied the request is made and nothing is dialled
                        // on this tap.
                        ActivityCompat.requestPermissions(mActivity, deniedPermissions.toArray(new String[deniedPermissions.size()]), 1);
                        // 没有权限
                        // 申请权限
                    } else {
                        // 有权限
                        if (CallPhoneUtils.isMobile(phone) || CallPhoneUtils.isFixedPhone(phone)) {
                            CallPhoneUtils.showCallPhoneDialog(mContext, phone);
                        }
                    }
                }
            }
        });
        mListView.setAdapter(mAdapter);
    }

    /**
     * 刷新工单列表
     */
    public void setNewData() {
        // Public entry for the host to reload this tab from the first page with the indicator
        // shown.
        this.pageNumber = 1;
        mListView.setRefreshing();
        getJobList(pageNumber);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof JobListActivity) {
            mActivity = (JobListActivity) activity;
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        // Events reach every tab fragment; this check lets only the tab whose index equals the
        // activity's current index reload, and the others ignore the event.
        if (null != mActivity && mActivity.mCurrentIndex == this.currentIndex) {
            switch (action.getType()) {
                case INPUT_SEARCH_KEY:
                case OVER_JOB:
                case GET_REFJOBLIST:
                case CRM_RECEIVE_SUCCESS:
                case CRM_RECEIVE_FAILURE:
                    // Each of these events just reloads from page 1 with the current keyword and
                    // filter.
                    pageNumber = 1;
                    getJobList(pageNumber);
                    break;
                case SELECT_WORKER:
                    showToast(R.string.crm_select_worker_success);
                    pageNumber = 1;
                    getJobList(pageNumber);
                    break;
                case CRM_REFRESH_LIST:
                    // data1 carries an operation tag that picks the success toast for 3, 4, 5, 6
                    // or 1; any other value shows no toast but still reloads.
                    int tag = (int) action.getData1();
                    switch (tag) {
                        case 3:
                            showToast(Util.getString(R.string.crm_toast_qiangdan_success));
                            break;
                        case 4:
                            showToast(Util.getString(R.string.crm_toast_zhixing_success));
                            break;
                        case 5:
                            showToast(Util.getString(R.string.crm_toast_zhuanfa_success));
                            break;
                        case 6:
                            showToast(Util.getString(R.string.crm_toast_fenpai_success));
                            break;
                        case 1:
                            showToast(Util.getString(R.string.crm_toast_pingjia_success));
                            break;
                    }

                    // A String in data2 is the job id to strip from the reloaded list.
                    Object data2 = action.data2;
                    if (data2 instanceof String) {
                        jobIdOfNeedToBeRemoved = (String) data2;
                    }
                    pageNumber = 1;
                    getJobList(pageNumber);
                    break;
                case CRM_JOB_CHARGE_ORDERFORM_STATE:
                    Object data1 = action.data1;
                    data2 = action.data2;
                    // Changes the order-form state of rows already in memory, without a network
                    // request.
                    if (data1 instanceof String && data2 instanceof Integer) {
                        updateOrderFormState((String) data1, (Integer) data2);
                    }
                    break;
                case CRM_REFRESH_JOB_LIST_FRAGMENT:
                    Object data = action.data1;
                    if (data instanceof Integer) {
                        int i = (int) data;

                        // Reloads only when the event names this tab's index.
                        if (i == currentIndex) {
                            pageNumber = 1;
                            getJobList(pageNumber);
                        }
                    }
                    break;

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts in both analytics services.
        StatService.onPageEnd(mContext, JobListFragment.class.getSimpleName());
        MobclickAgent.onPageEnd(JobListFragment.class.getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only a denied result produces feedback; a grant shows nothing and does not place the
            // call.
            if (!PermissionUtils.verifyPermissions(grantResults)) {
                ToastUtil.show(mContext, StringUtils.getString(R.string.pc_get_phone_permission_failure));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, JobListFragment.class.getSimpleName());
        MobclickAgent.onEvent(mContext, "event_crm_matter_get_job_list");
        MobclickAgent.onPageStart(JobListFragment.class.getSimpleName());
    }

    /***
     * 获取工单列表
     */
    private void getJobList(final int page) {
        // No request is sent while the fragment is detached.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // The search keyword lives on the activity and is empty when there is no host.
        String keyWord = mActivity != null ? mActivity.keyWord : "";

        if (null != mActivity) {
            ScreenParamsBean.ParamsBean paramsBean = mActivity.paramsBean;
            if (null != paramsBean) {
                // 只有索引小于7的页签使用页面的筛选条件
                if (currentIndex < 7) {
                    this.paramsBean = paramsBean;
                }
            }
        }
        // Falls back to an empty filter so queryJobList never receives null.
        if (null == paramsBean) {
            paramsBean = new ScreenParamsBean.ParamsBean();
        }

        new ScreenRequest().queryJobList(typeIndex, page, keyWord, paramsBean, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onCacheCallBack(String response) {
                super.onCacheCallBack(response);
            }

            @Override
            public void onSuccessCallBack(String response) {
                super.onSuccessCallBack(response);
                // isFilter is false on this path, so updateData's local keyword filter is skipped
                // and the keyword is applied only through the request.
                initResponseData(response, page, false);
            }

            @Override
            public void onFailureCallBack(HttpException e, String message) {
                // Undoes the pull-up increment. For example, if page 3 fails while pageNumber is
                // 3, it drops to 2 so the next pull-up retries page 3. If a pull-down has already
                // reset pageNumber to 1, it is left alone.
                if (page > 1 && pageNumber == page) {
                    pageNumber--;
                }
                mListView.onRefreshComplete();
                showToast(message);
                dialogOff();
            }
        });
    }

    /**
     * @param isFilter 是否筛选
     * @Description 处理返回的数据
     */
    private void initResponseData(String response, int page, boolean isFilter) {
        // The refresh indicator stops first, whatever the response turns out to be.
        mListView.onRefreshComplete();
        // Recreated when null or empty; a page-1 load clears it again in updateData anyway.
        if (CollectionUtils.isEmpty(mList)) {
            mList = new ArrayList<>();
        }
        if (null == mAdapter) {
            mAdapter = new JobListAdapter(mContext);
        }
        if (!TextUtils.isEmpty(response)) {
            try {
                // The same text is parsed twice: fastjson builds the typed bean, and org.json
                // supplies the object that handleQdpCode inspects.
                JobList jobList = JSON.parseObject(response, JobList.class);
                JSONObject json = new JSONObject(response);
                new BeanUtils(getActivity()).handleQdpCode(json);

                // A non-zero code or missing data counts as failure, and the list is left
                // unchanged.
                if (null == jobList || jobList.getCode() != 0 || jobList.getData() == null) {
                    showToast(R.string.http_failure);
                    return;
                } else {
                    JobList.DataEntity data = jobList.getData();
                    mAdapter.setFinishPhoto(data.getFinishPhoto());

                    //权限提示只弹出一次
                    if (data.getPowerCode() == 1 && CommonUtils.shouldShowPopup(getContext())
                            && !hasShowDialog) {
                        DialogUtil.showAlert(getActivity(), data.getPowerMsg(), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                hasShowDialog = true;
                                dialog.dismiss();
                            }
                        });
                    }

                    updateData(data.getJobList(), isFilter, page);
                    // The total label is set only from page 1. For example, a tab name "A" and
                    // totalCount 12 give "A12条", and 0 hides the label.
                    if (page == 1) {
                        int totalCount = data.getTotalCount();
                        if (totalCount > 0) {
                            mTvTotalCount.setVisibility(View.VISIBLE);
                            mTvTotalCount.setText(currentTabName + totalCount + "条");
                        } else {
                            mTvTotalCount.setVisibility(View.GONE);
                        }
                    }
                }

            } catch (Exception e) {
                // Any parse or handling exception is reported as the same generic failure toast.
                showToast(R.string.http_failure);
            }

        }
        dialogOff();
    }

    /**
     * The parameter pageNumber shadows the field and is the page that was just fetched.
     */
    private void updateData(List<JobList.DataEntity.JobListEntity> list, boolean isFilter, int pageNumber) {
        if (!CollectionUtils.isEmpty(list)) {
            Iterator<JobList.DataEntity.JobListEntity> iterator = list.iterator();
            // Removes at most one row, the first whose job id matches, and then stops scanning.
            if (!TextUtils.isEmpty(jobIdOfNeedToBeRemoved)) {
                while (iterator.hasNext()) {
                    JobList.DataEntity.JobListEntity next = iterator.next();
                    if (null != next) {
                        JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity = next.getJobEntity();
                        if (null != jobEntity && jobIdOfNeedToBeRemoved.equals(jobEntity.getJobId())) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            // Keeps rows whose report name, job code, phone number or room code contains the
            // keyword as a substring. Rows without a job entity are dropped, and null rows are
            // kept.
            if (isFilter) {
                if (null != mActivity && !TextUtils.isEmpty(mActivity.keyWord)) {
                    String keyWord = mActivity.keyWord;

                    iterator = list.iterator();
                    while (iterator.hasNext()) {
                        JobList.DataEntity.JobListEntity next = iterator.next();
                        if (null != next) {
                            JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity = next.getJobEntity();
                            if (null != jobEntity) {
                                boolean b = (!TextUtils.isEmpty(jobEntity.getReportName()) && jobEntity.getReportName().contains(keyWord))
                                    || (!TextUtils.isEmpty(jobEntity.getJobCode()) && jobEntity.getJobCode().contains(keyWord))
                                    || (!TextUtils.isEmpty(jobEntity.getPhoneNumber()) && jobEntity.getPhoneNumber().contains(keyWord))
                                    || (!TextUtils.isEmpty(jobEntity.getRoomCode()) && jobEntity.getRoomCode().contains(keyWord));
                                if (!b) {
                                    iterator.remove();
                                }
                            } else {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }

        // Page 1 replaces the list and later pages append. For example, 20 rows from page 1 plus
        // 15 from page 2 give 35.
        if (pageNumber == 1) {
            mList.clear();
        }
        // A null list from the server still lets a page-1 load clear the rows, leaving the list
        // empty.
        if (null != list) {
            mList.addAll(list);
        }
        mAdapter.setList(mList);
    }

    /**
     * Updates every row whose job id matches, then pushes the list to the adapter again so the
     * change shows; an empty jobId does nothing.
     */
    private void updateOrderFormState(String jobId, int orderFormState) {
        if (!TextUtils.isEmpty(jobId)) {
            for (JobList.DataEntity.JobListEntity next : mList) {
                JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity = next.getJobEntity();
                if (null != jobEntity && jobId.equals(jobEntity.getJobId())) {
                    jobEntity.setOrderform(orderFormState);
                }
            }
            if (null != mAdapter) {
                mAdapter.setList(mList);
            }

        }

    }
}
