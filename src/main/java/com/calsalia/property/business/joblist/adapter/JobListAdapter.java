/*
 * Binds one job-order row per list entry. getView inflates a row or reuses one, keeps its views in
 * an ItemViewHolder, and then runs the bind helpers in a fixed order: state label, basic info,
 * reporter line, time bar, button texts and styles, and last the click listeners. Each listener
 * reads the job entity and job state captured when the row was bound, so a tap acts on what the
 * row showed at that moment. Taps either open CrmRouter screens with a bean from toIntentBean or
 * start network calls whose results are posted on EventBus. The finishPhoto value set through
 * setFinishPhoto is copied into every intent bean the adapter builds.
 */
package com.calsalia.property.business.joblist.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.base.download.AudioDownloader;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.joblist.bean.JobList;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.crm.service.CrmJobDetailRequest;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.module.reason.ReasonSelection;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.widget.TimeBarView;
import com.calsalia.property.job.network.JobDetailRequest;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.bean.BaseBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each item is a JobListEntity wrapper. The adapter reads its nested job entity and its report
 * detail list through mList, and uses mInflater and mContext, all inherited from BaseAdapter.
 */
public class JobListAdapter extends BaseAdapter<JobList.DataEntity.JobListEntity> {

    /**
     * Called with the reporter's raw phone number when the clickable part of a row's reporter line
     * is tapped. The adapter only forwards the number and does nothing else with it.
     */
    public interface OnClickCallPhoneListener {
        void onClickCallPhone(String phoneNumber);
    }

    /**
     * Holds the looked-up views of one inflated row, so a recycled row is rebound without
     * repeating findViewById. One holder is created for each inflated view and stored as that
     * view's tag.
     */
    class ItemViewHolder {
        TextView stateLabel;
        TextView orderNum;
        TextView roomNum;
        TextView phoneNum;
        TextView content;
        RelativeLayout recordContainer;
        TextView textInfo;
        LinearLayout photoContainer;
        TextView reason2;
        LinearLayout timeBarContainer;
        LinearLayout doneContainer;
        TextView firstButton;//回复按钮
        TextView fenpaiButton;
        TextView qiangdanButton;

        TextView reportTime;
        TextView person;
        TextView reminder;
        TextView chargeMoneyButton;

        LinearLayout regionLayout;
        TextView regionLabel;
        TextView regionName;
        LinearLayout reserveTimeLayout;
        TextView reserveTime;
        Space space;
        TextView willReceive;

        /**
         * Runs once for each newly inflated row. Each cast assumes that the id in item_crm_joblist
         * belongs to a widget of that type.
         */
        public ItemViewHolder(View itemView) {
            stateLabel = (TextView) itemView.findViewById(R.id.item_workorder_state1);
            orderNum = (TextView) itemView.findViewById(R.id.item_workorder_num1);
            roomNum = (TextView) itemView.findViewById(R.id.item_workorder_hoomNum2);
            phoneNum = (TextView) itemView.findViewById(R.id.item_workorder_phoneNum2);
            content = (TextView) itemView.findViewById(R.id.item_workorder_content2);
            recordContainer = (RelativeLayout) itemView.findViewById(R.id.container_record_item);
            textInfo = (TextView) itemView.findViewById(R.id.item_workorder_wenzi);
            photoContainer = (LinearLayout) itemView.findViewById(R.id.container_photos_item);
            reason2 = (TextView) itemView.findViewById(R.id.item_workorder_reason2);
            timeBarContainer = (LinearLayout) itemView.findViewById(R.id.container_timeBar_item);
            doneContainer = (LinearLayout) itemView.findViewById(R.id.ll_done_container);
            firstButton = (TextView) itemView.findViewById(R.id.tv_btn_first);
            fenpaiButton = (TextView) itemView.findViewById(R.id.tv_fenpai);
            qiangdanButton = (TextView) itemView.findViewById(R.id.tv_qiangdan);
            reportTime = (TextView) itemView.findViewById(R.id.tv_report_time);
            person = (TextView) itemView.findViewById(R.id.item_workorder_person1);
            reminder = (TextView) itemView.findViewById(R.id.tv_crm_job_order_reminder);
            chargeMoneyButton = (TextView) itemView.findViewById(R.id.tv_goto_charge_money);
            regionLayout = (LinearLayout) itemView.findViewById(R.id.item_inform_regionname_layout);
            regionLabel = (TextView) itemView.findViewById(R.id.item_inform_regionname_lable);
            regionName = (TextView) itemView.findViewById(R.id.item_inform_regionname);
            reserveTimeLayout = (LinearLayout) itemView.findViewById(R.id.ll_reserve_time);
            reserveTime = (TextView) itemView.findViewById(R.id.tv_reserve_time);
            space = (Space) itemView.findViewById(R.id.space);
            willReceive = (TextView) itemView.findViewById(R.id.tv_will_receive);
        }

    }

    /**
     * Stays null until setClickCallPhoneListener is called. While it is null, tapping the
     * reporter's phone does nothing.
     */
    private OnClickCallPhoneListener callPhoneListener;

    public void setClickCallPhoneListener(OnClickCallPhoneListener listener) {
        this.callPhoneListener = listener;
    }

    /**
     * 工单操作 通用的方法
     *
     * @param infoBean
     */
    private void bindActionListeners(final JobList.DataEntity.JobListEntity.JobEntityEntity infoBean,
                                     final ItemViewHolder holder) {
        // New listeners replace the old ones on every bind, so a recycled row never keeps the
        // handlers of the job it showed before.
        if (null != infoBean && null != holder) {
            holder.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrmJobIntentBean bean = toIntentBean(infoBean);
                    CrmRouter.startReply(mContext, bean);
                }
            });
            // The state is read once here, so the fenpaiButton handler acts on the state at bind
            // time. States other than 1, 2 and 3 fall through the switch, and the tap then does
            // nothing.
            final int jobState = infoBean.getJobState();
            holder.fenpaiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (jobState) {
                        case 1://待分派
                            CrmJobIntentBean bean = toIntentBean(infoBean);
                            bean.setReasonType(CrmJobIntentBean.ReasonType.FENPAI);
                            bean.setType(1);
                            // With no second-level reason, the reason picker starts first, and the
                            // shared ReasonSelection.reasonStack is emptied before it opens.
                            if (TextUtils.isEmpty(infoBean.getReason2Id())) {
                                ReasonSelection.reasonStack.clear();
                                //故障问题
                                GetReason1Activity.startActivity(mContext, bean);
                            } else {
                                // With a second-level reason already set, the reason picker is
                                // skipped and the worker picker opens with the stored reason id
                                // and name in the bean.
                                bean.setReason2Id(infoBean.getReason2Id());
                                bean.setReason2Name(infoBean.getReason2Name());
                                CrmRouter.startGetWorker(mContext, bean, false);
                            }
                            break;
                        case 2://待执行/已锁定/已接单
                        case 3://待执行/已锁定/处理中
                            //转办
                            CrmRouter.startJobTransmit(mContext, toIntentBean(infoBean));
                            break;
                    }
                }
            });

            // getView shows this button only for order form 1 with finishing allowed. The tap
            // first shows an alert, and only its positive button opens the charge info screen with
            // a fresh intent bean.
            holder.chargeMoneyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showAlert(mContext,mContext.getResources().getString(R.string.crm_jobcharge_unpaid_tips), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            CrmJobIntentBean bean = toIntentBean(infoBean);
                            CrmRouter.startJobChargeInfo(mContext, bean,false);
                        }
                    }," 继续收费");
                }
            });
        }
    }

    public JobListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Standard view recycling: a row is inflated and tagged with a new holder only when
        // convertView is null, otherwise the stored holder is reused. Every bind step below
        // therefore has to reset what the previous job left on the row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_crm_joblist, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // The spacer is hidden only for the first row. This gives gaps between rows but none above
        // the first.
        if (position == 0) {
            holder.space.setVisibility(View.GONE);
        } else {
            holder.space.setVisibility(View.VISIBLE);
        }
        //清除
        if (null != holder.photoContainer) {
            // Removes the image views that bindPhotos added for an earlier job before this row's
            // attachments are bound.
            holder.photoContainer.removeAllViews();
        }
        JobList.DataEntity.JobListEntity listEntity = mList.get(position);
        if (listEntity != null) {
            // The nested entity may be null. In that case only bindAccessList runs for this row.
            final JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity = mList.get(position).getJobEntity();
            // willReceive is hidden on every bind.
            holder.willReceive.setVisibility(View.GONE);
            List<AccessBean> accessBeanList = mList.get(position).getReportDetail();//详情上报记录
            // The bind steps run in order: label, basic info, reporter, time bar, then button
            // state. The listener helpers come last and only attach click handlers, so they do not
            // change what the earlier steps display.
            if (null != jobEntity) {
                // A remind flag of 1 shows the reminder view, and any other value hides it.
                if (jobEntity.getRemindFlag() == 1) {
                    holder.reminder.setVisibility(View.VISIBLE);
                } else {
                    holder.reminder.setVisibility(View.GONE);
                }
                //绑定工单状态
                bindStateLabel(jobEntity.getJobState(), holder);
                //绑定基本信息
                bindBasicInfo(jobEntity, holder);
                //绑定业主信息
                bindReporter(jobEntity, holder);
                //时间轴
                bindTimeBar(jobEntity, holder);
                //通用回复 转办按钮
                bindButtonState(jobEntity, holder);

                // The charge button shows only when the order form is 1 and finishing is allowed.
                // For example, order form 0 with finishing allowed hides it.
                if(jobEntity.getOrderForm()==1&&jobEntity.isBtnFinish()){//显示去收费按钮
                    holder.chargeMoneyButton.setVisibility(View.VISIBLE);
                }else {
                    holder.chargeMoneyButton.setVisibility(View.GONE);
                }
                //点击整条进入工单详情
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Taps on the body of a row in state 21 are ignored. For every other state
                        // the detail screen opens with flag "1" and the job id.
                        if(jobEntity.getJobState()!=21){
                            CrmRouter.startJobDetailWithFlag(mContext, "1", jobEntity.getJobId());
                        }
                    }
                });
                //通用操作按钮
                bindSecondaryAction(jobEntity, holder);
                //工单操作
                bindActionListeners(jobEntity, holder);

            }
            //绑定附件列表
            bindAccessList(accessBeanList, holder);
        }
        return convertView;
    }

    /**
     * 绑定基本信息
     *
     * @param jobEntity
     * @param holder
     */
    private void bindBasicInfo(JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity, ItemViewHolder holder) {
        // Returns without touching the row if either argument is null.
        if (null == jobEntity || null == holder) {
            return;
        }
        // An empty community name hides the layout, the label and the name together, and any
        // non-empty name shows all three.
        if (!TextUtils.isEmpty(jobEntity.getCommunityName())) {
            holder.regionLayout.setVisibility(View.VISIBLE);
            holder.regionLabel.setVisibility(View.VISIBLE);
            holder.regionName.setVisibility(View.VISIBLE);
            holder.regionName.setText(jobEntity.getCommunityName());
        } else {
            holder.regionLayout.setVisibility(View.GONE);
            holder.regionLabel.setVisibility(View.GONE);
            holder.regionName.setVisibility(View.GONE);
        }
        holder.orderNum.setText(jobEntity.getJobCode());
        String roomCode = jobEntity.getRoomCode();//房屋编码
        String  roomName = jobEntity.getRoomName();//房屋名称
        // The room code wins over the room name. When both are empty the text is cleared, so a
        // recycled row does not keep the previous job's room.
        if (!TextUtils.isEmpty(roomCode)) {
            holder.roomNum.setText(roomCode);
        } else if(!TextUtils.isEmpty(roomName)){
            holder.roomNum.setText(roomName);
        }else {
            holder.roomNum.setText("");
        }
        // The numeric creation time is turned into a string first, because
        // DateUtils2.formatTimestamp takes the timestamp as text with the given pattern.
        String reportTimeStr = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss",
                String.valueOf(jobEntity.getOrderCreateTime()));
        holder.reportTime.setText(reportTimeStr);
        //二级报修分类
        if (!TextUtils.isEmpty(jobEntity.getReason2Name())) {
            // With both levels set, reason1 "A" and reason2 "B" show as "A (B)". Without a
            // second-level name only the first-level name shows.
            holder.reason2.setText(jobEntity.getReason1Name() + " (" + jobEntity.getReason2Name() + ")");
        } else {
            holder.reason2.setText(jobEntity.getReason1Name());
        }
        //预约时间
        String reserveTime = jobEntity.getReserveTime();
        // The reservation time shows only for report type "1" with a non-empty time. Report type
        // "2", or an empty time, hides the whole layout.
        if (!TextUtils.isEmpty(reserveTime) && "1".equals(jobEntity.getReportType())) {//业主报事时显示预约时间
            holder.reserveTimeLayout.setVisibility(View.VISIBLE);
            holder.reserveTime.setText(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", reserveTime));
        } else {
            holder.reserveTimeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定报事人信息
     *
     * @param jobEntity
     * @param holder
     */
    private void bindReporter(final JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity, ItemViewHolder holder) {
        // Returns without changes if either argument is null.
        if (null == jobEntity || null == holder) {
            return;
        }
        // The label follows the report type: an empty type gives a fallback text, "1" gives the
        // owner label, and any other value gives the staff label.
        if (TextUtils.isEmpty(jobEntity.getReportType())) {
            holder.person.setText("无法获取报事人类型");
        } else if ("1".equals(jobEntity.getReportType())) {
            holder.person.setText("报事业主:");
        } else {
            holder.person.setText("报事员工:");
        }
        // Each ImageSpan below replaces a three-character "img" placeholder in the text. On any
        // single bind each span instance goes into at most one of the two strings built below.
        ImageSpan phoneImageSpan = new ImageSpan(mContext, R.drawable.icon_phone);
        ImageSpan vipImageSpan = new ImageSpan(mContext, R.drawable.crm_owner_vip);
        ImageSpan jlhImageSpan = new ImageSpan(mContext, R.drawable.img_junlinhui);
        SpannableString ss = null;
        String text = jobEntity.getReportName();
        String imgPhone = " " + jobEntity.getPhoneNumber();
        String reportName = text + " ";
        // reportName ends with a space and imgPhone starts with one, and all offsets depend on
        // this. Example: name "Li" and phone "123" give reportName "Li " (3) and imgPhone " 123"
        // (4). With both badges the text is "Li img 123   imgimg". The phone icon covers 3 to 6,
        // the VIP badge covers 3+4+6=13 to 16, and the second badge covers 16 to 19. The +6 counts
        // the three placeholder characters plus three spaces.
        if (jobEntity.getIsVip() == 1) {
            if (jobEntity.getIsJunLinHui() == 1) {
                ss = new SpannableString(reportName + "img" + imgPhone + "   imgimg");
            } else {
                ss = new SpannableString(reportName + "img" + imgPhone + "   img");
            }
            ss.setSpan(phoneImageSpan, reportName.length(), reportName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(vipImageSpan, reportName.length() + imgPhone.length() + 6,
                    reportName.length() + imgPhone.length() + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (jobEntity.getIsJunLinHui() == 1) {
                ss.setSpan(jlhImageSpan, reportName.length() + imgPhone.length() + 9
                        , reportName.length() + imgPhone.length() + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Rows that are not VIP get only the phone placeholder, so the text is the name, the
            // phone icon and the number.
            ss = new SpannableString(reportName + "img" + imgPhone);
            ss.setSpan(phoneImageSpan, reportName.length(), reportName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Colors the name together with its trailing space, offsets 0 to reportName.length().
        ss.setSpan(new ForegroundColorSpan(Util.getColor(R.color.tv_common_fourth_color)), 0, reportName.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan added below would never receive taps.
        holder.phoneNum.setMovementMethod(LinkMovementMethod.getInstance());
        // The clickable range starts at the name's trailing space and runs to the end of the text.
        // It covers the phone icon, the number and any badges. For "Li " it starts at offset 2.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callPhoneListener != null) {
                    callPhoneListener.onClickCallPhone(jobEntity.getPhoneNumber());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        }, reportName.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //隐藏业主电话
        boolean isHideOwnerMsg = UserUtils.getInstance().getCrmUserBean().getConcealTel() == 1
                && "1".equals(jobEntity.getReportType());
        // The number shows only when it is present and not concealed. It is concealed when the
        // current user's concealTel is 1 and the reporter is an owner (type "1"). The number is
        // recolored from reportName.length()+3 to reportName.length()+imgPhone.length()+3, which
        // is 6 to 10 in the example above.
        if (!TextUtils.isEmpty(jobEntity.getPhoneNumber()) && !isHideOwnerMsg) {
            ss.setSpan(new ForegroundColorSpan(Util.getColor(R.color.c11)), reportName.length() + 3,
                    reportName.length() + imgPhone.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.phoneNum.setText(ss);
        } else {//没有电话
            // With no visible phone, a new string is built without the phone placeholder and
            // without a clickable span. The VIP badge sits three characters after the name, so "Li
            // img" puts it at 5 to 8. Concatenation and String.valueOf both turn a null name into
            // "null", so the offsets still line up.
            if (jobEntity.getIsVip() == 1) {
                SpannableString ss2 = null;
                if (jobEntity.getIsJunLinHui() == 1) {
                    ss2 = new SpannableString(jobEntity.getReportName() + "   imgimg");
                } else {
                    ss2 = new SpannableString(jobEntity.getReportName() + "   img");
                }
                ss2.setSpan(vipImageSpan, String.valueOf(jobEntity.getReportName()).length() + 3,
                        String.valueOf(jobEntity.getReportName()).length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (jobEntity.getIsJunLinHui() == 1) {
                    ss2.setSpan(jlhImageSpan, String.valueOf(jobEntity.getReportName()).length() + 6,
                            String.valueOf(jobEntity.getReportName()).length() + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.phoneNum.setTextColor(Util.getColor(R.color.c3));
                holder.phoneNum.setText(ss2);
            } else {
                // Rows that are not VIP and have no visible phone show the plain name in color c3.
                holder.phoneNum.setText(jobEntity.getReportName());
                holder.phoneNum.setTextColor(Util.getColor(R.color.c3));
            }
        }
    }

    /**
     * 时间轴
     *
     * @param jobEntity
     * @param holder
     */
    private void bindTimeBar(JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity,
                             ItemViewHolder holder) {
        // The container is shown and its old bar removed before a new TimeBarView is added,
        // because a recycled row still holds the previous job's bar. There is no null check here,
        // and getView calls this only with a non-null entity.
        holder.timeBarContainer.setVisibility(View.VISIBLE);
        String startTime = jobEntity.getPlanBeginTime();
        long nowTime = jobEntity.getNowTime();
        String endTime = jobEntity.getPlanEndTime();
        String finishTime = jobEntity.getEndTime();
        long start = 0;
        long end = 0;
        long finish = 0;
        // Each time string is parsed as a long. Empty or unparsable text, such as "abc", becomes 0
        // and is passed to TimeBarView as 0. nowTime is already a long and is passed as it is.
        if (!TextUtils.isEmpty(startTime)) {
            try {
                start = Long.parseLong(startTime);
            } catch (Exception e) {
                start = 0;
            }
        }
        if (!TextUtils.isEmpty(endTime)) {
            try {
                end = Long.parseLong(endTime);
            } catch (Exception e) {
                end = 0;
            }
        }
        if (!TextUtils.isEmpty(finishTime)) {
            try {
                finish = Long.parseLong(finishTime);
            } catch (Exception e) {
                finish = 0;
            }
        }
        holder.timeBarContainer.removeAllViews();
        TimeBarView mView = new TimeBarView(mContext, nowTime, start, end, finish);
        View view = mView.createView();
        holder.timeBarContainer.addView(view);
        // doneContainer is shown on every bind, whatever the times are.
        holder.doneContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 通用操作按钮
     * 抢单 我来
     *
     * @param jobEntity
     * @param holder
     */
    private void bindSecondaryAction(final JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity, ItemViewHolder holder) {
        // Returns without attaching anything if either argument is null, so a recycled row would
        // keep its earlier qiangdanButton handler.
        if (null == jobEntity || null == holder) {
            return;
        }
        // The state is captured once. The switch handles states 1, 2, 3, 4 and 21, and for any
        // other state a tap does nothing.
        final int jobState = jobEntity.getJobState();

        holder.qiangdanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (jobState) {
                    case 1://待分派
                        // Each tap is ignored when ButtonUtils.isFastDoubleClick reports a repeat.
                        // State 21 below uses the same check.
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        // The grab request's success posts CRM_REFRESH_LIST with data1 set to 3
                        // and the job id in data2, then opens the detail screen. A failure only
                        // runs the base callback handling.
                        CrmJobService.grabOrder(jobEntity.getJobId(), new HttpRequestAbstractCallBack() {
                            @Override
                            public void onFailureCallBack(HttpException error, String msg) {
                                super.onFailureCallBack(error, msg);
                            }

                            @Override
                            public void onSuccessCallBack(String data) {
                                super.onSuccessCallBack(data);
                                EventAction<Integer> event = new EventAction(EventType.CRM_REFRESH_LIST);
                                event.data1 = 3;
                                event.data2 = jobEntity.getJobId();
                                EventBus.getDefault().post(event);
                                CrmRouter.startJobDetailWithFlag(mContext, "1", jobEntity.getJobId());
                            }
                        });
                        break;
                    case 2://待执行/已锁定/已接单
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Starts a chain: camera, then uploadPhotos, then submitFinishPhotos. Each
                        // step starts only from the success callback of the step before it.
                        takePhoto(jobEntity.getJobId());//开始
                        break;
                    case 3://待执行/已锁定/处理中
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Only when exactly one of the next and finish flags is true does anything
                        // open. If both or neither are set, the tap passes the double-tap check
                        // and then does nothing.
                        if (jobEntity.isBtnNext() && !jobEntity.isBtnFinish()) {//可以转下一步 不可以完成
                            //转下单
                            CrmJobIntentBean intentBean = toIntentBean(jobEntity);
                            intentBean.setType(3);
                            intentBean.setReasonType(CrmJobIntentBean.ReasonType.JOB_NEXT);
                            intentBean.setDoRoles(jobEntity.getNextRoleIds());
                            CrmRouter.startGetWorker(mContext, intentBean, false);
                        } else if (!jobEntity.isBtnNext() && jobEntity.isBtnFinish()) {//不可以转下一步 可以完成
                            //是否直接调用支付 0 不调用 1 调用
                            int whetherPayCome =( jobEntity.getChargeFlag() == 0&& UserUtils.getInstance().getCrmUserBean().getPayOnline()==1) ? 1 : 0;//payOnline=1是可以跳转
                            if(whetherPayCome!=0||jobEntity.getCustomerEvaluate()==3){
                                DialogUtil.showActionSheet(mContext, new String[]{"去完成"}, new ActionSheet.ItemClikListener() {
                                    @Override
                                    public void onItemClick(ActionSheet actionSheet, int index) {
                                        switch (index) {
                                            case 0:
                                                CrmJobIntentBean bean = toIntentBean(jobEntity);
                                                CrmRouter.startOverJob(mContext, bean);
                                                break;
                                        }
                                    }
                                }, "取消", null);
                            }else {
                                // Two-item sheet: index 0 starts charging and index 1 finishes the
                                // job. The cancel label closes it with no action.
                                DialogUtil.showActionSheet(mContext, new String[]{"去收费", "去完成"}, new ActionSheet.ItemClikListener() {
                                    @Override
                                    public void onItemClick(ActionSheet actionSheet, int index) {
                                        switch (index) {
                                            case 0:
                                                // A public room blocks charging with a toast, and
                                                // the return leaves the item callback without
                                                // opening a page.
                                                if(jobEntity.getRoomIsPublic()==1){
                                                    //是公区，不能收费
                                                    ToastUtil.show(mContext, Util.getString(R.string.room_is_public_not_charge));
                                                    return;
                                                }
                                                // The order form picks the target: 0 opens the
                                                // charge page with page value 3, 1 opens charge
                                                // info, and 2 goes straight to finishing the job.
                                                // Any other value does nothing.
                                                if (jobEntity.getOrderForm() == 0) {
                                                    CrmJobIntentBean bean = toIntentBean(jobEntity);
                                                    CrmRouter.startJobChargeWithPage(mContext, bean, 3);
                                                } else if (jobEntity.getOrderForm() == 1) {
                                                    CrmJobIntentBean bean = toIntentBean(jobEntity);
                                                    CrmRouter.startJobChargeInfo(mContext, bean,false);
                                                } else if (jobEntity.getOrderForm() == 2) {
                                                    CrmJobIntentBean bean = toIntentBean(jobEntity);
                                                    CrmRouter.startOverJob(mContext, bean);
                                                }

                                                break;
                                            case 1:
                                                CrmJobIntentBean bean = toIntentBean(jobEntity);
                                                CrmRouter.startOverJob(mContext, bean);
                                                break;
                                        }
                                    }
                                }, "取消", null);
                            }
                        }
                        break;
                    case 4://已完成状态
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        // For a completed job, an owner report (type "1") records an analytics
                        // event and asks CrmJobDetailRequest to load the owner tabs. A staff
                        // report (type "2") opens the evaluation screen. Any other type does
                        // nothing.
                        if ("1".equals(jobEntity.getReportType())) {
                            //业主评价
                            MobclickAgent.onEvent(mContext, "event_crm_matter_owner_evaluation_label");
                            CrmJobDetailRequest crmJobDetailRequest = new CrmJobDetailRequest(mContext);
                            crmJobDetailRequest.loadOwnerTabs(jobEntity.getJobId());
                        } else if ("2".equals(jobEntity.getReportType())) {
                            CrmRouter.startEvaluation(mContext, jobEntity.getJobId());//员工评价
                        }
                        break;
                    case 21:
                        // Confirms receipt with the double-tap check used by the other states.
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Sends the job id together with the taking-order id of the pending
                        // receipt.
                        receiveOrder(jobEntity.getJobId(),jobEntity.getTakingOrderId());//确认接单
                        break;
                }
            }
        });
    }

    /**
     * camera
     */
    final void takePhoto(String jobId) {
        // The photos from the camera go to uploadPhotos with the same job id. A gallery error
        // shows its message as a toast, and nothing is uploaded.
        PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> photos, boolean isOriginal) {
                uploadPhotos(photos, jobId);
            }

            @Override
            public void onGalleryError(int code, String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }

    /**
     * 压缩上传图片
     *
     * @param photos
     * @param jobId
     */
    private void uploadPhotos(final List<String> photos, final String jobId) {
        // upload1MImg receives the local photo paths. On success, the list it returns is passed on
        // to submitFinishPhotos. On failure, the error text is shown and the chain stops.
        LFUploadManager.getInstance().upload1MImg(photos, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {
            }

            @Override
            public void onSuccessCallBack(List<String> bases) {
                //向服务器提交上传的图片
                submitFinishPhotos(bases, jobId);
            }

            @Override
            public void onFailureCallBack(String error) {
                ToastUtil.show(mContext, error);

            }
        });

    }

    /**
     * 确认接单
     *
     * @param jobId
     */
    private void receiveOrder(String jobId,long takingOrderId) {

        // On success the body is parsed as a BaseBean, the toast text from its data is shown, and
        // CRM_RECEIVE_SUCCESS is posted. On failure the message is shown and CRM_RECEIVE_FAILURE
        // is posted. The adapter does not change its own list in either case.
        JobDetailRequest.getInstance().confirmTakingOrder(jobId, takingOrderId, //确认接单
            new HttpRequestAbstractCallBack() {
                @Override
                public void onStartCallBack() {
                    super.onStartCallBack();
                }

                @Override
                public void onSuccessCallBack(String resultStr) {
                    super.onSuccessCallBack(resultStr);
                    BaseBean baseBean = JSON.parseObject(resultStr, BaseBean.class);
                    ToastUtil.show(mContext, baseBean.getData().getToast());
                    EventAction<Integer> resultEvent = new EventAction(EventType.CRM_RECEIVE_SUCCESS);
                    EventBus.getDefault().post(resultEvent);
                }
                @Override
                public void onFailureCallBack(HttpException error, String msg) {
                    super.onFailureCallBack(error, msg);
                    ToastUtil.show(mContext, msg);
                    EventAction<Integer> resultEvent = new EventAction(EventType.CRM_RECEIVE_FAILURE);
                    EventBus.getDefault().post(resultEvent);
                }


            });
    }

    //已完成-上传完成照片
    private String finishPhoto;

    /**
     * Submits the uploaded image list for the job. The start, failure and cache callbacks only run
     * the base handling.
     */
    private void submitFinishPhotos(List<String> bases, final String jobId) {
        JobDetailRequest.getInstance().uploadImages(jobId, bases,
            new HttpRequestAbstractCallBack() {

                @Override
                public void onStartCallBack() {
                    super.onStartCallBack();
                }

                @Override
                public void onSuccessCallBack(String resultStr) {
                    super.onSuccessCallBack(resultStr);
                    try {
                        // Unparsable bodies, and bodies without an integer "code", throw
                        // JSONException (org.json getInt), which ends in a failure toast. Then no
                        // refresh is posted and no page opens.
                        JSONObject jsonObject = new JSONObject(resultStr);
                        // handleQdpCode sees every parsed response before the code check, whatever
                        // its code is.
                        new BeanUtils(mContext).handleQdpCode(jsonObject);

                        // Only code 0 posts CRM_REFRESH_LIST with data1 set to 4 and opens the
                        // detail screen. Unlike the grab flow, no job id goes into data2.
                        if (jsonObject.getInt("code") == 0) {
                            EventAction<Integer> event = new EventAction(EventType.CRM_REFRESH_LIST);
                            event.data1 = 4;
                            EventBus.getDefault().post(event);
                            CrmRouter.startJobDetailWithFlag(mContext, "1", jobId);
                        }
                    } catch (JSONException e) {
                        ToastUtil.show(mContext, Util.getString(R.string.http_failure));
                    }
                }

                @Override
                public void onFailureCallBack(HttpException error, String msg) {
                    super.onFailureCallBack(error, msg);
                }

                @Override
                public void onCacheCallBack(String cache) {
                    super.onCacheCallBack(cache);
                }
            });
    }

    /**
     * 绑定按钮状态
     *
     * @param jobEntity
     * @param holder
     */
    private void bindButtonState(JobList.DataEntity.JobListEntity.JobEntityEntity jobEntity,
                                 ItemViewHolder holder) {
        // Returns without changes if either argument is null.
        if (null == jobEntity || null == holder) {
            return;
        }
        // Each state sets button texts and enabled flags. setButtonStyle also shows or hides its
        // second argument, so the order of its calls decides which buttons end up visible.
        int state = jobEntity.getJobState();
        switch (state) {
            case 1: //待分派
                // firstButton is hidden. The style call styles fenpaiButton by the taking flag and
                // hides qiangdanButton when taking is not allowed. fenpaiButton's own visibility
                // then follows only the assign flag.
                holder.firstButton.setVisibility(View.GONE);
                holder.fenpaiButton.setEnabled(jobEntity.isBtnAssign());
                holder.qiangdanButton.setEnabled(jobEntity.isBtnTaking());
                holder.fenpaiButton.setText(Util.getString(R.string.report_fenpai));
                holder.qiangdanButton.setText(Util.getString(R.string.report_qiangdan));
                setButtonStyle(jobEntity.isBtnTaking(), holder.fenpaiButton, holder.qiangdanButton);
                if (jobEntity.isBtnAssign()) {
                    holder.fenpaiButton.setVisibility(View.VISIBLE);
                } else {
                    holder.fenpaiButton.setVisibility(View.GONE);
                }
                break;
            case 2: //待执行/已锁定/已接单
                if (jobEntity.isBtnReply()) {
                    holder.firstButton.setVisibility(View.VISIBLE);
                } else {
                    holder.firstButton.setVisibility(View.GONE);
                }
                holder.firstButton.setText(Util.getString(R.string.reply));
                holder.fenpaiButton.setText(Util.getString(R.string.order_transmit));//转单
                holder.qiangdanButton.setText(Util.getString(R.string.order_execute));//开始

                holder.firstButton.setEnabled(jobEntity.isBtnReply());
                holder.fenpaiButton.setEnabled(jobEntity.isBtnForward());
                holder.qiangdanButton.setEnabled(jobEntity.isBtnExe());
                // The first call styles fenpaiButton and shows or hides qiangdanButton by the
                // execute flag. The second call restyles firstButton and shows or hides
                // fenpaiButton by the forward flag. For example, execute false and forward true
                // hide qiangdanButton and show fenpaiButton. firstButton's visibility was already
                // set from the reply flag.
                setButtonStyle(jobEntity.isBtnExe(), holder.fenpaiButton, holder.qiangdanButton);
                setButtonStyle(jobEntity.isBtnForward(), holder.firstButton, holder.fenpaiButton);
                break;
            case 3://待执行/已锁定/处理中
                if (jobEntity.isBtnReply()) {
                    holder.firstButton.setVisibility(View.VISIBLE);
                } else {
                    holder.firstButton.setVisibility(View.GONE);
                }
                holder.firstButton.setText(Util.getString(R.string.reply));
                holder.fenpaiButton.setText(Util.getString(R.string.order_transmit));//转单
                holder.firstButton.setEnabled(jobEntity.isBtnReply());
                holder.fenpaiButton.setEnabled(jobEntity.isBtnForward());
                //JobState=3下一步
                if (jobEntity.getIsNext() == 1) {
                    holder.qiangdanButton.setText(Util.getString(R.string.repair_next));
                    holder.qiangdanButton.setEnabled(jobEntity.isBtnNext());
                    setButtonStyle(jobEntity.isBtnNext(), holder.fenpaiButton, holder.qiangdanButton);
                } else {
                    holder.qiangdanButton.setText(Util.getString(R.string.over));
                    holder.qiangdanButton.setEnabled(jobEntity.isBtnFinish());
                    setButtonStyle(jobEntity.isBtnFinish(), holder.fenpaiButton, holder.qiangdanButton);
                }
                setButtonStyle(jobEntity.isBtnForward(), holder.firstButton, holder.fenpaiButton);
                break;
            case 4://已完成
                // Reply and fenpai are hidden. qiangdanButton's enabled state and visibility come
                // from the master flag for owner reports and from the assess flag for staff
                // reports.
                holder.firstButton.setVisibility(View.GONE);
                holder.fenpaiButton.setVisibility(View.GONE);
                holder.qiangdanButton.setText("评价");
                if ("1".equals(jobEntity.getReportType())) {
                    holder.qiangdanButton.setEnabled(jobEntity.isBtnMaster());
                    setButtonStyle(jobEntity.isBtnMaster(), holder.fenpaiButton, holder.qiangdanButton);
                }
                if ("2".equals(jobEntity.getReportType())) {
                    holder.qiangdanButton.setEnabled(jobEntity.isBtnAssess());
                    setButtonStyle(jobEntity.isBtnAssess(), holder.fenpaiButton, holder.qiangdanButton);
                }
                break;
            case 5://关闭状态
                // The closed state hides all three buttons. The rows of other states bring them
                // back through setButtonStyle or explicit visibility calls.
                holder.firstButton.setVisibility(View.GONE);
                holder.fenpaiButton.setVisibility(View.GONE);
                holder.qiangdanButton.setVisibility(View.GONE);
                break;
            case 21://待确认接收
                holder.firstButton.setVisibility(View.GONE);
                holder.fenpaiButton.setVisibility(View.GONE);
                // qiangdan is shown and enabled as the confirm-receipt button.
                holder.qiangdanButton.setText(mContext.getString(R.string.crm_sure_receive));
                holder.qiangdanButton.setEnabled(true);
                holder.qiangdanButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * When enabled, the first view gets the active text color and background, and the second view
     * is shown. When not, the first view gets the inactive style and the second view is gone. The
     * second view's enabled state is not touched here.
     */
    private void setButtonStyle(boolean enable, TextView tvEnable, TextView TvDisAble) {
        if (enable) {
            tvEnable.setTextColor(Util.getColor(R.drawable.selector_text_color));
            tvEnable.setBackground(Util.getDrawable(R.drawable.selector_btn_click2));
            TvDisAble.setVisibility(View.VISIBLE);
        } else {
            tvEnable.setTextColor(Util.getColor(R.drawable.selector_text_color1));
            tvEnable.setBackground(Util.getDrawable(R.drawable.selector_btn_click1));
            TvDisAble.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定附件列表
     *
     * @param list
     * @param holder
     */
    private void bindAccessList(List<AccessBean> list, ItemViewHolder holder) {
        if (null == holder) {
            return;
        }
        // All three attachment views start hidden. Each one is shown only when an entry of its
        // type is found below.
        holder.content.setVisibility(View.GONE);
        holder.recordContainer.setVisibility(View.GONE);
        holder.photoContainer.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(list)) {
            int index = 0;
            AccessBean bean;
            StringBuffer sb = new StringBuffer();
            ArrayList<String> imgList = new ArrayList<>();
            // Type 1 paths are joined with no separator, so "ab" and "cd" become "abcd". Type 2
            // paths are collected in order for bindPhotos. For type 3 the last voice entry sets
            // the tag and duration, shown with a '' suffix, so "12" becomes "12''". Other types
            // are skipped.
            while (index < list.size()) {
                bean = list.get(index);
                if (bean.getType() == 1) {//文字
                    holder.content.setVisibility(View.VISIBLE);
                    sb.append(bean.getPath());

                } else if (bean.getType() == 2) {//图片
                    holder.photoContainer.setVisibility(View.VISIBLE);
                    imgList.add(bean.getPath());
                } else if (bean.getType() == 3) {//语音
                    holder.recordContainer.setVisibility(View.VISIBLE);
                    String radioTime = bean.getRadioTime();
                    if (!TextUtils.isEmpty(radioTime)) {
                        holder.textInfo.setText(radioTime + "''");
                    } else {
                        holder.textInfo.setText("");
                    }
                    String filePath = bean.getPath();
                    holder.recordContainer.setTag(filePath);
                }
                index++;
            }
            holder.content.setText(sb.toString());
            bindPhotos(imgList, holder);
        }

        // The handler reads the audio path from the tag when tapped. A null or empty tag does
        // nothing, and any other value is passed to a new AudioDownloader.
        holder.recordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    return;
                }
                String filePath = (String) v.getTag();
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                AudioDownloader audioDownloader = new AudioDownloader(mContext);
                audioDownloader.downloadAudio(filePath);
            }
        });
    }

    /**
     * 绑定工单状态
     *
     * @param state
     * @param holder
     */
    private void bindStateLabel(int state, ItemViewHolder holder) {
        // An unknown state keeps the empty label and color id 0. The 0 skips setTextColor, so the
        // text color stays as the recycled row had it. States 2 and 4 share color c11.
        String stateLabel = "";
        int stateLabelColorId = 0;
        switch (state) {
            case 1:
                stateLabel = "待分派";
                stateLabelColorId = R.color.cFDA413;
                break;
            case 2:
                stateLabel = "已接单";
                stateLabelColorId = R.color.c11;
                break;
            case 3:
                stateLabel = "处理中";
                stateLabelColorId = R.color.c47BAC1;
                break;
            case 4:
                stateLabel = "已完成";
                stateLabelColorId = R.color.c11;
                break;
            case 5:
                stateLabel = "已评价";
                stateLabelColorId = R.color.c_00bb44;
                break;
            case 21:
                stateLabel = mContext.getString(R.string.crm_tab_will_receive);
                stateLabelColorId = R.color.cFDA413;
        }
        if (null != holder) {
            holder.stateLabel.setText(stateLabel);
            if (stateLabelColorId != 0) {
                holder.stateLabel.setTextColor(ContextCompat.getColor(mContext, stateLabelColorId));
            }
        }
    }

    /**
     * 绑定图片
     *
     * @param imgList
     * @param holder
     */
    private void bindPhotos(ArrayList<String> imgList, final ItemViewHolder holder) {
        // The container was emptied in getView, so the layout manager adds only this row's images.
        LFImageLayoutManager.initLlImages(mContext, holder.photoContainer, imgList);
    }

    /**
     * The value is shared by every later toIntentBean call for all rows. It stays null until this
     * is called.
     */
    public void setFinishPhoto(String finishPhoto) {
        this.finishPhoto = finishPhoto;
    }

    /**
     * A new bean is built on each call, so setType or setReasonType calls in one handler do not
     * affect another tap. Besides the job's ids, reasons and flags, it carries the adapter-wide
     * finishPhoto.
     */
    private CrmJobIntentBean toIntentBean(JobList.DataEntity.JobListEntity.JobEntityEntity infoBean) {
        CrmJobIntentBean bean = new CrmJobIntentBean();
        bean.setFinishPhoto(finishPhoto);
        bean.setJobId(infoBean.getJobId());
        bean.setReason1Id(infoBean.getReason1Id());
        bean.setReason1Name(infoBean.getReason1Name());
        //已接单 待执行 处理中才有
        bean.setDoRoles(infoBean.getDoRoles());
        bean.setBeCommunityId(infoBean.getBeCommunityId());
        bean.setJobCode(infoBean.getJobCode());
        bean.setReportName(infoBean.getReportName());//报事人名称
        bean.setProcMode(infoBean.getProcMode());//是否内部工单
        bean.setReason2Id(infoBean.getReason2Id());
        bean.setReason2Name(infoBean.getReason2Name());
        bean.setChargeFlag(infoBean.getChargeFlag());
        bean.setIsFinishPicture(infoBean.getIsFinishPicture());
        bean.setIsInsurance(infoBean.getIsInsurance());
        bean.setInsuranceNum(infoBean.getInsuranceNum());
        bean.setSourceSystem(infoBean.getSourceSystem());
        bean.setIfRework(infoBean.getIfRework());
        bean.setRoomIsPublic(infoBean.getRoomIsPublic());
        bean.setOrderform(infoBean.getOrderForm());
        bean.setCustomerEvaluate(infoBean.getCustomerEvaluate());
        bean.setActTag(infoBean.getActTag());
        return bean;
    }

}
