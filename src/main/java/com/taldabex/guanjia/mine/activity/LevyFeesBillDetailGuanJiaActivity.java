/*
 * Shows the unpaid monthly bills of one room and occupant as an expandable, pull-to-refresh list,
 * lets the user select months, and sends a payment reminder by phone call, SMS or WeChat link. The
 * bill query fills resultData, which the adapter displays. The adapter's selection callback and
 * the select-all box both rebuild selectedData and selectedAmount, and the total is written back
 * into intentBillInfo. Before an SMS or WeChat request, dealWithSelectedData copies the selected
 * bill ids, fee names and month range into intentBillInfo, the same request object passed to every
 * LevyBillApi call. controlBottomBtnStatus decides which action buttons are enabled and is re-run
 * after selection changes, loads, SMS results and each resume.
 */
package com.taldabex.guanjia.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;
import com.taldabex.paylevyfee.api.LevyBillApi;
import com.taldabex.paylevyfee.adapter.BillDetailAdapter;
import com.taldabex.paylevyfee.bean.BillListResponse;
import com.taldabex.paylevyfee.bean.GetH5UrlResponse;
import com.taldabex.paylevyfee.bean.GetMsgContentResponse;
import com.taldabex.paylevyfee.bean.IntentBillBean;
import com.taldabex.paylevyfee.bean.LevyFeesBaseResponse;
import com.taldabex.paylevyfee.bean.MonthBillEntity;
import com.taldabex.paylevyfee.bean.ProjectBillEntity;
import com.taldabex.paylevyfee.bean.YearBillEntity;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.BitMapUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ShareRecordUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.permission.PermissionsUtils;
import com.selvevio.sdk.utils.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账单详情
 */
public class LevyFeesBillDetailGuanJiaActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Request code sent with the call-permission request and matched in
     * onRequestPermissionsResult, which places the call once permission is granted.
     */
    private static final int REQUEST_CODE_CALL = 0;

    private RefreshableExpandableListView mRlvFeesDetail;

    private RelativeLayout mEmptyLayout;

    /**
     * Inner list of mRlvFeesDetail; mEmptyLayout is set as its empty view, so it shows whenever
     * resultData has no months.
     */
    private ExpandableListView mExpandableLv;

    /**
     * Shows the sum of the selected months only, as a yuan sign plus two decimals, not the room's
     * whole debt.
     */
    private TextView mTvOwningFees;

    private LinearLayout mRingUpLayout;

    private LinearLayout mSendMsgLayout;

    private LinearLayout mSendWechatLayout;

    private CheckBox mSelectAllCb;

    private BillDetailAdapter mAdapter;

    /**
     * Months from all year groups, flattened into one list. The adapter holds this same instance
     * from onQdCreate, so reloads clear and refill it in place rather than assigning a new list,
     * keeping the adapter in step.
     */
    private List<MonthBillEntity> resultData;

    /**
     * Months whose selected flag is set; whether it is empty decides if any action button can be
     * enabled.
     */
    private List<MonthBillEntity> selectedData;

    /**
     * Bill ids of every project bill inside the selected months; filled only by
     * dealWithSelectedData, just before an SMS or WeChat request.
     */
    private List<String> selectedBillIds;

    /**
     * Sum of the selected months' totals, reset to 0.00 before each recount and copied into
     * intentBillInfo as the debt amount.
     */
    private BigDecimal selectedAmount;

    private LevyBillApi billListDao;

    /**
     * Query parameters from the "levyData" extra. The same object is changed in place (pay status,
     * debt amount, bill ids, fee name, interval) and sent with every API call. If the extra is
     * missing it stays null, no bills load and button clicks do nothing.
     */
    private IntentBillBean intentBillInfo;

    //催缴短信标志
    private boolean isSendMsg;

    /**
     * Region, room and person ids joined by underscores, e.g. ids 5, 12 and 30 give "5_12_30". It
     * keys the share-enabled check and the WeChat transaction tag, and stays null without
     * intentBillInfo.
     */
    private String shareKey;

    /**
     * Only reads the parameters and creates state here; views are bound in initView, and the
     * adapter is built over the still-empty resultData.
     */
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.levyfees_activity_bill_detail);
        if (getIntent() != null) {
            intentBillInfo = (IntentBillBean) getIntent().getParcelableExtra("levyData");
        }
        if (intentBillInfo != null) {
            shareKey = intentBillInfo.getRegionId() + "_" + intentBillInfo.getRoomId() + "_" + intentBillInfo.getPersonId();
        }
        billListDao = new LevyBillApi(this);
        resultData = new ArrayList<>();
        selectedData = new ArrayList<>();
        selectedBillIds = new ArrayList<>();
        selectedAmount = new BigDecimal("0.00");
        mAdapter = new BillDetailAdapter(this, resultData);
    }

    /**
     * Loads bills only when parameters arrived; also the pull-down refresh handler, so a refresh
     * reruns the full query.
     */
    @Override
    protected void getData() {
        if (intentBillInfo != null) {
            getBillList();
        }
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.levyfees_title_bill_list));
        mRlvFeesDetail = (RefreshableExpandableListView) findViewById(R.id.rlv_fees_detail);
        mTvOwningFees = (TextView) findViewById(R.id.tv_owning_fees);
        mRingUpLayout = (LinearLayout) findViewById(R.id.ll_ring_up);
        mSendMsgLayout = (LinearLayout) findViewById(R.id.ll_send_msg);
        mSendWechatLayout = (LinearLayout) findViewById(R.id.ll_send_wechat);
        mSelectAllCb = (CheckBox) findViewById(R.id.cb_select_all);
        mEmptyLayout = (RelativeLayout) findViewById(R.id.rl_empty_layout);
        mExpandableLv = mRlvFeesDetail.getRefreshableView();
        mExpandableLv.setEmptyView(mEmptyLayout);

        // Only pull-down is enabled, and its handler reloads the list through getData.
        mRlvFeesDetail.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mRlvFeesDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

            }
        });

        mExpandableLv.setAdapter(mAdapter);
        // Runs after the user toggles a month in the adapter. Rather than tracking the single
        // change, it rebuilds selectedData and the total by rescanning resultData; a null or
        // unselected month makes the select-all state false.
        mAdapter.setListener(new BillDetailAdapter.BillSelectListener() {
            @Override
            public void onSelectionChanged() {
                if (resultData != null && selectedData != null && selectedBillIds != null) {
                    selectedData.clear();
                    selectedBillIds.clear();
                    selectedAmount = new BigDecimal("0.00");
                    boolean isAll = true;
                    for (MonthBillEntity monthBillInfo : resultData) {
                        if (monthBillInfo != null && monthBillInfo.isSelected()) {
                            selectedData.add(monthBillInfo);
                            MonthBillEntity.MonthBillDto monthBill = monthBillInfo.getMonthBillDto();
                            if (monthBill != null) {
                                selectedAmount = selectedAmount.add(monthBill.getMonthTotalAmount());
                            }
                        } else {
                            isAll = false;
                        }
                    }
                    // setChecked fires the select-all listener when the state changes, but that
                    // listener finds the list already matching and changes no selection.
                    if (isAll) {
                        mSelectAllCb.setChecked(true);
                    } else {
                        mSelectAllCb.setChecked(false);
                    }
                    controlBottomBtnStatus(selectedData);
                    intentBillInfo.setDebtAmount(selectedAmount);
                    // String.format with %.2f rounds the BigDecimal to two places; e.g. selected
                    // totals of 120.5 and 80 show as "¥200.50".
                    mTvOwningFees.setText("\u00A5" + String.format("%.2f", selectedAmount));
                }
            }
        });
        // With nothing selected yet, this disables all three action buttons until bills load and
        // the user selects.
        controlBottomBtnStatus(selectedData);
    }

    @Override
    protected void setListener() {
        mRingUpLayout.setOnClickListener(this);
        mSendMsgLayout.setOnClickListener(this);
        mSendWechatLayout.setOnClickListener(this);
        // Fires on user taps and also on the programmatic setChecked calls from the selection
        // callback and dealWithAllSelectedStatusAndTotalPrice.
        mSelectAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a new state that disagrees with the list changes the selection: unchecking
                // while every month is selected clears them all, checking while any is unselected
                // selects them all. When the state already matches, as after a programmatic
                // setChecked, selection is left alone. An empty list counts as all selected.
                boolean isAll = true;
                for (MonthBillEntity monthBillInfo : resultData) {
                    if (monthBillInfo != null) {
                        if (!monthBillInfo.isSelected()) {
                            isAll = false;
                            break;
                        }
                    }
                }
                if (isAll) {
                    if (!isChecked) {
                        selectedData.clear();
                        selectedBillIds.clear();
                        selectedAmount = new BigDecimal("0.00");
                        for (MonthBillEntity monthBillInfo : resultData) {
                            if (monthBillInfo != null) {
                                monthBillInfo.setSelected(false);
                            }
                        }
                    }
                } else {
                    if (isChecked) {
                        selectedData.clear();
                        selectedBillIds.clear();
                        selectedAmount = new BigDecimal("0.00");
                        for (MonthBillEntity monthBillInfo : resultData) {
                            if (monthBillInfo != null) {
                                monthBillInfo.setSelected(true);
                                selectedData.add(monthBillInfo);
                                MonthBillEntity.MonthBillDto monthBill = monthBillInfo.getMonthBillDto();
                                if (monthBill != null) {
                                    selectedAmount = selectedAmount.add(monthBill.getMonthTotalAmount());
                                }
                            }
                        }
                    }
                }
                // Runs in every case so row checkboxes, buttons and total match the box
                // afterwards.
                mAdapter.notifyDataSetChanged();
                controlBottomBtnStatus(selectedData);
                intentBillInfo.setDebtAmount(selectedAmount);
                mTvOwningFees.setText("\u00A5" + String.format("%.2f", selectedAmount));
            }
        });
    }

    private void getBillList() {
        if (intentBillInfo != null && billListDao != null) {
            // Pay status 1 is set on the shared request object before each query, so later SMS and
            // WeChat calls carry it too.
            intentBillInfo.setPayStatus(1);
            // The loading dialog opens in onStart; both outcomes close it and end the
            // pull-to-refresh animation, so the header never stays spinning after an error.
            billListDao.queryBillList(intentBillInfo, new SimpleCallBack<BillListResponse>() {
                @Override
                public void onStart() {
                    super.onStart();
                    dialogOn();
                }

                @Override
                public void onSuccess(BillListResponse response) {
                    dialogOff();
                    dealWithResponse(response);
                    mRlvFeesDetail.onRefreshComplete();
                }

                @Override
                public void onError(ApiException e) {
                    dialogOff();
                    mRlvFeesDetail.onRefreshComplete();
                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                        ToastUtil.show(LevyFeesBillDetailGuanJiaActivity.this, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Flattens year groups into months, carries earlier selections over, and refreshes the list,
     * buttons and total. A null response changes nothing.
     */
    private void dealWithResponse(BillListResponse response) {
        if (response != null) {
            List<YearBillEntity> receBillYearList = response.getReceBillOasYearVoList();
            // Stored before controlBottomBtnStatus runs below, so the SMS button uses the new
            // flag.
            isSendMsg = response.isSendUrgedPaySMSFlag();
            if (resultData == null) {
                resultData = new ArrayList<>();
            }
            if (!CollectionUtils.isEmpty(receBillYearList)) {

                List<MonthBillEntity> monthBillList = new ArrayList<>();
                for (YearBillEntity yearInfo : receBillYearList) {
                    List<MonthBillEntity> currentlist = yearInfo.getBillMonthList();
                    if (!CollectionUtils.isEmpty(currentlist)) {
                        for (MonthBillEntity monthBillInfo : currentlist) {
                            // Each month is stamped with its year because selection matching and
                            // the fee interval both need year and month on the month itself.
                            monthBillInfo.setBillYear(yearInfo.getBillYear());
                        }
                        monthBillList.addAll(currentlist);
                    }
                }
                //判断账单数据是否有已经选中的数据
                for (MonthBillEntity monthBillInfo : monthBillList) {
                    if (monthBillInfo != null) {
                        if (!CollectionUtils.isEmpty(resultData)) {
                            for (MonthBillEntity oldMonthBtllInfo : resultData) {
                                if (oldMonthBtllInfo != null && oldMonthBtllInfo.isSelected()) {
                                    if (!TextUtils.isEmpty(oldMonthBtllInfo.getBillYear()) && !TextUtils.isEmpty(oldMonthBtllInfo.getBillMonth())) {
                                        if (oldMonthBtllInfo.getBillYear().equals(monthBillInfo.getBillYear()) &&
                                                oldMonthBtllInfo.getBillMonth().equals(monthBillInfo.getBillMonth())) {
                                            monthBillInfo.setSelected(true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Refilled in place so the adapter, which holds this list, sees the new months.
                resultData.clear();
                resultData.addAll(monthBillList);
                // selectedData is rebuilt from the new entities; selectedBillIds is left alone
                // here and rebuilt before each request.
                selectedData.clear();
                for (MonthBillEntity monthBillInfo : monthBillList) {
                    if (monthBillInfo != null && monthBillInfo.isSelected()) {
                        selectedData.add(monthBillInfo);
                    }
                }
                mAdapter.notifyDataSetChanged();
                controlBottomBtnStatus(selectedData);
                // Recounts the total and syncs the select-all box; the setChecked inside may fire
                // the box's listener, which then finds nothing to change.
                dealWithAllSelectedStatusAndTotalPrice();
            } else {
                // An empty result clears the list so the empty view shows, disables every button,
                // and resets the total to ¥0.00 with the box unchecked.
                resultData.clear();
                selectedData.clear();
                mAdapter.notifyDataSetChanged();
                controlBottomBtnStatus(selectedData);
                dealWithAllSelectedStatusAndTotalPrice();
            }
        }
    }

    /**
     * 处理全选按钮以及欠费总额
     */
    private void dealWithAllSelectedStatusAndTotalPrice() {
        // Sums only the selected months, so the figure matches the selected bill ids, and the
        // select-all box reflects whether all months are selected.
        selectedAmount = new BigDecimal("0.00");
        // Handled apart because the loop below would leave isAll true for an empty list and check
        // the box.
        if (CollectionUtils.isEmpty(resultData)) {
            mSelectAllCb.setChecked(false);
        } else {
            boolean isAll = true;
            for (MonthBillEntity monthBillEntity : resultData) {
                if (monthBillEntity != null) {
                    MonthBillEntity.MonthBillDto monthBill = monthBillEntity.getMonthBillDto();
                    // A month without a bill dto still counts toward the select-all state but adds
                    // nothing to the total.
                    if (monthBill != null && monthBillEntity.isSelected()) {
                        selectedAmount = selectedAmount.add(monthBill.getMonthTotalAmount());
                    }
                    if (!monthBillEntity.isSelected()) {
                        isAll = false;
                    }
                }
            }
            if (isAll) {
                mSelectAllCb.setChecked(true);
            } else {
                mSelectAllCb.setChecked(false);
            }
        }
        // Written back so the next SMS or WeChat request carries the selected total.
        intentBillInfo.setDebtAmount(selectedAmount);
        mTvOwningFees.setText("\u00A5" + String.format("%.2f", selectedAmount));

    }

    /**
     * With no selected months all three buttons are disabled whatever the flags say; otherwise
     * calling is enabled and SMS and WeChat depend on their own checks.
     */
    private void controlBottomBtnStatus(List<MonthBillEntity> selectedData) {
        if (selectedData == null || selectedData.size() == 0) {
            mRingUpLayout.setEnabled(false);
            mSendWechatLayout.setEnabled(false);
            mSendMsgLayout.setEnabled(false);
        } else {
            mRingUpLayout.setEnabled(true);
            mSendWechatLayout.setEnabled(true);
            // SMS stays disabled while isSendMsg is true, a value set by the list response or the
            // last SMS send.
            if (isSendMsg) {
                mSendMsgLayout.setEnabled(false);
            } else {
                mSendMsgLayout.setEnabled(true);
            }
            // Replaces the WeChat state set two lines up, so with a selection, sharing depends
            // only on ShareRecordUtils for this shareKey.
            if (ShareRecordUtils.isShareEnable(shareKey)) {
                mSendWechatLayout.setEnabled(true);
            } else {
                mSendWechatLayout.setEnabled(false);
            }
        }
    }

    /**
     * Every action is ignored without intentBillInfo. Calling shows the masked number in a confirm
     * dialog first; SMS and WeChat both go through a server request.
     */
    @Override
    public void onClick(View v) {
        if (intentBillInfo != null) {
            int id = v.getId();
            if (id == R.id.ll_ring_up) {
                final String mobileNumber = intentBillInfo.getMobileNo();
                if (!TextUtils.isEmpty(mobileNumber)) {
                    // Masks the middle four digits, keeping the first three and everything from
                    // index 7 on. For example, 13812345678 becomes 138****5678. A number shorter
                    // than 7 characters has no such middle and shows as it is.
                    String secretNumber = mobileNumber.length() < 7 ? mobileNumber : mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(7);
                    QdStatistics.INSTANCE.onEvent("event_RoomBillingDetails_RoomBillingCallClick", "RoomBillingDetails_RoomBillingCallClick", null, null);
                    DialogUtil.showCustomConfirm(mContext, secretNumber, getString(R.string.levyfees_call), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog qdAlertView) {
                            // Acts only on a dialog still showing; the animation is turned off
                            // before dismissing it ahead of the permission prompt or call.
                            if (qdAlertView != null && qdAlertView.isShowing()) {
                                qdAlertView.setAnimationEnable(false);
                                qdAlertView.dismiss();
                                QdStatistics.INSTANCE.onEvent("event_RoomBillingDetails_RoomBillingConfirmCallClick", "RoomBillingDetails_RoomBillingConfirmCallClick", null, null);
                                // Without call permission it asks for it, and the call is then
                                // placed from onRequestPermissionsResult with the same number read
                                // from intentBillInfo.
                                if (ContextCompat.checkSelfPermission(LevyFeesBillDetailGuanJiaActivity.this, PermissionsUtils.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(LevyFeesBillDetailGuanJiaActivity.this, new String[] {PermissionsUtils.CALL_PHONE}, REQUEST_CODE_CALL);
                                } else {
                                    makeACall(mobileNumber);
                                }
                            }
                        }
                    });
                }
            } else if (id == R.id.ll_send_msg) {
                QdStatistics.INSTANCE.onEvent("event_RoomBillingDetails_RoomBillingSMSClick", "RoomBillingDetails_RoomBillingSMSClick", null, null);
                sendMsg();
            } else if (id == R.id.ll_send_wechat) {
                QdStatistics.INSTANCE.onEvent("event_RoomBillingDetails_RoomBillingWeiChatShareClick", "RoomBillingDetails_RoomBillingWeiChatShareClick", null, null);
                getH5Url();
            }
        }
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE, which both callers check first; an empty
     * number does nothing.
     */
    private void makeACall(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return ;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QdStatistics.INSTANCE.onPageStart("RoomBillingDetails", null);
        // Re-evaluates the SMS and share buttons each time the screen returns to the front.
        controlBottomBtnStatus(selectedData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QdStatistics.INSTANCE.onPageEnd("RoomBillingDetails");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CALL:
                // Only the first result is read because one permission was requested. The number
                // is read again from intentBillInfo, since the dialog's local copy isn't reachable
                // here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (intentBillInfo != null) {
                        if (!TextUtils.isEmpty(intentBillInfo.getMobileNo())) {
                            makeACall(intentBillInfo.getMobileNo());
                        }
                    }
                } else {
                    ToastUtil.show(LevyFeesBillDetailGuanJiaActivity.this, "请授权该应用的打电话权限");
                }
                break;
        }
    }

    /**
     * Two server steps: fetch the reminder text, then send it after the user confirms.
     * dealWithSelectedData runs first so the request carries the selected ids, fee names and
     * interval.
     */
    private void sendMsg() {
        dialogOn();
        dealWithSelectedData();
        billListDao.getSmsSendMessage(intentBillInfo, new SimpleCallBack<GetMsgContentResponse>() {
            @Override
            public void onSuccess(GetMsgContentResponse response) {
                dialogOff();
                // A null response or empty message closes the loading dialog with no further
                // feedback.
                if (response != null) {
                    final String message = response.getSendSMSMessage();
                    if (!TextUtils.isEmpty(message)) {
                        // The fetched text is shown as the dialog body, and that same text is what
                        // sendBillSms sends.
                        DialogUtil.showCustomConfirm(mContext, message, getString(R.string.levyfees_send), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog qdAlertView) {
                                qdAlertView.dismiss();
                                dialogOn();
                                QdStatistics.INSTANCE.onEvent("event_RoomBillingDetails_RoomBillingConfirmSMSClick", "RoomBillingDetails_RoomBillingConfirmSMSClick", null, null);
                                billListDao.sendBillSms(intentBillInfo, message, new SimpleCallBack<LevyFeesBaseResponse>() {
                                    @Override
                                    public void onSuccess(LevyFeesBaseResponse response) {
                                        dialogOff();
                                        if (response != null) {
                                            // The returned flag replaces isSendMsg, so a true
                                            // value disables the SMS button right away.
                                            isSendMsg = response.isSendUrgedPaySMSFlag();
                                            controlBottomBtnStatus(selectedData);
                                            if (!TextUtils.isEmpty(response.getToast())) {
                                                ToastUtil.show(LevyFeesBillDetailGuanJiaActivity.this, response.getToast());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                        dialogOff();
                                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                            ToastUtil.show(LevyFeesBillDetailGuanJiaActivity.this, e.getMessage());
                                        }
                                    }

                                });

                            }
                        });
                    }

                }
            }

            @Override
            public void onError(ApiException e) {
                dialogOff();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtil.show(LevyFeesBillDetailGuanJiaActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * Same preparation as sendMsg; the server returns a bill page link, and an empty link ends the
     * flow without sharing or a message.
     */
    private void getH5Url() {
        dialogOn();
        dealWithSelectedData();
        billListDao.getBillH5Url(intentBillInfo, new SimpleCallBack<GetH5UrlResponse>() {
            @Override
            public void onSuccess(GetH5UrlResponse response) {
                dialogOff();
                if (response != null) {
                    String BillH5Url = response.getBillH5Url();
                    if (!TextUtils.isEmpty(BillH5Url)) {
                        sendWeChat(BillH5Url);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                dialogOff();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtil.show(LevyFeesBillDetailGuanJiaActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * Checks that the WeChat package is installed, then shares the bill link as a web page card to
     * a chat.
     */
    private void sendWeChat(String BillH5Url) {
        if (!AppUtils.isAppAvilible(this.mContext, "com.tencent.mm")) {
            ToastUtil.show(mContext, "未安装微信");
            return;
        }

        final IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        // The app must be registered with the WeChat SDK before sendReq.
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = BillH5Url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "您有物业费账单待支付";
        msg.description = "";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.levyfees_logo_guanjia);
        // Scaled to a 150×150 thumbnail; the full-size decode is recycled at once because only the
        // scaled copy is used.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = BitMapUtils.bmpToByteArray(thumbBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction tag from shareKey, or the current time in milliseconds when shareKey is
        // empty.
        if (!TextUtils.isEmpty(shareKey)) {
            req.transaction = "levyFees_" + shareKey;
        } else {
            req.transaction = String.valueOf(System.currentTimeMillis());
        }
        req.message = msg;
        // WXSceneSession sends to a single chat, not to moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Runs only with a non-empty selection and parameters; otherwise intentBillInfo keeps the
     * values from an earlier call.
     */
    private void dealWithSelectedData() {
        if (!CollectionUtils.isEmpty(selectedData) && intentBillInfo != null) {
            List<String> payTypeNames = new ArrayList<>();
            if (selectedBillIds == null) {
                selectedBillIds = new ArrayList<>();
            } else {
                selectedBillIds.clear();
            }
            // "yyyy-M" accepts the month with or without a leading zero and formats it without
            // one; the earliest and latest parsed months bound the interval.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M");
            Date maxDate = null;
            Date minDate = null;
            for (MonthBillEntity monthBillInfo : selectedData) {
                if (monthBillInfo != null) {
                    if (!TextUtils.isEmpty(monthBillInfo.getBillYear()) && !TextUtils.isEmpty(monthBillInfo.getBillMonth())) {
                        try {
                            // A month that fails to parse is only printed; its bills still join
                            // the ids but it doesn't affect the interval.
                            Date tempDate = simpleDateFormat.parse(monthBillInfo.getBillYear() + "-" + monthBillInfo.getBillMonth());
                            if (tempDate != null) {
                                if (maxDate == null || tempDate.getTime() > maxDate.getTime()) {
                                    maxDate = tempDate;
                                }
                                if (minDate == null || tempDate.getTime() < minDate.getTime()) {
                                    minDate = tempDate;
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    MonthBillEntity.MonthBillDto monthBillDto = monthBillInfo.getMonthBillDto();
                    if (monthBillDto != null) {
                        List<ProjectBillEntity> projectBillEntityList = monthBillDto.getReceBillList();
                        // Every project bill id is added; fee names are kept once each, in the
                        // order first seen.
                        for (ProjectBillEntity projectBillEntity : projectBillEntityList) {
                            if (projectBillEntity != null) {
                                selectedBillIds.add(projectBillEntity.getBillId());
                                if (!TextUtils.isEmpty(projectBillEntity.getFeeName())) {
                                    if (!payTypeNames.contains(projectBillEntity.getFeeName())) {
                                        payTypeNames.add(projectBillEntity.getFeeName());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            intentBillInfo.setBillIds(selectedBillIds);
            if (!CollectionUtils.isEmpty(payTypeNames)) {
                // List.toString gives "[Water, Power]"; cutting the first and last character
                // leaves "Water, Power".
                String feeName = payTypeNames.toString();
                feeName = feeName.substring(1, feeName.length() - 1);
                intentBillInfo.setFeeName(feeName);
            }
            if (maxDate != null && minDate != null) {
                // Earliest and latest months joined by "~", each as year, dash and month; e.g. one
                // selected month gives the same year-month on both sides.
                String feeInterval = simpleDateFormat.format(minDate) + "~" + simpleDateFormat.format(maxDate);
                intentBillInfo.setFeeInterval(feeInterval);
            }
        }
    }

}
