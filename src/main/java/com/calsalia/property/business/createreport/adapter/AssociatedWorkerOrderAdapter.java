/*
 * Binds each work-order entry to an item_crm_joblist row for a screen that lets the user pick an
 * associated order. Tapping a row posts the chosen job's id and code on EventBus and closes the
 * hosting AssociatedWorkOrderActivity. getView fills the row's state label, reporter and phone
 * spans, attachments, time bar and action buttons from the job's state and its button flags. The
 * action buttons hand off to CrmRouter screens or start network chains, such as camera, upload,
 * then submit. The finishPhoto value set through setFinishPhoto is copied into every
 * CrmJobIntentBean that buildIntentBean creates.
 */
package com.calsalia.property.business.createreport.adapter;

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

import com.calsalia.property.R;
import com.calsalia.property.business.createreport.activity.AssociatedWorkOrderActivity;
import com.calsalia.property.business.getreasonlist.activity.GetReason1Activity;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.joblist.bean.JobList;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.crm.service.CrmJobDetailRequest;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.base.download.AudioDownloader;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.widget.TimeBarView;
import com.calsalia.property.job.network.JobDetailRequest;
import com.calsalia.property.module.reason.ReasonSelection;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.bean.AccessBean;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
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
 * Each item is a JobList entry; a row reads both its job entity and its report detail attachment
 * list from mList at the row's position.
 */
public class AssociatedWorkerOrderAdapter extends BaseAdapter<JobList.DataEntity.JobListEntity> {

    /**
     * Holds null until setFinishPhoto is called; buildIntentBean copies whatever value it holds at
     * click time into each intent bean.
     */
    private String finishPhoto;

    /**
     * Used only by the row click listener, which finishes this activity right after posting the
     * selected order.
     */
    private AssociatedWorkOrderActivity activity;

    /**
     * The activity is kept so a row click can close it. The adapter's context is the activity
     * itself.
     */
    public AssociatedWorkerOrderAdapter( AssociatedWorkOrderActivity activity, List<JobList.DataEntity.JobListEntity> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and caches child views only for a new row; a recycled convertView gets its
        // holder back from the tag, so every field below must be reset on each call.
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_crm_joblist, null);
            holder.stateView = (TextView) convertView.findViewById(R.id.item_workorder_state1);
            holder.orderNumView = (TextView) convertView.findViewById(R.id.item_workorder_num1);
            holder.roomView = (TextView) convertView.findViewById(R.id.item_workorder_hoomNum2);
            holder.phoneView = (TextView) convertView.findViewById(R.id.item_workorder_phoneNum2);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_workorder_content2);
            holder.recordContainer = (RelativeLayout)convertView.findViewById(R.id.container_record_item);
            holder.recordTimeView = (TextView) convertView.findViewById(R.id.item_workorder_wenzi);
            holder.photosContainer = (LinearLayout) convertView.findViewById(R.id.container_photos_item);
            holder.reasonView = (TextView) convertView.findViewById(R.id.item_workorder_reason2);
            holder.timeBarContainer = (LinearLayout) convertView.findViewById(R.id.container_timeBar_item);
            holder.doneContainer = (LinearLayout) convertView.findViewById(R.id.ll_done_container);
            holder.firstButton = (TextView) convertView.findViewById(R.id.tv_btn_first);
            holder.assignButton = (TextView) convertView.findViewById(R.id.tv_fenpai);
            holder.grabButton = (TextView) convertView.findViewById(R.id.tv_qiangdan);
            holder.reportTimeView = (TextView) convertView.findViewById(R.id.tv_report_time);
            holder.reporterView = (TextView) convertView.findViewById(R.id.item_workorder_person1);
            holder.reminderView = (TextView)convertView.findViewById(R.id.tv_crm_job_order_reminder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Photo thumbnails from a previously bound job would otherwise stay in a recycled row,
        // because showPhotos adds views to this container.
        if (holder.photosContainer != null){
            holder.photosContainer.removeAllViews();
        }

        // The job entity supplies almost every displayed value; its state (1 to 5) decides the
        // label, which buttons show and what they do.
        final JobList.DataEntity.JobListEntity.JobEntityEntity job = mList.get(position).getJobEntity();
        int state = job.getJobState();

        // Only a flag value of exactly 1 shows the reminder marker; any other value hides it,
        // which also clears a marker left by a recycled row.
        if (job.getRemindFlag() == 1) {
            holder.reminderView.setVisibility(View.VISIBLE);
        } else {
            holder.reminderView.setVisibility(View.GONE);
        }
        // States outside 1 to 5 match no case, so the label keeps whatever text and color the view
        // last had.
        switch (state) {
            case 1:
                setStateLabel("待分派", mContext.getResources().getColor(R.color.cFDA413), holder);
                break;
            case 2:
                setStateLabel("已接单", mContext.getResources().getColor(R.color.c11), holder);
                break;
            case 3:
                setStateLabel("处理中", mContext.getResources().getColor(R.color.c47BAC1), holder);
                break;
            case 4:
                setStateLabel("已完成", mContext.getResources().getColor(R.color.cFDA413), holder);
                break;
            case 5:
                setStateLabel("已评价", mContext.getResources().getColor(R.color.c_00bb44), holder);
                break;
        }

        holder.orderNumView.setText(job.getJobCode());
        final String roomCode = job.getRoomCode();
        String roomName = job.getRoomName();
        // Prefers the room code, falls back to the room name, and otherwise clears the text so a
        // recycled row shows no stale room.
        if (roomCode != null && !TextUtils.isEmpty(roomCode)) {
            holder.roomView.setText(roomCode);
        } else if (roomName != null && !TextUtils.isEmpty(roomName)) {
            holder.roomView.setText(roomName);
        } else {
            holder.roomView.setText("");
        }
        // Report type "1" gets the owner label and any other non-empty type gets the staff label;
        // an empty type shows a message that the reporter type is unavailable.
        if (!TextUtils.isEmpty(job.getReportType())) {
            if (job.getReportType().equals("1")) {
                holder.reporterView.setText("报事业主:");
            } else {
                holder.reporterView.setText("报事员工:");
            }
        } else {
            holder.reporterView.setText("无法获取报事人类型");
        }
        //电话和vip
        ImageSpan imgPhone = new ImageSpan(mContext, R.drawable.icon_phone);
        // Builds "name img phone" text in which the literal "img" placeholders are drawn as icons
        // by ImageSpans covering exactly those three characters.
        ImageSpan imgVip = new ImageSpan(mContext, R.drawable.crm_owner_vip);
        SpannableString spinnablePhone = null;
        //姓名
        String name = job.getReportName() + " ";
        //电话
        String phoneString = " " + job.getPhoneNumber();

        //头是否显示
        if (job.getIsVip() == 1) {
            // Example: reportName "Li" gives name "Li " (length 3) and phone "123" gives
            // phoneString " 123" (length 4), so the text is "Li img 123   img"; the phone icon
            // covers 3 to 6 and the VIP icon covers 3+4+6=13 to 16, the second "img" after the
            // three spaces.
            spinnablePhone = new SpannableString(name + "img" + phoneString + "   img");
            spinnablePhone.setSpan(imgPhone, name.length(), name.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spinnablePhone.setSpan(imgVip, name.length() + phoneString.length() + 6, name.length() + phoneString.length() + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spinnablePhone = new SpannableString(name + "img" + phoneString);
            spinnablePhone.setSpan(imgPhone, name.length(), name.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Colors only the name and its trailing space; with the example above that is indices 0 to
        // 3.
        spinnablePhone.setSpan(new ForegroundColorSpan(Util.getColor(R.color.tv_common_fourth_color)), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.phoneView.setMovementMethod(LinkMovementMethod.getInstance());

        // Covers everything from the name's last character to the end of the text (index 2 onward
        // in the example) and only turns off the link underline; LinkMovementMethod set above is
        // what lets the view dispatch touches to it.
        spinnablePhone.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, name.length() - 1, spinnablePhone.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Shows only the name, with no phone or phone icon, when the number is null or empty, or
        // when the current user's concealTel setting is 1 and the report came from an owner
        // (report type "1").
        if (job.getPhoneNumber() == null || mList.get(position).getJobEntity().getPhoneNumber().equals("")
                || (UserUtils.getInstance().getCrmUserBean().getConcealTel() == 1 && "1".equals(job.getReportType()))) {//没有电话
            if (job.getIsVip() == 1) {//有头
                // Example: reportName "Li" gives "Li   img", and the VIP icon covers indices 2+3=5
                // to 8. String.valueOf matches the "null" text that concatenation produces for a
                // null name, so the offsets still line up.
                SpannableString spinnable = new SpannableString(job.getReportName() + "   img");
                spinnable.setSpan(imgVip, String.valueOf(job.getReportName()).length() + 3, String.valueOf(job.getReportName()).length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.phoneView.setTextColor(Util.getColor(R.color.c3));
                holder.phoneView.setText(spinnable);
            } else {
                holder.phoneView.setText(job.getReportName());
                holder.phoneView.setTextColor(Util.getColor(R.color.c3));
            }

        } else {
            // Colors the phone text after the icon: in the example, from 3+3=6 to 3+4+3=10, which
            // is " 123".
            spinnablePhone.setSpan(new ForegroundColorSpan(Util.getColor(R.color.c11)), name.length() + 3, name.length() + phoneString.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.phoneView.setText(spinnablePhone);
        }

        // The order creation time is passed to DateUtils2 as a string and shown in year-month-day
        // hour:minute:second form.
        holder.reportTimeView.setText(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(mList.get(position).getJobEntity().getOrderCreateTime())));

        // Shows "reason1 (reason2)" when a second-level reason exists, otherwise only the
        // first-level reason.
        if (!TextUtils.isEmpty(job.getReason2Name())) {
            holder.reasonView.setText(job.getReason1Name() + " " + "(" + job.getReason2Name() + ")");
        } else {
            holder.reasonView.setText(job.getReason1Name());
        }

        String imreCode = job.getImreCode();
        // Starts with the text, recording and photo areas hidden; the loop below shows only those
        // for which the report detail holds an entry of that type.
        holder.contentView.setVisibility(View.GONE);
        holder.recordContainer.setVisibility(View.GONE);
        holder.photosContainer.setVisibility(View.GONE);
        List<AccessBean> bean = mList.get(position).getReportDetail();
        StringBuffer accessTxt = new StringBuffer();
        //准备容器
        ArrayList<String> imgs = new ArrayList<>();
        // Type 1 entries are text and are joined in list order; type 2 entries are image paths
        // collected for showPhotos; type 3 is a recording. Any other type is ignored.
        for (int i = 0; i < bean.size(); i++) {
            if (bean.get(i).getType() == 1) {//文字
                holder.contentView.setVisibility(View.VISIBLE);
                accessTxt.append(bean.get(i).getPath());
            } else if (bean.get(i).getType() == 2) {
                holder.photosContainer.setVisibility(View.VISIBLE);
                imgs.add(bean.get(i).getPath());
            } else if (bean.get(i).getType() == 3) {//录音
                holder.recordContainer.setVisibility(View.VISIBLE);
                String time = bean.get(i).getRadioTime();
                if(!TextUtils.isEmpty(time)){
                    // Appends two apostrophes to the stored recording length; an empty length
                    // clears the label.
                    holder.recordTimeView.setText(time+"''");
                }else{
                    holder.recordTimeView.setText("");
                }

                String path = bean.get(i).getPath();
                // If several recording entries exist, the last one's path stays in the tag and is
                // the one played on click.
                holder.recordContainer.setTag(path);
            }
        }
        // Text parts are appended with no separator between them, so two entries "a" and "b"
        // display as "ab".
        holder.contentView.setText(accessTxt.toString());
        showPhotos(imgs, holder);

        // Reads the path stored in the container's tag at click time and does nothing if it is
        // absent or empty; otherwise AudioDownloader fetches the audio at that URL.
        holder.recordContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag()==null){
                    return;
                }
                String url = (String) v.getTag();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                new AudioDownloader(mContext).downloadAudio(url);
            }
        });

        holder.timeBarContainer.setVisibility(View.VISIBLE);

        final JobList.DataEntity.JobListEntity jobEntity = mList.get(position);
        if (jobEntity == null) {
            return null;
        }
        if (job == null) {
            return null;
        }
        // Plan start, plan end and completion times arrive as string timestamps, while the
        // server's current time is already a long.
        String planBeginTime = job.getPlanBeginTime();//计划开始时间（时间戳）
        long nowTime = job.getNowTime();                 //当前时间（时间戳）
        String planEndTime = job.getPlanEndTime();           //计划结束时间（时间戳）
        String endTime = job.getEndTime();                           //完成时间（时间戳）

        long startTime = 0;        //计划开始时间（时间戳）
        long endTime_plan = 0; //计划结束时间（时间戳）
        long endTime_finish = 0;

        // A missing or unparsable timestamp leaves its value at 0, and TimeBarView receives that 0
        // as is; for example, a plan start of "abc" is passed as startTime 0.
        if (!TextUtils.isEmpty(planBeginTime)) {
            try {
                startTime = Long.parseLong(planBeginTime);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(planEndTime)) {
            try {
                endTime_plan = Long.parseLong(planEndTime);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(endTime)) {//有实际完成时间
            try {
                endTime_finish = Long.parseLong(endTime);
            } catch (Exception e) {
            }
        }
        //时间条
        holder.timeBarContainer.removeAllViews();
        TimeBarView timeBarView = new TimeBarView(mContext, nowTime,
                startTime, endTime_plan, endTime_finish);
        View view_timeBar = timeBarView.createView();
        holder.timeBarContainer.addView(view_timeBar);

        holder.doneContainer.setVisibility(View.VISIBLE);

        // Makes the row act as a picker: the selected job's id and code go out on a
        // GET_ASSOCIATED_ORDER event, and the activity is finished so the screen that posted the
        // pick receives it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventAction eventAction = new EventAction(EventType.GET_ASSOCIATED_ORDER);
                eventAction.data1 = job.getJobId();
                eventAction.data2 = job.getJobCode();
                EventBus.getDefault().post(eventAction);
                activity.finish();
            }
        });

        // Button layout by state: 1 shows assign and grab; 2 and 3 show reply, transmit and a
        // third action; 4 shows only evaluate; 5 hides all three. Each button is enabled from the
        // matching server flag on the job.
        if (state == 1) {
            holder.firstButton.setVisibility(View.GONE);
            holder.assignButton.setVisibility(View.VISIBLE);
            holder.grabButton.setVisibility(View.VISIBLE);

            holder.assignButton.setEnabled(job.isBtnAssign());//分派
            holder.grabButton.setEnabled(job.isBtnTaking());//领单
            holder.assignButton.setText(Util.getString(R.string.report_fenpai));
            holder.grabButton.setText(Util.getString(R.string.report_qiangdan));

        } else if (state == 2) {
            holder.firstButton.setVisibility(View.VISIBLE);
            holder.assignButton.setVisibility(View.VISIBLE);
            holder.grabButton.setVisibility(View.VISIBLE);

            holder.firstButton.setText(Util.getString(R.string.reply));
            holder.assignButton.setText(Util.getString(R.string.order_transmit));
            holder.grabButton.setText(Util.getString(R.string.order_execute));

            holder.firstButton.setEnabled(job.isBtnReply());
            holder.assignButton.setEnabled(job.isBtnForward());
            holder.grabButton.setEnabled(job.isBtnExe());

        } else if (state == 3) {
            holder.firstButton.setVisibility(View.VISIBLE);
            holder.assignButton.setVisibility(View.VISIBLE);
            holder.grabButton.setVisibility(View.VISIBLE);

            holder.firstButton.setText(Util.getString(R.string.reply));
            holder.assignButton.setText(Util.getString(R.string.order_transmit));

            holder.firstButton.setEnabled(job.isBtnReply());
            holder.assignButton.setEnabled(job.isBtnForward());

            // An isNext value of 1 turns the third button into a next-step action enabled by
            // isBtnNext; otherwise it becomes finish, enabled by isBtnFinish.
            if (job.getIsNext() == 1) {//有下一步
                holder.grabButton.setText(Util.getString(R.string.repair_next));
                holder.grabButton.setEnabled(job.isBtnNext());
            } else {
                holder.grabButton.setText(Util.getString(R.string.over));
                holder.grabButton.setEnabled(job.isBtnFinish());
            }

        } else if (state == 4) {
            holder.firstButton.setVisibility(View.GONE);
            holder.assignButton.setVisibility(View.GONE);
            holder.grabButton.setText("评价");
            holder.grabButton.setVisibility(View.VISIBLE);
            // Owner reports (type "1") use the master flag and staff reports (type "2") use the
            // assess flag to enable evaluation.
            if ("1".equals(job.getReportType())) {
                holder.grabButton.setEnabled(job.isBtnMaster());
            }
            if ("2".equals(job.getReportType())) {
                holder.grabButton.setEnabled(job.isBtnAssess());
            }

        } else if (state == 5) {
            holder.firstButton.setVisibility(View.GONE);
            holder.assignButton.setVisibility(View.GONE);
            holder.grabButton.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind so the closures capture this row's job and state
        // instead of a recycled row's.
        holder.firstButton.setOnClickListener(new View.OnClickListener() {//回复
            @Override
            public void onClick(View v) {
                CrmRouter.startReply(mContext, buildIntentBean(job));
            }
        });

        holder.assignButton.setOnClickListener(new View.OnClickListener() { //分派 转派
            @Override
            public void onClick(View v) {
                // The captured state decides the action: state 1 starts assignment, states 2 and 3
                // open the transmit screen, and any other state does nothing.
                switch (state) {
                    case 1://待分派
                        CrmJobIntentBean bean = buildIntentBean(job);
                        bean.setReasonType(CrmJobIntentBean.ReasonType.FENPAI);
                        bean.setType(1);
                        // Without a second-level reason, the shared reason stack is cleared and
                        // reason selection starts from level one; with one, the existing reason is
                        // copied into the bean and worker selection opens directly.
                        if (TextUtils.isEmpty(job.getReason2Id())) {
                            ReasonSelection.reasonStack.clear();
                            GetReason1Activity.startActivity(mContext, bean);
                        } else {
                            bean.setReason2Id(job.getReason2Id());
                            bean.setReason2Name(job.getReason2Name());
                            CrmRouter.startGetWorker(mContext, bean, false);
                        }
                        break;
                    case 2://已接单
                        CrmRouter.startJobTransmit(mContext, buildIntentBean(job));
                        break;
                    case 3://处理中

                        CrmRouter.startJobTransmit(mContext, buildIntentBean(job));
                        break;

                }
            }
        });

        holder.grabButton.setOnClickListener(new View.OnClickListener() {//领单 完成 请评价 下一步
            @Override
            public void onClick(View v) {
                // State 1 grabs the order, state 2 starts the photo flow, state 3 advances or
                // finishes, state 4 evaluates; state 5 and unknown states do nothing.
                switch (state) {
                    case 1://待分派
                        // On success, a CRM_REFRESH_LIST event is posted with data1 set to 3 and
                        // the job detail opens with flag "1"; a failure only runs the base
                        // callback.
                        CrmJobService.grabOrder(job.getJobId(), new HttpRequestAbstractCallBack() {
                            @Override
                            public void onFailureCallBack(HttpException e, String strMsg) {
                                super.onFailureCallBack(e, strMsg);
                            }

                            @Override
                            public void onSuccessCallBack(String strResult) {
                                super.onSuccessCallBack(strResult);
                                EventAction eventAction = new EventAction(EventType.CRM_REFRESH_LIST);
                                eventAction.data1 = 3;
                                EventBus.getDefault().post(eventAction);
                                CrmRouter.startJobDetailWithFlag(mContext, "1", job.getJobId());
                            }
                        });
                        break;
                    case 2://已接单
                        // Starts the camera, upload and submit chain defined in choosePhotos,
                        // uploadPhotos and submitReport.
                        choosePhotos(job.getJobId());
                        break;
                    case 3://处理中
                        // Only one of the two flags may be set for anything to happen: next-only
                        // opens worker selection as a JOB_NEXT step with type 3, and finish-only
                        // offers a charge-or-finish action sheet. When both or neither flag is
                        // set, the click is ignored.
                        if (job.isBtnNext() && !job.isBtnFinish()) {//如果有下一步并不能完成 按钮就显示下一步 否则弹窗
                            CrmJobIntentBean intentBean = buildIntentBean(job);
                            intentBean.setType(3);
                            intentBean.setReasonType(CrmJobIntentBean.ReasonType.JOB_NEXT);
                            CrmRouter.startGetWorker(mContext, intentBean, false);
                        } else if (!job.isBtnNext() && job.isBtnFinish()) {
                            DialogUtil.showActionSheet(mContext, new String[]{"去收费", "去完成"}
                                    , new ActionSheet.ItemClikListener() {
                                        @Override
                                        public void onItemClick(ActionSheet actionSheet, int which) {
                                            switch (which) {
                                                case 0:
                                                    // Charging is refused with a toast when the room is
                                                    // public (roomIsPublic equals 1), and the sheet
                                                    // choice ends there.
                                                    if (job.getRoomIsPublic()==1){
                                                        ToastUtil.show(mContext, Util.getString(R.string.room_is_public_not_charge));
                                                        return;
                                                    }
                                                    CrmRouter.startJobChargeNew(mContext, buildIntentBean(job));
                                                    break;
                                                case 1:
                                                    CrmRouter.startOverJob(mContext, buildIntentBean(job));
                                                    break;
                                            }
                                        }
                                    }, "取消", null);
                        }

                        break;
                    case 4://已完成
                        // Owner reports log an analytics event and load owner evaluation tabs
                        // through CrmJobDetailRequest; staff reports open the evaluation screen;
                        // other report types do nothing.
                        if ("1".equals(job.getReportType())) {
                            MobclickAgent.onEvent(mContext, "event_crm_matter_owner_evaluation_label");
                            new CrmJobDetailRequest(mContext).loadOwnerTabs(job.getJobId());
                        } else if ("2".equals(job.getReportType())) {
                            CrmRouter.startEvaluation(mContext, job.getJobId());
                        }
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * First step of the state 2 flow: the camera result goes to uploadPhotos with the same job id,
     * and a camera error is shown as a toast.
     */
    final void choosePhotos(final String jobId) {
        PhotoManager.getInstance().openCamera(mContext,  new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryError(int failCode, String errorMsg) {
                ToastUtil.show(mContext,errorMsg);
            }

            @Override
            public void onGalleryPhotos(List<String> photos, boolean mIsOriPic) {
                uploadPhotos(photos,jobId);
            }
        });
    }

    /**
     * Uploads the local photo paths; only on success are the returned URLs passed to submitReport,
     * and an upload failure shows its message.
     */
    private void uploadPhotos(List<String> mChoosePhotos, final String jobId){
        LFUploadManager.getInstance().upload1MImg(mChoosePhotos, new LFUploadManager.LFUploadImgCallBack() {
            @Override
            public void onStartCallBack() {

            }
            @Override
            public void onFailureCallBack(String errorMsg) {
                ToastUtil.show(mContext,errorMsg);
            }

            @Override
            public void onSuccessCallBack(List<String> urls) {
                submitReport(urls,jobId);
            }
        });
    }

    /**
     * Attaches the uploaded image URLs to the job. Only a response whose JSON code is 0 triggers
     * the list refresh event (data1 4) and opens the job detail with flag "1".
     */
    private void submitReport(List<String> mPhotoDetail,final String jobId) {
        JobDetailRequest.getInstance().uploadImages(jobId, mPhotoDetail,new HttpRequestAbstractCallBack(){
            @Override
            public void onCacheCallBack(String callbackData) {
                super.onCacheCallBack(callbackData);
            }

            @Override
            public void onFailureCallBack(HttpException e, String strMsg) {
                super.onFailureCallBack(e, strMsg);
            }

            @Override
            public void onStartCallBack() {
                super.onStartCallBack();
            }

            @Override
            public void onSuccessCallBack(String strResult) {
                super.onSuccessCallBack(strResult);
                try {
                    JSONObject mainObject = new JSONObject(strResult);
                    // The response goes through BeanUtils.handleQdpCode before the code is
                    // checked. A response that is not valid JSON, or has no integer code, raises
                    // JSONException, which is caught and ignored, so no refresh follows.
                    new BeanUtils(mContext).handleQdpCode(mainObject);
                    if (mainObject.getInt("code") == 0) {
                        // 通知全部刷新
                        EventAction eventAction = new EventAction(EventType.CRM_REFRESH_LIST);
                        eventAction.data1 = 4;
                        EventBus.getDefault().post(eventAction);
                        CrmRouter.startJobDetailWithFlag(mContext, "1", jobId);
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Despite its name, drawableId receives a color value already resolved from resources, and it
     * is applied as the label's text color.
     */
    private void setStateLabel(String message, int drawableId, ViewHolder holder) {
        if (holder != null) {
            holder.stateView.setText(message);
            holder.stateView.setTextColor(drawableId);

        }
    }

    /**
     * LFImageLayoutManager fills the row's photo container from the collected image paths; getView
     * empties the container first so repeated binds do not add to it.
     */
    private void showPhotos(ArrayList<String> imgs, ViewHolder holder) {
        LFImageLayoutManager.initLlImages(mContext, holder.photosContainer, imgs);
    }

    /**
     * Caches the row's child views once per inflated layout so recycled rows skip findViewById;
     * getView stores it as the convertView tag.
     */
    class ViewHolder {
        TextView stateView;
        TextView orderNumView;
        TextView roomView;
        TextView phoneView;
        TextView contentView;
        RelativeLayout recordContainer;
        TextView recordTimeView;
        LinearLayout photosContainer;
        LinearLayout timeBarContainer;
        LinearLayout doneContainer;
        TextView reportTimeView;
        TextView firstButton;
        TextView assignButton;
        TextView grabButton;
        TextView reasonView;
        TextView reporterView;
        TextView reminderView;
    }

    /**
     * Affects only intent beans built after the call, because buildIntentBean reads the field on
     * each click.
     */
    public void setFinishPhoto(String photo) {
        this.finishPhoto = photo;
    }

    /**
     * A new bean is built on every click from the job's current values plus finishPhoto, so
     * screens opened from different buttons never share one instance.
     */
    private CrmJobIntentBean buildIntentBean(JobList.DataEntity.JobListEntity.JobEntityEntity job) {
        CrmJobIntentBean intentBean = new CrmJobIntentBean();
        intentBean.setFinishPhoto(finishPhoto);
        intentBean.setJobId(job.getJobId());
        intentBean.setReason1Id(job.getReason1Id());
        intentBean.setReason1Name(job.getReason1Name());
        intentBean.setDoRoles(job.getDoRoles());
        intentBean.setBeCommunityId(job.getBeCommunityId());
        intentBean.setJobCode(job.getJobCode());
        intentBean.setReportName(job.getReportName());
        intentBean.setProcMode(job.getProcMode());
        intentBean.setReason2Id(job.getReason2Id());
        intentBean.setReason2Name(job.getReason2Name());
        intentBean.setChargeFlag(job.getChargeFlag());
        intentBean.setIsFinishPicture(job.getIsFinishPicture());
        intentBean.setIsInsurance(job.getIsInsurance());
        intentBean.setInsuranceNum(job.getInsuranceNum());
        intentBean.setRoomIsPublic(job.getRoomIsPublic());
        intentBean.setSourceSystem(job.getSourceSystem());
        return intentBean;
    }
}
