/*
 * Binds a job's follow-up records into a vertical timeline inside a RecyclerView, one inflated row
 * per record. Each bind fills the row from one JobDetailBean. It formats the memo with tappable
 * phone numbers, builds voice and photo attachment views and custom field rows, and decides
 * whether to show the chat icon. Tapping that icon packs the shared report and the row's job into
 * a MessageOrderBean and broadcasts it through CrmRouter. LoginState picks between the detailed
 * and the plain message form.
 */
package com.calsalia.property.crm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.base.download.AudioDownloader;
import com.calsalia.property.business.jobdetail.bean.MessageOrderBean;
import com.calsalia.property.business.login.activity.LoginState;
import com.calsalia.property.crm.bean.CrmAttachBean;
import com.calsalia.property.crm.bean.CrmJobDetailBean;
import com.calsalia.property.framwork.bean.SkipProtocalBeanUtil;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.framwork.utils.FrameworkVersionUtils;
import com.calsalia.property.crm.router.CrmRouter;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CrmJobFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows shown in list order. A null list counts as zero rows, and a null element leaves its row
     * unbound.
     */
    private List<CrmJobDetailBean.DataBean.JobDetailBean> jobDetails;
    private Context context;
    /**
     * Report the follow-ups belong to. It is read only when building share messages, and sharing
     * does nothing while it is null.
     */
    private CrmJobDetailBean.DataBean.ReportDetailBeanX report;
    /**
     * Compared with each record's doUserId so the chat icon is hidden for records done by this
     * user.
     */
    private String currentUserId;

    public CrmJobFollowAdapter(Context context, List<CrmJobDetailBean.DataBean.JobDetailBean> jobDetails, String currentUserId, CrmJobDetailBean.DataBean.ReportDetailBeanX report) {
        this.context = context;
        this.jobDetails = jobDetails;
        this.currentUserId = currentUserId;
        this.report = report;
    }

    @Override
    public int getItemCount() {
        // CollectionUtils.isEmpty covers both null and empty lists, so either one yields an empty
        // timeline.
        return CollectionUtils.isEmpty(jobDetails) ? 0 : jobDetails.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowViewHolder vh = (FollowViewHolder) holder;
        final CrmJobDetailBean.DataBean.JobDetailBean job = jobDetails.get(position);
        if (job == null)
            return;

        // The connector lines above the first row and below the last are hidden but keep their
        // space. Only the dot-to-dot segments between records stay visible.
        vh.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        vh.bottomLine.setVisibility(position == jobDetails.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        vh.stateText.setText(job.getJobState());
        // LinkMovementMethod is required for the ClickableSpans added by linkifyPhoneNumbers to
        // receive taps.
        vh.memoText.setMovementMethod(LinkMovementMethod.getInstance());
        vh.memoText.setText(linkifyPhoneNumbers(context, job.getMemo()));
        vh.timeText.setText(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(job.getDoTime())));

        // Attachments are sorted by type string: "3" goes to the voice views and "2" to the photo
        // paths. Entries with an empty path and any other type are dropped.
        List<CrmAttachBean> reBackDetail = job.getReBackDetail();
        List<CrmAttachBean> voiceList = new ArrayList<>();
        ArrayList<String> photoList = new ArrayList<>();
        if (reBackDetail != null) {
            for (int i = 0; i < reBackDetail.size(); i++) {
                CrmAttachBean detailBean = reBackDetail.get(i);

                if (!TextUtils.isEmpty(detailBean.getPath())) {

                    if ("3".equals(detailBean.getType())) {
                        voiceList.add(detailBean);
                    } else if ("2".equals(detailBean.getType())) {
                        photoList.add(detailBean.getPath());
                    }
                }
            }
        }
        if (voiceList.isEmpty()) {
            vh.voiceContainer.setVisibility(View.GONE);
        } else {
            vh.voiceContainer.setVisibility(View.VISIBLE);
            // Rows are recycled, so views added by an earlier bind are removed first to avoid
            // duplicated voice bubbles.
            vh.voiceContainer.removeAllViews();
            for (int i = 0; i < voiceList.size(); i++) {
                vh.voiceContainer.addView(createVoiceView(voiceList.get(i)));
            }
        }
        if (!photoList.isEmpty()) {
            // The photo grid layout is delegated entirely to LFImageLayoutManager with the
            // collected path list.
            LFImageLayoutManager.initLlImages(context, vh.photoContainer, photoList);
        } else {
            vh.photoContainer.setVisibility(View.GONE);
        }

        List<CrmJobDetailBean.DataBean.CustomContent> customContent = job.getCustomContent();
        if (customContent != null && customContent.size() > 0) {
            //清空，防止多次刷新
            vh.customContainer.removeAllViews();
            vh.customTitleView.setVisibility(View.VISIBLE);
            vh.customTitleText.setVisibility(View.VISIBLE);
            vh.customContainer.setVisibility(View.VISIBLE);
            //随访记录自定义字段
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance with an 8dp top margin spaces every custom field row from
            // the one above it.
            lp.setMargins(0, Util.dip2px(8), 0, 0);
            for (int i = 0; i < customContent.size(); i++) {
                CrmJobDetailBean.DataBean.CustomContent content = customContent.get(i);
                vh.customContainer.addView(createCustomContentView(content), lp);
            }
        } else {
            vh.customTitleView.setVisibility(View.GONE);
            vh.customTitleText.setVisibility(View.GONE);
            vh.customContainer.setVisibility(View.GONE);
        }

        String doUserId = job.getDoUserId();
        // The chat icon is hidden when the record has no IM code, or when its doer is the
        // logged-in CRM user or the adapter's currentUserId. Otherwise the doer can be messaged.
        boolean hideChat = TextUtils.isEmpty(job.getImreCode()) || UserUtils.getInstance().getCrmUserId().equals(doUserId) || doUserId.equals(currentUserId) ? true : false;
        if (hideChat) {
            vh.chatRoomIcon.setVisibility(View.GONE);
        } else {
            vh.chatRoomIcon.setVisibility(View.VISIBLE);
        }

        // The listener is set again on each bind so it captures this position's job rather than
        // one from a recycled row.
        vh.chatRoomIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When LoginState is enabled, the richer message with image, plan time and type is
                // sent. Otherwise a plain text summary is sent.
                if (LoginState.getInstance().isEnabled()) {
                    sendReportDetailMessage(job);
                } else {
                    sendReportMessage(job);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FollowViewHolder holder;
        View view = View.inflate(context, R.layout.item_crm_order_follow, null);
        holder = new FollowViewHolder(view);
        return holder;
    }

    /**
     * 工单的随访记录分享
     */
    private void sendReportDetailMessage(CrmJobDetailBean.DataBean.JobDetailBean job) {
        Log.e("LoginService", "isNewHost==CrmJobFollowAdapter=New=");
        // The report comes from the constructor. Without it there is nothing to share, so the tap
        // is ignored silently.
        if (report == null) {
            return;
        }
        // The user is warned by toast and nothing is sent when FrameworkVersionUtils rejects the
        // current framework version.
        if (!FrameworkVersionUtils.isFrameworkVersionValid()) {
            ToastUtil.show(context, Util.getString(R.string.crm_chat_app_version_lower_toast));
            return;
        }
        List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> reportDetails = report.getReportDetail();
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> IMReportList = new ArrayList<>();
        MessageOrderBean orderBean = new MessageOrderBean();
        orderBean.setOrderCreateTime("" + report.getOrderCreateTime());
        orderBean.setOrderId(report.getJobId());
        orderBean.setOrderName(Util.getString(R.string.report));
        orderBean.setOrderTitle("报事工单" + "-" + report.getReason1Name());
        ArrayList<String> arrayList = new ArrayList<>();
        String orderAttach = "";
        // Report attachments of type "1" are joined into the content string with trailing commas,
        // and type "2" paths are kept as images. For example, type "1" paths a and b give "a,b,"
        // here.
        for (int i = 0; i < reportDetails.size(); i++) {
            CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean reportDetailBean = reportDetails.get(i);
            if (TextUtils.isEmpty(reportDetailBean.getPath())) {
                continue;
            }

            if ("1".equals(reportDetailBean.getType())) {
                orderAttach += reportDetailBean.getPath() + ",";

            } else if ("2".equals(reportDetailBean.getType())) {
                arrayList.add(reportDetailBean.getPath());
            }
        }
        orderBean.setOrderAddress(report.getBeRoomSign());
        // The trailing comma is cut, so "a,b," becomes "a,b". With no type "1" attachment the
        // content is an empty string.
        orderBean.setOrderContent(orderAttach.isEmpty() ? "" : orderAttach.substring(0, orderAttach.length() - 1));
        orderBean.setMsgSkipModel(SkipProtocalBeanUtil.getCrmSkipModel(report.getJobId()));

        // The recipient lists each hold exactly one entry, the follow-up record's user name and
        // its matching IM code, in the same order.
        String userId = job.getUserName();
        list.add(userId);

        String imcode = job.getImreCode();
        IMReportList.add(imcode);
        orderBean.setUserNameList(list);
        orderBean.setUserImCodeList(IMReportList);
        orderBean.setType(0);
        String planEndTime = buildTimeStatus(report);
        //工单预计完成时间
        orderBean.setPlanEndTime(planEndTime);

        String imageUrl = "";
        // Only the first type "2" image path is used as the message thumbnail. It is an empty
        // string when the report has none.
        if (CollectionUtils.isEmpty(arrayList)) {
            imageUrl = "";
        } else {
            imageUrl = arrayList.get(0);
        }
        //图片
        orderBean.setImageUrl(imageUrl);

        CrmRouter.sendImOrderBroadcast(context, orderBean);
    }

    /**
     * 工单的随访记录分享
     */
    private void sendReportMessage(CrmJobDetailBean.DataBean.JobDetailBean job) {
        Log.e("LoginService", "isNewHost==CrmJobFollowAdapter==");
            if (report == null) {
                return;
            }
            if (!FrameworkVersionUtils.isFrameworkVersionValid()) {
                ToastUtil.show(context, Util.getString(R.string.crm_chat_app_version_lower_toast));
                return;
            }
            List<CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean> reportDetails = report.getReportDetail();
            ArrayList<String> list = new ArrayList<>();
            ArrayList<String> IMReportList = new ArrayList<>();
            MessageOrderBean orderBean = new MessageOrderBean();
            orderBean.setOrderCreateTime("" + report.getOrderCreateTime());
            orderBean.setOrderId(report.getJobId());
            orderBean.setOrderName(Util.getString(R.string.report));
            // The content starts with the report name, and each type "1" path is appended after "
            // / ". For example, name Leak with paths a and b gives "Leak / a / b".
            String orderContent = report.getReportName();
            for (int i = 0; i < reportDetails.size(); i++) {
                CrmJobDetailBean.DataBean.ReportDetailBeanX.ReportDetailBean reportDetailBean = reportDetails.get(i);
                if (TextUtils.isEmpty(reportDetailBean.getPath())) {
                    continue;
                }

                if ("1".equals(reportDetailBean.getType())) {
                    orderContent += " / " + reportDetailBean.getPath();
                }
            }
            orderBean.setOrderContent(orderContent);
            orderBean.setMsgSkipModel(SkipProtocalBeanUtil.getCrmSkipModel(report.getJobId()));

            String userId = job.getUserName();
            list.add(userId);

            String imcode = job.getImreCode();
            IMReportList.add(imcode);
            orderBean.setUserNameList(list);
            orderBean.setUserImCodeList(IMReportList);
            // Unlike the detailed form, no image, plan time or type is set before broadcasting.
            CrmRouter.sendImOrderBroadcast(context, orderBean);
    }

    /**
     * Inflates one voice bubble per audio attachment and shows its radioTime with a '' suffix when
     * present.
     */
    private View createVoiceView(CrmAttachBean reBackDetail) {
        View voiceView = LayoutInflater.from(context).inflate(R.layout.item_crm_order_voice, null);
        RelativeLayout rlOrderVoiceLayout = voiceView.findViewById(R.id.rl_order_voice);
        TextView tvRecordDuration = voiceView.findViewById(R.id.tv_record_duration);
        // The audio path is stored as the view's tag, so the click handler reads it back from the
        // clicked view instead of the attachment.
        rlOrderVoiceLayout.setTag(reBackDetail.getPath());
        if (!TextUtils.isEmpty(reBackDetail.getRadioTime())) {
            tvRecordDuration.setText(reBackDetail.getRadioTime() + "''");
        }
        rlOrderVoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = (String) v.getTag();
                if (TextUtils.isEmpty(path))
                    return;

                AudioDownloader downloader = new AudioDownloader(context);
                downloader.downloadAudio(path);
            }
        });
        return voiceView;
    }

    /**
     * Renders one custom field as "name : values". The non-empty values are joined with no
     * separator, so name Floor with values 3, empty and A shows "Floor : 3A".
     */
    private View createCustomContentView(CrmJobDetailBean.DataBean.CustomContent content) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_custom_content, null);
        TextView tvCustomContent = contentView.findViewById(R.id.tv_custom_content);
        List<String> value = content.getCustomizeValue();
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < value.size(); i++) {
            if (!TextUtils.isEmpty(value.get(i))) {
                strBuffer.append(value.get(i));
            }
        }
        String str = content.getCustomizeName() + " : " + strBuffer.toString();
        tvCustomContent.setText(str);
        return contentView;
    }

    /**
     * Finds parenthesised phone numbers in the text and turns each into a coloured, tappable
     * number preceded by a phone icon. It also colours a short label that ends in a full-width
     * colon. Empty or null text yields an empty SpannableString.
     */
    public static SpannableString linkifyPhoneNumbers(final Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }

        // Literal backslash-n sequences in the stored memo are turned into real line breaks before
        // matching.
        text = text.replace("\\n", "\n");
        String number = null;
        // Matches a number only when it is wrapped in parentheses: 11 digits whose leading digits
        // fit the listed prefixes, such as 13x or 18x. Bare numbers are not linked.
        Pattern pattern = Pattern.compile("\\(((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199)\\d{8}\\)");
        Matcher matcher = pattern.matcher(text);
        ArrayList<String> numberList = new ArrayList<String>();
        while (matcher.find()) {
            number = matcher.group();
            number = number.replace("(", "").replace(")", "");
            numberList.add(number);
        }
        //删除右括号
        for (String phoneNumber : numberList) {
            if (text.contains("(" + phoneNumber + ")")) {
                text = text.replace(phoneNumber + ")", phoneNumber);
            }
        }
        SpannableString memoSs = new SpannableString(text);
        int startIndex = 0;
        for (int i = 0, len = numberList.size(); i < len; i++) {
            final String phoneNumber = numberList.get(i);
            // The search resumes after the previous match so repeated numbers map to successive
            // occurrences. For example, in "Call (13812345678) now", after cleanup the number
            // starts at 6, the colour span covers 6 to 17, and the click span covers 5 to 17.
            int fSI = text.indexOf(phoneNumber, startIndex);
            startIndex = fSI + phoneNumber.length();
            //设置字体颜色
            memoSs.setSpan(new ForegroundColorSpan(Util.getColor(R.color.c11)),
                    fSI,
                    fSI + phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //拨打电话
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    CallPhoneUtils.showCallPhoneDialog(context, phoneNumber);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // The click span starts one character early so tapping the icon at the kept "(" also
            // opens the call dialog.
            memoSs.setSpan(clickableSpan, fSI - 1, fSI + phoneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //电话图标
            ImageSpan span = new ImageSpan(context, R.drawable.icon_phone);
            // The icon replaces the single "(" character just before the number.
            memoSs.setSpan(span, fSI - 1, fSI, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // A full-width colon at index 1 to 7 marks a short leading label. For example, a
        // 3-character label with its colon at index 3 colours range 0 to 4 in the third text
        // colour.
        final int index = text.indexOf("：");
        if (index > 0 && index < 8) {
            ForegroundColorSpan styleSpan = new ForegroundColorSpan(Util.getColor(R.color.tv_common_third_color));
            memoSs.setSpan(styleSpan, 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return memoSs;
    }

    /**
     * 计算时间状态
     *
     * @param report
     * @return 已超时 -- xxx
     * 计划剩余 -- xxx
     * 已完成于 -- xxx
     */
    private String buildTimeStatus(CrmJobDetailBean.DataBean.ReportDetailBeanX report) {
        // The signed time left until planEndTime decides between the remaining and overdue wording
        // when the job is not finished.
        long planEndTime = report.getPlanEndTime();
        long timeLimit = planEndTime - System.currentTimeMillis();
        String timesStatus;
        // Job states 4 and 5 are reported as completed regardless of the plan time.
        if (report.getJobState() == 4 || report.getJobState() == 5) {
            long endTime = 0;
            if (!TextUtils.isEmpty(report.getEndTime())) {
                try {
                    // An unparsable end time is swallowed and leaves endTime at 0, which falls
                    // back to the bare completed text.
                    endTime = Long.parseLong(report.getEndTime());
                } catch (Exception e) {
                }
            }
            if (endTime > 0) {
                timesStatus = "已完成于：" + DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", "" + endTime);
            } else {
                timesStatus = "已完成    ";
            }
        } else {
            // For example, a plan end one hour ahead gives 3,600,000 ms remaining. An overdue job
            // shows its positive overrun, because the negative difference is negated before
            // formatting.
            if (timeLimit >= 0) {
                timesStatus = "计划剩余：" + DateUtils2.formatDuration(timeLimit);
            } else {
                timesStatus = "已超时：" + DateUtils2.formatDuration(-timeLimit);
            }
        }
        return timesStatus;
    }

    /**
     * Looks up each row's views once, when the row layout is inflated, so later binds only update
     * contents and visibility.
     */
    public static class FollowViewHolder extends RecyclerView.ViewHolder {
        View topLine, bottomLine;
        TextView stateText;
        TextView timeText;
        TextView memoText;
        private LinearLayout voiceContainer;
        LinearLayout photoContainer;
        ImageView chatRoomIcon;
        TextView customTitleText;
        View customTitleView;
        LinearLayout customContainer;

        public FollowViewHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.v_item_follow_top);
            bottomLine = itemView.findViewById(R.id.v_item_follow_bottom);
            stateText = itemView.findViewById(R.id.tv_order_state);
            timeText = itemView.findViewById(R.id.tv_order_time);
            memoText = itemView.findViewById(R.id.tv_order_memo);
            voiceContainer = itemView.findViewById(R.id.ll_order_voice);
            photoContainer = itemView.findViewById(R.id.ll_order_photo);
            chatRoomIcon = itemView.findViewById(R.id.iv_im_chat_room);
            customContainer = itemView.findViewById(R.id.ll_order_customContent);
            customTitleView = itemView.findViewById(R.id.tv_customContent_title_view);
            customTitleText = itemView.findViewById(R.id.tv_customContent_title);
        }
    }
}
