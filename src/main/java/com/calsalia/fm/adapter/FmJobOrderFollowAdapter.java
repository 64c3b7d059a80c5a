/*
 * Renders a job order's follow-up records as a vertical timeline in a RecyclerView, one row per
 * review entry. onBindViewHolder sets each row's connectors, title and time, clears the row's
 * dynamic containers and hands off to bindContent. bindContent picks the text builder and the
 * extra detail rows from the entry's review type, and pulls from the job detail, the job type,
 * user preferences and the material category. setDetailBean and setJobType should be called before
 * rows of types 6, 9 or 10 are bound for job type 13, because those rows read detailBean. One
 * lazily created AudioPlayer is shared by every row, and releasePlayer frees it.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.helper.LFImageLayoutManager;
import com.calsalia.fm.utils.AudioPlayer;
import com.calsalia.fm.utils.FmUserPrefs;
import com.calsalia.fm.utils.StringUtils2;
import com.taldabex.commonbiz.bean.CrmMaterialCategoryBean;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.utils.DefaultSpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses a single view type: getItemViewType returns 0 and every holder is an OrderFollowViewHolder.
 */
public class FmJobOrderFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference rather than copied; getItemCount treats null the same as an empty list.
     */
    private List<FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean> reviewList;
    /**
     * Read only when the "materielShowType" preference is 2, to turn each material's ascription
     * code into a display name.
     */
    private CrmMaterialCategoryBean.DataBean materialCategory;
    /**
     * Created on the first play click and shared by all rows, so starting a new recording goes
     * through the same player; releasePlayer frees it.
     */
    private AudioPlayer voicePlayer;

    /**
     * Supplies the CRM order code, target type and target location for job type 13 rows; it stays
     * null until setDetailBean is called.
     */
    private FmJobDetailBean.DetailDtoBean detailBean;
    /**
     * Defaults to 0 until setJobType is called; bindContent only compares it with 13.
     */
    private int jobType;

    /**
     * Stores the three references only; detailBean and jobType come from their setters.
     */
    public FmJobOrderFollowAdapter(Context context, List<FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean> reviewList, CrmMaterialCategoryBean.DataBean materialCategory) {
        this.context = context;
        this.reviewList = reviewList;
        this.materialCategory = materialCategory;
    }

    /**
     * Acts only when the entry has a sound URL; otherwise the voice block stays hidden, because
     * bindContent hides it before calling here.
     */
    private void bindSoundRecord(OrderFollowViewHolder holder, FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean bean) {
        if (!TextUtils.isEmpty(bean.getSoundUrl())) {// 录音
            String recordTime;
            holder.videoLayout.setVisibility(View.VISIBLE);
            // Lengths above 1 show the number followed by a right double quotation mark, so 5
            // becomes 5”; 1, 0 or negative lengths all show the fixed "1''" text.
            if (bean.getSoundLength() > 1) {
                recordTime = bean.getSoundLength() + "\u201d";
            } else {
                recordTime = "1''";
            }
            holder.recordTimeView.setText(recordTime);

            // The URL is stored on the view, and the click handler reads it back from the tag when
            // the click happens rather than from the bean.
            holder.playLayout.setTag(bean.getSoundUrl());
            holder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The player is built on the first click of any row, so rows that are never
                    // played cost nothing.
                    if (voicePlayer == null) {
                        voicePlayer = new AudioPlayer();
                    }
                    // The completion callback is empty, so the layout does not change when
                    // playback ends.
                    voicePlayer.playAsync(v.getTag().toString(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list and the list size otherwise.
        return reviewList != null && reviewList.size() > 0 ? reviewList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached (false), because
        // RecyclerView attaches the view itself.
        return new OrderFollowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // True for every holder this adapter creates, since onCreateViewHolder only builds
        // OrderFollowViewHolder.
        if (viewHolder instanceof OrderFollowViewHolder) {
            OrderFollowViewHolder holder = (OrderFollowViewHolder) viewHolder;
            List<FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean> list = reviewList;
            FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean bean = list.get(position);
            int count = list.size();
            // A null entry returns before anything is set, so a recycled row keeps whatever its
            // previous bind showed.
            if (bean == null) {
                return;
            }

            // The first row hides its upper connector and the last row hides its lower one; a
            // one-item list hides both.
            holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.bottomLine.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);

            // The divider under the row is dropped only on the last row.
            if (position == count - 1) {
                holder.bottomDivider.setVisibility(View.GONE);
            } else {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }

            // 设置标题
            holder.titleView.setText(bean.getOrderReviewTypeName());

            // 设置时间 yyyy-MM-dd HH:mm:ss
            holder.timeView.setText(TimeUtils.changeTampToDate("yyyy-MM-dd HH:mm:ss", bean.getCreateTime()));

            // 清空附加区和图片缩略图
            holder.contentLayout.removeAllViews();
            // Recycled holders still hold the child views added by their previous bind, and
            // bindContent only appends, so both containers must be emptied first.
            holder.photoLayout.removeAllViews();

            // Does all type-dependent work: attachments, the main text, the voice block and any
            // extra detail rows.
            bindContent(holder, bean);

        }
    }


    /**
     * Builds the variable part of a row from the entry's review type; only types 1, 2, 6, 9 and 10
     * get handling beyond the main text and attachments.
     */
    private void bindContent(OrderFollowViewHolder holder, FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean bean) {

        // Hidden on every bind so that only a type 1 entry with a sound URL shows it again.
        holder.videoLayout.setVisibility(View.GONE);
        showAttachments(bean, holder.photoLayout);
        // Type 6 uses unstyled name text, with no phone spans or click handling.
        if (6 == bean.getOrderReviewType()) {
            holder.chargeNameView.setText(buildPlainText(bean));
        } else {
            // Type 2 is skipped here because the switch below sets its text after splitting the
            // content.
            if (bean.getOrderReviewType() != 2) {
                holder.chargeNameView.setText(buildContentText(bean));
                // LinkMovementMethod is what delivers taps to the ClickableSpan phone ranges;
                // without it the call dialog would never open.
                holder.chargeNameView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        int orderReviewType = bean.getOrderReviewType();
        switch (orderReviewType) {
            case 1:// 录音
                bindSoundRecord(holder, bean);
                break;
            case 2:
                // The separator is the literal two characters slash and n, not a newline. For
                // "Done/nScore：5/nNote：ok", item1 is "Done", item2 is "Score：5" and item3 is
                // "Note：ok".
                if (bean.getOrderReviewContent().contains("/n")) {
                    String[] items = bean.getOrderReviewContent().split("/n");
                    String item1 = "", item2 = "", item3 = "";
                    item1 = items[0];
                    item2 = items.length > 1 ? items[1] : "";
                    item3 = items.length > 2 ? items[2] : "";
                    // Sets the bean's content to the first part only while building the text, then
                    // restores it so a later bind of the same bean splits it again.
                    String content = bean.getOrderReviewContent();
                    bean.setOrderReviewContent(item1);
                    holder.chargeNameView.setText(buildContentText(bean));
                    bean.setOrderReviewContent(content);
                    holder.chargeNameView.setMovementMethod(LinkMovementMethod.getInstance());
                    String title1 = "评价";
                    String title2 = "备注";
                    // Splits at the first full-width colon: "Score：5" becomes the title "Score"
                    // and the value "5". Without a colon, the default title is kept and the whole
                    // part is the value.
                    if (item2.contains("：")) {
                        title1 = item2.substring(0, item2.indexOf("："));
                        item2 = item2.substring(item2.indexOf("：") + 1, item2.length());
                    }

                    if (item3.contains("：")) {
                        title2 = item3.substring(0, item3.indexOf("："));
                        item3 = item3.substring(item3.indexOf("：") + 1, item3.length());
                    }
                    // addDetailRow skips empty values, so content with only one or two parts adds
                    // fewer rows.
                    addDetailRow(title1, item2, false, holder.contentLayout);
                    addDetailRow(title2, item3, false, holder.contentLayout);
                } else {
                    holder.chargeNameView.setText(buildContentText(bean));
                    holder.chargeNameView.setMovementMethod(LinkMovementMethod.getInstance());
                }


                break;
            case 6:
                // For job type 13 only, a CRM order code row is added, read from detailBean rather
                // than from the entry.
                if (jobType == 13) {
                    addDetailRow(context.getString(R.string.fm_order_follow_crm), detailBean.getCrmOrderCode(), false, holder.contentLayout);
                }
                break;
            case 9:
                if (jobType == 13) {
                    // Target type 1 gets the facility location label; any other value gets the
                    // device location label.
                    if (detailBean.getTargetType() == 1) {
                        addDetailRow(context.getString(R.string.fm_order_follow_facility_location), detailBean.getTargetLocation(), false, holder.contentLayout);
                    } else {
                        addDetailRow(context.getString(R.string.fm_order_follow_device_location), detailBean.getTargetLocation(), false, holder.contentLayout);
                    }
                }
                break;
            case 10:
                // For other job types a type 10 entry shows only its main text and attachments.
                if (jobType != 13) {
                    break;
                }
                // Same location row as type 9, followed by the entry's own remark when it has one.
                if (detailBean.getTargetType() == 1) {
                    addDetailRow(context.getString(R.string.fm_order_follow_facility_location), detailBean.getTargetLocation(), false, holder.contentLayout);
                } else {
                    addDetailRow(context.getString(R.string.fm_order_follow_device_location), detailBean.getTargetLocation(), false, holder.contentLayout);
                }
                if (!TextUtils.isEmpty(bean.getRemark())) {
                    addDetailRow(context.getString(R.string.fm_order_follow_remark), bean.getRemark(), false, holder.contentLayout);
                }
                // 添加关联的设施清单和明细部分
                if (bean.getFmOrderTargetDtoList() != null) {
                    // Each target gets a row labelled device when its type is 2 and facility
                    // otherwise, with its name and code joined by two spaces.
                    for (int i = 0; i < bean.getFmOrderTargetDtoList().size(); i++) {
                        if (bean.getFmOrderTargetDtoList().get(i).getType() == 2) {//设备行区分
                            addDetailRow(context.getString(R.string.device), bean.getFmOrderTargetDtoList().get(i).getTargetName() + "  " + bean.getFmOrderTargetDtoList().get(i).getTargetCode(), false,
                                    holder.contentLayout);
                        } else {
                            addDetailRow(context.getString(R.string.facility), bean.getFmOrderTargetDtoList().get(i).getTargetName() + "  " + bean.getFmOrderTargetDtoList().get(i).getTargetCode(), false,
                                    holder.contentLayout);
                        }
                        // Part and cause details are listed only when the logged-in user's
                        // partCause setting is 2.
                        if (FmUserPrefs.getFmUserBean().getPartCause() == 2) {
                            // 展示设施/设备下的部件明细

                            if (!CollectionUtils.isEmpty(bean.getFmOrderTargetDtoList().get(i).getFmOrderPartDtoList())) {
                                // 添加部件信息区块
                                holder.contentLayout.addView(createTextView(context.getString(R.string.fm_order_follow_mainpart_reason), context.getResources()
                                        .getColor
                                                (R.color.c4)));
                                // One line per part, giving the part name, two spaces and its
                                // causes; causes A and B give "A，B".
                                for (int k = 0; k < bean.getFmOrderTargetDtoList().get(i).getFmOrderPartDtoList().size(); k++) {
                                    StringBuilder causes = new StringBuilder();
                                    for (int j = 0; j < bean.getFmOrderTargetDtoList().get(i).getFmOrderPartDtoList().get(k).getFmOrderCauseDtoList().size(); j++) {
                                        // The last cause gets no trailing full-width comma, so the
                                        // joined text never ends with a separator.
                                        if (j == bean.getFmOrderTargetDtoList().get(i).getFmOrderPartDtoList().get(k).getFmOrderCauseDtoList().size() - 1) {
                                            causes.append(bean.getFmOrderTargetDtoList().get(i).getFmOrderPartDtoList().get(k).getFmOrderCauseDtoList().get(j).getCauseName());
                                        } else {
                                            causes.append(bean.getFmOrderTargetDtoList().get(i).getFmOrderPartDtoList().get(k).getFmOrderCauseDtoList().get(j).getCauseName() + "，");
                                        }
                                    }
                                    holder.contentLayout.addView(createTextView(bean.getFmOrderTargetDtoList().get(i).getFmOrderPartDtoList().get(k).getPartName() + "  " + causes, context.getResources().getColor(R.color.c_151515)));

                                }
                            }
                        }
                        // A stored "materielShowType" of 2, with 0 used when it is unset, selects
                        // the detailed material block with name, quantity, source and amount; any
                        // other value gives one short line per material.
                        if (DefaultSpUtils.getInstance().getInt("materielShowType", 0) == 2) {
                            if (!CollectionUtils.isEmpty(bean.getFmOrderTargetDtoList()) && !CollectionUtils.isEmpty(bean.getFmOrderTargetDtoList().get(i).getFmOrderMaterielDtoList())) {
                                holder.contentLayout.addView(createTextView("已添加物料：", context.getResources().getColor(R.color.c4)));
                                List<FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean.MaterialDtoListBean> fmOrderMaterielDtoList = bean.getFmOrderTargetDtoList().get(i)
                                        .getFmOrderMaterielDtoList();
                                for (FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean.MaterialDtoListBean materialDtoListBean : fmOrderMaterielDtoList) {
                                    // Joined as type name, memo, specs name and specs price with
                                    // hyphens, with the yuan sign appended to the price.
                                    String materialNameSpecs = materialDtoListBean.getMaterielTypeName() + "-" + materialDtoListBean.getMaterielMemo() + "-" + materialDtoListBean
                                            .getSpecsName() + "-" + materialDtoListBean.getSpecsPrice() + "元";
                                    holder.contentLayout.addView(createTextView("物料: " + materialNameSpecs, context.getResources().getColor(R.color.c_151515)));
                                    holder.contentLayout.addView(createTextView("数量: " + materialDtoListBean.getMaterielNum(), context.getResources().getColor(R.color.c_151515)));
                                    String ascriptionName = "";
                                    // Linear search of the category's belong list in which the
                                    // first matching ascription wins; with no match the source row
                                    // shows its label with an empty value.
                                    for (int belongIndex = 0; belongIndex < materialCategory.getMaterielBelongList().size(); belongIndex++) {
                                        if (materialDtoListBean.getAscription() == materialCategory.getMaterielBelongList().get(belongIndex).getAscription()) {
                                            ascriptionName = materialCategory.getMaterielBelongList().get(belongIndex).getAscriptionName();
                                            break;
                                        }
                                    }
                                    holder.contentLayout.addView(createTextView(context.getString(R.string.pc_material_sources) + ": " + ascriptionName, context.getResources().getColor(R.color
                                            .c_151515)));
                                    holder.contentLayout.addView(createTextView(context.getString(R.string.pc_amount_collected) + ": " + materialDtoListBean
                                            .getMaterielPrice(), context.getResources()
                                            .getColor(R.color.c_151515)));
                                }
                            }
                        } else {
                            // 展示设施下的物料
                            if (!CollectionUtils.isEmpty(bean.getFmOrderTargetDtoList()) && !CollectionUtils.isEmpty(bean.getFmOrderTargetDtoList().get(i).getFmOrderMaterielDtoList())) {
                                // 添加物料展示区
                                holder.contentLayout.addView(createTextView("物料：", context.getResources().getColor(R.color.c4)));
                                // The short form gives one line per material: its memo, a
                                // full-width comma and its price.
                                for (int k = 0; k < bean.getFmOrderTargetDtoList().get(i).getFmOrderMaterielDtoList().size(); k++) {
                                    holder.contentLayout.addView(createTextView(bean.getFmOrderTargetDtoList().get(i).getFmOrderMaterielDtoList().get(k).getMaterielMemo() + "，" +
                                            bean.getFmOrderTargetDtoList().get(i).getFmOrderMaterielDtoList().get(k).getMaterielPrice(), context.getResources().getColor(R.color.c_151515)));
                                }
                            }

                        }

                    }
                }
                // 工时
                if (bean.getWorkHour() > 0) {
                    // Added only for a positive work hour, so zero or negative values add no row.
                    addDetailRow(context.getString(R.string.fm_order_follow_work_hour), bean.getWorkHour() + "", false, holder.contentLayout);
                }
                // 协助人及协助比例
                List<FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean.AuxiliaryDtoListBean> fmOrderAuxiliaryDtoList = bean.getFmOrderAuxiliaryDtoList();
                // Builds a line such as "A 30%，B" for helpers A at 30 and B at 0: the percentage
                // is shown only when it is positive, and null entries are skipped.
                if (!CollectionUtils.isEmpty(fmOrderAuxiliaryDtoList)) {
                    StringBuilder auxStringBuilder = new StringBuilder();
                    for (int i = 0; i < fmOrderAuxiliaryDtoList.size(); i++) {
                        FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean.AuxiliaryDtoListBean auxiliaryDtoListBean = fmOrderAuxiliaryDtoList.get(i);
                        if (auxiliaryDtoListBean != null) {
                            // Only the last entry omits the trailing full-width comma.
                            if (i == fmOrderAuxiliaryDtoList.size() - 1) {// 最后一个
                                auxStringBuilder.append(auxiliaryDtoListBean.getAuxiliaryPersonName());
                                if (auxiliaryDtoListBean.getProportion() > 0) {
                                    auxStringBuilder.append(" ");
                                    auxStringBuilder.append(auxiliaryDtoListBean.getProportion());
                                    auxStringBuilder.append("%");
                                }
                            } else {
                                auxStringBuilder.append(auxiliaryDtoListBean.getAuxiliaryPersonName());
                                if (auxiliaryDtoListBean.getProportion() > 0) {
                                    auxStringBuilder.append(" ");
                                    auxStringBuilder.append(auxiliaryDtoListBean.getProportion());
                                    auxStringBuilder.append("%");
                                }
                                auxStringBuilder.append("，");
                            }
                        }
                    }
                    // Guards against a line left empty when every entry was null.
                    if (!TextUtils.isEmpty(auxStringBuilder.toString())) {
                        addDetailRow(context.getString(R.string.fm_order_follow_auxiliary), auxStringBuilder.toString(), false, holder.contentLayout);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds the main text with the names of the tagged reviewers coloured and their phone numbers
     * made tappable. It falls back to buildPlainText when the reviewer list is null or empty, or
     * when the first reviewer has no name.
     */
    private SpannableString buildContentText(FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean bean) {
        SpannableString ss;
        if (bean.getReviewUserList() == null) {
            return buildPlainText(bean);
        }
        List<FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean.ReviewUserListBean> mReviewUserList
                = bean.getReviewUserList();
        if (mReviewUserList.isEmpty() || TextUtils.isEmpty(mReviewUserList.get(0).getReviewUserName())) {
            return buildPlainText(bean);
        }
        int length = 0;
        // Line breaks are removed first, so the indexes below refer to the single-line text.
        String str = StringUtils2.removeLineBreaks(bean.getOrderReviewContent());
        for (int i = 0; i < bean.getReviewUserList().size(); i++) {
            String phone = bean.getReviewUserList().get(i).getReviewPhone();
            if (!TextUtils.isEmpty(phone)) {
                // The bracketed form is tried first so that "(phone)" is removed whole; otherwise
                // only the bare number is removed, and str.replace removes every occurrence.
                if (str.contains("(" + phone + ")")) {
                    String oldStr = "(" + phone + ")";
                    str = str.replace(oldStr, "");
                } else if (str.contains(phone)) {
                    str = str.replace(phone, "");
                }
            }
        }
        // builder starts from the phone-free text, and each phone is then put back at a fixed
        // position after its owner's name.
        StringBuilder builder = new StringBuilder(str);
        for (int i = 0; i < bean.getReviewUserList().size(); i++) {
            String phone = bean.getReviewUserList().get(i).getReviewPhone();
            String name = bean.getReviewUserList().get(i).getReviewUserName();
            // The check is against str, the text without phones, so a reviewer whose name is
            // absent gets no phone and no styling.
            if (str.contains(name)) {
                if (!TextUtils.isEmpty(phone)) {//有电话号码的情况
                    // Puts the phone back one character past the end of the name, or at the end of
                    // the text when the name ends it, so the single character after the name stays
                    // between them. The search starts at `length`,
                    // so a name that appears more than once is matched to its next occurrence, in
                    // list order.
                    builder.insert(Math.min(builder.indexOf(name, length) + name.length() + 1, builder.length()), phone);
                    // Puts a space, the fm_span_img string and another space in front of the
                    // phone. Trace: name "Li", phone "138", text "To Li, ok" gives "To Li,138 ok"
                    // and then "To Li, <marker> 138 ok".
                    builder.insert(builder.indexOf(phone, length), " " + context.getString(R.string.fm_span_img) + " ");

                    // Moves the search start past this phone so the next reviewer is found after
                    // it.
                    length = builder.indexOf(phone, length) + phone.length();
                } else {//没有电话号码的情况
                    // Without a phone, the search start moves past the name and the one character
                    // after it.
                    length = builder.indexOf(name, length) + name.length() + 1;
                }
            }

        }

        // Returns an empty spannable when the text is empty, leaving no spans to place.
        if (TextUtils.isEmpty(builder.toString())) {
            return new SpannableString("");
        }
        ss = new SpannableString(builder.toString());

        try {
            //之后的文案全为黑色
            if (ss.length() > 6) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(R.string.fm_color_151515))), 6,
                        ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //添加其他颜色
            int newLength = 0;
            // Repeats the first loop's walk through the text, with newLength playing the role of
            // length, so each reviewer's spans land on the same occurrence that received its
            // phone.
            for (int i = 0; i < bean.getReviewUserList().size(); i++) {
                final String phone = bean.getReviewUserList().get(i).getReviewPhone();
                String name = bean.getReviewUserList().get(i).getReviewUserName();
                if (str.contains(name)) {
                    if (TextUtils.isEmpty(phone)) {
                        // Without a phone, the colour runs from one character before the name to
                        // one character after it.
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(R.string.fm_color_4f9efa))),
                                builder.indexOf(name, newLength) - 1, builder.indexOf(name, newLength) + name.length() + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        newLength = builder.indexOf(name, newLength) + name.length();
                    } else {
                        // With a phone, the colour and the click area both run from one character
                        // before the name to the end of the phone.
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(R.string.fm_color_4f9efa))),
                                builder.indexOf(name, newLength) - 1, builder.indexOf(phone, newLength) + phone.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Tapping the range opens the call dialog for this reviewer's phone; the
                        // underline is turned off so only the colour marks the link.
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                CallPhoneUtils
                                        .showCallPhoneDialog(context, phone);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, builder.indexOf(name, newLength) - 1, builder.indexOf(phone, newLength) + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The icon covers the three characters that end just before the space in
                        // front of the phone, which is where the inserted marker sits.
                        ss.setSpan(new ImageSpan(context, R.drawable.fm_phone), builder.indexOf(phone, newLength) - 4, builder.indexOf(phone, newLength) - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        newLength = builder.indexOf(phone, newLength) + phone.length();
                    }
                }
            }
        } catch (Exception e) {
            // Any index error in the span pass, such as a start of -1 when a name begins the text,
            // ends the pass early; the text is returned with the spans placed up to that point.
            e.printStackTrace();
        }

        return ss;
    }

    /**
     * Stores the reference without notifying the list, so it must be set before binding, or be
     * followed by a refresh, for type 6, 9 and 10 rows to use it.
     */
    public void setDetailBean(FmJobDetailBean.DetailDtoBean detailBean) {
        this.detailBean = detailBean;
    }

    /**
     * Also does not notify the list; only the value 13 changes what types 6, 9 and 10 show.
     */
    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    /**
     * 创建一个控件
     */
    private TextView createTextView(String text, int colorRes) {
        // colorRes is passed straight to setTextColor, so callers must pass a resolved colour
        // value, as the getColor calls do, not a resource id.
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(llParams);
        textView.setPadding(0, (int) context.getResources().getDimension(R.dimen.dimen_8dp), 0, 0);

        textView.setText(text);
        textView.setTextColor(colorRes);
        // setTextSize with a single float uses scaled pixels, so this is 15sp.
        textView.setTextSize(15);
        return textView;
    }

    /**
     * 展示附件
     */
    private void showAttachments(FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean bean, LinearLayout photoLayout) {
        // Only attachments whose URL passes StringUtils2.isHttpUrl are shown; if none pass, the
        // layout stays visible but empty, because onBindViewHolder cleared it.
        List<FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean.AttachDtoListBean> picList = bean.getAttachDtoList();
        if (CollectionUtils.isEmpty(picList)) {
            photoLayout.setVisibility(View.GONE);
        } else {
            photoLayout.setVisibility(View.VISIBLE);
            ArrayList<String> imgPathList = new ArrayList<>();

            for (int i = 0; i < picList.size(); i++) {
                if (StringUtils2.isHttpUrl(picList.get(i).getAdjunctUrl())) {
                    imgPathList.add(picList.get(i).getAdjunctUrl());
                }
            }
            if (!imgPathList.isEmpty()) {
                LFImageLayoutManager.showImages(context, photoLayout, imgPathList);
            }
        }

    }


    /**
     * Appends a "title：value" row and skips it entirely when the value is null or empty. isBlod
     * turns on fake bold for both texts, and every caller here passes false.
     */
    private void addDetailRow(String title, String name, boolean isBlod, LinearLayout contentLayout) {

        if (TextUtils.isEmpty(name)) {
            return;
        }

        // Inflated with a null root, so the layout's root params are not applied, and the parent
        // LinearLayout gives it default params when the row is added.
        View detailRow = LayoutInflater.from(context).inflate(R.layout.item_detial_follow_textview, null);
        TextView tvTitle = (TextView) detailRow.findViewById(R.id.item_detail_tvTitle);
        TextView tvName = (TextView) detailRow.findViewById(R.id.item_detail_tvName);

        // A full-width colon is appended to the title, so callers pass titles without one.
        tvTitle.setText(title + "：");
        tvName.setText(name);

        if (isBlod) {
            tvTitle.getPaint().setFakeBoldText(true);
            tvName.getPaint().setFakeBoldText(true);
        }

        contentLayout.addView(detailRow);
    }

    /**
     * 构建记录信息的纯文本
     */
    private SpannableString buildPlainText(FmJobDetailBean.DetailDtoBean.OrderReviewDtoListBean bean) {
        SpannableString ss;
        // Null or empty content gives an empty spannable; otherwise line breaks are removed and
        // the same six-character colour rule as buildContentText applies.
        if (!TextUtils.isEmpty(bean.getOrderReviewContent())) {
            String str = StringUtils2.removeLineBreaks(bean.getOrderReviewContent());


            ss = new SpannableString(str);
            //之后的文案全为黑色
            if (ss.length() > 6) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor(context.getString(R.string.fm_color_151515))), 6,
                        ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            return new SpannableString("");
        }

        return ss;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, matching the single holder type built in onCreateViewHolder.
        return 0;
    }

    /**
     * Caches the row's child views once per holder so binds do not repeat findViewById.
     */
    class OrderFollowViewHolder extends RecyclerView.ViewHolder {

        private View topLine;
        private View bottomLine;
        private View bottomDivider;
        private TextView titleView;
        private TextView timeView;
        private TextView chargeNameView;
        private LinearLayout contentLayout;
        private LinearLayout photoLayout;
        private RelativeLayout videoLayout;
        private TextView recordTimeView;
        private RelativeLayout playLayout;

        public OrderFollowViewHolder(View itemView) {
            super(itemView);

            topLine = itemView.findViewById(R.id.v_item_ofollow_top);
            bottomLine = itemView.findViewById(R.id.v_item_ofollow_bottom);
            bottomDivider = itemView.findViewById(R.id.v_item_ofollow_bottomLine);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_ofollow_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_item_ofollow_time);
            chargeNameView = (TextView) itemView.findViewById(R.id.tv_item_ofollow_chargeName);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_ofollow_content);
            photoLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_ofollow_photo);
            videoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_ofollow_video);
            recordTimeView = (TextView) itemView.findViewById(R.id.tv_item_ofollow_recordTime);
            playLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_ofollow_play);
        }
    }

    /**
     * Frees the shared player if a recording was ever played and does nothing otherwise; call it
     * when the hosting screen is torn down.
     */
    public void releasePlayer() {
        if (voicePlayer != null) {
            voicePlayer.release();
        }

    }


}
