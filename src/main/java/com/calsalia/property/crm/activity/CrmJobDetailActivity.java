/*
 * Shows one CRM work order and the actions allowed on it. onQdCreate reads the order id, a flag
 * and an audit-list marker from the intent, and getData then fetches the detail through
 * CrmJobService. processResult rebuilds a two- or three-page ViewPager with tabs, putting an audit
 * page first when pending delay applications exist. The job state, report type and reason fields
 * copied from the response drive initBtns, which sets the label, visibility and enabled state of
 * the two bottom buttons for the page shown. onClick routes those buttons to dispatch, grab,
 * forward, reply, execute, finish or evaluate, mostly by starting other screens with a
 * CrmJobIntentBean built from the latest detail. Event bus messages posted after those actions
 * make the screen fetch the detail again.
 */
package com.calsalia.property.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.crm.bean.CrmJobDetailBean;
import com.calsalia.property.crm.fragment.CrmJobOrderFollowFragment;
import com.calsalia.property.crm.fragment.CrmJobOrderInfoFragmentNew;
import com.calsalia.property.crm.fragment.CrmOrderAuditFragment;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.crm.service.CrmJobDetailRequest;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.crm.service.GetAllReasonRequest;
import com.calsalia.property.framwork.adapter.MyBaseStateFragmentAdapter;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the click listener itself, so the back button and both action buttons share onClick.
 * The detail-derived fields below keep their defaults (null or 0) until processResult has run
 * once.
 */
public class CrmJobDetailActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in onQdCreate; callers put the order id, the flag string and the
     * audit boolean under these names.
     */
    public static final String INTENT_ID = "orderId";
    public static final String FLAG = "flag";
    public static final String IS_FROM_AUDIT = "is_from_audit";
    private Button mBtnFirst;
    private Button mBtnSecond;
    private TabLayout mTabIndicator;
    private ViewPager mViewPager;
    /**
     * Index of the selected page, set by the page listener and after each rebuild. onClick
     * compares it with the info page index, which is 0 with two pages and 1 with three.
     */
    private int currentPagePosition;
    private List<Fragment> mFragments;
    private MyBaseStateFragmentAdapter mFragmentAdapter;
    private String orderId;
    /**
     * When this extra equals "1", getDetail skips refreshing the reason list; any other value,
     * including null, triggers the refresh.
     */
    private String flag;
    private String mReportType;
    private String mReason1Id, mReason1Name;
    private String mCommunityId;
    //待审核列表点击进来的
    private boolean mFromAuditList;
    /**
     * In job state 3, a value of 1 turns the second button into continue-processing, which opens
     * worker selection with type 3 instead of the finish sheet.
     */
    private int mNext; //是否是继续处理
    private TextView mOrderReminder;

    /**
     * Replaced by a new object on every getDetail call; the newest one loads owner evaluation tabs
     * and has its evaluate dialog dismissed in onDestroy.
     */
    private CrmJobDetailRequest mJobDetailRequest;
    /**
     * Set just before an intent bean is built (FENPAI for dispatch, OVER for charge or finish),
     * because getCrmJobIntentBean copies it into each new bean.
     */
    private CrmJobIntentBean.ReasonType mReasonType;
    /**
     * Long-lived bean that processResult refreshes with only a subset of detail fields; the reply
     * route uses it, while other actions build a fresh, fuller bean through getCrmJobIntentBean.
     */
    private CrmJobIntentBean mCrmJobIntentBean = new CrmJobIntentBean();
    /**
     * Values 1 to 5 select the button set in initBtns and the click actions; any other value only
     * hides the second button and leaves the first as it was.
     */
    private int mJobState; //获取到工单状态
    /**
     * Stays null until the first parsed response with a data part; initBtns and
     * getCrmJobIntentBean read it without a null check, and they are reached through state values
     * that only a loaded detail sets.
     */
    private CrmJobDetailBean.DataBean.ReportDetailBeanX orderInfoDetail; //工单详情

    /**
     * The page fragments are created once and reused on every rebuild, so a refreshed detail is
     * pushed into the same instances through setData.
     */
    private CrmJobOrderInfoFragmentNew crmJobOrderInfoFragmentNew;
    private CrmOrderAuditFragment crmOrderAuditFragment;
    private CrmJobOrderFollowFragment crmJobOrderFollowFragment;

    /**
     * Binds the views and keeps currentPagePosition and the button bar in step with swipes. No
     * adapter is attached here, so the pager has no pages until processResult runs.
     */
    @Override
    protected void initView() {
        initTitleView(Util.getString(R.string.crm_job_detail_title));
        mTabIndicator = (TabLayout) findViewById(R.id.tab_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mBtnFirst = (Button) findViewById(R.id.btn_first);
        mBtnSecond = (Button) findViewById(R.id.btn_second);
        mFragments = new ArrayList<>();
        mOrderReminder = (TextView) findViewById(R.id.tv_job_detail_order_reminder);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPagePosition = position;
                initBtns(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void getData() {
         getDetail(false);
    }

    /**
     * 获取工单详情
     */
    private void getDetail(final boolean refresh) {
        if (mContext != null) {
            dialogOn();
        }

        if (!("1").equals(flag)) {
            new GetAllReasonRequest(this).refreshAllReason();
        }

        // A new request object on each call, replacing the one used earlier for owner evaluation.
        mJobDetailRequest = new CrmJobDetailRequest(mContext);
        if (!TextUtils.isEmpty(orderId)) {
            // Reports one analytics point per detail request, tagged with the CRM business type,
            // before the call is made.
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.getJobDetailPath, "工单详情", ReportBusinessType.CRM.name());//埋点数据上报
            CrmJobService.requestJobDetail(orderId, new HttpRequestAbstractCallBack() {
                @Override
                public void onSuccessCallBack(String responseString) {
                    super.onSuccessCallBack(responseString);
                    processResult(responseString, refresh);
                }

                @Override
                public void onCacheCallBack(String responseString) {
                    super.onCacheCallBack(responseString);
                    processResult(responseString, refresh);
                }

                @Override
                public void onStartCallBack() {
                    super.onStartCallBack();
                    if (mContext != null) {
                        dialogOn();
                    }
                }

                @Override
                public void onFailureCallBack(HttpException e, String errorMsg) {
                    super.onFailureCallBack(e, errorMsg);
                    // On failure only the dialog is closed and the server message shown; pages
                    // built from an earlier response stay in place.
                    dialogOff();
                    ToastUtil.show(mContext, errorMsg);
                }
            });
        }
    }

    /**
     * Parses the JSON into CrmJobDetailBean, caches the detail fields other methods read, then
     * rebuilds pages, tabs and buttons. A response whose data part is null closes the dialog and
     * returns, keeping the previous pages.
     */
    private void processResult(String responseString, boolean refresh) {
        dialogOn();
        CrmJobDetailBean jobDetail = JSON.parseObject(responseString, CrmJobDetailBean.class);
        CrmJobDetailBean.DataBean jobDetailBean = jobDetail.getData();
        if (jobDetailBean == null) {
            dialogOff();
            return;
        }
        orderInfoDetail = jobDetailBean.getReportDetail();
        List<CrmJobDetailBean.DataBean.JobDetailBean> list = jobDetailBean.getJobDetail();

        // initBtns and onClick read these copies rather than the detail object for state, report
        // type, reason and the continue flag.
        mJobState = orderInfoDetail.getJobState();
        mReportType = orderInfoDetail.getReportType();
        mReason1Id = orderInfoDetail.getReason1Id();
        mReason1Name = orderInfoDetail.getReason1Name();
        mCommunityId = orderInfoDetail.getBeCommunityId();
        mNext = orderInfoDetail.getIsNext();
        // Only job id, reason 1, roles, community, code, report name and processing mode are
        // copied here; this bean is what the reply screen receives.
        if (mCrmJobIntentBean == null)
            mCrmJobIntentBean = new CrmJobIntentBean();
        mCrmJobIntentBean.setJobId(orderInfoDetail.getJobId());
        mCrmJobIntentBean.setReason1Id(orderInfoDetail.getReason1Id());
        mCrmJobIntentBean.setReason1Name(orderInfoDetail.getReason1Name());
        mCrmJobIntentBean.setDoRoles(orderInfoDetail.getDoRoles());
        mCrmJobIntentBean.setBeCommunityId(orderInfoDetail.getBeCommunityId());
        mCrmJobIntentBean.setJobCode(orderInfoDetail.getJobCode());
        mCrmJobIntentBean.setReportName(orderInfoDetail.getReportName());
        mCrmJobIntentBean.setProcMode(orderInfoDetail.getProcMode());
        // The parent id reaches the follow page only for report type "1"; for example, type "2"
        // sends an empty string.
        String reportPId = "1".equals(orderInfoDetail.getReportType()) ?
                orderInfoDetail.getReportPId() : "";

        //清除原来数据，防止重复设置
        mFragments.clear();
        // The adapter is rebuilt below; the fragments stay in their fields and setFragments
        // appends them again to the cleared list.
        mFragmentAdapter = null;
        // Old tabs are removed so that setupWithViewPager below does not leave tabs from the
        // previous page set.
        mTabIndicator.removeAllTabs();

        CrmJobDetailBean.DataBean.DelayApplyDtoPageInfoBean delayApplyDtoPageInfo = jobDetailBean.getDelayApplyDtoPageInfo();
        //有延期待审核数据时，优先展示审核页
        if (null != delayApplyDtoPageInfo && delayApplyDtoPageInfo.getList().size() != 0) {
            // The audit page comes first, so indices shift: 0 audit, 1 info, 2 follow; without
            // pending applications it is 0 info and 1 follow. The casts below depend on that order
            // from setFragments.
            setFragments(true);
            ((CrmOrderAuditFragment) mFragments.get(0)).setData(delayApplyDtoPageInfo, mFromAuditList);
            ((CrmJobOrderInfoFragmentNew) mFragments.get(1)).setData(list, orderInfoDetail);
            ((CrmJobOrderFollowFragment) mFragments.get(2)).setData(list, reportPId, orderInfoDetail);
        } else {
            setFragments(false);
            ((CrmJobOrderInfoFragmentNew) mFragments.get(0)).setData(list, orderInfoDetail);
            ((CrmJobOrderFollowFragment) mFragments.get(1)).setData(list, reportPId, orderInfoDetail);
        }

        mFragmentAdapter = new MyBaseStateFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentAdapter);
        // Tabs are created from the pager's pages here, which is why their titles can only be set
        // by index afterwards.
        mTabIndicator.setupWithViewPager(mViewPager);
        //设置tab标题
        if (mFragments.size() == 2) {
            // Two pages mean info and follow; with three, tab 0 carries the apply-message title
            // for the audit page.
            mTabIndicator.getTabAt(0).setText(Util.getString(R.string.crm_tab_order_info_title));
            mTabIndicator.getTabAt(1).setText(Util.getString(R.string.crm_tab_order_follow_title));
        } else {
            mTabIndicator.getTabAt(0).setText(Util.getString(R.string.apply_message));
            mTabIndicator.getTabAt(1).setText(Util.getString(R.string.crm_tab_order_info_title));
            mTabIndicator.getTabAt(2).setText(Util.getString(R.string.crm_tab_order_follow_title));
        }

        //刷新时有审核页则选中工单信息页
        if (refresh && mFragments.size() == 3) {
            // Example: after grabbing an order that has pending delay applications, refresh is
            // true and there are three pages, so tab 1, the info page, is selected instead of the
            // audit page.
            mTabIndicator.getTabAt(1).select();
        } else {
            mTabIndicator.getTabAt(0).select();
        }

        // The position is read after the tab selection so the buttons match the page shown;
        // calling initBtns directly also covers the case where the page did not change.
        currentPagePosition = mViewPager.getCurrentItem();
        initBtns(currentPagePosition);
        // The reminder banner shows only when remindFlag is exactly 1; every other value hides it.
        if (1 == orderInfoDetail.getRemindFlag()) {
            mOrderReminder.setVisibility(View.VISIBLE);
        } else {
            mOrderReminder.setVisibility(View.GONE);
        }
        dialogOff();
    }

    /**
     * Appends to mFragments in a fixed order: the audit page only when the parameter is true, then
     * info, then follow. It expects an empty list, which processResult ensures. The parameter
     * shadows the flag field and here only means include the audit page.
     */
    private void setFragments(boolean flag) {
        if (flag) {
            if (null == crmOrderAuditFragment) {
                crmOrderAuditFragment = CrmOrderAuditFragment.newInstance();
            }
            mFragments.add(crmOrderAuditFragment);
        }

        if (null == crmJobOrderInfoFragmentNew) {
            crmJobOrderInfoFragmentNew = CrmJobOrderInfoFragmentNew.newInstance();
        }
        mFragments.add(crmJobOrderInfoFragmentNew);

        if (null == crmJobOrderFollowFragment) {
            crmJobOrderFollowFragment = CrmJobOrderFollowFragment.newInstance();
        }
        mFragments.add(crmJobOrderFollowFragment);

    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnFirst.setOnClickListener(this);
        mBtnSecond.setOnClickListener(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crm_job_detail);
        UserReportUtils.saveBusinessType(ReportBusinessType.CRM.name());
        Intent intent = getIntent();
        if (null != intent) {
            orderId = intent.getStringExtra(INTENT_ID);
            flag = intent.getStringExtra(FLAG);
            mFromAuditList = intent.getBooleanExtra(IS_FROM_AUDIT, false);
        }
    }

    /**
     * Chooses labels, visibility and enabled state from mJobState, the page shown and the detail's
     * per-button permissions; a button is shown and enabled only when its permission is true. On
     * the audit page (page 0 of 3) both buttons are hidden. In states 2 and 3 the info page gets
     * the action buttons and any other page a lone reply button.
     */
    private void initBtns(int currPageItem) {
        if (mFragments.size() == 3 && currPageItem == 0) {
            mBtnFirst.setVisibility(View.GONE);
            mBtnSecond.setVisibility(View.GONE);
            return;
        }

        int fragmentSize = mFragments.size();

        // The second button is hidden first so states that set only the first button never leave a
        // stale second one visible.
        mBtnSecond.setVisibility(View.GONE);
        if (mJobState == 1) {
            //派单
            mBtnFirst.setVisibility(orderInfoDetail.isBtnAssign() ? View.VISIBLE : View.GONE);
            mBtnSecond.setVisibility(orderInfoDetail.isBtnTaking() ? View.VISIBLE : View.GONE);
            mBtnFirst.setText(Util.getString(R.string.order_assignment));
            mBtnSecond.setText(Util.getString(R.string.order_grab));
            mBtnFirst.setEnabled(orderInfoDetail.isBtnAssign());
            mBtnSecond.setEnabled(orderInfoDetail.isBtnTaking());
        } else if (mJobState == 2) {
            //处理中
            if (fragmentSize == 2 && currPageItem == 0 || mFragments.size() == 3 && currPageItem == 1) {
                //转发、执行
                mBtnFirst.setVisibility(orderInfoDetail.isBtnForward() ? View.VISIBLE : View.GONE);
                // Example: with two pages and page 0 shown, state 2 offers forward and execute;
                // swiping to page 1 switches to a single reply button.
                mBtnSecond.setVisibility(orderInfoDetail.isBtnExe() ? View.VISIBLE : View.GONE);
                mBtnFirst.setText(Util.getString(R.string.order_transmit));
                mBtnSecond.setText(Util.getString(R.string.order_execute));
                mBtnFirst.setEnabled(orderInfoDetail.isBtnForward());
                mBtnSecond.setEnabled(orderInfoDetail.isBtnExe());
            } else {
                //回复
                mBtnFirst.setText(Util.getString(R.string.reply));
                mBtnSecond.setVisibility(View.GONE);
                mBtnFirst.setVisibility(orderInfoDetail.isBtnReply() ? View.VISIBLE : View.GONE);
                mBtnFirst.setEnabled(orderInfoDetail.isBtnReply());
            }
        } else if (mJobState == 3) {
            //待确认
            if (fragmentSize == 2 && currPageItem == 0 || mFragments.size() == 3 && currPageItem == 1) {
                //转发、继续处理、完成
                if (mNext == 1) {
                    // The continue flag picks the second button: continue-processing gated by
                    // isBtnNext, otherwise finish gated by isBtnFinish; forward is set on the
                    // first button either way.
                    mBtnSecond.setText(Util.getString(R.string.repair_next));
                    mBtnSecond.setVisibility(orderInfoDetail.isBtnNext() ? View.VISIBLE : View.GONE);
                    mBtnSecond.setEnabled(orderInfoDetail.isBtnNext());
                } else {
                    mBtnSecond.setText(Util.getString(R.string.over));
                    mBtnSecond.setVisibility(orderInfoDetail.isBtnFinish() ? View.VISIBLE : View.GONE);
                    mBtnSecond.setEnabled(orderInfoDetail.isBtnFinish());
                }

                mBtnFirst.setText(Util.getString(R.string.order_transmit));
                mBtnFirst.setVisibility(orderInfoDetail.isBtnForward() ? View.VISIBLE : View.GONE);
                mBtnFirst.setEnabled(orderInfoDetail.isBtnForward());
            } else {
                //回复
                mBtnFirst.setText(Util.getString(R.string.reply));
                mBtnSecond.setVisibility(View.GONE);
                mBtnFirst.setVisibility(orderInfoDetail.isBtnReply() ? View.VISIBLE : View.GONE);
                mBtnFirst.setEnabled(orderInfoDetail.isBtnReply());
            }
        } else if (mJobState == 4) {
            //评价
            mBtnFirst.setText(Util.getString(R.string.evaluate));
            mBtnSecond.setVisibility(View.GONE);
            // Permission depends on report type: "1" uses isBtnMaster, "2" isBtnAssess; any other
            // type changes only the label and keeps the first button's previous visibility.
            if ("1".equals(mReportType)) {
                //工单
                mBtnFirst.setVisibility(orderInfoDetail.isBtnMaster() ? View.VISIBLE : View.GONE);
                mBtnFirst.setEnabled(orderInfoDetail.isBtnMaster());
            }
            if ("2".equals(mReportType)) {
                //事项
                mBtnFirst.setVisibility(orderInfoDetail.isBtnAssess() ? View.VISIBLE : View.GONE);
                mBtnFirst.setEnabled(orderInfoDetail.isBtnAssess());
            }
        } else if (mJobState == 5) {
            //已完成
            mBtnFirst.setVisibility(View.GONE);
            mBtnSecond.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            //退出
            finish();
        } else if (id == R.id.btn_first) {
            //先判断是否双击
            if (ButtonUtils.isFastDoubleClick()) return;

            // Dispatch: with no second-level reason yet, the user first picks a reason starting
            // from reason 1; otherwise worker selection opens directly with type 1, while
            // continue-processing uses type 3.
            if (mJobState == 1) {
                //派单
                mReasonType = CrmJobIntentBean.ReasonType.FENPAI;
                CrmJobIntentBean intentBean = getCrmJobIntentBean();
                if (TextUtils.isEmpty(intentBean.getReason2Id())) {
                    intentBean.setReasonType(CrmJobIntentBean.ReasonType.FENPAI);
                    intentBean.setReasonId(intentBean.getReason1Id());
                    intentBean.setReasonName(intentBean.getReason1Name());
                    //派单的时候将之前缓存的事由全部清空
                    ReasonSelection.reasonStack.clear();
                    GetReason1Activity.startActivity(mContext, intentBean, true);
                } else {
                    intentBean.setType(1);
                    CrmRouter.startGetWorker(mContext, intentBean, true);
                }
            } else if (mJobState == 2 || mJobState == 3) {
                //转发,回复
                if (currentPagePosition == (mFragments.size() == 2 ? 0 : 1)) {
                    // Same page test as initBtns: the info page gets forward with a fresh bean,
                    // any other page reply with the long-lived bean.
                    CrmRouter.startJobTransmit(mContext, getCrmJobIntentBean());
                } else {
                    CrmRouter.startReply(mContext, mCrmJobIntentBean);
                }
            } else if (mJobState == 4) {
                //评价
                if ("1".equals(mReportType)) {
                    // Type "1" loads owner evaluation tabs for the job id through the request
                    // helper; type "2" opens the evaluation screen through evaluateJob.
                    MobclickAgent.onEvent(mContext, "event_crm_matter_owner_evaluation_label");
                    mJobDetailRequest.loadOwnerTabs(orderInfoDetail.getJobId());
                } else if ("2".equals(mReportType)) {
                    evaluateJob();
                }
            }
        } else if (id == R.id.btn_second) {
            //处理中--执行  待确认--完成
            if (ButtonUtils.isFastDoubleClick()) return;

            if (mJobState == 1) {
                // In state 1 the second button grabs the order directly with no further screen;
                // state 2 runs the photo, upload and execute chain.
                grabOrder();
            } else if (mJobState == 2) {
                goTakePhoto();
            } else if (mJobState == 3) {
                //完成
                if (mNext == 1) {
                    //继续处理
                    CrmJobIntentBean intentBean = getCrmJobIntentBean();
                    intentBean.setType(3);
                    CrmRouter.startGetWorker(mContext, intentBean, true);
                } else {
                    // The finish sheet opens only when the job id and both reason 1 values are
                    // non-null; otherwise the click does nothing.
                    if (null == orderInfoDetail.getJobId() || null == mReason1Id || null == mReason1Name) {
                        return;
                    }

                    showchargeDialog();
                }
            } else if (mJobState == 4) {
                //评价
                if ("1".equals(mReportType)) {
                    MobclickAgent.onEvent(mContext, "event_crm_matter_owner_evaluation_label");
                    mJobDetailRequest.loadOwnerTabs(orderInfoDetail.getJobId());
                } else if ("2".equals(mReportType)) {
                    evaluateJob();
                }
            }
        }
    }

    /**
     * 评价
     */
    private void evaluateJob() {
        // Guards against a detail that never loaded by showing a toast instead of starting the
        // evaluation screen.
        if (null != orderInfoDetail) {
            CrmRouter.startEvaluation(this, orderInfoDetail.getJobId());
        } else {
            showToast("无法获取工单Id");
        }
    }

    /**
     * Offers only finish when the order is unpaid (chargeFlag 0) and the user's payOnline is 1, or
     * when customerEvaluate is 3; otherwise charge and finish. Example: chargeFlag 0, payOnline 0
     * and customerEvaluate 1 make the first test false, so both options appear.
     */
    private void showchargeDialog() {
        //订单收费状态(0: 未收费, 1: 已收费)
        if (((orderInfoDetail.getChargeFlag() == 0) && (UserUtils.getInstance().getCrmUserBean().getPayOnline() == 1))
                || orderInfoDetail.getCustomerEvaluate() == 3) {
            DialogUtil.showActionSheet(mContext, new String[]{"去完成"}, new ActionSheet.ItemClikListener() {
                @Override
                public void onItemClick(final ActionSheet actionSheet, int index) {
                    if (index == 0) {
                        //去完成
                        mReasonType = CrmJobIntentBean.ReasonType.OVER;
                        CrmRouter.startOverJob(mContext, getCrmJobIntentBean());
                    }
                }
            }, "取消", null);
        } else {
            DialogUtil.showActionSheet(mContext, new String[]{"去收费", "去完成"}, new ActionSheet.ItemClikListener() {
                @Override
                public void onItemClick(final ActionSheet actionSheet, int index) {
                    if (index == 0) {
                        //去收费 判断roomIsPublic
                        if (orderInfoDetail.getRoomIsPublic() == 1) {
                            // Public-room orders (roomIsPublic 1) cannot be charged; the toast
                            // ends the action and no screen opens.
                            showToast(R.string.room_is_public_not_charge);
                            return;
                        }
                        mReasonType = CrmJobIntentBean.ReasonType.OVER;
                        //订单收费类型(0:有偿,1：无偿,2：已关闭)
                        int orderform = orderInfoDetail.getOrderForm();
                        // Order form 0 opens charging with page argument 2, 1 opens the charge
                        // info screen, 2 goes straight to finishing; any other value does nothing.
                        if (orderform == 0) {
                            CrmRouter.startJobChargeWithPage(mContext, getCrmJobIntentBean(), 2);
                        } else if (orderform == 1) {
                            CrmRouter.startJobChargeInfo(mContext, getCrmJobIntentBean(), false);
                        } else if (orderform == 2) {
                            CrmRouter.startOverJob(mContext, getCrmJobIntentBean());
                        }
                    } else if (index == 1) {
                        //去完成
                        mReasonType = CrmJobIntentBean.ReasonType.OVER;
                        CrmRouter.startOverJob(mContext, getCrmJobIntentBean());
                    }
                }
            }, "取消", null);
        }
    }

    /**
     * Builds a new bean from the current detail on every call, so each started screen sees the
     * latest loaded values; mReasonType must be set beforehand. When isNext is 1, roles become
     * nextRoleIds and the reason type becomes JOB_NEXT, overriding both earlier values, so even a
     * dispatch that set FENPAI then carries JOB_NEXT.
     */
    private CrmJobIntentBean getCrmJobIntentBean() {
        CrmJobIntentBean intentBean = new CrmJobIntentBean();
        intentBean.setFinishPhoto(orderInfoDetail.getFinishPhoto());
        intentBean.setJobId(orderInfoDetail.getJobId());
        intentBean.setJobCode(orderInfoDetail.getJobCode());
        intentBean.setBeCommunityId(orderInfoDetail.getBeCommunityId());
        // The version number is turned into a string by concatenation; for example 3 becomes "3".
        intentBean.setVersionNum(orderInfoDetail.getVersionNum() + "");
        intentBean.setReason1Id(orderInfoDetail.getReason1Id());
        intentBean.setReason1Name(orderInfoDetail.getReason1Name());
        intentBean.setReason2Id(orderInfoDetail.getReason2Id());
        intentBean.setReason2Name(orderInfoDetail.getReason2Name());
        intentBean.setChargeFlag(orderInfoDetail.getChargeFlag());
        intentBean.setDocType(orderInfoDetail.getDocType());
        intentBean.setReportName(orderInfoDetail.getReportName());
        intentBean.setProcMode(orderInfoDetail.getProcMode());
        intentBean.setReasonType(mReasonType);
        intentBean.setDoRoles(orderInfoDetail.getDoRoles());
        intentBean.setIsFinishPicture(orderInfoDetail.getIsFinishPicture());
        intentBean.setIsInsurance(orderInfoDetail.getIsInsurance());
        intentBean.setInsuranceNum(orderInfoDetail.getInsuranceNum());
        intentBean.setSourceSystem(orderInfoDetail.getSourceSystem());
        intentBean.setIfRework(orderInfoDetail.getIfRework());
        intentBean.setRoomIsPublic(orderInfoDetail.getRoomIsPublic());
        intentBean.setCustomerEvaluate(orderInfoDetail.getCustomerEvaluate());
        intentBean.setActTag(orderInfoDetail.getActTag());
        intentBean.setOrderform(orderInfoDetail.getOrderForm());
        //是否是继续处理，如果是显示派单界面取到的是nextRoleIds
        if (orderInfoDetail.getIsNext() == 1) {
            intentBean.setDoRoles(orderInfoDetail.getNextRoleIds());
            intentBean.setReasonType(CrmJobIntentBean.ReasonType.JOB_NEXT);
        }
        return intentBean;
    }

    /**
     * Camera results go straight to the upload; the error callback is empty, so a cancelled or
     * failed capture leaves the screen unchanged.
     */
    private void goTakePhoto() {
        PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> paths, boolean isTakePHoto) {
                uploadImgs(paths);
            }

            @Override
            public void onGalleryError(int status, String error) {

            }
        });
    }

    //上传图片
    private void uploadImgs(final List<String> locallist) {
        // Connectivity is checked first; without a network only a toast appears and no dialog
        // opens. The list returned by a successful upload is passed to executeOrderTrue.
        if (!NetWorkUtils.isNetOK(mContext)) {
            ToastUtil.show(mContext, "请连接网络");
            return;
        }
        LFUploadManager.getInstance().upload1MImg(locallist, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(List<String> uploadlist) {
                executeOrderTrue(uploadlist); //执行
            }

            @Override
            public void onFailureCallBack(String uploadResult) {
                dialogOff();
                ToastUtil.show(mContext, R.string.pc_http_upload_failure);
            }
        });


    }

    //确认执行
    private void executeOrderTrue(List<String> executelist) {
        // Sends the execute call with the uploaded list. On success it posts CRM_REFRESH_LIST with
        // data1 4 and data2 true, and onEventBusListener handles that type by reloading the detail
        // with refresh true.
        dialogOn();
        CrmJobService.executeJob(orderId, executelist, new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String responseString) {
                super.onSuccessCallBack(responseString);
                dialogOn();
                EventAction eventAction = new EventAction(EventType.CRM_REFRESH_LIST);
                eventAction.data1 = 4;
                eventAction.data2 = true;
                EventBus.getDefault().post(eventAction);
            }

            @Override
            public void onFailureCallBack(HttpException e, String errorMsg) {
                super.onFailureCallBack(e, errorMsg);
                dialogOff();
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    /**
     * 抢单
     */
    private void grabOrder() {
        // On success the detail is reloaded with refresh true and CRM_REFRESH_LIST is posted with
        // data1 3; this screen also receives that event and requests the detail again.
        dialogOn();
        CrmJobService.grabJob(orderId, new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String responseString) {
                super.onSuccessCallBack(responseString);
                getDetail(true);
                EventAction eventAction = new EventAction(EventType.CRM_REFRESH_LIST);
                eventAction.data1 = 3;
                EventBus.getDefault().post(eventAction);
            }

            @Override
            public void onFailureCallBack(HttpException e, String errorMsg) {
                super.onFailureCallBack(e, errorMsg);
                dialogOff();
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mJobDetailRequest.dismissEvaluateDialog();
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        switch (event.getType()) {
            case CRM_DELAY_APPLY_SUCCESS:
                //获取详情
                getDetail(false);
                break;
            case CRM_JOB_FRAGMENT_SHOW:
                dialogOff();
                break;
            case CRM_JOB_CHARGE_ORDERFORM_STATE:
                // The order form is only updated when the event's job id matches the loaded order;
                // it is changed in place, so a later charge choice in showchargeDialog uses the
                // new value without a reload.
                String jobId = (String) event.data1;
                int orderForm = (Integer) event.data2;
                if (!TextUtils.isEmpty(jobId) && orderInfoDetail.getJobId().equals(jobId)) {
                    Log.d("有偿工单支付成功", "有偿工单支付成功=＝详情接收＝mJobId＝" + jobId + "=orderForm=" + orderForm);
                    orderInfoDetail.setOrderform(orderForm);
                }
                break;
            case GET_SEASON:
                // data2 is expected to hold the reason type; a failed cast is caught and leaves it
                // null, which ends handling. FENPAI reloads the detail, UPDATE sends the reason
                // path from data1 to updateReason.
                CrmJobIntentBean.ReasonType reasonType = null;
                try {
                    reasonType = (CrmJobIntentBean.ReasonType) event.data2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (reasonType == null) return;

                if (CrmJobIntentBean.ReasonType.FENPAI == reasonType) {
                    getDetail(true);
                } else if (CrmJobIntentBean.ReasonType.UPDATE == reasonType) {
                    updateReason((List<GetReasonInfo.DataEntity.ReasonListEntity>) event.getData1());
                }
                break;
            case SELECT_WORKER:
                //选派人员，获取详情
                getDetail(true);
                break;
            case OVER_JOB://完成
                // The dialog opens before getDetail, which closes it once the new detail has been
                // processed.
                dialogOn();
                getDetail(true);
                break;
            case CRM_REPLY_SUCCESS:
            case TRANSMIT_DELECT_JOBDETAIL:
                getDetail(true);
                break;
            case CRM_CONFIRM_MATERIAL:
            case CRM_EVALUATE_OWNER:
            case CRM_EVALUATE_JOB:
            case CRM_REFRESH_LIST:
                dialogOn();
                getDetail(true);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the last entry of the chosen reason path as the second-level reason, so the list must
     * be non-empty; for a path A, B, C, C's type id is sent with the current reason 1 id. Success
     * reloads the detail with refresh true.
     */
    private void updateReason(List<GetReasonInfo.DataEntity.ReasonListEntity> reasonList) {
        String reason2Id = reasonList.get(reasonList.size() - 1).getWoTypeId();
        dialogOn();
        CrmJobService.updateJobReason(orderId, mReason1Id, reason2Id, new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String responseString) {
                super.onSuccessCallBack(responseString);
                getDetail(true);
            }

            @Override
            public void onFailureCallBack(HttpException e, String errorMsg) {
                super.onFailureCallBack(e, errorMsg);
                dialogOff();
                ToastUtil.show(mContext, errorMsg);
            }

        });
    }
}
