/*
 * Shows one room's unpaid monthly bills in a pull-to-refresh expandable list, lets the user pick
 * months and see the running total, and offers call, SMS and WeChat reminders. A load runs
 * getData, then getBillList, then dealWithResponse, which flattens year groups into month rows and
 * keeps earlier selections. Row toggles from the adapter and the select-all checkbox both rebuild
 * selectedData and selectedAmount from the rows' flags, then call controlBottomBtnStatus to enable
 * or disable the three buttons. The shared intentBillInfo is both the request object and the
 * carrier of results: the debt amount, bill ids, fee names and month range are written onto it.
 * dealWithSelectedData must run before the SMS or H5 request so that those fields are current.
 */
package com.taldabex.paylevyfee.activity;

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

import com.qd.stat.QdStatistics;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableExpandableListView;
import com.taldabex.paylevyfee.R;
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
 * 物业费账单详情结果页
 */
public class LevyFeesBillDetailActivity extends QdBaseActivity implements View.OnClickListener{
    private RefreshableExpandableListView mRlvFeesDetail;
    private ExpandableListView mExpandableLv;
    private TextView mTvOwningFees;
    private LinearLayout mRingUpLayout;//催缴按钮
    private LinearLayout mSendMsgLayout;//短信提醒
    private LinearLayout mSendWechatLayout;//微信提醒
    private RelativeLayout mEmptyLayout;
    private CheckBox mSelectAllCb;
    private BillDetailAdapter mAdapter;
    private LevyBillApi billListDao;
    /**
     * The same list instance is handed to the adapter in onQdCreate, so loads clear and refill it
     * in place and then notify the adapter instead of replacing it.
     */
    private List<MonthBillEntity> resultData;//接口返回的结果列表
    /**
     * Rebuilt from the rows whose selected flag is set, by the row listener, the select-all
     * listener and each load; whether it is empty decides if the bottom buttons are enabled.
     */
    private List<MonthBillEntity> selectedData;//被选中节点数据
    /**
     * Cleared whenever the selection changes, but refilled only by dealWithSelectedData just
     * before an SMS or H5 request, then set on intentBillInfo.
     */
    private List<String> selectedBillIds;//被选中账单记录id值列表
    private IntentBillBean intentBillInfo;//从上个页面传过来的参数
    /**
     * Starts at scale 2 and grows by each selected month's getMonthTotalAmount; it is shown
     * through "%.2f", so 100.5 plus 50 displays as ¥150.50.
     */
    private BigDecimal selectedAmount;//当前被选中账单的合计金额
    /**
     * Set from both the list response and the SMS-send response; while true, the SMS button stays
     * disabled even when rows are selected.
     */
    private boolean isSendMsg;  //默认没发过短信,true:已经发送过;false:未发送
    private String shareKey;
    /**
     * The same code is matched in onRequestPermissionsResult to resume the call after the
     * permission dialog.
     */
    private static final int REQUEST_CODE_CALL = 0;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.levyfees_activity_bill_detail);
        if(getIntent() != null){
            // If the "levyData" extra is missing, intentBillInfo stays null, getData loads nothing
            // and onClick ignores every button.
            intentBillInfo = getIntent().getParcelableExtra("levyData");
        }

        if(intentBillInfo != null){
            // The key joins three ids with underscores, e.g. region "A", room "B", person "C" give
            // "A_B_C"; it gates the WeChat button and tags the share transaction.
            shareKey = intentBillInfo.getRegionId()+"_"+intentBillInfo.getRoomId()+"_"+intentBillInfo.getPersonId();
        }

        billListDao = new LevyBillApi(this);
        resultData = new ArrayList<>();
        selectedData = new ArrayList<>();
        selectedBillIds = new ArrayList<>();
        selectedAmount = new BigDecimal("0.00");

        mAdapter = new BillDetailAdapter(this, resultData);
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
        // The empty layout appears whenever the adapter reports no groups, e.g. after a response
        // with no year bills.
        mExpandableLv.setEmptyView(mEmptyLayout);
        mRlvFeesDetail.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mRlvFeesDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // A pull-down reloads through getData; both request callbacks call
                // onRefreshComplete so the indicator stops on success and on failure.
                getData();
            }
        });
        mExpandableLv.setAdapter(mAdapter);
        mAdapter.setListener(new BillDetailAdapter.BillSelectListener() {
            @Override
            public void onSelectionChanged() {
                // Recomputes everything from the rows' own flags rather than trusting the previous
                // selection. Example: two rows of 100.00 and 50.50, both selected, give ¥150.50
                // and a checked box. A null row counts as unselected and unchecks the box.
                if(resultData == null || selectedData == null || selectedBillIds == null){
                    return;
                }
                selectedData.clear();
                selectedBillIds.clear();
                selectedAmount = new BigDecimal("0.00");
                boolean isAllChecked = true;
                for(MonthBillEntity monthBillEntity : resultData){
                    if(monthBillEntity != null && monthBillEntity.isSelected()){
                        selectedData.add(monthBillEntity);
                        MonthBillEntity.MonthBillDto monthBillDto = monthBillEntity.getMonthBillDto();
                        if(monthBillDto != null){
                            selectedAmount = selectedAmount.add(monthBillDto.getMonthTotalAmount());
                        }
                    }else {
                        isAllChecked = false;
                    }
                }

                if (isAllChecked){
                    // setChecked here also fires the select-all listener; because that listener
                    // compares the new state with the rows, this sync call changes no rows.
                    mSelectAllCb.setChecked(true);
                }else {
                    mSelectAllCb.setChecked(false);
                }

                controlBottomBtnStatus(selectedData);
                // Keeping the total on intentBillInfo means the later SMS and H5 requests carry
                // the amount currently selected.
                intentBillInfo.setDebtAmount(selectedAmount);
                mTvOwningFees.setText("¥"+ String.format("%.2f",selectedAmount));
            }
        });

        // Nothing is selected yet, so all three buttons start disabled.
        controlBottomBtnStatus(selectedData);
    }

    @Override
    protected void setListener() {
        mRingUpLayout.setOnClickListener(this);
        mSendMsgLayout.setOnClickListener(this);
        mSendWechatLayout.setOnClickListener(this);
        mSelectAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener runs for user taps and for setChecked calls made by code, so it
                // decides what to do by checking whether every non-null row is already selected.
                boolean isAllSelected = true;
                for(MonthBillEntity dto : resultData){
                    if(dto != null){
                        if(!dto.isSelected()){
                            isAllSelected = false;
                            break;
                        }
                    }
                }

                if(isAllSelected){//已经全选
                    // All rows selected and the box is unchecked: a user cleared select-all, so
                    // every row is deselected. All selected and checked is just a sync from code,
                    // so nothing changes.
                    if(!isChecked){//isChecked,从选中到不选中，那就是全选状态下，取消全选；不是从选中到不选中，那就是本来都没有选，不能反选
                        selectedData.clear();
                        selectedBillIds.clear();
                        selectedAmount = new BigDecimal("0.00");
                        for(MonthBillEntity dto : resultData){
                            if(dto != null){
                                dto.setSelected(false);
                            }
                        }
                    }
                }else{//未全选
                    // Not all selected and the box is checked: every row is selected and summed.
                    // Not all selected and unchecked is the sync after one row was deselected, so
                    // the rows are left as they are.
                    if(isChecked){//isChecked，从未全选切换到全选
                        selectedData.clear();
                        selectedBillIds.clear();
                        selectedAmount = new BigDecimal("0.00");
                        for(MonthBillEntity dto : resultData){
                            if(dto != null){
                                dto.setSelected(true);
                                selectedData.add(dto);
                                MonthBillEntity.MonthBillDto monthBillDto = dto.getMonthBillDto();
                                if(monthBillDto != null){
                                    selectedAmount = selectedAmount.add(monthBillDto.getMonthTotalAmount());
                                }
                            }
                        }
                    }
                }

                // The adapter is redrawn so the row checkboxes show the flags just changed.
                mAdapter.notifyDataSetChanged();
                controlBottomBtnStatus(selectedData);
                intentBillInfo.setDebtAmount(selectedAmount);
                mTvOwningFees.setText("¥"+ String.format("%.2f",selectedAmount));
            }
        });
    }

    @Override
    protected void getData() {
        if(intentBillInfo != null){
            getBillList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        QdStatistics.INSTANCE.onPageStart("RoomBillingDetails",null);
        // Re-evaluating on every resume keeps the buttons in step with isSendMsg and with
        // ShareRecordUtils.isShareEnable at that moment.
        controlBottomBtnStatus(selectedData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QdStatistics.INSTANCE.onPageEnd("RoomBillingDetails");
    }

    /**
     * 获取账单列表
     */
    private void getBillList(){
        if(intentBillInfo == null || billListDao == null){
            return;
        }
        // The status is written onto the shared intentBillInfo, so it also rides along on the
        // later SMS and H5 requests that send this object.
        intentBillInfo.setPayStatus(1);
        billListDao.queryBillList(intentBillInfo, new SimpleCallBack<BillListResponse>() {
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
                if(e != null && !TextUtils.isEmpty(e.getMessage())){
                    ToastUtil.show(LevyFeesBillDetailActivity.this, e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens when the request starts and is closed in both onSuccess
                // and onError.
                dialogOn();
            }
        });
    }

    /**
     * 处理请求返回的数据
     * @param response
     */
    private void dealWithResponse(BillListResponse response) {
        if(response == null){
            return;
        }
        List<YearBillEntity> yearBills = response.getReceBillOasYearVoList();
        // The sent-SMS flag is taken from every response, even when it has no bills.
        isSendMsg = response.isSendUrgedPaySMSFlag();
        if(resultData == null){
            resultData = new ArrayList<>();
        }
        if(!CollectionUtils.isEmpty(yearBills)){//有数据
            List<MonthBillEntity> monthBillEntities = new ArrayList<>();
            for(YearBillEntity yearBillEntity : yearBills){
                List<MonthBillEntity> monthBills = yearBillEntity.getBillMonthList();
                if(!CollectionUtils.isEmpty(monthBills)){
                    for(MonthBillEntity monthBillEntity : monthBills){
                        // Each month gets its parent year copied in, because selection matching
                        // and the month-range text both need year and month on the row itself.
                        monthBillEntity.setBillYear(yearBillEntity.getBillYear());
                    }
                    monthBillEntities.addAll(monthBills);
                }
            }
            
            // Selections survive a refresh by matching year and month against the old rows.
            // Example: if 2017/3 was selected and the new list has 2017/3, that row stays
            // selected; months the server no longer returns simply drop out.
            for(MonthBillEntity newBill : monthBillEntities){
                if(newBill != null && !CollectionUtils.isEmpty(resultData)){
                    for(MonthBillEntity oldBill : resultData){
                        if(oldBill != null && oldBill.isSelected() && !TextUtils.isEmpty(oldBill.getBillYear())&&!TextUtils.isEmpty(oldBill.getBillMonth())&&
                                oldBill.getBillYear().equals(newBill.getBillYear()) && oldBill.getBillMonth().equals(newBill.getBillMonth())){
                            newBill.setSelected(true);
                            break;
                        }
                    }
                }
            }
            
            // The old rows are cleared only after matching, since their flags are the source of
            // the restored selection.
            resultData.clear();
            resultData.addAll(monthBillEntities);
            mAdapter.notifyDataSetChanged();
            dealWithAllSelectedStatusAndTotalPrice();
            controlBottomBtnStatus(selectedData);
        }else{
            // An empty response empties the list, so the total resets to 0.00 and the buttons are
            // disabled.
            resultData.clear();
            mAdapter.notifyDataSetChanged();
            dealWithAllSelectedStatusAndTotalPrice();
            controlBottomBtnStatus(selectedData);
        }
    }

    /**
     * 处理全选状态和合计金额
     */
    private void dealWithAllSelectedStatusAndTotalPrice() {
        // This total adds the month amounts of the selected rows only, and selectedData is
        // rebuilt from those rows.
        selectedAmount = new BigDecimal("0.00");
        selectedData.clear();
        if(CollectionUtils.isEmpty(resultData)){
            // With no rows, the select-all listener finds nothing to change, so this call only
            // updates the box.
            mSelectAllCb.setChecked(false);
        }else{
            boolean isAllChecked = true;//默认全选
            for(MonthBillEntity monthBillEntity : resultData){
                if(monthBillEntity != null){
                    MonthBillEntity.MonthBillDto monthBillDto = monthBillEntity.getMonthBillDto();
                    if(monthBillDto != null && monthBillEntity.isSelected()){
                        selectedAmount = selectedAmount.add(monthBillDto.getMonthTotalAmount());
                    }
                    // Null rows are skipped here, so unlike onSelectionChanged they don't uncheck
                    // the select-all box.
                    if(!monthBillEntity.isSelected()){
                        isAllChecked = false;
                    }else{
                        selectedData.add(monthBillEntity);
                    }
                }
            }
            
            if(isAllChecked){
                mSelectAllCb.setChecked(true);
            }else{
                mSelectAllCb.setChecked(false);
            }
        }
        intentBillInfo.setDebtAmount(selectedAmount);
        mTvOwningFees.setText("¥"+ String.format("%.2f",selectedAmount));
    }

    @Override
    public void onClick(View v) {
        // All three actions read the number or request fields from intentBillInfo, so nothing runs
        // without it.
        if(intentBillInfo == null){
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_ring_up) {//催缴
            final String phoneNumber = intentBillInfo.getMobileNo();
            if(TextUtils.isEmpty(phoneNumber)){
                return;
            }

            // The first three characters and everything from index 7 are kept, e.g. 13812345678
            // shows as 138****5678; a number shorter than 7 characters shows as it is. The dial
            // itself uses the unmasked number.
            String newPhoneNumber = phoneNumber.length() < 7 ? phoneNumber : phoneNumber.substring(0,3)+"****"+phoneNumber.substring(7);
            QdStatistics.INSTANCE.onEvent("event_RoomBillingDetails_RoomBillingCallClick", "RoomBillingDetails_RoomBillingCallClick", null, null);
            // The confirm dialog shows the masked number; only its positive button dismisses it
            // and goes on to dial.
            DialogUtil.showCustomConfirm(mContext,newPhoneNumber, getString(R.string.levyfees_call), new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    if (dialog!=null&&dialog.isShowing()){
                        dialog.setAnimationEnable(false);
                        dialog.dismiss();
                        QdStatistics.INSTANCE.onEvent("event_RoomBillingDetails_RoomBillingConfirmCallClick", "RoomBillingDetails_RoomBillingConfirmCallClick", null, null);
                        // The permission is checked at tap time. If it is missing, a request is
                        // made and dialing resumes in onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(LevyFeesBillDetailActivity.this, PermissionsUtils.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // 启动动态权限申请
                            ActivityCompat.requestPermissions(LevyFeesBillDetailActivity.this, new String[]{PermissionsUtils.CALL_PHONE}, REQUEST_CODE_CALL);
                        } else {
                            makeACall(phoneNumber);
                        }
                    }
                }
            });
        } else if (id == R.id.ll_send_msg) {//发短信
            QdStatistics.INSTANCE.onEvent("event_RoomBillingDetails_RoomBillingSMSClick", "RoomBillingDetails_RoomBillingSMSClick", null, null);
            sendMsg();
        } else if (id == R.id.ll_send_wechat) {//微信
            QdStatistics.INSTANCE.onEvent("event_RoomBillingDetails_RoomBillingWeiChatShareClick", "RoomBillingDetails_RoomBillingWeiChatShareClick", null, null);
            getH5Url();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CALL){
            // Only one permission is requested, so only the first result is checked; the number is
            // read again from intentBillInfo because the dialog's local copy is gone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(intentBillInfo != null && !TextUtils.isEmpty(intentBillInfo.getMobileNo())){
                    makeACall(intentBillInfo.getMobileNo());
                }
            } else {
                ToastUtil.show(this,"请授权该应用的打电话权限");
            }
        }
    }

    private void makeACall(String phoneNumber){
        if(TextUtils.isEmpty(phoneNumber)){
            return;
        }
        // ACTION_CALL places the call directly without the dialer's confirm step, which is why
        // CALL_PHONE must be granted first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    /**
     * 短信
     */
    private void sendMsg(){
        // The selected bills are written onto intentBillInfo before the request so the server
        // composes the message from the current selection.
        dialogOn();
        dealWithSelectedData();
        billListDao.getSmsSendMessage(intentBillInfo, new SimpleCallBack<GetMsgContentResponse>() {
            @Override
            public void onSuccess(GetMsgContentResponse response) {
                dialogOff();
                if(response != null){
                    final String message = response.getSendSMSMessage();
                    if(!TextUtils.isEmpty(message)){
                        // This is a two-step flow: the server returns the text, the user confirms
                        // it, and the same text is sent back with sendBillSms.
                        DialogUtil.showCustomConfirm(mContext,message, getString(R.string.levyfees_send), new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                                dialogOn();
                                QdStatistics.INSTANCE.onEvent("event_RoomBillingDetails_RoomBillingConfirmSMSClick", "RoomBillingDetails_RoomBillingConfirmSMSClick", null, null);
                                billListDao.sendBillSms(intentBillInfo, message, new SimpleCallBack<LevyFeesBaseResponse>() {
                                    @Override
                                    public void onSuccess(LevyFeesBaseResponse response) {
                                        dialogOff();
                                        if(response != null){
                                            // The server's flag, set after a successful send,
                                            // disables the SMS button through
                                            // controlBottomBtnStatus.
                                            isSendMsg = response.isSendUrgedPaySMSFlag();
                                            controlBottomBtnStatus(selectedData);
                                            String toast = response.getToast();
                                            if(!TextUtils.isEmpty(toast)){
                                                ToastUtil.show(LevyFeesBillDetailActivity.this, toast);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                        dialogOff();
                                        if(e != null && !TextUtils.isEmpty(e.getMessage())){
                                            ToastUtil.show(LevyFeesBillDetailActivity.this, e.getMessage());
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
                if(e != null && !TextUtils.isEmpty(e.getMessage())){
                    ToastUtil.show(LevyFeesBillDetailActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * 微信
     */
    private void getH5Url(){
        dialogOn();
        // As with SMS, the selection is written onto intentBillInfo first so the H5 link reflects
        // the chosen months.
        dealWithSelectedData();
        billListDao.getBillH5Url(intentBillInfo, new SimpleCallBack<GetH5UrlResponse>() {
            @Override
            public void onSuccess(GetH5UrlResponse response) {
                dialogOff();
                if(response != null){
                    String billH5Url = response.getBillH5Url();//账单H5链接
                    // A success with an empty link does nothing and shows no message.
                    if(!TextUtils.isEmpty(billH5Url)){
                        sendWeChat(billH5Url);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                dialogOff();
                if(e != null && !TextUtils.isEmpty(e.getMessage())){
                    ToastUtil.show(LevyFeesBillDetailActivity.this, e.getMessage());
                }
            }
        });
    }

    /**
     * 微信分享
     * @param webpageUrl 分享到微信的h5页面链接地址
     */
    private void sendWeChat(String webpageUrl){
        // The share runs only if the WeChat package is installed; otherwise a toast is shown.
        if(AppUtils.isAppAvilible(mContext,"com.tencent.mm")){
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext,"YOUR_WECHAT_APP_ID",false);
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            String messageTitle = "您有物业费账单待支付";
            String messageContent = "";
            msg.title = messageTitle;
            msg.description = messageContent ;
            //设置缩略图
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.levyfees_logo_guanjia);
            // The logo is scaled to a 150x150 thumbnail, and the full-size bitmap is recycled
            // because only the scaled copy is used afterward.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            thumb.recycle();
            msg.thumbData = BitMapUtils.bmpToByteArray(thumbBmp,true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // With a share key, the transaction is tied to region, room and person. Without one,
            // the current time in milliseconds is used.
            if(!TextUtils.isEmpty(shareKey)){
                req.transaction = "levyFees_"+shareKey;
            }else{
                req.transaction = String.valueOf(System.currentTimeMillis());
            }
            req.message = msg;
            // WXSceneSession sends the page to a chat rather than to the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxapi.sendReq(req);
        }else{
            ToastUtil.show(mContext,"未安装微信");
        }
    }

    /**
     * 催缴、短信、微信按钮是否可点
     * @param data
     */
    private void controlBottomBtnStatus(List<MonthBillEntity> data) {
        // Rules: no selection disables all three buttons. Otherwise the call button is on, SMS is
        // on unless a reminder was already sent, and WeChat follows
        // ShareRecordUtils.isShareEnable.
        if(data == null || data.size() == 0){
            mRingUpLayout.setEnabled(false);
            mSendWechatLayout.setEnabled(false);
            mSendMsgLayout.setEnabled(false);
        }else{
            mRingUpLayout.setEnabled(true);
            mSendWechatLayout.setEnabled(true);
            if(isSendMsg){
                mSendMsgLayout.setEnabled(false);
            }else{
                mSendMsgLayout.setEnabled(true);
            }

            // This overrides the enable made a few lines above, so the share record alone decides
            // the WeChat button.
            if(ShareRecordUtils.isShareEnable(shareKey)){
                mSendWechatLayout.setEnabled(true);
            }else{
                mSendWechatLayout.setEnabled(false);
            }
        }
    }

    /**
     * 处理选择的账单
     */
    private void dealWithSelectedData(){
        // With nothing selected it returns early and leaves whatever bill ids, fee names and range
        // intentBillInfo already holds.
        if(CollectionUtils.isEmpty(selectedData) || intentBillInfo == null){
            return;
        }
        List<String> names = new ArrayList<>();
        if(selectedBillIds == null){
            selectedBillIds = new ArrayList<>();
        }else {
            selectedBillIds.clear();
        }

        // "yyyy-M" parses year "2017" and month "1" as January 2017 and formats it back as
        // "2017-1", without a leading zero.
        String regex = "yyyy-M";
        SimpleDateFormat sdf = new SimpleDateFormat(regex);
        Date latest = null;
        Date oldest = null;
        for(MonthBillEntity monthBillEntity : selectedData){
            if(monthBillEntity != null){
                if(!TextUtils.isEmpty(monthBillEntity.getBillYear())&&!TextUtils.isEmpty(monthBillEntity.getBillMonth())){
                    try {
                        Date date = sdf.parse(monthBillEntity.getBillYear()+"-"+monthBillEntity.getBillMonth());
                        if(date != null){
                            if(latest == null){
                                latest = date;
                            }else{
                                // Comparing epoch milliseconds tracks the latest and oldest
                                // selected months in one pass, in any input order.
                                if(date.getTime() > latest.getTime()){
                                    latest = date;
                                }
                            }

                            if(oldest == null){
                                oldest = date;
                            }else{
                                if(date.getTime() < oldest.getTime()){
                                    oldest = date;
                                }
                            }
                        }
                    } catch (ParseException e) {
                        // A month that fails to parse is only left out of the range; its bill ids
                        // and fee names are still collected below.
                        e.printStackTrace();
                    }
                }

                MonthBillEntity.MonthBillDto monthBillDto = monthBillEntity.getMonthBillDto();
                if(monthBillDto != null){
                    List<ProjectBillEntity> billEntities = monthBillDto.getReceBillList();
                    for(ProjectBillEntity receBill : billEntities){
                        if(receBill != null) {
                            //保存选中账单记录id值列表数据
                            selectedBillIds.add(receBill.getBillId());

                            //拼接费用事项
                            if (!TextUtils.isEmpty(receBill.getFeeName())
                                    && !names.contains(receBill.getFeeName())) {
                                names.add(receBill.getFeeName());
                            }
                        }
                    }
                }
            }
        }
        intentBillInfo.setBillIds(selectedBillIds);

        //传递费用事项；格式为：费用事项1, 费用事项2
        if(!CollectionUtils.isEmpty(names)){
            String feeName = names.toString();
            // The list's toString gives "[A, B]"; dropping the first and last characters leaves
            // "A, B".
            feeName = feeName.substring(1,feeName.length()-1);
            intentBillInfo.setFeeName(feeName);
        }

        //拼接账单区间；格式为：2017-1~2017-2
        if(latest != null && oldest != null){
            // Example: selected months 2017-3, 2016-11 and 2017-1 give "2016-11~2017-3"; a single
            // month gives "2017-3~2017-3".
            intentBillInfo.setFeeInterval(sdf.format(oldest)+"~"+sdf.format(latest));
        }
    }
}
