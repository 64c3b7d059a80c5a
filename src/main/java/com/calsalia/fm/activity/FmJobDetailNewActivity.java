/*
 * An Android screen shows one facility-management work order in two tabs, info and follow-up, and
 * lets the user act on it through an FmOrderPresenter. getData takes orderId and qrcode from the
 * intent. It then either reuses a bean cached under "detail" when the network is down or asks the
 * presenter to load the detail. initData copies the order fields, builds the tabs on the first
 * load, and on later loads pushes the new bean into the existing fragments. It then loads or
 * creates the stored offline job for this order. Event-bus results (scans, device or facility
 * picks, reasons, execute and end callbacks) mostly fill the handle request through initJobDo and
 * commit the offline job, or reload the detail. Fragments share this state through the public
 * callbacks and getters.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.NewFmJobDetialNewAdapter;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.bean.FmReasonNotEquipBean;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.BaseFmOrderReviewBean;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.calsalia.fm.bean.fmbean.FmHandleRequestBean;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.bean.fmbean.FmMeterReadBean;
import com.calsalia.fm.bean.fmbean.FmOfflineOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmReplyRequestBean;
import com.calsalia.fm.bean.fmbean.FmSelectReasonBean;
import com.calsalia.fm.cache.WeakCache;
import com.calsalia.fm.fragment.FmOrderFollowFragment;
import com.calsalia.fm.fragment.FmOrderInfoFragment;
import com.calsalia.fm.offline.OfflineJobManager;
import com.calsalia.fm.service.FmOrderPresenter;
import com.calsalia.fm.utils.FmUserPrefs;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/****************************************
 * Function: FM工单详情页
 ***************************************/
public class FmJobDetailNewActivity extends QdBaseActivity implements View.OnClickListener, FmOrderPresenter.OrderCallback {
    /**
     * Parsed order detail, replaced on every load; handed to the fragments through setData or
     * WeakCache.
     */
    private FmJobDetailBean mFmJobdetailBean;
    /**
     * Set by FMJOB_NOTEQUIP_REASON_CALLBACK; doNotEquipDialogCallback reads its label id, so a
     * reason must be picked before that callback runs.
     */
    private FmReasonNotEquipBean.ReasonNotEquipItem reasonItem;
    private String mJobCode;
    private FmOrderFollowFragment followFragment;
    private FmOrderInfoFragment infoFragment;
    private NewFmJobDetialNewAdapter mAdapter;
    /**
     * Points at the handle request stored inside mOfflineJobBean, so edits here change what
     * commitOfflineJob submits; stays null until initJobDo runs.
     */
    private FmHandleRequestBean mFmHandleRequestBean;
    /**
     * Order category; 10 and 11 lead to the plan inspection screen after execution, and 16 adds an
     * extra empty review entry.
     */
    private int mJobType;
    private int mJobState;
    /**
     * Review entries from the detail, plus meter-read rows appended by onMeterOrderDataSuccess.
     */
    private List<BaseFmOrderReviewBean> mList;
    private FmOrderPresenter mRequestService;
    private FmJobDetailBean.DetailDtoBean mReportDetails;
    /** The items handed to the plan screen; WeakCache holds them only weakly, and a reload replaces mReportDetails. */
    private ArrayList<FmJobDetailBean.DetailDtoBean.ItemDtoListBean> mPlanItems;
    private String orderId;
    private String qrCode;
    /**
     * Order source; 1 sends a scanned code to queryEquipByCode, and any other value compares it
     * with the order's target code.
     */
    private int mSourceSystem;
    private List<Fragment> mFragments = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Set by actions that change the order; onDestroy then posts FMJOB_DETAIL_REFRESH_LIST.
     */
    private boolean mCanRefreshJobList = false;
    /**
     * Same list object held inside the offline job's request, so adding a reply here also adds it
     * to what is committed.
     */
    private List<FmReplyRequestBean> mJobReplyRequestList;
    /**
     * 本地存在离线数据库
     */
    private OfflineJobBean mOfflineJobBean;
    /**
     * Total reported by the meter-read response; the rows themselves accumulate in mMeterReadList.
     */
    private int mMeterReadTotalCount;
    private List<FmMeterReadBean.OrderDataListBean> mMeterReadList = new ArrayList<>();

    /**
     * True until the tabs are built, so later reloads update the fragments instead of adding
     * duplicates to mFragments.
     */
    private boolean isFirstInitalize = true;

    /**
     * Rebuilds mList on every call, so reloads do not stack review entries.
     */
    private void initData() {
        mList = new ArrayList<>();
        if (mFmJobdetailBean != null && mFmJobdetailBean.getDetailDto() != null) {
            mReportDetails = mFmJobdetailBean.getDetailDto();
            List<FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean> list = mFmJobdetailBean.getDetailDto().getOrderReviewDtoList();
            mList.clear();
            mList.addAll(list);
            mJobCode = mReportDetails.getOrderCode();
            mJobType = mReportDetails.getOrderCategory();
            // For category 16 an empty BaseFmOrderReviewBean is appended as one extra entry after
            // the real reviews.
            if (mJobType == 16) {
                mList.add(new BaseFmOrderReviewBean());
            }
            mJobState = mReportDetails.getOrderStatus();
            mSourceSystem = mReportDetails.getOrderSource();
            if (isFirstInitalize) {
                initTabLayout();
                isFirstInitalize = false;
            } else {
                if (infoFragment != null) {
                    infoFragment.setData(mFmJobdetailBean, orderId);
                }
                if (followFragment != null) {
                    followFragment.setData(mFmJobdetailBean);
                }
            }
            // Runs after mJobCode and mReportDetails are set, because a newly created offline job
            // takes its code from them.
            initOffLineData();

        } else {
            // With no detail or no DTO, only a toast is shown and all earlier state is kept.
            showToast(R.string.nomessage);
        }
    }

    /**
     * Gates the scan, device and facility callbacks; each handler resets it to false, so one
     * request handles at most one result and results arriving while it is false are ignored.
     */
    public boolean selectEquipmentOrFacility = false;

    /**
     * Overwrites the target that initJobDo copied from the detail with the picked one; callers
     * pass 1 for a facility and 2 for equipment. initJobDo must run first, since
     * mFmHandleRequestBean may still be null.
     */
    private void initEquipmentOrFacility(String targetId, int targetType) {
        mFmHandleRequestBean.setTargetId(targetId);
        mFmHandleRequestBean.setTargetType(targetType);
        mRequestService.commitOfflineJob(mOfflineJobBean, 1);
    }

    /**
     * Function: 离线数据操作
     */
    private void initOffLineData() {
        //离线工单
        mOfflineJobBean = OfflineJobManager.getInstance().loadJob(orderId, 7);

        // When no stored job exists for this order under type 7, a new one is built from orderId,
        // the order code, type 7 and the current user's id.
        if (mOfflineJobBean == null) {
            mOfflineJobBean = new OfflineJobBean();
            mOfflineJobBean.setJobid(orderId);
            mOfflineJobBean.setJobcode(mJobCode);
            mOfflineJobBean.setJobtype(7);
            mOfflineJobBean.setTouserid(FmUserPrefs.getFmUserBean().getUserId());
        }
        // Fills in missing nested containers so later code can reach the handle request and reply
        // list without null checks.
        if (mOfflineJobBean.getFmOfflineOrderRequestBean() == null)
            mOfflineJobBean.setFmOfflineOrderRequestBean(new FmOfflineOrderRequestBean());
        if (mOfflineJobBean.getFmOfflineOrderRequestBean().getFmReplyRequestBeans() == null)
            mOfflineJobBean.getFmOfflineOrderRequestBean().setFmReplyRequestBeans(new ArrayList<FmReplyRequestBean>());
        //                        更新之前的数据
        if (mReportDetails.getOrderStatus() == 3) {
            // When the order status is 3, any stored handle request is dropped, so the next
            // initJobDo starts from a new bean.
            if (mOfflineJobBean.getFmOfflineOrderRequestBean().getFmHandleRequestBean() != null)
                mOfflineJobBean.getFmOfflineOrderRequestBean().setFmHandleRequestBean(null);
        }
        mJobReplyRequestList = mOfflineJobBean.getFmOfflineOrderRequestBean().getFmReplyRequestBeans();

    }


    /**
     * Function: 初始化标签页
     */
    private void initTabLayout() {
        // 缓存FmJobdetailBean
        WeakCache.getInstance().put(orderId, mFmJobdetailBean);
        // Both fragments receive only orderId; the detail bean is put in WeakCache under that key
        // just above.
        infoFragment = FmOrderInfoFragment.newInstance(orderId);
        followFragment = FmOrderFollowFragment.newInstance(orderId);
        mFragments.add(infoFragment);
        mFragments.add(followFragment);
        mAdapter = new NewFmJobDetialNewAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        if (mTabLayout != null) {
            // Tab 0 is info and tab 1 is follow-up, matching the order of mFragments; the info tab
            // is selected first.
            if (mTabLayout.getTabAt(0) != null && mTabLayout.getTabAt(1) != null) {
                mTabLayout.getTabAt(0).setText(getString(R.string.fm_order_info));
                mTabLayout.getTabAt(1).setText(getString(R.string.fm_order_follow));
                mTabLayout.getTabAt(0).select();
            }

        }

    }

    private void intentToPlanIns() {
        Intent intent = new Intent(this, FmPlanOrderInspectionNewActivity.class);
        // The items go to the next screen through WeakCache under "inspection_item_list" rather
        // than in the intent. infoFragment must exist, so this runs only after the tabs are built.
        mPlanItems = mReportDetails.getItemDtoList();
        WeakCache.getInstance().put("inspection_item_list", mPlanItems);
        intent.putExtra("data", infoFragment.getIntentBean());
        // The schedule group is sent as a string, e.g. 2 becomes "2"; qrcode is added only when
        // non-empty.
        intent.putExtra("schedulegroup", "" + mReportDetails.getScheduleGroupType());
        if (!TextUtils.isEmpty(qrCode)) {
            intent.putExtra("qrcode", qrCode);
        }
        startActivity(intent);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            qrCode = intent.getStringExtra("qrcode");
        }
        // Marks the current business type as NewFM; onDestroy resets it to an empty string.
        UserReportUtils.saveBusinessType(ReportBusinessType.NewFM.name());
        // Without an orderId nothing is loaded and the tabs are never built.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        //如果网络不可用并且关闭时没有清空数据，重新载入数据
        if (!NetWorkUtils.isNetOK(this) && WeakCache.getInstance().get("detail") != null) {
            mFmJobdetailBean = (FmJobDetailBean) WeakCache.getInstance().get("detail");
            initData();
            return;
        }

        mRequestService.loadJobDetail(orderId);
    }

    /**
     * Function: 初始化
     */
    @Override
    protected void initView() {
        initTitleView(getString(R.string.fm_order_detail));
        mTabLayout = (TabLayout) findViewById(R.id.tab_detial_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.vp_detial_viewPager);
    }

    @Override
    public void onClick(View v) {
        // Only the back button in the title bar is handled; it closes the screen.
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_title:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 不能设备弹框回调
     *
     * @param text 不能设备原因
     */
    public void doNotEquipDialogCallback(String text) {
        // initJobDo resets isFm to 2, so the 1 set here must follow it. JOB_SETDO_OFFLINE_CALLBACK
        // later checks this 1 to hide the end, forward and reply buttons.
        initJobDo();
        mFmHandleRequestBean.setIsFm(1);
        mFmHandleRequestBean.setOrderReviewMemo(text);
        mFmHandleRequestBean.setFmLabelId(reasonItem.getFmLabelId());
        mRequestService.commitOfflineJob(mOfflineJobBean, 1);
    }

    /**
     * Function: 回复弹框
     */
    public void doReplyDilaogCallback(FmReplyRequestBean bean) {
        // The reply is appended to the shared list before its order id and time are filled in.
        // orderId must be numeric, or Integer.valueOf throws NumberFormatException. Second
        // argument 2 is used for replies, 1 for handle requests.
        mJobReplyRequestList.add(bean);
        bean.setOrderId(Integer.valueOf(orderId));
        bean.setLocationTime(TimeUtils.getTimeTamp());
        mRequestService.commitOfflineJob(mOfflineJobBean, 2);
    }

    @Override
    protected void onDestroy() {
        if (mCanRefreshJobList) {
            EventAction eventAction = new EventAction(EventType.FMJOB_DETAIL_REFRESH_LIST);
            EventBusManager.getInstance().post(eventAction);
        }
        // Clears the "detail" entry so a later offline open does not reuse this order's bean.
        WeakCache.getInstance().put("detail", null);
        super.onDestroy();
        UserReportUtils.saveBusinessType("");
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        switch (eventAction.getType()) {
            case DIALOG_ON:
                dialogOn();
                break;
            case DIALOG_OFF:
            // These three events share one path: a String in data1 is shown as a toast, then the
            // loading dialog closes.
            case SUCCESS:
            case FAIL:
                Object object = eventAction.getData1();
                if (object != null && object instanceof String) {
                    showToast((String) object);
                }
                dialogOff();
                break;
            case FMJOB_WORKER_CALLBACK://工二维码
                // Reloads only when data2 equals 1, and marks the job list for refresh.
                if (1 == (Integer) eventAction.getData2()) {
                    mCanRefreshJobList = true;
                    mRequestService.loadJobDetail(orderId);
                }
                break;
            case QRCODE_CALLBACK://扫描回调
                if (!selectEquipmentOrFacility) return;
                selectEquipmentOrFacility = false;
                // This local qrCode is the scan result and hides the field, which still holds the
                // code from the intent.
                String qrCode = (String) eventAction.getData1();
                if (StringUtils.isNull(qrCode)) {
                    showToast("扫码结果为空");
                    return;
                }

                // Source 1 resolves the code through the presenter. Other sources need an exact
                // match with the target code, e.g. a scan of the order's own code commits the
                // handle request and any other code only shows a toast.
                if (1 == mSourceSystem) {
                    mRequestService.queryEquipByCode(mReportDetails.getRegionId(), qrCode);
                } else {
                    if (qrCode.equals(mReportDetails.getTargetCode())) {
                        initJobDo();
                        mRequestService.commitOfflineJob(mOfflineJobBean, 1);
                    } else {
                        showToast("非此工单设施设备，不能执行");
                    }
                }
                break;
            case FMJOB_DEVICE_CALLBACK://设备
                if (!selectEquipmentOrFacility) break;
                // Handled only while a device pick was requested; the picked equipment becomes the
                // target with type 2.
                FmEquipFacilityBean.EquipmentListBean bean = (FmEquipFacilityBean.EquipmentListBean) eventAction.data1;
                initJobDo();
                initEquipmentOrFacility(bean.getEquipmentId(), 2);
                selectEquipmentOrFacility = false;
                break;
            case FMJOB_FACILITY_CALLBACK://设施
                if (!selectEquipmentOrFacility) break;
                // Same flow for a facility, with target type 1.
                FacilityListBean facilityBean = (FacilityListBean) eventAction.data1;
                initJobDo();
                initEquipmentOrFacility(facilityBean.getFacilityId(), 1);
                selectEquipmentOrFacility = false;
                break;
            case FmJOB_TRANS://外转成功
                mRequestService.loadJobDetail(orderId);
                mCanRefreshJobList = true;
                break;
            case FMJOB_REASON_CALLBACK://选择变更原因
                // Consumed only when the info fragment asked for a change reason; the flag is
                // reset so one selection triggers at most one change request.
                if (!infoFragment.getChangeReason()) break;
                infoFragment.setChangeReason(false);

                FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean orderTypeItem = (FmSelectReasonBean.OrderTypeInfoBean.OrderTypeListBean) eventAction.data2;
                // A missing type or empty type id stops here with a toast, and no change is sent.
                if (orderTypeItem == null || StringUtils.isNull(orderTypeItem.getOrderTypeId())) {
                    showToast(getString(R.string.fm_order_detail_noreason));
                    return;
                }
                MobclickAgent.onEvent(mContext, EventKeys.selectReasonKey);
                mRequestService.changeOrderTypeDetail(orderId, orderTypeItem.getOrderTypeId());

                break;
            case JOB_SETDO_CALLBACK://执行成功
                showToast("执行成功");
                mRequestService.loadJobDetail(orderId);
                mCanRefreshJobList = true;
                // After an online execution, categories 10 and 11 go straight on to the plan
                // inspection screen.
                if (mJobType == 10 || mJobType == 11) {
                    intentToPlanIns();
                }
                break;
            case JOB_SETDO_OFFLINE_CALLBACK://离线执行所有类型
                // Offline execution sets the state to 3 locally without a reload. This depends on
                // mFmHandleRequestBean having been filled by initJobDo before the commit.
                mJobState = 3;
                if (mFmHandleRequestBean.getIsFm() == 1) // 不能设备
                {
                    infoFragment.getTvRight().setVisibility(View.GONE);//结束
                    infoFragment.getTvLeft().setVisibility(View.GONE);//转发
                    followFragment.getTvReply().setVisibility(View.GONE);//回复

                } else {
                    // For categories 10 and 11 the buttons become execute and forward and the plan
                    // screen opens; other categories show the end label.
                    if (mJobType == 10 || mJobType == 11) {
                        infoFragment.getTvRight().setText(getString(R.string.fm_order_info_excute));
                        infoFragment.getTvLeft().setText("转发");
                        intentToPlanIns();
                    } else {
                        infoFragment.getTvRight().setText(getString(R.string.over));
                    }
                    infoFragment.setJobState(mJobState);
                }
                break;
            case OVER_JOB://结束
                mRequestService.loadJobDetail(orderId);
                mCanRefreshJobList = true;
                break;
            case JOB_OVER_OFFLINE_CALLBACK:
                // An offline end closes the screen, and the job list is refreshed on destroy.
                mCanRefreshJobList = true;
                finish();
                break;
            case JOB_REPLY_CALLBACK://回复
                mRequestService.loadJobDetail(orderId);
                break;
            case SEND_IMG_BEANS://回复图片上传成功
                List<AttachBean> beans = null;
                try {
                    // data1 is cast without checking its element type.
                    beans = (List<AttachBean>) eventAction.data1;
                } catch (Exception e) {

                }
                // The uploaded attachments replace the reply dialog's list only while that dialog
                // is showing; otherwise they are dropped.
                if (beans != null && followFragment.getReplyNewDialog() != null) {
                    if (followFragment.getReplyNewDialog().isShowing()) {
                        followFragment.getReplyNewDialog().replaceAttachments(beans);
                    }
                }
                break;
            case FMJOB_NOTEQUIP_REASON_CALLBACK://选择不能设备原因
                Object reason = eventAction.data1;
                if (reason != null) {
                    // Stored for doNotEquipDialogCallback, and its cause name is shown in the info
                    // fragment's dialog.
                    reasonItem = (FmReasonNotEquipBean.ReasonNotEquipItem) reason;
                    infoFragment.setDialogReason(reasonItem.getCauseTypeName());
                }
                break;
            case FM_EVALUATION_FINISH://做完评价 更新详情
                if (mRequestService != null)
                    mRequestService.loadJobDetail(orderId);
                break;
            default:
                break;
        }
    }

    public FmOrderPresenter getFmRequestService() {
        return mRequestService;
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
    }


    public String getQrCode() {
        return qrCode;
    }

    /**
     * 创建并初始化FmHandleRequestBean
     */
    public void initJobDo() {
        // Reuses the handle request already stored in the offline job, or creates one, then resets
        // its fields: isApp 2, isFm 2, target from the detail, user from prefs and the current
        // time. mOfflineJobBean must already exist, so the detail must have loaded.
        FmOrderUserBean bean = FmUserPrefs.getFmUserBean();
        if (mOfflineJobBean.getFmOfflineOrderRequestBean().getFmHandleRequestBean() == null) {
            mOfflineJobBean.getFmOfflineOrderRequestBean().setFmHandleRequestBean(
                    new FmHandleRequestBean());
        }
        mFmHandleRequestBean = mOfflineJobBean.getFmOfflineOrderRequestBean().getFmHandleRequestBean();
        // orderId must parse as an integer, or Integer.valueOf throws NumberFormatException.
        mFmHandleRequestBean.setOrderId(Integer.valueOf(orderId));
        mFmHandleRequestBean.setOrderCategory(mJobType);
        mFmHandleRequestBean.setIsApp(2);
        mFmHandleRequestBean.setIsFm(2);
        mFmHandleRequestBean.setTargetId(mReportDetails.getTargetId());
        mFmHandleRequestBean.setTargetType(mReportDetails.getTargetType());
        mFmHandleRequestBean.setOrganId(bean.getOrganId());
        mFmHandleRequestBean.setUserId(bean.getUserId());
        mFmHandleRequestBean.setUserName(bean.getName());
        mFmHandleRequestBean.setPhoneNumber(bean.getPhone());
        mFmHandleRequestBean.setLocationTime(TimeUtils.getTimeTamp());
        mFmHandleRequestBean.setScheduleGroupType(mReportDetails.getScheduleGroupType());
    }

    public FmHandleRequestBean getFmHandleRequestBean() {
        return mFmHandleRequestBean;
    }

    @Override
    public void onSelectFacility(FacilityListBean bean) {
        initJobDo();
        initEquipmentOrFacility(bean.getFacilityId(), 1);
    }

    @Override
    public void onSelectEquip(FmEquipFacilityBean.EquipmentListBean bean) {
        initJobDo();
        initEquipmentOrFacility(bean.getEquipmentId(), 2);
    }

    @Override
    public void onJobDetailSuccess(String jobDetial) {
        // A result arriving while the screen is finishing is ignored, so no tabs are built on a
        // closing activity.
        if (isFinishing()) {
            return;
        }
        mFmJobdetailBean = JSON.parseObject(jobDetial, FmJobDetailBean.class);
        initData();
    }

    /**
     * Appends one page of meter-read rows to both mMeterReadList and mList; mList exists only
     * after initData has run. An empty or unparsable response only shows a toast.
     */
    public void onMeterOrderDataSuccess(String meterRead) {
        FmMeterReadBean readBean = JSON.parseObject(meterRead, FmMeterReadBean.class);
        if (readBean != null && !CollectionUtils.isEmpty(readBean.getOrderDataList())) {
            List<FmMeterReadBean.OrderDataListBean> beanList = readBean.getOrderDataList();
            mMeterReadTotalCount = readBean.getTotal();
            mMeterReadList.addAll(beanList);
            mList.addAll(beanList);
        } else {
            showToast(R.string.nomessage);
        }
    }

    public OfflineJobBean getOfflineJobBean() {
        return mOfflineJobBean;
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_jobdetial_new);
        // The presenter gets this activity as its callback; getData relies on it being created
        // here.
        mRequestService = new FmOrderPresenter(mContext, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photos returned with request code 1111 under "photos" are added to the open reply
        // dialog; other codes and cancelled results are ignored.
        if (resultCode == RESULT_OK && data != null) {
            List mSelectPath = data.getParcelableArrayListExtra("photos");
            if (mSelectPath != null && !mSelectPath.isEmpty() && requestCode == 1111) {
                if (followFragment.getReplyNewDialog() != null) {
                    followFragment.getReplyNewDialog().addAttachments(mSelectPath);
                }
            }
        }
    }
}
