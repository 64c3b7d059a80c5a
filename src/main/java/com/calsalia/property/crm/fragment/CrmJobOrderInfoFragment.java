/*
 * Fills one job order's detail screen from data handed in through setData, which stores the order
 * and its follow-up entries and renders at once only while the fragment is visible. getData turns
 * the order into header text, tappable phone and reason spans, text, image and audio attachments,
 * a time bar, a grid of custom fields by type, an IM group-chat entry and one shared bottom
 * button. The follow-up entries feed only the chat member lists. onClick dispatches by view id,
 * and for the bottom button it compares the button's current text to decide between a material
 * request and copying the order into a new report.
 */
package com.calsalia.property.crm.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.base.download.AudioDownloader;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.jobdetail.bean.MessageOrderBean;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.view.VoiceRecordView;
import com.calsalia.property.crm.adapter.StringTagAdapter;
import com.calsalia.property.crm.bean.CopyAndCreateReportBean;
import com.calsalia.property.crm.bean.CrmJobDetailBean;
import com.calsalia.property.crm.widget.ExpandableLayout;
import com.calsalia.property.framwork.bean.SkipProtocalBeanUtil;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.widget.TimeBarView;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单详情界面——工单信息fragment
 */

public class CrmJobOrderInfoFragment extends QdBaseFragment implements View.OnClickListener {

    private TextView mTvReportPerson;
    private TextView mTvOrderCode;
    private TextView mTvReportOwnerPhone;
    private TextView mTvOrderTime;
    private TextView mTvAppointmentTime;
    private TextView mTvReportRoom;
    private TextView mTvReportLocation;
    private TextView mTvReportReason;
    private TextView mTvOrderContent;
    private TextView mTvReportCompleteMode;
    private LinearLayout mLlOrderAppointmentTime;
    private LinearLayout mLlOrderMode;
    private LinearLayout mLlImgAccess;
    private LinearLayout mLlRecord;
    private LinearLayout mLlTimeLine;
    /**
     * Current order, replaced by each setData call; getData renders nothing while it is null, and
     * onClick, initRecords' callers and getCrmJobIntentBean all read it.
     */
    private CrmJobDetailBean.DataBean.ReportDetailBeanX mOrderInfoData;
    /**
     * Follow-up entries of the order, used only to collect distinct user names and IM codes for
     * the group chat.
     */
    private List<CrmJobDetailBean.DataBean.JobDetailBean> mOrderFollowDetail;
    private ExpandableLayout mExpandDetailLayout;
    private LinearLayout mLlCustomerDetailLayout;
    private ImageButton mIbExpand;
    private ImageButton mIbCollapse;
    private ImageView mIvImChatRoom;
    /**
     * Rebuilt on each getData run that has follow-up entries; holds each name once, in first-seen
     * order.
     */
    private ArrayList<String> mUserNameList;//用户名
    /**
     * Deduplicated separately from the name list, so its length and order can differ from the
     * names when two users share a name or a code repeats.
     */
    private ArrayList<String> mUserImCodeList;//用户imc
    /**
     * Message handed to the group-chat broadcast; it is created only when the follow-up list is
     * non-empty, and otherwise keeps its earlier value or null.
     */
    private MessageOrderBean mCrmMessageBean;
    /**
     * Set to UPDATE when the editable reason is tapped, just before getCrmJobIntentBean copies it
     * into the intent bean.
     */
    private CrmJobIntentBean.ReasonType mReasonType;
    private LinearLayout ll_insurance_container;
    private TextView tv_report_insurance_num;
    private int isInsurance;
    /**
     * One button with two roles; the text getData gives it is the flag onClick reads to choose the
     * action.
     */
    private TextView mCopyOrApply;// 工单复制

    private TextView mInformRegionNameLable, mInformRegionName;//报事区域

    /**
     * Arguments start empty; the order data arrives later through setData, not through the Bundle.
     */
    public static CrmJobOrderInfoFragment newInstance() {
        Bundle args = new Bundle();
        CrmJobOrderInfoFragment fragment = new CrmJobOrderInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getQdContentView() {
        return R.layout.fragment_crm_order_info;
    }

    @Override
    protected void initView() {
        // Binds every view field; getData and setListener dereference these fields, so they must
        // be bound before either runs.
        mTvReportPerson = (TextView) findViewById(R.id.tv_report_person);
        mTvOrderCode = (TextView) findViewById(R.id.tv_order_code);
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        mIvImChatRoom = (ImageView) findViewById(R.id.iv_im_chat_room);
        mLlOrderAppointmentTime = (LinearLayout) findViewById(R.id.ll_order_appointment_time);
        mLlOrderMode = (LinearLayout) findViewById(R.id.ll_order_mode);
        mTvReportOwnerPhone = (TextView) findViewById(R.id.tv_report_owner_phone);
        mTvAppointmentTime = (TextView) findViewById(R.id.tv_appointment_time);
        mTvReportCompleteMode = (TextView) findViewById(R.id.tv_report_complete_mode);
        mTvReportRoom = (TextView) findViewById(R.id.tv_report_room);
        mTvReportLocation = (TextView) findViewById(R.id.tv_report_location);
        mTvReportReason = (TextView) findViewById(R.id.tv_report_reason);
        mTvOrderContent = (TextView) findViewById(R.id.tv_order_content);
        mLlImgAccess = (LinearLayout) findViewById(R.id.ll_img_access);
        mLlRecord = (LinearLayout) findViewById(R.id.ll_record);
        mLlTimeLine = (LinearLayout) findViewById(R.id.ll_time_line);
        mExpandDetailLayout = (ExpandableLayout) findViewById(R.id.expand_detail_layout);
        mIbExpand = (ImageButton) findViewById(R.id.ib_expand);
        mIbCollapse = (ImageButton) findViewById(R.id.ib_collapse);
        mLlCustomerDetailLayout = (LinearLayout) findViewById(R.id.ll_customer_detail_layout);

        ll_insurance_container = (LinearLayout) findViewById(R.id.ll_insurance_container);
        tv_report_insurance_num = (TextView) findViewById(R.id.tv_report_insurance_num);
        mCopyOrApply = (TextView) findViewById(R.id.tv_fragment_crm_order_info_copyOrApply);

        mInformRegionNameLable = (TextView) findViewById(R.id.item_inform_regionname_lable);
        mInformRegionName = (TextView) findViewById(R.id.item_inform_regionname);
    }

    @Override
    protected void setListener() {
        // Only these four views are routed to this fragment's onClick; the phone and reason spans
        // carry their own ClickableSpan handlers.
        mIbExpand.setOnClickListener(this);
        mIbCollapse.setOnClickListener(this);
        mIvImChatRoom.setOnClickListener(this);
        mCopyOrApply.setOnClickListener(this);
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void getData() {
        // The whole render is skipped when no order is set, so setData must supply one before
        // anything appears.
        if (null != mOrderInfoData) {
            mTvOrderCode.setText("工单——" + mOrderInfoData.getJobCode());
            // The numeric creation time is turned into a String with an empty-string append
            // because the formatter takes the timestamp as text.
            mTvOrderTime.setText(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", mOrderInfoData.getOrderCreateTime() + ""));
            // Report type "1" picks the owner label; any other value, null included, picks the
            // staff label.
            if ("1".equals(mOrderInfoData.getReportType())) {
                mTvReportPerson.setText(Util.getString(R.string.crm_order_report_owner));
            } else {
                mTvReportPerson.setText(Util.getString(R.string.crm_order_report_staff));
            }
            // The region label and value are shown or hidden together, so an empty community name
            // leaves no dangling label.
            if (!TextUtils.isEmpty(mOrderInfoData.getCommunityName())) {
                mInformRegionNameLable.setVisibility(View.VISIBLE);
                mInformRegionName.setVisibility(View.VISIBLE);
                mInformRegionName.setText(mOrderInfoData.getCommunityName());
            } else {
                mInformRegionNameLable.setVisibility(View.GONE);
                mInformRegionName.setVisibility(View.GONE);
            }

            String roomCode = mOrderInfoData.getRoomCode();
            String roomName = mOrderInfoData.getRoomName();

            // Room code wins over room name; when both are empty the text is left untouched, so an
            // older value stays after a re-render.
            if (!TextUtils.isEmpty(roomCode)) {
                mTvReportRoom.setText(roomCode);
            } else if (!TextUtils.isEmpty(roomName)) {
                mTvReportRoom.setText(roomName);
            }

            String beRoomSign = mOrderInfoData.getBeRoomSign();
            String beRoomName = mOrderInfoData.getBeRoomName();

            // Same preference for the location: the sign first, then the name, else the existing
            // text is kept.
            if (!TextUtils.isEmpty(beRoomSign)) {
                mTvReportLocation.setText(beRoomSign);
            } else if (!TextUtils.isEmpty(beRoomName)) {
                mTvReportLocation.setText(beRoomName);
            }

            //报事人 + 电话号码
            String reportName = mOrderInfoData.getReportName() + " ";

            // 无电话号码，或需对业主报事隐藏号码时，只展示报事人
            if (TextUtils.isEmpty(mOrderInfoData.getPhoneNumber()) || (UserUtils.getInstance().getCrmUserBean().getConcealTel() == 1 &&
                    ("1".equals(mOrderInfoData.getReportType())))) {
                // This branch shows the reporter without a number: either no number exists, or the
                // user's conceal setting is 1 and the report type is "1". reportName already ends
                // with a space, so the "img" placeholders that follow start right after it.
                if (mOrderInfoData.getIsVip() == 1) {

                    ImageSpan vipSpan = new ImageSpan(mContext, R.drawable.crm_owner_vip);
                    ImageSpan junSpan = new ImageSpan(mContext, R.drawable.img_junlinhui);

                    /**
                     * 流程另一方是军邻汇用户
                     */
                    SpannableString spannableString;

                    if (mOrderInfoData.getIsJunLinHui() == 1) {
                        // Each "img" is three placeholder characters that an ImageSpan draws over.
                        // For a name "Li", reportName is "Li " (length 3); the text becomes "Li
                        // imgimg", with the VIP badge on 3..6 and the second badge on 6..9.
                        spannableString = new SpannableString(reportName + "imgimg");
                    } else {
                        spannableString = new SpannableString(reportName + "img");
                    }

                    spannableString.setSpan(vipSpan, reportName.length(), reportName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (mOrderInfoData.getIsJunLinHui() == 1) {
                        spannableString.setSpan(junSpan, reportName.length() + 3, reportName.length() + 3 + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    mTvReportOwnerPhone.setText(spannableString);
                } else {
                    // Without the VIP badge the plain name is shown, without the trailing space.
                    mTvReportOwnerPhone.setText(mOrderInfoData.getReportName());
                }
                // Set after both sub-branches so the hidden-number display gets the same color
                // either way.
                mTvReportOwnerPhone.setTextColor(Util.getColor(R.color.c3));
            } else {
                // Layout built here is reportName, a three-character phone icon placeholder, the
                // number with a leading space, three spaces, then badge placeholders. The leading
                // space separates the icon from the digits.
                String phoneNumber = " " + mOrderInfoData.getPhoneNumber();
                ImageSpan imgSpan = new ImageSpan(mContext, R.drawable.icon_phone);
                ImageSpan vipSpan = new ImageSpan(mContext, R.drawable.crm_owner_vip);
                ImageSpan junSpan = new ImageSpan(mContext, R.drawable.img_junlinhui);

                SpannableString spannableString;
                if (mOrderInfoData.getIsVip() == 1) {
                    //流程另一方是军邻汇用户
                    if (mOrderInfoData.getIsJunLinHui() == 1) {
                        // Only the VIP layout carries badges; the second badge is appended only
                        // when both flags are 1.
                        spannableString = new SpannableString(reportName + "img" + phoneNumber + "   imgimg");
                    } else {
                        spannableString = new SpannableString(reportName + "img" + phoneNumber + "   img");
                    }
                    spannableString.setSpan(imgSpan, reportName.length(), reportName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The VIP badge starts after name, icon (3), number and the three spaces (3),
                    // hence +6. Example: "Li " (3) and " 138" (4) give "Li img 138   img"; the
                    // badge covers 13..16 and a second badge would cover 16..19.
                    spannableString.setSpan(vipSpan, reportName.length() + phoneNumber.length() + 6, reportName.length() + phoneNumber.length() + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (mOrderInfoData.getIsJunLinHui() == 1) {
                        spannableString.setSpan(junSpan, reportName.length() + phoneNumber.length() + 9, reportName.length() + phoneNumber.length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    spannableString = new SpannableString(reportName + "img" + phoneNumber);
                    spannableString.setSpan(imgSpan, reportName.length(), reportName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Colors only the name part, 0 up to reportName.length(); the icon, number and
                // badges keep the view's own color.
                spannableString.setSpan(new ForegroundColorSpan(Util.getColor(R.color.tv_common_fourth_color)), 0, reportName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets the ClickableSpan below receive taps; without it
                // the span draws but never fires.
                mTvReportOwnerPhone.setMovementMethod(LinkMovementMethod.getInstance());
                // The click range starts at reportName.length() - 1, the name's trailing space,
                // and runs to the end, so the icon, number and any badges all open the dialog. The
                // dialog appears only when the number passes the mobile or fixed-line check.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (CallPhoneUtils.isMobile(mOrderInfoData.getPhoneNumber()) || CallPhoneUtils.isFixedPhone(mOrderInfoData.getPhoneNumber())) {
                            CallPhoneUtils.showCallPhoneDialog(mContext, mOrderInfoData.getPhoneNumber());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Removes the default link underline so the tappable area looks like plain
                        // text.
                        ds.setUnderlineText(false);
                    }
                }, reportName.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvReportOwnerPhone.setText(spannableString);
            }

            // Both reason names are joined with two spaces; if either is null, string
            // concatenation puts the text null into the label.
            String reasonName = mOrderInfoData.getReason1Name() + "  " + mOrderInfoData.getReason2Name();
            // When editing is allowed, a placeholder string resource is prefixed and its first
            // three characters are covered by the edit icon. The whole text, icon and names,
            // becomes one tap target.
            if (mOrderInfoData.isBtnExe()) {
                mTvReportReason.setTextColor(Util.getColor(R.color.c11));
                ImageSpan span = new ImageSpan(mContext, R.drawable.ic_edit);
                SpannableString spannableString = new SpannableString(Util.getString(R.string.spanner_string_span_img) + reasonName);
                spannableString.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvReportReason.setMovementMethod(LinkMovementMethod.getInstance());
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Static selection state is reset before the reason picker opens:
                        // multi-select is switched on and the shared reason stack is cleared, so
                        // the picker does not resume an earlier path.
                        ReasonSelection.multiSelect = true;
                        mReasonType = CrmJobIntentBean.ReasonType.UPDATE;
                        // mReasonType is assigned first because getCrmJobIntentBean copies it; if
                        // the order has isNext 1 that method still overrides it with JOB_NEXT.
                        CrmJobIntentBean crmJobIntentBean = getCrmJobIntentBean();
                        // 改变中原来的将二级原因置空
                        crmJobIntentBean.setReason2Id("");
                        crmJobIntentBean.setReason2Name("");
                        ReasonSelection.reasonStack.clear();
                        GetReason1Activity.startActivity(mContext, crmJobIntentBean);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvReportReason.setText(spannableString);
            } else {
                // A read-only reason gets a different color and no span or movement method.
                mTvReportReason.setTextColor(Util.getColor(R.color.tv_common_fourth_color));
                mTvReportReason.setText(reasonName);
            }
            // Detail entries with an empty path are skipped. Type "1" is text, "2" an image path
            // and "3" an audio clip; any other type is ignored.
            List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> reportDetails = mOrderInfoData.getReportDetail();
            ArrayList<String> imgReportDetails = new ArrayList<>();
            List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> recordReportDetails = new ArrayList<>();
            for (int i = 0; i < reportDetails.size(); i++) {
                CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean reportDetail = reportDetails.get(i);
                if (TextUtils.isEmpty(reportDetail.getPath())) {
                    continue;
                }
                if ("1".equals(reportDetail.getType())) {
                    // Each text entry overwrites the previous one, so with several text entries
                    // only the last one is shown.
                    mTvOrderContent.setVisibility(View.VISIBLE);
                    mTvOrderContent.setText(reportDetail.getPath());
                } else if ("2".equals(reportDetail.getType())) {
                    imgReportDetails.add(reportDetail.getPath());
                } else if ("3".equals(reportDetail.getType())) {
                    recordReportDetails.add(reportDetail);
                }
            }

            // The appointment row is only ever made visible here; a later render without a reserve
            // time does not hide it again.
            if (!TextUtils.isEmpty(mOrderInfoData.getReserveTime())) {
                mLlOrderAppointmentTime.setVisibility(View.VISIBLE);
                mTvAppointmentTime.setVisibility(View.VISIBLE);
                mTvAppointmentTime.setText(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", mOrderInfoData.getReserveTime()));
            }
            // The completion-mode row needs job state 4 or higher and process mode 7. A close type
            // other than 1 or 2 shows the row with its text unchanged.
            if (mOrderInfoData.getJobState() >= 4 && mOrderInfoData.getProcMode() == 7) {
                mLlOrderMode.setVisibility(View.VISIBLE);
                mTvReportCompleteMode.setVisibility(View.VISIBLE);
                if (mOrderInfoData.getCloseType() == 1) {
                    mTvReportCompleteMode.setText(Util.getString(R.string.order_close_normal));
                } else if (mOrderInfoData.getCloseType() == 2) {
                    mTvReportCompleteMode.setText(Util.getString(R.string.order_close_abnormal));
                }
            }

            // Audio entries go to their own views; text and images were already split out by the
            // loop above.
            initRecords(recordReportDetails);


            LFImageLayoutManager.initLlImages(mContext, mLlImgAccess, imgReportDetails);

            // Planned begin and end times come as longs; the end time arrives as text and is
            // parsed, and an empty or unparsable value leaves doneTime at 0.
            long admitTime = mOrderInfoData.getPlanBeginTime();
            long reserveTime = mOrderInfoData.getPlanEndTime();
            long doneTime = 0;
            if (!TextUtils.isEmpty(mOrderInfoData.getEndTime())) {
                try {
                    doneTime = Long.parseLong(mOrderInfoData.getEndTime());
                } catch (Exception e) {

                }
            }

            // The server's current time is handed to the bar instead of the device clock. The old
            // bar is removed first so repeated renders do not stack bars.
            long serverTime = mOrderInfoData.getNowTime();
            mLlTimeLine.removeAllViews();
            View view = new TimeBarView(mContext, serverTime, admitTime, reserveTime, doneTime).createView();
            mLlTimeLine.addView(view);

            List<CrmJobDetailBean.DataBean.CustomContent> customContent = mOrderInfoData.getCustomContent();
            // The expand button is shown only while the detail section is collapsed, since an
            // expanded section hides it through onClick.
            if (null != customContent && customContent.size() > 0) {
                if (!mExpandDetailLayout.isExpanded()) {
                    mIbExpand.setVisibility(View.VISIBLE);
                }
                // Custom rows are rebuilt from scratch on every render to avoid duplicates.
                mLlCustomerDetailLayout.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // One LayoutParams object with a 16dp top margin is shared by every row added
                // below.
                params.setMargins(0, Util.dip2px(16), 0, 0);
                for (int i = 0; i < customContent.size(); i++) {
                    CrmJobDetailBean.DataBean.CustomContent customContentItem = customContent.get(i);
                    // Types 1 and 2 give a text row, 4 a three-column choice grid, 3, 5, 6 and 7 a
                    // date row, and 8 a tag flow; any other type adds nothing.
                    switch (customContentItem.getCustomizeType()) {
                        case 1:
                        case 2:
                            View customSingleLineView = getCustomSingleLineView(customContentItem);
                            mLlCustomerDetailLayout.addView(customSingleLineView, params);
                            break;
                        case 4:
                            View customMutiChoiceView = getCustomMutiChoiceView(customContentItem);
                            mLlCustomerDetailLayout.addView(customMutiChoiceView, params);
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                            View customDateView = getCustomDateView(customContentItem);
                            mLlCustomerDetailLayout.addView(customDateView, params);
                            break;
                        case 8:
                            View customLabelView = getCustomLabelView(customContentItem);
                            mLlCustomerDetailLayout.addView(customLabelView, params);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                mIbExpand.setVisibility(View.GONE);
            }

            //获取多人im群列表 用户名拼接
            if (!CollectionUtils.isEmpty(mOrderFollowDetail)) {
                mUserNameList = new ArrayList<>();
                mUserImCodeList = new ArrayList<>();
                mCrmMessageBean = new MessageOrderBean();
                mCrmMessageBean.setOrderCreateTime(mOrderInfoData.getOrderCreateTime() + "");
                mCrmMessageBean.setOrderId(mOrderInfoData.getJobId());
                mCrmMessageBean.setOrderName(Util.getString(R.string.report));
                mCrmMessageBean.setOrderContent(mOrderInfoData.getReportName() + " / " + mTvOrderContent.getText().toString());
                mCrmMessageBean.setMsgSkipModel(SkipProtocalBeanUtil.getCrmSkipModel(mOrderInfoData.getJobId()));
                //记录所有工单流转人imId 和姓名
                for (CrmJobDetailBean.DataBean.JobDetailBean jobDetailBean : mOrderFollowDetail) {
                    // Entries missing either a user name or an IM code are left out of both lists.
                    // The setters pass the same list objects on each pass, so the bean ends up
                    // holding the final lists.
                    if (!TextUtils.isEmpty(jobDetailBean.getUserName()) && !TextUtils.isEmpty(jobDetailBean.getImreCode())) {
                        if (!mUserNameList.contains(jobDetailBean.getUserName())) {
                            mUserNameList.add(jobDetailBean.getUserName());
                        }
                        if (!mUserImCodeList.contains(jobDetailBean.getImreCode())) {
                            mUserImCodeList.add(jobDetailBean.getImreCode());
                        }
                        mCrmMessageBean.setUserNameList(mUserNameList);
                        mCrmMessageBean.setUserImCodeList(mUserImCodeList);
                    }
                }
                // 流转人少于3人时不展示聊天的icon
                if (mUserNameList.size() >= 3 && mUserImCodeList.size() >= 3) {
                    mIvImChatRoom.setVisibility(View.VISIBLE);
                } else {
                    mIvImChatRoom.setVisibility(View.GONE);
                }
            }

            // 底部按钮的隐藏与展示（工单申请物料按钮、工单复制按钮）
            if (2 == mOrderInfoData.getJobState() || 3 == mOrderInfoData.getJobState()) {
                if (mOrderInfoData.getBtnWl()) {    // 物料按钮
                    mCopyOrApply.setText(StringUtils.getString(R.string.select_apply_materials));
                    mCopyOrApply.setVisibility(View.VISIBLE);
                }
            } else {                    // 无物料按钮，无复制按钮
                mCopyOrApply.setVisibility(View.GONE);
            }

            // Runs after the block above has hidden the button, so in states 4 and 5 it can show
            // it again as the copy button when the create-report permission is not null.
            if (4== mOrderInfoData.getJobState() || 5== mOrderInfoData.getJobState()){ // 复制并创建工单
                if (!StringUtils.isNull(UserInfoUtils.getInstance().getCrmCreateReportPermission())){ // 有创建工单权限时展示
                    mCopyOrApply.setText(StringUtils.getString(R.string.copy_and_createreport));
                    mCopyOrApply.setVisibility(View.VISIBLE);
                }
            }
        }
        Log.e("LoginService", "isNewHost==CrmJobOrderInfoFragment==");
    }

    /**
     * 获取自定义标签view
     *
     * @param customContent
     * @return
     */
    private View getCustomLabelView(CrmJobDetailBean.DataBean.CustomContent customContent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_add_custom_label, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TagFlowLayout tfl_label = (TagFlowLayout) view.findViewById(R.id.tfl_label);
        tv_title.setText(customContent.getCustomizeName());
        tfl_label.setAdapter(new StringTagAdapter(mContext, customContent.getCustomizeValue()));
        return view;
    }

    /**
     * 获取自定义时间类型view
     *
     * @param customContent
     * @return
     */
    private View getCustomDateView(CrmJobDetailBean.DataBean.CustomContent customContent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_add_custom_time_type, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_time_title);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_title.setText(customContent.getCustomizeName());
        List<String> customizeValue = customContent.getCustomizeValue();
        StringBuffer time = new StringBuffer();
        for (int i = 0; i < customizeValue.size(); i++) {
            if (TextUtils.isEmpty(customizeValue.get(i))) {
                continue;
            }
            time.append(customizeValue.get(i));
        }
        tv_time.setText(time.toString());
        return view;
    }

    /**
     * Rows needed is the ceiling of the count over three. Example: 7 values give 7 / 3 = 2 with
     * remainder 1, so 3 rows; 6 values give exactly 2; an empty list gives 0 rows.
     */
    private View getCustomMutiChoiceView(CrmJobDetailBean.DataBean.CustomContent customContent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_add_custom_muti_choice, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        LinearLayout ll_multi_choice = (LinearLayout) view.findViewById(R.id.ll_multi_choice);
        tv_title.setText(customContent.getCustomizeName());
        int itemNum = 0;
        List<String> customizeValue = customContent.getCustomizeValue();
        // 每行三个选项
        if (customizeValue.size() > 0) {
            if (customizeValue.size() % 3 > 0) {
                itemNum = (customizeValue.size() / 3) + 1;
            } else {
                itemNum = customizeValue.size() / 3;
            }
        }
        if (itemNum > 0) {
            for (int i = 0; i < itemNum; i++) {
                View viewItem = getChoiceItemView(i, itemNum, customizeValue);
                ll_multi_choice.addView(viewItem);
            }
        }
        return view;
    }

    /**
     * Row i shows values 3i to 3i + 2. Every row but the last is full; the last one fills by (size
     * - 1) % 3: for 7 values that is 0, so only index 6; for 8 it is 1, so 6 and 7; for 9 it is 2,
     * so 6, 7 and 8.
     */
    private View getChoiceItemView(int i, int itemNum, List<String> customizeValue) {
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_crm_custom_multi_choice, null);
        TextView tv_choice1 = (TextView) viewItem.findViewById(R.id.tv_choice1);
        TextView tv_choice2 = (TextView) viewItem.findViewById(R.id.tv_choice2);
        TextView tv_choice3 = (TextView) viewItem.findViewById(R.id.tv_choice3);
        int j = i * 3;
        tv_choice1.setText(customizeValue.get(j));
        if (i == itemNum - 1) {
            if ((customizeValue.size() - 1) % 3 == 1) {
                tv_choice2.setText(customizeValue.get(j + 1));
            } else if ((customizeValue.size() - 1) % 3 == 2) {
                tv_choice2.setText(customizeValue.get(j + 1));
                tv_choice3.setText(customizeValue.get(j + 2));
            }
        } else {
            tv_choice2.setText(customizeValue.get(j + 1));
            tv_choice3.setText(customizeValue.get(j + 2));
        }
        return viewItem;
    }

    /**
     * 获取自定义内容单行view
     *
     * @param customContentItem
     * @return
     */
    private View getCustomSingleLineView(CrmJobDetailBean.DataBean.CustomContent customContentItem) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_add_custom_multiple_line_text, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_title.setText(customContentItem.getCustomizeName());
        List<String> customizeValue = customContentItem.getCustomizeValue();
        StringBuffer content = new StringBuffer();
        for (int i = 0; i < customizeValue.size(); i++) {
            String text = customizeValue.get(i);
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            content.append(customizeValue.get(i));
        }
        tv_content.setText(content.toString());
        return view;
    }


    /**
     * Both fields are replaced before rendering. When the fragment is not visible the data is only
     * stored, and the screen stays as it was until getData runs again.
     */
    public void setData(List<CrmJobDetailBean.DataBean.JobDetailBean> orderFollowDetail, CrmJobDetailBean.DataBean.ReportDetailBeanX orderInfoData) {
        mOrderFollowDetail = orderFollowDetail;
        mOrderInfoData = orderInfoData;
        if (isVisible()) {
            getData();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the four views registered in setListener, plus an id check for the phone view.
        int id = view.getId();
        if (id == R.id.tv_report_owner_phone) {
            if (CallPhoneUtils.isMobile(mOrderInfoData.getPhoneNumber()) || CallPhoneUtils.isFixedPhone(mOrderInfoData.getPhoneNumber())) {
                CallPhoneUtils.showCallPhoneDialog(mContext, mOrderInfoData.getPhoneNumber());
            }
        } else if (id == R.id.ib_expand) {
            // Expanding hides the expand button and collapsing brings it back, keeping it visible
            // only while the section is closed.
            mExpandDetailLayout.expand();
            mIbExpand.setVisibility(View.GONE);
        } else if (id == R.id.ib_collapse) {
            mExpandDetailLayout.collapse();
            mIbExpand.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_im_chat_room) {
            //发送im群聊广播
            CrmRouter.sendImDiscussionBroadcast(mContext, mCrmMessageBean);
        } else if (id == R.id.tv_fragment_crm_order_info_copyOrApply) {
            // 物料申请，工单复制并创建
            if (mCopyOrApply.getText().toString().equals(StringUtils.getString(R.string.select_apply_materials))) {
                if (null != mOrderInfoData) {
                    // The material search opens only when the order has both a community id and a
                    // job id.
                    if (!TextUtils.isEmpty(mOrderInfoData.getBeCommunityId()) && !TextUtils.isEmpty(mOrderInfoData.getJobId())) {
                        CrmRouter.startSearchMaterial(getActivity(), mOrderInfoData.getBeCommunityId(), mOrderInfoData.getJobId());
                    }
                }
            } else if (mCopyOrApply.getText().toString().equals(StringUtils.getString(R.string.copy_and_createreport))) {
                // Copies the order's reason, routing, room, location and reporter fields into a
                // new report request. It is marked as a copy with flag 1 and carries the source
                // job id.
                CopyAndCreateReportBean copyAndCreateReportBean = new CopyAndCreateReportBean();
                copyAndCreateReportBean.setReportType(mOrderInfoData.getReportType());
                copyAndCreateReportBean.setReason1Id(mOrderInfoData.getReason1Id());
                copyAndCreateReportBean.setReason1Name(mOrderInfoData.getReason1Name());
                copyAndCreateReportBean.setReason2Id(mOrderInfoData.getReason2Id());
                copyAndCreateReportBean.setReason2Name(mOrderInfoData.getReason2Name());
                copyAndCreateReportBean.setIfWork(mOrderInfoData.getIfRework());
                copyAndCreateReportBean.setProcMode(mOrderInfoData.getProcMode() + "");
                copyAndCreateReportBean.setAssignToRoles(mOrderInfoData.getAssignToRoles());
                copyAndCreateReportBean.setDoRoles(mOrderInfoData.getDoRoles());
                copyAndCreateReportBean.setBeCommunityId(mOrderInfoData.getBeCommunityId());
                copyAndCreateReportBean.setBuildId(mOrderInfoData.getBuildId());

                copyAndCreateReportBean.setBeBuildId(mOrderInfoData.getBeBuildId());
                copyAndCreateReportBean.setRoomId(mOrderInfoData.getRoomId());
                copyAndCreateReportBean.setRoomSign(mOrderInfoData.getRoomSign());
                copyAndCreateReportBean.setRoomCode(mOrderInfoData.getRoomCode());
                copyAndCreateReportBean.setRoomName(mOrderInfoData.getRoomName());

                copyAndCreateReportBean.setBeRoomId(mOrderInfoData.getBeRoomId());
                copyAndCreateReportBean.setBeRoomSign(mOrderInfoData.getBeRoomSign());
                copyAndCreateReportBean.setBeRoomName(mOrderInfoData.getBeRoomName());

                copyAndCreateReportBean.setReportPId(mOrderInfoData.getReportPId());
                copyAndCreateReportBean.setReportName(mOrderInfoData.getReportName());
                copyAndCreateReportBean.setPhoneNumber(mOrderInfoData.getPhoneNumber());
                copyAndCreateReportBean.setLinkType(mOrderInfoData.getLinkType());
                copyAndCreateReportBean.setIsCopyOrder(1);
                copyAndCreateReportBean.setJobId(mOrderInfoData.getJobId());
                // Each detail entry with a non-empty path is copied with its path, recording
                // duration and type, in the original order.
                List<CopyAndCreateReportBean.ReportDetailBean> mlist = new ArrayList<>();
                List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> reportDetails = mOrderInfoData.getReportDetail();
                for (int i = 0; i < reportDetails.size(); i++) {
                    CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean reportDetail = reportDetails.get(i);
                    if (TextUtils.isEmpty(reportDetail.getPath())) {
                        continue;
                    }
                    CopyAndCreateReportBean.ReportDetailBean bean = new CopyAndCreateReportBean.ReportDetailBean();
                    bean.setPath(reportDetail.getPath());
                    bean.setRadioTime(reportDetail.getRadioTime());
                    bean.setType(reportDetail.getType());
                    mlist.add(bean);
                }

                copyAndCreateReportBean.setReportDetail(mlist);

                ArrayList<String> textReportDetails = new ArrayList<>();
                ArrayList<String> imgReportDetails = new ArrayList<>();
                List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> recordReportDetails = new ArrayList<>();
                for (int i = 0; i < reportDetails.size(); i++) {
                    CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean reportDetail = reportDetails.get(i);
                    if (TextUtils.isEmpty(reportDetail.getPath())) {
                        continue;
                    }
                    CopyAndCreateReportBean.ReportDetailBean bean = new CopyAndCreateReportBean.ReportDetailBean();
                    if ("1".equals(reportDetail.getType())) {
                        textReportDetails.add(reportDetail.getPath());
                    } else if ("2".equals(reportDetail.getType())) {
                        imgReportDetails.add(reportDetail.getPath());
                    } else if ("3".equals(reportDetail.getType())) {
                        recordReportDetails.add(reportDetail);
                    }
                    bean.setRadioTime(reportDetail.getRadioTime());
                    bean.setType(reportDetail.getType());
                }

                // The source system is copied last, and then the create-report screen opens with
                // the filled bean.
                copyAndCreateReportBean.setSourceSystem(mOrderInfoData.getSourceSystem());

                CrmRouter.startCreateReport(getActivity(), copyAndCreateReportBean);
            }
        }
    }

    /**
     * An empty or null list hides the section. Otherwise the old record views are cleared first so
     * a re-render does not duplicate them.
     */
    private void initRecords(List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> records) {
        if (records == null || records.isEmpty()) {
            mLlRecord.setVisibility(View.GONE);
        } else {
            mLlRecord.setVisibility(View.VISIBLE);
            mLlRecord.removeAllViews();
            for (int i = 0; i < records.size(); i++) {
                // Each record view shows the clip's duration and keeps its path as the view tag.
                // The shared listener reads the tag back, so each view downloads its own clip.
                VoiceRecordView voiceRecordView = new VoiceRecordView(mContext);
                voiceRecordView.setValue(records.get(i).getRadioTime());
                mLlRecord.addView(voiceRecordView);
                voiceRecordView.setTag(records.get(i).getPath());
                voiceRecordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AudioDownloader(mContext).downloadAudio((String) view.getTag());
                    }
                });
            }
        }
    }


    /**
     * Builds the reason-picker request from the current order and mReasonType, turning the version
     * number into text. When isNext is 1 the roles become the next-step role ids and the reason
     * type becomes JOB_NEXT, replacing the earlier roles and type.
     */
    private CrmJobIntentBean getCrmJobIntentBean() {
        CrmJobIntentBean crmJobIntentBean = new CrmJobIntentBean();
        crmJobIntentBean.setJobId(mOrderInfoData.getJobId());
        crmJobIntentBean.setJobCode(mOrderInfoData.getJobCode());
        crmJobIntentBean.setBeCommunityId(mOrderInfoData.getBeCommunityId());
        crmJobIntentBean.setVersionNum(mOrderInfoData.getVersionNum() + "");
        crmJobIntentBean.setReason1Id(mOrderInfoData.getReason1Id());
        crmJobIntentBean.setReason1Name(mOrderInfoData.getReason1Name());
        crmJobIntentBean.setReason2Id(mOrderInfoData.getReason2Id());
        crmJobIntentBean.setReason2Name(mOrderInfoData.getReason2Name());
        crmJobIntentBean.setDocType(mOrderInfoData.getDocType());
        crmJobIntentBean.setReportName(mOrderInfoData.getReportName());
        crmJobIntentBean.setReasonType(mReasonType);
        crmJobIntentBean.setDoRoles(mOrderInfoData.getDoRoles());
        if (mOrderInfoData.getIsNext() == 1) {
            crmJobIntentBean.setDoRoles(mOrderInfoData.getNextRoleIds());
            crmJobIntentBean.setReasonType(CrmJobIntentBean.ReasonType.JOB_NEXT);
        }
        return crmJobIntentBean;
    }
}
