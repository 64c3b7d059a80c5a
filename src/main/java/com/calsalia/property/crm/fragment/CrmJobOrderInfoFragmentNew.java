/*
 * Shows the details of one work order in a scrolling page, filled from the order and follow-up
 * lists passed to setData. getData is the central renderer: it sets header text, reporter and
 * phone spans, the reason, content, images, voice records, a time bar, custom fields, pay items
 * and which action buttons appear. The same pass builds a MessageOrderBean from the follow-up
 * list, and the chat-room click later reads that bean. Clicks on buttons and spans go through
 * onClick or through inline ClickableSpans. These start a call dialog, the reason picker, a group
 * chat, a material search, a copied report or a delay request.
 */
package com.calsalia.property.crm.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.jobdetail.bean.MessageOrderBean;
import com.calsalia.property.crm.adapter.StringTagAdapter;
import com.calsalia.property.crm.bean.CopyAndCreateReportBean;
import com.calsalia.property.crm.bean.CrmJobDetailBean;
import com.calsalia.property.crm.widget.ExpandableLayout;
import com.calsalia.property.framwork.bean.SkipProtocalBeanUtil;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.widget.TimeBarView;
import com.calsalia.property.base.download.AudioDownloader;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.view.VoiceRecordView;
import com.calsalia.property.crm.router.ClickThrottle;
import com.calsalia.property.crm.router.CrmRouter;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 工单信息片段
 */
public class CrmJobOrderInfoFragmentNew extends QdBaseFragment implements View.OnClickListener {


    /**
     * Follow-up records of the order, set by setData. getData reads them to collect chat
     * participants; when empty, no message bean is built.
     */
    private List<CrmJobDetailBean.DataBean.JobDetailBean> orderFollowDetail;
    /**
     * Order data set by setData. Nearly every method and click handler reads it, and getData only
     * renders while it is non-null.
     */
    private CrmJobDetailBean.DataBean.ReportDetailBeanX orderInfoData;
    /**
     * Distinct participant names gathered in getData, in follow-up order. They are used for the
     * chat group name and the confirmation dialog.
     */
    private ArrayList<String> userNameList;
    private TextView mTvReportPerson;
    private TextView mApplyDelay;
    private TextView mTvOrderCode;
    private TextView mTvOrderTime;
    private ImageView mIvImChatRoom;
    private LinearLayout mLlOrderAppointmentTime;
    private TextView mTvReportOwnerPhone;
    private TextView mTvAppointmentTime;
    private TextView mTvReportCompleteMode;
    private TextView mTvReportRoom;
    private TextView mTvReportLocation;
    private TextView mTvReportReason;
    private TextView mTvOrderContent;
    private LinearLayout mLlImgAccess;
    private LinearLayout mLlRecord;
    private LinearLayout mLlTimeLine;
    /**
     * Reason-picker mode passed into CrmJobIntentBean. The reason span's click sets it to UPDATE
     * just before getCrmJobIntentBean reads it.
     */
    private CrmJobIntentBean.ReasonType mReasonType;
    private LinearLayout mPayInfo;
    private TextView mPayText;
    private View mPayLine;

    private ExpandableLayout mExpandDetailLayout;
    private ImageButton mIbExpand;
    private ImageButton mIbCollapse;
    private LinearLayout mLlCustomerDetailLayout;
    /**
     * Distinct IM codes of participants. It is deduplicated on its own, so its size can differ
     * from userNameList.
     */
    private ArrayList<String> userImCodeList;
    /**
     * Chat payload built in getData only when follow-up records exist. The chat-room click reads
     * it back.
     */
    private MessageOrderBean crmMessageBean;
    private LinearLayout mLlOrderMode;
    private LinearLayout ll_insurance_container;
    private TextView tv_report_insurance_num;
    private int isInsurance;
    /**
     * One button with two roles: material request or copy-and-create report. onClick picks the
     * action by comparing its current text with the two string resources.
     */
    private TextView mCopyOrApply;
    private TextView mInformRegionName;
    private TextView mInformRegionNameLable;

    /**
     * Creates the fragment with an empty argument bundle. Data arrives later through setData, not
     * through arguments.
     */
    public static CrmJobOrderInfoFragmentNew newInstance() {
        Bundle args = new Bundle();
        CrmJobOrderInfoFragmentNew fragment = new CrmJobOrderInfoFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_crm_order_info;
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mTvReportPerson = (TextView) findViewById(R.id.tv_report_person);//报事人
        mTvOrderCode = (TextView) findViewById(R.id.tv_order_code);//工单code
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);//工单时间
        mIvImChatRoom = (ImageView) findViewById(R.id.iv_im_chat_room);
        mLlOrderAppointmentTime = (LinearLayout) findViewById(R.id.ll_order_appointment_time);
        mLlOrderMode = (LinearLayout) findViewById(R.id.ll_order_mode);
        mTvReportOwnerPhone = (TextView) findViewById(R.id.tv_report_owner_phone);//业主电话
        mTvAppointmentTime = (TextView) findViewById(R.id.tv_appointment_time);//预约时间
        mTvReportCompleteMode = (TextView) findViewById(R.id.tv_report_complete_mode);//完成方式
        mTvReportRoom = (TextView) findViewById(R.id.tv_report_room);//房间号
        mTvReportLocation = (TextView) findViewById(R.id.tv_report_location);//所在地
        mTvReportReason = (TextView) findViewById(R.id.tv_report_reason);//报事原因
        mTvOrderContent = (TextView) findViewById(R.id.tv_order_content);//工单内容
        mLlImgAccess = (LinearLayout) findViewById(R.id.ll_img_access);//工单图片的容器
        mLlRecord = (LinearLayout) findViewById(R.id.ll_record);
        mLlTimeLine = (LinearLayout) findViewById(R.id.ll_time_line);//时间线的容器
        mPayInfo = (LinearLayout) findViewById(R.id.ll_pay_info);
        mPayText = (TextView) findViewById(R.id.tv_pay_detail);
        mPayLine = findViewById(R.id.view_pay_line);
        // Holds the custom-field views that getData adds. Its expanded state decides whether the
        // expand button is shown.
        mExpandDetailLayout = (ExpandableLayout) findViewById(R.id.expand_detail_layout);
        mIbExpand = (ImageButton) findViewById(R.id.ib_expand);
        mIbCollapse = (ImageButton) findViewById(R.id.ib_collapse);
        mLlCustomerDetailLayout = (LinearLayout) findViewById(R.id.ll_customer_detail_layout);
        ll_insurance_container = (LinearLayout) findViewById(R.id.ll_insurance_container);
        tv_report_insurance_num = (TextView) findViewById(R.id.tv_report_insurance_num);
        mCopyOrApply = (TextView) findViewById(R.id.tv_fragment_crm_order_info_copyOrApply);
        mInformRegionNameLable = (TextView) findViewById(R.id.item_inform_regionname_lable);
        mInformRegionName = (TextView) findViewById(R.id.item_inform_regionname);
        mApplyDelay = (TextView) findViewById(R.id.tv_apply_delay);

    }

    @Override
    protected void setListener() {
        // The fragment is the single listener for these views, and onClick tells them apart by
        // view id.
        mIbExpand.setOnClickListener(this);
        mIbCollapse.setOnClickListener(this);
        mIvImChatRoom.setOnClickListener(this);
        mCopyOrApply.setOnClickListener(this);
        mApplyDelay.setOnClickListener(this);

    }

    /**
     * Adds one VoiceRecordView per record to mLlRecord. Each view's tag holds the audio path, so
     * the shared click handler knows what to download. A null or empty list hides the container.
     */
    private void initRecords(final List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> recordList) {
        if (recordList != null && !recordList.isEmpty()) {
            mLlRecord.setVisibility(View.VISIBLE);
            // Clears earlier voice views so that calling getData again does not add duplicates.
            mLlRecord.removeAllViews();
            for (int i = 0; i < recordList.size(); i++) {
                VoiceRecordView voiceRecordView = new VoiceRecordView(mContext);
                voiceRecordView.setValue(recordList.get(i).getRadioTime());
                mLlRecord.addView(voiceRecordView);
                //先将录音链接设为数据
                voiceRecordView.setTag(recordList.get(i).getPath());
                // The listener reads the path from the tapped view's tag rather than from the
                // list, so one listener shape serves every record.
                voiceRecordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //下载录音
                        new AudioDownloader(mContext).downloadAudio((String) v.getTag());
                    }
                });
            }
        } else {
            // With no records the whole record area is hidden rather than left empty.
            mLlRecord.setVisibility(View.GONE);
        }

    }

    @Override
    protected void getData() {
        // Collects image paths from the report details. The list is used for the image grid and
        // for the chat bean's first image.
        List<String> imgList = new ArrayList<>();

        // Nothing is rendered until setData has supplied the order. showPayInfo and the spans
        // below rely on this non-null check.
        if (orderInfoData != null) {
            // 按钮入口
            int apply = orderInfoData.getBtnDelayApply();
            if (apply == 0) {  // 0 不显示按钮 1 按钮置灰 其他 按钮正常显示，可点击
                mApplyDelay.setVisibility(View.GONE);
            } else if (1 == apply) {
                mApplyDelay.setEnabled(false);
                mApplyDelay.setVisibility(View.VISIBLE);
            } else {
                mApplyDelay.setEnabled(true);
                mApplyDelay.setVisibility(View.VISIBLE);

            }


            //工单id
            mTvOrderCode.setText("工单——" + orderInfoData.getJobCode());
            //工单时间
            mTvOrderTime.setText(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", orderInfoData.getOrderCreateTime() + ""));
            //上报人员类型  1业主 其他工作人员
            if ("1".equals(orderInfoData.getReportType())) {
                mTvReportPerson.setText(Util.getString(R.string.crm_order_report_owner));
            } else {
                mTvReportPerson.setText(Util.getString(R.string.crm_order_report_staff));
            }
            //通告区域
            if (!TextUtils.isEmpty(orderInfoData.getCommunityName())) {
                mInformRegionNameLable.setVisibility(View.VISIBLE);
                mInformRegionName.setVisibility(View.VISIBLE);
                mInformRegionName.setText(orderInfoData.getCommunityName());
            } else {
                mInformRegionNameLable.setVisibility(View.GONE);
                mInformRegionName.setVisibility(View.GONE);
            }
            //报修信息——第一行——房间号
            String roomCode = orderInfoData.getRoomCode();

            String roomName = orderInfoData.getRoomName();
            // The room code is preferred, with the room name as fallback. If both are empty, the
            // view keeps whatever text it had before.
            if (!TextUtils.isEmpty(roomCode)) {
                mTvReportRoom.setText(roomCode);
            } else if (!TextUtils.isEmpty(roomName)) {
                mTvReportRoom.setText(roomName);
            }
            //报修信息——第二行——所在地
            String beRoomSign = orderInfoData.getBeRoomSign();
            String beRoomName = orderInfoData.getBeRoomName();
            // Same fallback order for the location: sign first, then name. The text read here is
            // later copied into the chat bean's address.
            if (!TextUtils.isEmpty(beRoomSign)) {
                mTvReportLocation.setText(beRoomSign);
            } else if (!TextUtils.isEmpty(beRoomName)) {
                mTvReportLocation.setText(beRoomName);
            }
            //报修信息——第三行——业主电话
            String originalSpan = orderInfoData.getReportName() + " ";
            // Shows only the reporter name, with no phone and no click, when the phone is empty or
            // when the current user's conceal setting is 1 and the reporter type is "1". Every
            // other case goes to the clickable phone branch.
            if (TextUtils.isEmpty(orderInfoData.getPhoneNumber())
                    || (UserUtils.getInstance().getCrmUserBean().getConcealTel() == 1 && "1".equals(orderInfoData.getReportType()))) {
                // VIP reporters get icon placeholders appended. Each three-character "img" run is
                // replaced on screen by an ImageSpan.
                if (orderInfoData.getIsVip() == 1) {
                    ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.crm_owner_vip);
                    ImageSpan imageSpanJLH = new ImageSpan(mContext, R.drawable.img_junlinhui);
                    SpannableString spanString;

                    if (orderInfoData.getIsJunLinHui() == 1) {
                        // Example: name "Li" makes originalSpan "Li " (length 3). "imgimg" gives
                        // text of length 9, with the VIP icon on 3 to 6 and the second icon on 6
                        // to 9.
                        spanString = new SpannableString(originalSpan + "imgimg");
                    } else {
                        spanString = new SpannableString(originalSpan + "img");
                    }

                    spanString.setSpan(imageSpan, originalSpan.length(), originalSpan.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (orderInfoData.getIsJunLinHui() == 1) {
                        spanString.setSpan(imageSpanJLH, originalSpan.length() + 3, originalSpan.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    mTvReportOwnerPhone.setText(spanString);
                } else {
                    mTvReportOwnerPhone.setText(orderInfoData.getReportName());
                }
                // The name-only variant uses one plain color and gets no ClickableSpan.
                mTvReportOwnerPhone.setTextColor(Util.getColor(R.color.c3));
            } else {
                SpannableString spanString;

                // The leading space separates the phone text from the phone icon placeholder
                // before it.
                String phoneStr = " " + orderInfoData.getPhoneNumber();
                ImageSpan imageSpanPhone = new ImageSpan(mContext, R.drawable.icon_phone);
                ImageSpan imageSpanVip = new ImageSpan(mContext, R.drawable.crm_owner_vip);
                ImageSpan imageSpanJLH = new ImageSpan(mContext, R.drawable.img_junlinhui);
                if (orderInfoData.getIsVip() == 1) {
                    if (orderInfoData.getIsJunLinHui() == 1) {
                        // The layout is name, phone icon, phone, three spaces, then the VIP icon
                        // or icons. The span offsets below depend on this exact order and on these
                        // lengths.
                        spanString = new SpannableString(originalSpan + "img" + phoneStr + "   " + "imgimg");
                    } else {
                        spanString = new SpannableString(originalSpan + "img" + phoneStr + "   " + "img");
                    }
                    spanString.setSpan(imageSpanPhone, originalSpan.length(), originalSpan.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Example: name "Li" (originalSpan length 3) and an 11-digit phone (phoneStr
                    // length 12). The text is 3+3+12+3 characters before the VIP "img", so the VIP
                    // icon covers 21 to 24 and the second icon 24 to 27.
                    spanString.setSpan(imageSpanVip, originalSpan.length() + phoneStr.length() + 3 + 3, originalSpan.length() + phoneStr.length() + 3 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (orderInfoData.getIsJunLinHui() == 1) {
                        spanString.setSpan(imageSpanJLH, originalSpan.length() + phoneStr.length() + 3 + 6, originalSpan.length() + phoneStr.length() + 3 + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {

                    spanString = new SpannableString(originalSpan + "img" + phoneStr);
                    spanString.setSpan(imageSpanPhone, originalSpan.length(), originalSpan.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Colors only the name and its trailing space. The phone text keeps the view's own
                // color.
                spanString.setSpan(new ForegroundColorSpan(Util.getColor(R.color.tv_common_fourth_color)), 0, originalSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is needed for the ClickableSpan below to receive taps inside
                // the TextView.
                mTvReportOwnerPhone.setMovementMethod(LinkMovementMethod.getInstance());
                // The tap area starts at the space after the name and runs to the end, so the
                // icons and the phone number all open the call dialog.
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The number must pass the mobile or fixed-line check, otherwise the tap
                        // does nothing.
                        if (CallPhoneUtils.isMobile(orderInfoData.getPhoneNumber()) || CallPhoneUtils.isFixedPhone(orderInfoData.getPhoneNumber())) {
                            CallPhoneUtils.showCallPhoneDialog(mContext, orderInfoData.getPhoneNumber());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Removes the default link underline so the phone line looks like plain
                        // text with icons.
                        ds.setUnderlineText(false);
                    }
                }, originalSpan.length() - 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvReportOwnerPhone.setText(spanString);
            }

//业主电话end

            //报修信息——第一行——报修原因
            String currentSpan = orderInfoData.getReason1Name() + "  " + orderInfoData.getReason2Name();
            // When editing is allowed, the reason shows an edit icon and the whole line opens the
            // reason picker. Otherwise it is plain text in the secondary color.
            if (orderInfoData.isBtnExe()) {
                mTvReportReason.setTextColor(Util.getColor(R.color.c11));
                ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.ic_edit);
                SpannableString spanString = new SpannableString(Util.getString(R.string.spanner_string_span_img) + currentSpan);
                // The ImageSpan replaces characters 0 to 3 of the text, which is the start of the
                // resource prefix placed before the reason names.
                spanString.setSpan(imageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvReportReason.setMovementMethod(LinkMovementMethod.getInstance());
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // ReasonSelection keeps static state shared with the picker screens. It is
                        // reset here before starting the picker so a previous selection does not
                        // leak into this one.
                        ReasonSelection.multiSelect = true;
                        mReasonType = CrmJobIntentBean.ReasonType.UPDATE;
                        CrmJobIntentBean intentBean = getCrmJobIntentBean();
                        // Clearing the second-level reason makes the picker start again from the
                        // first level. Only the first-level id and name are carried over.
                        intentBean.setReason2Id("");//报事原因二级Id
                        intentBean.setReason2Name("");//报事原因二级名称
                        ReasonSelection.reasonStack.clear();
                        GetReason1Activity.startActivity(mContext, intentBean);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvReportReason.setText(spanString);
            } else {
                // Without the edit right, no span or click is attached and the plain reason text
                // is shown.
                mTvReportReason.setTextColor(Util.getColor(R.color.tv_common_fourth_color));
                mTvReportReason.setText(currentSpan);
            }
            //报修信息——第二行——工单内容/图片/录音
            List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> reportDetail = orderInfoData.getReportDetail();
            // Voice entries are gathered during the loop and rendered afterwards by initRecords in
            // one pass.
            List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> recordList = new ArrayList<>();
            // Assumes getReportDetail returns a non-null list. Entries are sorted by type: "1"
            // text, "2" image, "3" audio.
            for (int i = 0; i < reportDetail.size(); i++) {
                CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean reportDetailBean = reportDetail.get(i);
                // Entries with an empty path carry nothing to show and are skipped whatever their
                // type.
                if (!TextUtils.isEmpty(reportDetailBean.getPath())) {
                    //有详情
                    if ("1".equals(reportDetailBean.getType())) {//文字
                        mTvOrderContent.setVisibility(View.VISIBLE);
                        // Each text entry overwrites the previous one, so only the last type-"1"
                        // entry stays visible. It is also copied into the chat bean's content.
                        mTvOrderContent.setText(reportDetailBean.getPath());
                    } else if ("2".equals(reportDetailBean.getType())) {//图片
                        imgList.add(reportDetailBean.getPath());
                    } else if ("3".equals(reportDetailBean.getType())) {//录音
                        recordList.add(reportDetailBean);
                    }
                }

            }

            // The appointment row is shown only when a reserve time exists, formatted from its
            // timestamp string.
            if (!TextUtils.isEmpty(orderInfoData.getReserveTime())) {
                mLlOrderAppointmentTime.setVisibility(View.VISIBLE);
                mTvAppointmentTime.setVisibility(View.VISIBLE);
                //预约时间
                mTvAppointmentTime.setText(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", orderInfoData.getReserveTime()));
            }

            // The completion mode is shown only for job state 4 or above with process mode 7. A
            // close type other than 1 or 2 leaves the text unchanged.
            if (orderInfoData.getJobState() >= 4) {
                if (orderInfoData.getProcMode() == 7) {
                    mLlOrderMode.setVisibility(View.VISIBLE);
                    mTvReportCompleteMode.setVisibility(View.VISIBLE);
                    if (orderInfoData.getCloseType() == 1) {
                        mTvReportCompleteMode.setText(Util.getString(R.string.order_close_normal));
                    } else if (orderInfoData.getCloseType() == 2) {
                        mTvReportCompleteMode.setText(Util.getString(R.string.order_close_abnormal));
                    }
                }
            }

            // Runs after the loop so that recordList holds every audio entry.
            initRecords(recordList);

            //图片
            LFImageLayoutManager.initLlImages(mContext, mLlImgAccess, new ArrayList<>(imgList));
            //时间线
            long nowTime = orderInfoData.getNowTime();
            long planBeginTime = orderInfoData.getPlanBeginTime();
            long planEndTime = orderInfoData.getPlanEndTime();
            // 0 is passed to TimeBarView when no end time is set.
            long endTime = 0;
            if (!TextUtils.isEmpty(orderInfoData.getEndTime())) {
                try {
                    // A non-numeric end time leaves endTime at 0 instead of failing the whole
                    // render.
                    endTime = Long.parseLong(orderInfoData.getEndTime());
                } catch (Exception e) {
                }
            }
            // Clears the old bar so that re-rendering replaces it rather than adding a second one.
            mLlTimeLine.removeAllViews();
            // The bar is built from server time, planned start, planned end and actual end.
            TimeBarView timeBarView = new TimeBarView(mContext, nowTime, planBeginTime, planEndTime, endTime);
            View createView = timeBarView.createView();
            mLlTimeLine.addView(createView);
            //显示 查看详情按钮
            List<CrmJobDetailBean.DataBean.CustomContent> customDetails = orderInfoData.getCustomContent();
            // Custom fields appear only inside the expandable area. With none, the expand button
            // is hidden.
            if (customDetails != null && customDetails.size() > 0) {
                // Keeps the expand button hidden if the user already expanded the area before this
                // re-render.
                if (!mExpandDetailLayout.isExpanded()) {//没展开
                    mIbExpand.setVisibility(View.VISIBLE);
                }
                // Rebuilt from scratch on every getData, so no duplicate rows appear.
                mLlCustomerDetailLayout.removeAllViews();
                for (int i = 0; i < customDetails.size(); i++) {
                    CrmJobDetailBean.DataBean.CustomContent customDetail = customDetails.get(i);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each custom row gets a 16dp top margin, converted to pixels.
                    layoutParams.setMargins(0, Util.dip2px(16), 0, 0);
                    switch (customDetail.getCustomizeType()) {
                        case 1://文本单行
                        case 2://文本多行
                            View customSingleLineView = getCustomSingleLineView(customDetail);
                            mLlCustomerDetailLayout.addView(customSingleLineView, layoutParams);
                            break;
                        case 3://日期
                        case 5://年
                        case 6://年月
                        case 7://年月日
                            View customDateView = getCustomDateView(customDetail);
                            mLlCustomerDetailLayout.addView(customDateView, layoutParams);
                            break;
                        case 4://选项
                            View customMutiChoiceView = getCustomMutiChoiceView(customDetail);
                            mLlCustomerDetailLayout.addView(customMutiChoiceView, layoutParams);
                            break;
                        case 8://标签
                            View customLabelView = getCustomLabelView(customDetail);
                            mLlCustomerDetailLayout.addView(customLabelView, layoutParams);
                            break;
                        // Unknown customize types add no view.
                        default://其他
                            break;
                    }

                }
            } else {
                // Hides the expand button, but the expand layout's own state is left unchanged.
                mIbExpand.setVisibility(View.GONE);
            }

            // The chat payload and the chat-room button are handled only when follow-up records
            // exist. Otherwise the button keeps its earlier visibility and crmMessageBean keeps
            // its earlier value.
            if (!CollectionUtils.isEmpty(orderFollowDetail)) {
                userNameList = new ArrayList<>();//参与工单
                userImCodeList = new ArrayList<>();//发消息时 im用的

                // A new bean on each render, so the chat always uses the latest order data.
                crmMessageBean = new MessageOrderBean();
                crmMessageBean.setOrderCreateTime(orderInfoData.getOrderCreateTime() + "");
                crmMessageBean.setOrderId(orderInfoData.getJobId());
                crmMessageBean.setOrderName(Util.getString(R.string.report));
                crmMessageBean.setOrderTitle("报事工单" + "-" + orderInfoData.getReason1Name());
                // Address and content are read from the views filled above. This block must run
                // after they are set.
                crmMessageBean.setOrderAddress(mTvReportLocation.getText().toString());
                crmMessageBean.setOrderContent(mTvOrderContent.getText().toString());
                crmMessageBean.setMsgSkipModel(SkipProtocalBeanUtil.getCrmSkipModel(orderInfoData.getJobId()));
                // Stores a text status: completion time, time remaining or overdue time, from
                // getPlanEndTime.
                crmMessageBean.setPlanEndTime(getPlanEndTime(orderInfoData));
                crmMessageBean.setType(0);//报事
                // Only the first image path goes into the bean, or an empty string if there are
                // none.
                crmMessageBean.setImageUrl(!CollectionUtils.isEmpty(imgList) ? imgList.get(0) : "");
                String reason = orderInfoData.getReason1Name();//报事原因一级名称

                for (CrmJobDetailBean.DataBean.JobDetailBean jobDetailBean : orderFollowDetail) {
                    // Records missing either a name or an IM code are ignored for chat membership.
                    if (TextUtils.isEmpty(jobDetailBean.getUserName()) || TextUtils.isEmpty(jobDetailBean.getImreCode())) {
                        continue;
                    }
                    // Names and codes are deduplicated separately, so two people with the same
                    // name count once in names but twice in codes.
                    if (!userNameList.contains(jobDetailBean.getUserName()))
                        userNameList.add(jobDetailBean.getUserName());//im参与人名字
                    if (!userImCodeList.contains(jobDetailBean.getImreCode()))
                        userImCodeList.add(jobDetailBean.getImreCode());//发消息时 im用的


                    // The same list objects are set on each pass. If every record was skipped, the
                    // bean never receives these lists.
                    crmMessageBean.setUserNameList(userNameList);
                    crmMessageBean.setUserImCodeList(userImCodeList);
                }
                // Example with the first-level reason R and names A, B, C: two names give
                // "R报事(A,B)" and three give "R报事(A,B...)". With fewer than two names no group name
                // is set.
                if (userNameList.size() == 2) {
                    crmMessageBean.setGronpName(reason + "报事(" + userNameList.get(0) + "," + userNameList.get(1) + ")");
                } else if (userNameList.size() > 2) {
                    crmMessageBean.setGronpName(reason + "报事(" + userNameList.get(0) + "," + userNameList.get(1) + "..." + ")");
                }
                //处理完成 不显示群聊
                if (userNameList.size() >= 2 && userImCodeList.size() >= 2
                        && orderInfoData.getJobState() != 4 && orderInfoData.getJobState() != 5
                        && userImCodeList.contains(UserUtils.getInstance().getmUserBean().getCrmUserBean().getImNo())) {
                    // The chat button appears only with at least two names and two IM codes, a job
                    // state other than 4 or 5, and the current user's IM number among the codes.
                    mIvImChatRoom.setVisibility(View.VISIBLE);
                } else {
                    mIvImChatRoom.setVisibility(View.GONE);
                }
            }

            // In states 2 or 3 the button becomes the material request only if getBtnWl is true.
            // Otherwise its visibility is left as it was.
            if ((orderInfoData.getJobState() == 2 || orderInfoData.getJobState() == 3)) {
                if (orderInfoData.getBtnWl()) {
                    mCopyOrApply.setText(StringUtils.getString(R.string.select_apply_materials));
                    mCopyOrApply.setVisibility(View.VISIBLE);
                }
            } else {
                // Outside states 2 and 3 the button is hidden first. The closed-order check below
                // may show it again with the copy label.
                mCopyOrApply.setVisibility(View.GONE);
            }

            //关单详情显示“复制并创建报事”按钮
            if ((orderInfoData.getJobState() == 4 || orderInfoData.getJobState() == 5)
                    && !StringUtils.isNull(UserInfoUtils.getInstance().getCrmCreateReportPermission())
                ) {
                // The button's text is what onClick compares against, so this label selects the
                // copy-and-create action.
                mCopyOrApply.setText(StringUtils.getString(R.string.copy_and_createreport));
                mCopyOrApply.setVisibility(View.VISIBLE);
            }

            // Called inside the non-null check because showPayInfo reads orderInfoData without
            // checking it.
            showPayInfo();

        }
        Log.e("LoginService", "isNewHost==CrmJobOrderInfoFragment=New=");
    }

    /**
     * 动态展示付费信息
     */
    private void showPayInfo() {
        // Hides the pay header, pay text and divider when there are no pay items. Otherwise it
        // inflates one key/value block per item.
        List<CrmJobDetailBean.DataBean.PayInfoDtos> payInfoDtos = orderInfoData.getPayInfoDtos();
        if (payInfoDtos == null || payInfoDtos.size() == 0) {
            mPayInfo.setVisibility(View.GONE);
            mPayText.setVisibility(View.GONE);
            mPayLine.setVisibility(View.GONE);
        } else {
            mPayInfo.setVisibility(View.VISIBLE);
            mPayText.setVisibility(View.VISIBLE);
            mPayLine.setVisibility(View.VISIBLE);
            // Removes earlier pay rows so that repeated renders do not stack them.
            mPayInfo.removeAllViews();
            for (int i = 0; i < payInfoDtos.size(); i++) {
                CrmJobDetailBean.DataBean.PayInfoDtos bean = payInfoDtos.get(i);
                // Inflated with a null parent. The rows get their layout params when addView is
                // called.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_crm_detail_pay_info, null);
                //初始化
                TextView pay_project_tv_key = ((TextView) view.findViewById(R.id.include_pay_project).findViewById(R.id.tv_key));
                TextView pay_project_tv_value = ((TextView) view.findViewById(R.id.include_pay_project).findViewById(R.id.tv_value));
                pay_project_tv_key.setText(mContext.getString(R.string.pay_project));
                pay_project_tv_value.setText(bean.getCostName());

                TextView name_tv_key = ((TextView) view.findViewById(R.id.include_name).findViewById(R.id.tv_key));
                TextView name_tv_value = ((TextView) view.findViewById(R.id.include_name).findViewById(R.id.tv_value));
                name_tv_key.setText(mContext.getString(R.string.standard_name));
                name_tv_value.setText(bean.getStanName());

                TextView standard_tv_key = ((TextView) view.findViewById(R.id.include_standard).findViewById(R.id.tv_key));
                TextView standard_tv_value = ((TextView) view.findViewById(R.id.include_standard).findViewById(R.id.tv_value));
                standard_tv_key.setText(mContext.getString(R.string.pay_standard));
                standard_tv_value.setText(bean.getStanFormulaMemo());

                TextView unit_price_tv_key = ((TextView) view.findViewById(R.id.include_unit_price).findViewById(R.id.tv_key));
                TextView unit_price_tv_value = ((TextView) view.findViewById(R.id.include_unit_price).findViewById(R.id.tv_value));
                unit_price_tv_key.setText(mContext.getString(R.string.unit_price));
                unit_price_tv_value.setText(bean.getStanPrice());

                TextView number_tv_key = ((TextView) view.findViewById(R.id.include_number).findViewById(R.id.tv_key));
                TextView number_tv_value = ((TextView) view.findViewById(R.id.include_number).findViewById(R.id.tv_value));
                number_tv_key.setText(mContext.getString(R.string.count));
                number_tv_value.setText(bean.getCount());

                TextView price_tv_key = ((TextView) view.findViewById(R.id.include_price).findViewById(R.id.tv_key));
                TextView price_tv_value = ((TextView) view.findViewById(R.id.include_price).findViewById(R.id.tv_value));
                price_tv_key.setText(mContext.getString(R.string.price));
                // The amount is converted with String.valueOf because it is passed as a value, not
                // as a resource id.
                price_tv_value.setText(String.valueOf(bean.getAmount()));

                View view_line = view.findViewById(R.id.view_line);

                // Only the last pay row hides its bottom divider. Example: with 3 rows, rows 0 and
                // 1 show it and row 2 does not.
                if (i == payInfoDtos.size() - 1) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }

                mPayInfo.addView(view);
            }
        }

    }

    /**
     * Copies the order's ids, reasons and roles into the intent bean for the reason picker.
     */
    private CrmJobIntentBean getCrmJobIntentBean() {
        CrmJobIntentBean bean = new CrmJobIntentBean();
        bean.setJobId(orderInfoData.getJobId());//工单 ID
        bean.setJobCode(orderInfoData.getJobCode());//工单 CODE
        bean.setBeCommunityId(orderInfoData.getBeCommunityId());//被报事小区 ID
        bean.setVersionNum(orderInfoData.getVersionNum() + "");//工单版本号
        bean.setReason1Id(orderInfoData.getReason1Id());//报事原因一级 ID
        bean.setReason1Name(orderInfoData.getReason1Name());//报事原因一级名称
        bean.setReason2Id(orderInfoData.getReason2Id());//报事原因二级 ID
        bean.setReason2Name(orderInfoData.getReason2Name());//报事原因二级名称
        bean.setDocType(orderInfoData.getDocType());//工单类型
        bean.setReportName(orderInfoData.getReportName());//报事人名称
        // mReasonType must be set before this call. The reason click sets it to UPDATE.
        bean.setReasonType(mReasonType);
        bean.setDoRoles(orderInfoData.getDoRoles());
        // A next-step order replaces the roles with the next role ids and switches the mode to
        // JOB_NEXT, overriding mReasonType.
        if (orderInfoData.getIsNext() == 1) {
            bean.setDoRoles(orderInfoData.getNextRoleIds());
            bean.setReasonType(CrmJobIntentBean.ReasonType.JOB_NEXT);
        }
        return bean;
    }

    /**
     * 日期类型 选择小组件
     */
    private View getCustomDateView(CrmJobDetailBean.DataBean.CustomContent customContent) {
        // Inflates a title/value row for date-like fields (types 3, 5, 6, 7) and shows the field's
        // values as one string.
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_add_custom_time_type, null);
        TextView tvTimeTitle = (TextView) view.findViewById(R.id.tv_time_title);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);

        tvTimeTitle.setText(customContent.getCustomizeName());
        List<String> customizeValue = customContent.getCustomizeValue();
        StringBuffer sb = new StringBuffer();
        // Non-empty values are joined with no separator. Example: ["a", "", "b"] becomes "ab".
        // Assumes the value list is non-null.
        for (int i = 0; i < customizeValue.size(); i++) {
            if (!TextUtils.isEmpty(customizeValue.get(i))) {
                sb.append(customizeValue.get(i));
            }
        }
        tvTime.setText(sb.toString());
        return view;
    }

    /**
     * 文本单行多行
     */
    private View getCustomSingleLineView(CrmJobDetailBean.DataBean.CustomContent customContent) {
        // Used for single-line and multi-line text fields. The values are joined the same way as
        // in the date view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_add_custom_multiple_line_text, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvTitle.setText(customContent.getCustomizeName());
        List<String> customizeValue = customContent.getCustomizeValue();
        StringBuffer sb = new StringBuffer();
        // Empty entries are dropped and the rest are concatenated directly.
        for (int i = 0; i < customizeValue.size(); i++) {
            if (!TextUtils.isEmpty(customizeValue.get(i))) {
                sb.append(customizeValue.get(i));
            }
        }
        tvContent.setText(sb.toString());
        return view;
    }


    /**
     * 选项类型
     */
    private View getCustomMutiChoiceView(CrmJobDetailBean.DataBean.CustomContent customContent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_add_custom_muti_choice, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(customContent.getCustomizeName());
        LinearLayout llMutiChoice = (LinearLayout) view.findViewById(R.id.ll_multi_choice);

        List<String> customizeValue = customContent.getCustomizeValue();
        // Rows hold three choices each, so lines is the size divided by 3, rounded up. Example: 7
        // values give 7/3+1 = 3 rows and 9 values give 3 rows. Zero values give no rows.
        int lines = 0;
        if (customizeValue.size() > 0) {
            if (customizeValue.size() % 3 > 0) {
                lines = customizeValue.size() / 3 + 1;
            } else {
                lines = customizeValue.size() / 3;
            }
        }

        // Builds one row view per line. The row index tells getChoiceItemView which three values
        // to place.
        if (lines > 0) {
            for (int i = 0; i < lines; i++) {
                View choiceItemView = getChoiceItemView(i, lines, customizeValue);
                llMutiChoice.addView(choiceItemView);
            }
        }
        return view;

    }

    /**
     * 自定义 标签
     */
    private View getCustomLabelView(CrmJobDetailBean.DataBean.CustomContent customContent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_add_custom_label, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TagFlowLayout tflLable = (TagFlowLayout) view.findViewById(R.id.tfl_label);
        tvTitle.setText(customContent.getCustomizeName());

        // StringTagAdapter turns the field's value list into tags inside the flow layout.
        StringTagAdapter adapter = new StringTagAdapter(mContext, customContent.getCustomizeValue());
        tflLable.setAdapter(adapter);
        return view;
    }

    /**
     * Fills one row with up to three values, starting at index current*3. Only the last row can be
     * partial; (size-1)%3 tells how many extra slots it needs.
     */
    private View getChoiceItemView(int current, int totalLines, List<String> customizeValue) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_crm_custom_multi_choice, null);
        TextView tvChoice1 = (TextView) view.findViewById(R.id.tv_choice1);
        TextView tvChoice2 = (TextView) view.findViewById(R.id.tv_choice2);
        TextView tvChoice3 = (TextView) view.findViewById(R.id.tv_choice3);
        tvChoice1.setText(customizeValue.get(current * 3));
        // Last-row example: 7 values give (7-1)%3 = 0, so row 2 shows only index 6. 8 values give
        // 1, adding index 7. 9 values give 2, adding indexes 7 and 8.
        if (current == totalLines - 1) {//倒数第一行
            if ((customizeValue.size() - 1) % 3 == 1) {
                tvChoice2.setText(customizeValue.get(current * 3 + 1));
            } else if ((customizeValue.size() - 1) % 3 == 2) {
                tvChoice2.setText(customizeValue.get(current * 3 + 1));
                tvChoice3.setText(customizeValue.get(current * 3 + 2));
            }

        } else {
            // Rows before the last are always full, so all three indexes exist.
            tvChoice2.setText(customizeValue.get(current * 3 + 1));
            tvChoice3.setText(customizeValue.get(current * 3 + 2));

        }

        return view;
    }

    /**
     * Reads this app's versionCode from PackageManager, logging the error and returning 7 if the
     * lookup throws.
     */
    public static int getVersionCode(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo packageInfo = null;
        int versionCode;
        try {
            packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            return versionCode;
        } catch (Exception e) {
            Log.e("CrmJobOrderInfoFragment", "getVersionCode failed", e);
            // The fallback value 7 is returned whenever the package lookup throws.
            return 7;
        }
    }

    @Override
    public void onClick(View view) {
        // One handler for all registered views, chosen by view id.
        int id = view.getId();
        if (id == R.id.tv_report_owner_phone) {
            if (CallPhoneUtils.isMobile(orderInfoData.getPhoneNumber()) || CallPhoneUtils.isFixedPhone(orderInfoData.getPhoneNumber())) {
                CallPhoneUtils.showCallPhoneDialog(mContext, orderInfoData.getPhoneNumber());
            }
        } else if (id == R.id.ib_expand) {
            //展开
            mExpandDetailLayout.expand();
            // Hiding the expand button while expanded keeps only the collapse control available.
            mIbExpand.setVisibility(View.GONE);
        } else if (id == R.id.ib_collapse) {
            //收起
            mExpandDetailLayout.collapse();
            // Collapsing shows the expand button again. getData checks the same expanded state
            // when it re-renders.
            mIbExpand.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_im_chat_room) {//客服拉群
            //防止连点
            if (ClickThrottle.isDoubleClick()) return;

            // Collects the participant names for the confirmation dialog text.
            StringBuilder sb = new StringBuilder();

            //获取群成员名单,用于发起聊天的弹框提示
            List<String> userNames = crmMessageBean.getUserNameList();
            crmMessageBean.getUserImCodeList();
            // Needs the bean and the names built in getData. An empty name list shows a toast and
            // stops.
            if (CollectionUtils.isEmpty(userNames)) {
                showToast("工单关联的人员人数必须大于0");
                return;
            }

            // Counts the names. The count is shown in the confirm button, for example 3 names give
            // "确定 (3)".
            int count = 0;//读取成员数量
            for (String userName : userNames) {
                sb.append(userName).append("  ");
                count++;
            }
            //弹框确认聊天成员
            String okString = "确定 (" + count + ")";
            // The group chat is started only after the user confirms, by sending the bean prepared
            // in getData.
            DialogUtil.showConfirm(mContext, "确定建立业务沟通群，成员为:", sb.toString(), okString, new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    //发起im群聊
                    CrmRouter.sendImDiscussionBroadcast(mContext, crmMessageBean);
                }
            });
        } else if (id == R.id.tv_fragment_crm_order_info_copyOrApply) {//材料申请按钮或复制并创建报事
            // The label set in getData decides the action. A label matching neither string does
            // nothing.
            if (mCopyOrApply.getText().toString().equals(StringUtils.getString(R.string.select_apply_materials))) {

                if (orderInfoData != null) {
                    // A material search needs both the community id and the job id. If either is
                    // empty the click is ignored.
                    if (!TextUtils.isEmpty(orderInfoData.getBeCommunityId()) && !TextUtils.isEmpty(orderInfoData.getJobId())) {
                        CrmRouter.startSearchMaterial(getActivity(), orderInfoData.getBeCommunityId(), orderInfoData.getJobId());
                    }
                }

            } else if (mCopyOrApply.getText().toString().equals(StringUtils.getString(R.string.copy_and_createreport))) {
                // Copies the closed order's reporter, reason, roles, location and contact fields
                // into a new report bean for the create-report screen.
                CopyAndCreateReportBean copyAndCreateReportBean = new CopyAndCreateReportBean();
                copyAndCreateReportBean.setReportType(orderInfoData.getReportType());
                copyAndCreateReportBean.setReason1Id(orderInfoData.getReason1Id());
                copyAndCreateReportBean.setReason1Name(orderInfoData.getReason1Name());
                copyAndCreateReportBean.setReason2Id(orderInfoData.getReason2Id());
                copyAndCreateReportBean.setReason2Name(orderInfoData.getReason2Name());
                copyAndCreateReportBean.setIfWork(orderInfoData.getIfRework());
                copyAndCreateReportBean.setProcMode(orderInfoData.getProcMode() + "");
                copyAndCreateReportBean.setAssignToRoles(orderInfoData.getAssignToRoles());
                copyAndCreateReportBean.setDoRoles(orderInfoData.getDoRoles());
                copyAndCreateReportBean.setBeCommunityId(orderInfoData.getBeCommunityId());
                copyAndCreateReportBean.setBuildId(orderInfoData.getBuildId());
                copyAndCreateReportBean.setBeBuildId(orderInfoData.getBeBuildId());
                copyAndCreateReportBean.setRoomId(orderInfoData.getRoomId());
                copyAndCreateReportBean.setRoomSign(orderInfoData.getRoomSign());
                copyAndCreateReportBean.setRoomCode(orderInfoData.getRoomCode());
                copyAndCreateReportBean.setRoomName(orderInfoData.getRoomName());
                copyAndCreateReportBean.setBeRoomId(orderInfoData.getBeRoomId());
                copyAndCreateReportBean.setBeRoomSign(orderInfoData.getBeRoomSign());
                copyAndCreateReportBean.setBeRoomName(orderInfoData.getBeRoomName());
                copyAndCreateReportBean.setReportPId(orderInfoData.getReportPId());
                copyAndCreateReportBean.setReportName(orderInfoData.getReportName());
                copyAndCreateReportBean.setPhoneNumber(orderInfoData.getPhoneNumber());
                copyAndCreateReportBean.setLinkType(orderInfoData.getLinkType());
                copyAndCreateReportBean.setJobId(orderInfoData.getJobId());

                List<CopyAndCreateReportBean.ReportDetailBean> createReportDetail = new ArrayList<>();

                List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> reportDetail = orderInfoData.getReportDetail();
                // Only detail entries with a path are copied, keeping their type and duration, so
                // text, image and audio carry over.
                for (int i = 0; i < reportDetail.size(); i++) {
                    CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean reportDetailBean = reportDetail.get(i);
                    CopyAndCreateReportBean.ReportDetailBean report;
                    if (!TextUtils.isEmpty(reportDetailBean.getPath())) {
                        report = new CopyAndCreateReportBean.ReportDetailBean();
                        report.setPath(reportDetailBean.getPath());
                        report.setRadioTime(reportDetailBean.getRadioTime());
                        report.setType(reportDetailBean.getType());
                        createReportDetail.add(report);
                    }
                }
                copyAndCreateReportBean.setReportDetail(createReportDetail);
                copyAndCreateReportBean.setSourceSystem(orderInfoData.getSourceSystem());
                // Marks the new report as a copy, with the original job id set above.
                copyAndCreateReportBean.setIsCopyOrder(1);
                CrmRouter.startCreateReport(getActivity(), copyAndCreateReportBean);
            }
        } else if (id == R.id.tv_apply_delay) {
            //延期申请
            CrmRouter.startDelayApply(mContext, orderInfoData.getJobId(), orderInfoData.getJobCode());
        }

    }

    /**
     * Stores both inputs. It renders right away only while the fragment is visible; otherwise a
     * later getData call must render the stored data.
     */
    public void setData(List<CrmJobDetailBean.DataBean.JobDetailBean> orderFollowDetail, CrmJobDetailBean.DataBean.ReportDetailBeanX orderInfoData) {
        this.orderFollowDetail = orderFollowDetail;
        this.orderInfoData = orderInfoData;
        // Rendering is skipped while the fragment is not visible, so its views are not touched.
        if (isVisible()) {
            getData();
        }
    }

    /**
     * Joins two bitmaps side by side into a new ARGB_8888 bitmap. Width is the sum of both widths
     * and height is the larger height. Example: 40x20 and 30x50 give 70x50.
     */
    private Bitmap add2Bitmap(Bitmap first, Bitmap second) {
        int width = first.getWidth() + second.getWidth();
        int height = Math.max(first.getHeight(), second.getHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        // The second image starts at the first image's width, and both are top-aligned at y = 0.
        canvas.drawBitmap(second, first.getWidth(), 0, null);
        return result;
    }

    /**
     * Encodes the bitmap as PNG, then as Base64 text.
     */
    public String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks in long output, so callers get multi-line text.
        String result = Base64.encodeToString(bytes, Base64.DEFAULT);
        return result;
    }
    /**
     * get app name of context
     */
    public static synchronized String getAppName(Context context) {
        // Looks up the app label resource through PackageManager. It is synchronized and static,
        // so calls are serialized across instances.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRed = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRed);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, including a label with no resource id, is printed and gives null.
            return null;
        }
    }

    /**
     * 获取计划结束时间
     */
    private String getPlanEndTime(CrmJobDetailBean.DataBean.ReportDetailBeanX orderInfoData) {
        // Builds the chat status text. Closed states 4 and 5 report the completion time. Other
        // states compare the planned end with the device clock, not the server nowTime.
        long planOffTime = (orderInfoData.getPlanEndTime() - System.currentTimeMillis());
        // For state 4 or 5 the planned end time is ignored and the actual end time decides the
        // text.
        if (orderInfoData.getJobState() == 4 || orderInfoData.getJobState() == 5) {
            long endTime = 0;
            if (!TextUtils.isEmpty(orderInfoData.getEndTime())) {
                try {
                    endTime = Long.parseLong(orderInfoData.getEndTime());
                } catch (Exception e) {
                }
            }
            // An end time of 0, either missing or unparsable, gives the completed label without a
            // timestamp.
            if (endTime > 0) {
                return "已完成于：" + DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", endTime+"");
            } else {
                return "已完成    ";
            }
        } else {
            //工单未完成
            if (planOffTime >= 0) {
                // Example: a planned end 90 seconds ahead gives planOffTime 90000 ms, formatted as
                // the time remaining.
                return "计划剩余：" + DateUtils2.formatDuration(planOffTime);
            } else {
                // A past planned end gives a negative difference, which is negated so the overdue
                // duration is positive.
                return "已超时：" + DateUtils2.formatDuration(-planOffTime);
            }

        }
    }

}
