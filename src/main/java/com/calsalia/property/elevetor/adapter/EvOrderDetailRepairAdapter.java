/*
 * Renders the repair history of an elevator order with one row per review record. getView binds
 * the shared header (type name, time, remark and contact icons), hides every optional section, and
 * then reopens only the sections that the record's orderReviewType selects. Types 6, 7, 9, 10, 13
 * and 1 each have a binder, and any other type shows only the header. Each binder fills text lines
 * and photo groups by filtering the record's attachments on adjunctType. The repair info passed in
 * at construction feeds the type 10 text, and displayMode is read only by the device photo binder.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.base.download.AudioDownloader;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.elevetor.bean.AttachEntity;
import com.calsalia.property.elevetor.bean.OrderLiftFixChangeVoListEntity;
import com.calsalia.property.elevetor.bean.OrderLiftFixVoEntity;
import com.calsalia.property.elevetor.bean.OrderLiftReviewVoListEntity;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.view.VoiceRecordView;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 电梯订单详情中维修记录列表的adapter
 */
public class EvOrderDetailRepairAdapter extends BaseAdapter<OrderLiftReviewVoListEntity>{
    /**
     * Read only in bindDevicePhotos. setDisplayMode changes it and rebinds the visible rows.
     */
    private int displayMode;//显示模式
    /**
     * Shared by every type 10 row: whichever record is bound, the same part list, solution and fee
     * are shown. It must be non-null whenever a type 10 record is present, because bindFixDetails
     * reads it without a check.
     */
    private OrderLiftFixVoEntity fixEntity;//维修信息

    public EvOrderDetailRepairAdapter(Context context, List<OrderLiftReviewVoListEntity> mList, int displayMode,
                                      OrderLiftFixVoEntity fixEntity) {
        super(context, mList);
        this.displayMode = displayMode;
        this.fixEntity = fixEntity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RepairViewHolder holder;
        View view = null;
        // Same recycling pattern: inflate and tag a holder when there is no recycled view,
        // otherwise take the holder back from the tag.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_elev_jobdetail, null);
            holder = new RepairViewHolder();
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (RepairViewHolder) convertView.getTag();
            view = convertView;
        }
        final OrderLiftReviewVoListEntity entity = mList.get(position);
        // Order matters here. The header is bound first, then hideOptionalViews resets any
        // sections a recycled row left visible from another record type, and only then does the
        // type-specific binder below reopen the sections it uses.
        bindCommonInfo(holder, entity);//显示共有的控件填充
        hideOptionalViews(holder);//默认隐藏可选的控件
        //填充个性化的界面的数据
        if (entity.orderReviewType == 6) {
            bindDetailPhotos(holder,entity);//填充detail和照片信息的情况
        } else if (entity.orderReviewType == 7) {
            bindDescriptionPhotos(holder, entity);//填充描述信息和多照片的情况
        } else if (entity.orderReviewType == 9) {
            bindDevicePhotos(holder, entity);//填充设备照片的情况
        } else if (entity.orderReviewType == 10) {
            bindFixDetails(holder, entity);//填充各个部件名称和照片信息等等数据情况的
        } else if (entity.orderReviewType == 13) {
            bindTransferPhotos(holder, entity);//填充维修任务转发
        } else if (entity.orderReviewType == 1) {
            bindRecordAndReplyPhotos(holder, entity);//填充录音和回复图片
        }
        return view;
    }

    private void bindCommonInfo(RepairViewHolder holder, final OrderLiftReviewVoListEntity entity) {
        //共有的界面数据填充
        holder.stateText.setText(entity.orderReviewTypeName);//记录类型名称
        // createTime is converted to a string and formatted as a timestamp with date and seconds.
        String strTime = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(entity.createTime));
        holder.timeText.setText(strTime);//时间
        holder.memoText.setText(entity.orderReviewContent);//备注文字
        //人名、电话、im
        if (TextUtils.isEmpty(entity.qdImCode)) {//如果为null则隐藏
            holder.personNameText.setVisibility(View.GONE);
            holder.imChatIcon.setVisibility(View.GONE);
            holder.phoneIcon.setVisibility(View.GONE);
        } else {
            holder.personNameText.setVisibility(View.VISIBLE);
            holder.imChatIcon.setVisibility(View.VISIBLE);
            holder.phoneIcon.setVisibility(View.VISIBLE);
            holder.personNameText.setText(entity.createUserName);
        }
        //点击im会话对话框的跳转
        holder.imChatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String imcode = entity.qdImCode;
                // Checks the IM code again at click time and shows a toast instead of opening a
                // chat when it is empty.
                if (TextUtils.isEmpty(imcode)) {
                    ToastUtil.show(mContext, "\u4e0d\u80fd\u4e0e\u6b64\u4eba\u804a\u5929");
                    return;
                }
                String userId = entity.createUserId;
                // When the record's creator is the logged-in user, a toast is shown instead of
                // broadcasting a private chat request.
                if (UserSession.getLoginUserId().equals(userId)) {
                    ToastUtil.show(mContext, "\u4e0d\u80fd\u4e0e\u81ea\u5df1\u804a\u5929");
                } else {
                    CrmRouter.sendImPrivateBroadcast(mContext, entity.createUserName, imcode);
                }
            }
        });
        /**
         * 拨打电话
         */
        holder.phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The creator's phone number is handed unchanged to the shared call dialog helper.
                String phone = entity.createUserPhone;
                CallPhoneUtils.showCallPhoneDialog(mContext, phone);
            }
        });
    }

    /**
     * Keeps attachments of adjunctType 2 with a non-empty URL as reply photos. The reply container
     * is opened if there is a sound URL or at least one such photo, and stays hidden from
     * hideOptionalViews when there is neither.
     */
    private void bindRecordAndReplyPhotos(RepairViewHolder holder, OrderLiftReviewVoListEntity entity) {
        List<AttachEntity> attachEntity = entity.orderLiftReviewAttachVoList;
        String url = entity.soundUrl;//录音的url地址
        int soundLength = entity.soundLength;//录音长度

        ArrayList<String> images = new ArrayList<>();//图片
        if (attachEntity != null) {
            for (int i = 0; i < attachEntity.size(); i++) {
                AttachEntity attach = attachEntity.get(i);
                String imageUrl = attach.adjunctUrl;
                if (!TextUtils.isEmpty(imageUrl)) {
                    if (attach.adjunctType == 2) {
                        images.add(imageUrl);
                    }
                }
            }
        }
        // With no sound URL only the record area is hidden. The reply container is left as it is,
        // so photos below can still open it.
        if (TextUtils.isEmpty(url)) {
            holder.recordContainer.setVisibility(View.GONE);
        } else {
            holder.replyContainer.setVisibility(View.VISIBLE);
            holder.recordContainer.setVisibility(View.VISIBLE);
            // Clears any voice view added when this recycled row was bound before, so exactly one
            // voice view appears.
            holder.recordContainer.removeAllViews();
            VoiceRecordView voiceRecord = new VoiceRecordView(mContext);
            voiceRecord.setValue(String.valueOf(soundLength));
            // The URL is kept in the view's tag so the click handler reads it from the clicked
            // view. A soundLength of 12, for example, is shown as the string "12".
            voiceRecord.setTag(url);
            voiceRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new downloader is created on each tap and given the URL from the tag.
                    new AudioDownloader(mContext).downloadAudio((String) v.getTag());
                }
            });
            holder.recordContainer.addView(voiceRecord);
        }

        /**
         * 图片集合
         */
        if (images.isEmpty()) {
            holder.replyPhotos.setVisibility(View.GONE);
        } else {
            holder.replyContainer.setVisibility(View.VISIBLE);
            holder.replyPhotos.setVisibility(View.VISIBLE);
            showImages(holder.replyPhotos, images);
        }
    }

    /**
     * Transfer records show only attachments of adjunctType 4 with a non-empty URL, in the first
     * image group.
     */
    private void bindTransferPhotos(RepairViewHolder holder, OrderLiftReviewVoListEntity entity) {
        List<AttachEntity> attach = entity.orderLiftReviewAttachVoList;
        //转发的情况使用：
        ArrayList<String> images = new ArrayList<>();
        if (attach != null && attach.size() > 0) {
            for (int i = 0; i < attach.size(); i++) {
                AttachEntity sub = attach.get(i);
                if (sub.adjunctType == 4) {//转发时拍照
                    String url = sub.adjunctUrl;
                    if (!TextUtils.isEmpty(url)) {
                        images.add(sub.adjunctUrl);
                    }
                }
            }
        }
        // If there is no such photo, the first image group stays hidden as hideOptionalViews left
        // it.
        if (!images.isEmpty()) {
            holder.imagesContainer1.setVisibility(View.VISIBLE);
            holder.remarkText1.setText("\u8f6c\u53d1\u65f6\u62cd\u7167\uff1a");
            showImages(holder.images1, images);
        }
    }


    /**
     * 显示多个图片的情况
     *
     * @param imagesContainer
     * @param images
     */
    private void showImages(LinearLayout imagesContainer, ArrayList<String> images) {
        // Every photo group is filled through this single call, which passes the context, the
        // target layout and the URL list to the image layout manager.
        LFImageLayoutManager.initLlImages(mContext, imagesContainer, images);
    }

    /**
     * Shows a photo only when the attachment list holds exactly one entry, that entry is of
     * adjunctType 3 and its URL is non-empty. A list with one type 3 entry and one type 5 entry
     * therefore shows nothing. The text container is made visible but no lines are added to it.
     */
    private void bindDevicePhotos(RepairViewHolder holder, OrderLiftReviewVoListEntity entity) {
        /**
         * 设备照片
         */
        holder.textContainer.setVisibility(View.VISIBLE);
        holder.textContainer.removeAllViews();
        List<AttachEntity> images = entity.orderLiftReviewAttachVoList;
        if (images != null && images.size()==1 && images.get(0).adjunctType==3 && !TextUtils.isEmpty(images.get(0).adjunctUrl)) {
            holder.imagesContainer1.setVisibility(View.VISIBLE);
            holder.remarkText1.setText("\u8bbe\u5907\u7684\u7167\u7247\uff1a");
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(images.get(0).adjunctUrl);
            showImages(holder.images1, imageList);
            // In any display mode other than 1 the text container is cleared again. Both paths
            // leave it with no child views.
            if (1 != displayMode) {
                holder.textContainer.removeAllViews();
            }
        }
    }

    /**
     * 显示多张照片和多行文字的情况
     *
     * @param holder
     * @param entity
     */
    private void bindFixDetails(RepairViewHolder holder, OrderLiftReviewVoListEntity entity) {
        // The text container is emptied before lines are added, so a recycled row does not keep
        // lines from an earlier bind.
        holder.textContainer.setVisibility(View.VISIBLE);
        holder.textContainer.removeAllViews();
        //动态获取说明内容
        List<OrderLiftFixChangeVoListEntity> fixDetailsList = fixEntity.orderLiftFixChangeVoList;
        // Each part entry adds three lines and a blank line after a leading blank line. Two
        // entries, for example, give 1 + 2 × 4 = 9 lines before the solution line.
        if (fixDetailsList != null && fixDetailsList.size() > 0) {
            List<OrderLiftFixChangeVoListEntity> list = fixEntity.orderLiftFixChangeVoList;
            holder.textContainer.addView(createInfoText(""));
            for (int i = 0; i < list.size(); i++) {
                OrderLiftFixChangeVoListEntity order=list.get(i);
                holder.textContainer.addView(createInfoText("\u6545\u969c\u4e3b\u90e8\u4ef6\uff1a" + order.mainPartName));//故障主部件
                holder.textContainer.addView(createInfoText("\u6545\u969c\u6b21\u90e8\u4ef6\uff1a" + order.secondaryPartName));//故障次部件
                holder.textContainer.addView(createInfoText("\u6545\u969c\u539f\u56e0\uff1a" + order.failureCauseName));//故障原因
                holder.textContainer.addView(createInfoText(""));//空行分隔
            }
        }
        //处置方案
        if (fixEntity.solution == 1) {
            holder.textContainer.addView(createInfoText("\u5904\u7f6e\u65b9\u6848\uff1a" + fixEntity.solutionName));
        } else {
            holder.textContainer.addView(createInfoText("\u5904\u7f6e\u65b9\u6848\uff1a" + fixEntity.solutionName));
            holder.textContainer.addView(createInfoText("\u91d1\u989d\uff1a" + fixEntity.totalFee));//金额费用情况
        }

        //设备的照片
        List<AttachEntity> images = entity.orderLiftReviewAttachVoList;
        ArrayList<String> imageList = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                AttachEntity sub = images.get(i);
                if (sub.adjunctType == 5) {
                    if (!TextUtils.isEmpty(sub.adjunctUrl)) {
                        imageList.add(sub.adjunctUrl);
                    }
                }
            }
        }
        if (!imageList.isEmpty()) {
            holder.imagesContainer1.setVisibility(View.VISIBLE);
            holder.remarkText1.setText("\u8bbe\u5907\u7684\u7167\u7247\uff1a");
            showImages(holder.images1, imageList);
        }
        //旧故障照片
        List<AttachEntity> oldImages = entity.orderLiftReviewAttachVoList;
        ArrayList<String> oldImagesList = new ArrayList<>();
        if (oldImages != null && oldImages.size() > 0) {
            for (int i = 0; i < oldImages.size(); i++) {
                AttachEntity sub = oldImages.get(i);
                if (sub.adjunctType == 6) {
                    if (!TextUtils.isEmpty(sub.adjunctUrl)) {
                        oldImagesList.add(sub.adjunctUrl);
                    }
                }
            }
        }
        if (!oldImagesList.isEmpty()) {
            holder.imagesContainer2.setVisibility(View.VISIBLE);
            holder.remarkText2.setText("\u65e7\u6545\u969c\u7167\u7247\uff1a");
            showImages(holder.images2, oldImagesList);
        }
        //新故障照片
        List<AttachEntity> newImages = entity.orderLiftReviewAttachVoList;
        ArrayList<String> newImagesList = new ArrayList<>();
        if (newImages != null && newImages.size() > 0) {
            for (int i = 0; i < newImages.size(); i++) {
                AttachEntity sub = newImages.get(i);
                if (sub.adjunctType == 7) {
                    if (!TextUtils.isEmpty(sub.adjunctUrl)) {
                        newImagesList.add(sub.adjunctUrl);
                    }
                }
            }
        }
        if (!newImagesList.isEmpty()) {
            holder.imagesContainer3.setVisibility(View.VISIBLE);
            holder.remarkText3.setText("\u65b0\u6545\u969c\u7167\u7247\uff1a");
            showImages(holder.images3, newImagesList);
        }
    }

    /**
     * 填充一些描述性的信息
     *
     * @param holder
     * @param entity
     */
    private void bindDescriptionPhotos(RepairViewHolder holder, OrderLiftReviewVoListEntity entity) {
        /**
         * 受理时描述性的作用
         */
        holder.textContainer.setVisibility(View.VISIBLE);
        // The text container is opened and emptied, but this record type adds no text lines.
        holder.textContainer.removeAllViews();
        List<AttachEntity> images = entity.orderLiftReviewAttachVoList;
        ArrayList<String> imageList = new ArrayList<>();
        // Only attachments of adjunctType 1 with a non-empty URL are kept. Group one is shown only
        // if at least one remains.
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                AttachEntity sub = images.get(i);
                if (sub.adjunctType == 1) {
                    if (!TextUtils.isEmpty(sub.adjunctUrl)) {
                        imageList.add(sub.adjunctUrl);
                    }
                }
            }
            if (!imageList.isEmpty()) {
                holder.imagesContainer1.setVisibility(View.VISIBLE);
                holder.remarkText1.setText("\u8be6\u60c5\u5185\u5bb9\uff1a");
                showImages(holder.images1, imageList);
            }
        }
    }

    /**
     * notifyDataSetChanged makes the list rebind its visible rows, so bindDevicePhotos sees the
     * new mode.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }


    /**
     * 当是详情内容和图片的显示情况下
     *
     * @param holder
     * @param entity
     */
    private void bindDetailPhotos(RepairViewHolder holder,OrderLiftReviewVoListEntity entity) {
        // Attachments are scanned only when the first one is of adjunctType 1. A list of [type 2,
        // type 1], for example, shows no photos even though it contains a type 1 entry.
        List<AttachEntity> sub = entity.orderLiftReviewAttachVoList;
        ArrayList<String> images = new ArrayList<>();
        if (sub != null && sub.size() > 0) {
            if(sub.get(0).adjunctType==1) {
                for (int i = 0; i < sub.size(); i++) {
                    AttachEntity item = sub.get(i);
                    if (item.adjunctType == 1) {
                        if (!TextUtils.isEmpty(item.adjunctUrl)) {
                            images.add(item.adjunctUrl);
                        }
                    }
                }
                if (!images.isEmpty()) {
                    holder.imagesContainer1.setVisibility(View.VISIBLE);
                    holder.remarkText1.setText("\u8be6\u60c5\u5185\u5bb9\uff1a");
                    showImages(holder.images1, images);
                }
            }
        }
    }

    /**
     * 默认隐藏可选的布局
     *
     * @param holder
     */
    private void hideOptionalViews(RepairViewHolder holder) {
        // recordContainer and replyPhotos are not reset here. Only bindRecordAndReplyPhotos sets
        // their visibility, and it sets both.
        holder.replyContainer.setVisibility(View.GONE);
        holder.textContainer.setVisibility(View.GONE);
        holder.imagesContainer1.setVisibility(View.GONE);
        holder.imagesContainer2.setVisibility(View.GONE);
        holder.imagesContainer3.setVisibility(View.GONE);
    }

    /**
     * Builds one info line in color c4 at 14 dip. An empty string gives a blank separator line.
     */
    private TextView createInfoText(String txt) {
        TextView view = new TextView(mContext);
        view.setTextColor(mContext.getResources().getColor(R.color.c4));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setText(txt);
        return view;
    }

    /**
     * Holds every view of a repair row so getView and the binders never look them up again.
     */
    private class RepairViewHolder {
        private TextView stateText;//记录类型名称
        private TextView personNameText;//姓名
        private ImageView imChatIcon;//IM
        private ImageView phoneIcon;//电话
        private TextView timeText;//时间
        private TextView memoText;//备注
        private LinearLayout replyContainer;//回复整个布局
        private LinearLayout recordContainer;//录音
        private LinearLayout replyPhotos;//回复图片

        /**
         * Receives the text lines built by createInfoText.
         */
        private LinearLayout textContainer;
        //第一组图片
        private LinearLayout imagesContainer1;
        private TextView remarkText1;
        private LinearLayout images1;
        //第二组图片
        private LinearLayout imagesContainer2;
        private TextView remarkText2;
        private LinearLayout images2;
        //第三组图片
        private LinearLayout imagesContainer3;
        private TextView remarkText3;
        private LinearLayout images3;

        /**
         * Sets the optional sections to GONE once on inflation. getView hides them again on every
         * bind through hideOptionalViews.
         */
        public void bindViews(View view) {
            stateText = (TextView) view.findViewById(R.id.jobState_item);
            personNameText = (TextView) view.findViewById(R.id.personName_item);
            imChatIcon = (ImageView) view.findViewById(R.id.im_item);
            phoneIcon = (ImageView) view.findViewById(R.id.phone_item);
            timeText = (TextView) view.findViewById(R.id.time_item);
            memoText = (TextView) view.findViewById(R.id.memo_item);

            replyContainer = (LinearLayout) view.findViewById(R.id.container_reply_item);
            replyContainer.setVisibility(View.GONE);
            recordContainer = (LinearLayout) view.findViewById(R.id.record_item);
            replyPhotos = (LinearLayout) view.findViewById(R.id.replyPhtos_item);


            textContainer = (LinearLayout) view.findViewById(R.id.container_text_item);
            textContainer.setVisibility(View.GONE);
            imagesContainer1 = (LinearLayout) view.findViewById(R.id.container_images1_item);
            imagesContainer1.setVisibility(View.GONE);
            remarkText1 = (TextView) view.findViewById(R.id.remark_images1_item);
            images1 = (LinearLayout) view.findViewById(R.id.images1_item);
            imagesContainer2 = (LinearLayout) view.findViewById(R.id.container_images2_item);
            imagesContainer2.setVisibility(View.GONE);
            remarkText2 = (TextView) view.findViewById(R.id.remark_images2_item);
            images2 = (LinearLayout) view.findViewById(R.id.images2_item);
            imagesContainer3 = (LinearLayout) view.findViewById(R.id.container_images3_item);
            imagesContainer3.setVisibility(View.GONE);
            remarkText3 = (TextView) view.findViewById(R.id.remark_images3_item);
            images3 = (LinearLayout) view.findViewById(R.id.images3_item);
        }
    }

}
