/*
 * Lists the report drafts saved offline for the current CRM user, newest submit time first, and
 * sends them to the server. A row's own submit button sends one draft, and the one-key button
 * sends them all in turn. Each send starts a ReportSubmitTask, and success or failure events
 * arrive in onEventBusListener, where they are matched to a row by submit time. A success marks
 * the row done and removes it after a 500 ms message through the callback handler. Both outcomes
 * then call controlOneKeySubmitStatus, which starts the next item of the shared iterator, ends or
 * cancels the run, or re-enables the button, while controlScroll locks the host's paging and tabs
 * during a run.
 */
package com.calsalia.property.business.offline.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.business.createreport.bean.CrmCreateReportParamBean;
import com.calsalia.property.business.offline.activity.OffLineActivity;
import com.calsalia.property.business.offline.adapter.OfflineSubmitReportAdapter;
import com.calsalia.property.crm.widget.CallbackHandler;
import com.calsalia.property.crm.CrmReportManager;
import com.calsalia.property.crm.ReportSubmitTask;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.taldabex.commonbiz.widget.CustomViewPager;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableRecyclerView;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.EnumModuleUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class OffLineReportFragment extends QdBaseFragment implements CallbackHandler.HandlerCallback{
    /**
     * Message code handled in callBack; it is posted with a 500 ms delay after a report succeeds.
     */
    private static final int REMOVE_ITEM = 1;
    private RefreshableRecyclerView mRecyclerView;
    private TextView mTvEmpty;
    /**
     * Same list instance the adapter renders, so every change must be followed by a notify call.
     * Row status values used here are 0 idle, 1 submitting, 2 failed with an error message, and 3
     * succeeded and awaiting removal.
     */
    public List<CrmCreateReportParamBean> mList;
    /**
     * Walks mList during a one-key run, and the element it returned last is the report in flight.
     * Removals during a run go through it, because ArrayList's iterator throws
     * ConcurrentModificationException on next() once mList is changed directly.
     */
    private Iterator<CrmCreateReportParamBean> iterator;
    private OfflineSubmitReportAdapter mAdapter;
    private CrmReportManager mSelService;
    /**
     * Routes delayed messages back to callBack on this fragment.
     */
    private CallbackHandler<OffLineReportFragment> mHandler;
    private Button mBtnOneKeySubmit;
    //当前一键提交按钮
    /**
     * 1：一件提交中；2：取消一件提交
     */
    private int oneKeySubmitStatus;
    /**
     * Set only when the host is an OffLineActivity; otherwise it stays null and controlScroll does
     * nothing.
     */
    private OffLineActivity offLineActivity;

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_offline;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Created once and handed to the adapter, so getData clears and refills this list instead
        // of replacing it.
        mList = new ArrayList<>();
        mAdapter = new OfflineSubmitReportAdapter(mContext, mList);

        mSelService = CrmReportManager.getInstance();
        mHandler = new CallbackHandler<OffLineReportFragment>(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OffLineActivity) {
            offLineActivity = (OffLineActivity) activity;
        }
    }

    @Override
    protected void initView() {
        mRecyclerView = (RefreshableRecyclerView) findViewById(R.id.rl_data);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mBtnOneKeySubmit = (Button) findViewById(R.id.btn_one_key_submit);
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh is off; updateUIShow still calls onRefreshComplete after each reload.
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        mAdapter.setOnClickSubmitListener(new OfflineSubmitReportAdapter.OnClickSubmitListener() {
            @Override
            public void onClick(final int index) {
                // Ignores row taps while a one-key run or a pending cancel is active, and ignores
                // indexes left over from a list that has since shrunk.
                if(oneKeySubmitStatus == 0 && !CollectionUtils.isEmpty(mList) && index < mList.size()) {
                    MobclickAgent.onEvent(mContext, "event_crm_matter_submit_report");
                    //赋值提交从哪里进入
                    EnumModuleUtils.getInstance().setModuleValue(1);

                    // The row is marked submitting before controlOneKeySubmitStatus runs, so its
                    // default branch finds a status 1 row and disables the one-key button until
                    // this send returns.
                    mList.get(index).setStatus(1);
                    mAdapter.notifyItemChanged(index);

                    controlOneKeySubmitStatus();

                    ReportSubmitTask reportSubmitTask = new ReportSubmitTask(mContext, mList.get(index), true, "离线-报事报修-创建报事");
                    reportSubmitTask.prepareAndSubmit();
                }
            }
        });

        mBtnOneKeySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button cycles through states: idle starts a run, running asks to cancel, and
                // a pending cancel can be withdrawn. A cancel takes effect only when the in-flight
                // report returns and controlOneKeySubmitStatus reaches case 2.
                if(oneKeySubmitStatus == 1) {
                    mBtnOneKeySubmit.setText(R.string.crm_offline_one_key_submit);
                    oneKeySubmitStatus = 2;
                }else if(oneKeySubmitStatus == 2) {
                    // The item in flight has not returned yet, so the current run simply goes on.
                    mBtnOneKeySubmit.setText(R.string.crm_offline_cancel_one_key_submit);
                    oneKeySubmitStatus = 1;
                }else {
                    // Starts a new run.
                    mBtnOneKeySubmit.setText(R.string.crm_offline_cancel_one_key_submit);
                    oneKeySubmitStatus = 1;

                    for (CrmCreateReportParamBean bean : mList) {
                        if(bean != null) {
                            // Every row, failed ones included, is marked submitting, so failed
                            // drafts are retried in this run.
                            bean.setStatus(1);
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                    // A fresh iterator sends the first report here; each later report is sent from
                    // controlOneKeySubmitStatus after the previous result arrives, so only one
                    // request is in flight at a time.
                    iterator = mList.iterator();
                    if(iterator.hasNext()) {
                        ReportSubmitTask reportSubmitTask = new ReportSubmitTask(mContext, iterator.next(), true, "离线-报事报修-创建报事");
                        reportSubmitTask.prepareAndSubmit();
                    }
                }

                // Status is 1 or 2 at this point, so paging and tab clicks stay locked until the
                // run ends or the cancel completes.
                controlScroll();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Called after each result or removal. It moves the run forward based on oneKeySubmitStatus,
     * or outside a run it decides whether the one-key button can be pressed.
     */
    private void controlOneKeySubmitStatus() {
        switch (oneKeySubmitStatus) {
            // Covers the idle state 0. For example, with rows at statuses [2, 1] the button is
            // disabled because a single send is still out; with [2, 0] it is enabled, and with an
            // empty list it is disabled.
            default:
                if(!CollectionUtils.isEmpty(mList)) {
                    for (CrmCreateReportParamBean bean : mList) {
                        if(bean != null && bean.getStatus() == 1) {
                            mBtnOneKeySubmit.setEnabled(false);
                            return;
                        }
                    }
                    mBtnOneKeySubmit.setEnabled(true);
                }else {
                    mBtnOneKeySubmit.setEnabled(false);
                }
                break;
            case 1:
                // Sends the next report, so a run over three rows issues three tasks one after
                // another, each started by the previous result.
                if(iterator != null && iterator.hasNext()) {
                    ReportSubmitTask reportSubmitTask = new ReportSubmitTask(mContext, iterator.next(), true, "离线-报事报修-创建报事");
                    reportSubmitTask.prepareAndSubmit();
                }else {
                    // The iterator is used up, so the run ends and paging is unlocked again.
                    oneKeySubmitStatus = 0;
                    mBtnOneKeySubmit.setText(R.string.crm_offline_one_key_submit);

                    controlScroll();
                }
                break;
            case 2:
                // The cancel completes here: rows never sent and rows that failed are both set
                // back to idle.
                oneKeySubmitStatus = 0;
                if(!CollectionUtils.isEmpty(mList)) {
                    for (CrmCreateReportParamBean bean : mList) {
                        if(bean != null) {
                            bean.setStatus(0);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

                controlScroll();
                break;
        }
    }

    /**
     * Locks the ViewPager and tab clicks in the host activity while oneKeySubmitStatus is not 0,
     * and unlocks them at 0.
     */
    private void controlScroll() {
        if(oneKeySubmitStatus == 0) {
            if (offLineActivity != null) {
                //viewpager滑动事件触发
                if(offLineActivity.mViewPager != null) {
                    offLineActivity.mViewPager.setNoScroll(false);
                }
                HorizontalScrollView mTabIndicator = offLineActivity.mTabIndicator;
                if(mTabIndicator != null) {
                    // Relies on the tab indicator's first child being a LinearLayout that holds
                    // one view per tab.
                    LinearLayout linearLayout = (LinearLayout) mTabIndicator.getChildAt(0);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View tabView = linearLayout.getChildAt(i);
                        if(tabView != null) {
                            tabView.setClickable(true);
                        }
                    }
                }
            }
        }else {
            if (offLineActivity != null) {
                //viewpager滑动事件触发
                if(offLineActivity.mViewPager != null) {
                    offLineActivity.mViewPager.setNoScroll(true);
                }
                HorizontalScrollView mTabIndicator = offLineActivity.mTabIndicator;
                if(mTabIndicator != null) {
                    LinearLayout linearLayout = (LinearLayout) mTabIndicator.getChildAt(0);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View tabView = linearLayout.getChildAt(i);
                        if(tabView != null) {
                            tabView.setClickable(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the empty text when no rows remain, and otherwise the list, then redraws everything.
     */
    private void updateUIShow() {
        if(CollectionUtils.isEmpty(mList)) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mBtnOneKeySubmit.setVisibility(View.GONE);
        }else {
            mTvEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The one-key button appears only with two or more rows; a single row is sent with its
            // own button.
            if(mList.size() > 1) {
                mBtnOneKeySubmit.setVisibility(View.VISIBLE);
            }else {
                mBtnOneKeySubmit.setVisibility(View.GONE);
            }
        }
        mRecyclerView.onRefreshComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        // Without a CRM user id, the list and views are left untouched.
        if(TextUtils.isEmpty(UserUtils.getInstance().getCrmUserId())) {
            return;
        }

        // The list is cleared and refilled in place so the adapter, which holds the same list,
        // stays in sync.
        mList.clear();
        //将集合按照提交时间倒序排列
        List<CrmCreateReportParamBean> offlineReports = mSelService.getLocalReports();
        if (!CollectionUtils.isEmpty(offlineReports)) {
            mList.addAll(offlineReports);
            if (mList != null && mList.size() > 0) {
                // Comparing right to left reverses String.compareTo on submit times, so the
                // greater string sorts first.
                Collections.sort(mList, new Comparator<CrmCreateReportParamBean>() {
                    @Override
                    public int compare(CrmCreateReportParamBean left, CrmCreateReportParamBean right) {
                        return right.getSubmitTime().compareTo(left.getSubmitTime());
                    }
                });
            }
        }

        updateUIShow();
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        switch (event.getType()) {
            // 创建报事成功
            case CRM_CREATE_REPORT_SUCCESS:
                // Success handling for a report sent from this screen.
                if (event.data1 instanceof CrmCreateReportParamBean) {
                    CrmCreateReportParamBean reportBean = (CrmCreateReportParamBean) event.data1;
                    if (reportBean != null && !CollectionUtils.isEmpty(mList)) {
                        for (CrmCreateReportParamBean bean : mList) {
                            // Rows are matched by submit time, so the bean carried by the event
                            // need not be the same object as the row.
                            if(bean != null && !TextUtils.isEmpty(bean.getSubmitTime()) && bean.getSubmitTime().equals(reportBean.getSubmitTime())) {
                                // Status 3 shows the success state for 500 ms before callBack
                                // removes the row; in a run, the next report is not sent until
                                // that removal.
                                bean.setStatus(3);

                                mAdapter.notifyDataSetChanged();

                                Message message = Message.obtain();
                                message.what = REMOVE_ITEM;
                                message.obj = bean;
                                mHandler.sendMessageDelayed(message, 500);
                                break;
                            }
                        }
                    }
                }
                break;
            //创建报事失败，更新该条数据
            case CRM_CREATE_REPORT_FAIL:
                if (event.data1 instanceof CrmCreateReportParamBean) {
                    CrmCreateReportParamBean reportBean = (CrmCreateReportParamBean) event.data1;
                    if (reportBean != null && !CollectionUtils.isEmpty(mList)) {
                        for (CrmCreateReportParamBean bean : mList) {
                            if(bean != null && !TextUtils.isEmpty(bean.getSubmitTime()) && bean.getSubmitTime().equals(reportBean.getSubmitTime())) {
                                // Failure handling: the row keeps its place with the error and
                                // status 2, and controlOneKeySubmitStatus then moves the run on or
                                // re-enables the one-key button.
                                bean.setErrorMsg(reportBean.getErrorMsg());
                                bean.setStatus(2);

                                mAdapter.notifyDataSetChanged();

                                controlOneKeySubmitStatus();
                                break;
                            }
                        }
                    }
                }
                break;
            // Removes a draft the event marks as bad, finding it through mList.contains, which
            // matches by equals rather than by submit time.
            case OFFLINE_DELETE_DIRTY_DATA:
                if (event.data1 instanceof CrmCreateReportParamBean) {
                    final CrmCreateReportParamBean bean = (CrmCreateReportParamBean) event.data1;
                    bean.setStatus(3);
                    if(bean != null && !CollectionUtils.isEmpty(mList)) {
                        if(mList.contains(bean)) {
                            // During a run, iterator.remove() drops the element last returned by
                            // next, which is the report in flight.
                            if (oneKeySubmitStatus == 0) {
                                mList.remove(bean);
                            }else {
                                if(iterator != null) {
                                    iterator.remove();
                                }
                            }

                            updateUIShow();

                            controlOneKeySubmitStatus();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void callBack(Message msg) {
        switch (msg.what) {
            case REMOVE_ITEM:
                CrmCreateReportParamBean bean = (CrmCreateReportParamBean) msg.obj;
                if (bean != null && !CollectionUtils.isEmpty(mList)) {
                    for (CrmCreateReportParamBean showBean : mList) {
                        // Uses the same submit-time match as the event handlers; the loop stops
                        // right after removing the row, so the for-each iterator is never advanced
                        // past the change.
                        if (showBean != null && !TextUtils.isEmpty(showBean.getSubmitTime()) && showBean.getSubmitTime().equals(bean.getSubmitTime())) {
                            if (oneKeySubmitStatus == 0) {
                                mList.remove(showBean);
                            } else {
                                if (iterator != null) {
                                    iterator.remove();
                                }
                            }
                            break;
                        }
                    }
                    // Updates the view after removal, which hides the one-key button once only one
                    // row is left.
                    updateUIShow();
                    controlOneKeySubmitStatus();
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mHandler != null) {
            // Drops any pending REMOVE_ITEM message so callBack cannot run after the fragment is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Public entry point that reloads the drafts from local storage.
     */
    public void refresh() {
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics for both services start here and end in onPause.
        StatService.onPageStart(mContext, OffLineReportFragment.class.getSimpleName());
        MobclickAgent.onPageStart(OffLineReportFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, OffLineReportFragment.class.getSimpleName());
        MobclickAgent.onPageEnd(OffLineReportFragment.class.getSimpleName());
    }
}
