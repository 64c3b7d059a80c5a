/*
 * Builds one list row per review record of an order. getView reuses a cached MaintainViewHolder,
 * fills the common header, hides every optional section, then picks a binder by orderReviewType: 6
 * shows work order photos, 9 an execution photo, 10 paid part text plus device and finish photos,
 * 13 forwarding photos, and 1 a voice message with reply photos. Each binder filters the record's
 * attachments by adjunctType and passes the URLs to LFImageLayoutManager, while the paid part text
 * comes from the one OrderLiftFixVoEntity shared by all rows.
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
 * 电梯工单详情-维修记录 适配器
 *
 */
public class EvOrderDetailMaintainAdapter extends BaseAdapter<OrderLiftReviewVoListEntity> {
    /**
     * Order-level fix record passed at construction; it is the same for every row and is read only
     * for the paid part text of type 10 records.
     */
    private OrderLiftFixVoEntity fixEntity;

    /**
     * fixEntity is dereferenced in this constructor, so a null fix record throws at construction
     * rather than later when a type 10 row is bound.
     */
    public EvOrderDetailMaintainAdapter(Context context, List<OrderLiftReviewVoListEntity> list,
                                        OrderLiftFixVoEntity fixEntity) {
        super(context, list);
        this.fixEntity = fixEntity;
        String locaiton = fixEntity.location;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintainViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_elev_jobdetail, null);
            holder = new MaintainViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MaintainViewHolder) convertView.getTag();
        }

        final OrderLiftReviewVoListEntity entity = mList.get(position);
        bindHeader(holder, entity);

        // Rows are recycled, so all optional sections are hidden before binding; each binder turns
        // on only the sections its type uses, and anything shown for a previous row of another
        // type stays hidden.
        resetSections(holder);

        int type = entity.orderReviewType;
        // Any type not listed here, including 7, shows just the header.
        if (type == 6) {
            bindWorkOrderPhotos(holder, entity);
        } else if (type == 7) {

        } else if (type == 9) {
            bindExecutePhoto(holder, entity);
        } else if (type == 10) {
            bindDeviceAndFinishPhotos(holder, entity);
        } else if (type == 13) {
            bindTransferPhotos(holder, entity);
        } else if(type == 1) {
            bindSoundAndPhotos(holder,entity);
        }

        return convertView;
    }

    private void resetSections(MaintainViewHolder holder) {
        holder.replyContainer.setVisibility(View.GONE);
        holder.textContainer.setVisibility(View.GONE);
        holder.images1Container.setVisibility(View.GONE);
        holder.images2Container.setVisibility(View.GONE);
        holder.images3Container.setVisibility(View.GONE);
    }

    /**
     * 绑定执行时拍照
     *
     * @param holder
     * @param entity
     */
    private void bindExecutePhoto(MaintainViewHolder holder, OrderLiftReviewVoListEntity entity) {
        holder.textContainer.setVisibility(View.VISIBLE);
        holder.textContainer.removeAllViews();
        List<AttachEntity> list = entity.orderLiftReviewAttachVoList;
        // The execution photo appears only when the record has exactly one attachment, of
        // adjunctType 3 with a non-empty URL; two attachments, or one of another type, show no
        // image.
        if (list == null || list.size() != 1) {
            return;
        }

        if (list.get(0).adjunctType != 3 || TextUtils.isEmpty(list.get(0).adjunctUrl)) {
            return;
        }

        holder.images1Container.setVisibility(View.VISIBLE);
        holder.remark1Text.setText("执行时拍照：");

        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(list.get(0).adjunctUrl);
        showImages(holder.images1Layout, imageList);

        holder.textContainer.removeAllViews();
    }

    /**
     * 绑定8-9 维修时拍的照片，是否更换付费部件，和付费部件描述，和完成时拍照
     *
     * @param holder
     * @param entity
     */
    private void bindDeviceAndFinishPhotos(MaintainViewHolder holder, OrderLiftReviewVoListEntity entity) {
        holder.textContainer.setVisibility(View.VISIBLE);
        holder.textContainer.removeAllViews();
        //显示文字部分
        if (!TextUtils.isEmpty(fixEntity.paymentPartDescription)) {
            holder.textContainer.addView(createTextView("是否更换付费部件：["
                    + "是" + "]"
                    + " 付费部件说明：[" + fixEntity.paymentPartDescription + "]"));
        } else {
            holder.textContainer.addView(createTextView("是否更换付费部件：[否]"));
        }


        List<AttachEntity> list = entity.orderLiftReviewAttachVoList;
        ArrayList<String> imageList = new ArrayList<>();
        //8 是设备的图片第一组
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AttachEntity attachEntity = list.get(i);
                if (attachEntity.adjunctType == 8 && !TextUtils.isEmpty(attachEntity.adjunctUrl)) {
                    imageList.add(attachEntity.adjunctUrl);
                }
            }
        }

        // A group with no matching images keeps the hidden state set by resetSections.
        if (!imageList.isEmpty()) {
            holder.images1Container.setVisibility(View.VISIBLE);
            holder.remark1Text.setText("设备的照片：");
            showImages(holder.images1Layout, imageList);
        }

        //9 是完成时拍照第2组
        List<AttachEntity> finishAttachList = entity.orderLiftReviewAttachVoList;
        ArrayList<String> imageList2 = new ArrayList<>();
        if (finishAttachList != null && finishAttachList.size() > 0) {
            for (int i = 0; i < finishAttachList.size(); i++) {
                AttachEntity attachEntity = finishAttachList.get(i);
                if (attachEntity.adjunctType == 9 && !TextUtils.isEmpty(attachEntity.adjunctUrl)) {
                    imageList2.add(attachEntity.adjunctUrl);
                }
            }
        }

        if (!imageList2.isEmpty()) {
            holder.images2Container.setVisibility(View.VISIBLE);
            holder.remark2Text.setText("完成时拍照：");
            showImages(holder.images2Layout, imageList2);
        }
    }

    /**
     * 绑定13-转发时拍的照片
     * @param holder
     * @param entity
     */
    private void bindTransferPhotos(MaintainViewHolder holder, OrderLiftReviewVoListEntity entity) {
        List<AttachEntity> list = entity.orderLiftReviewAttachVoList;
        ArrayList<String> imageList = new ArrayList<>();
        //2 是转发时拍的照片
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AttachEntity attachEntity = list.get(i);
                if (attachEntity.adjunctType == 2 && !TextUtils.isEmpty(attachEntity.adjunctUrl)) {
                    imageList.add(attachEntity.adjunctUrl);
                }
            }
        }

        if (!imageList.isEmpty()) {
            holder.images1Container.setVisibility(View.VISIBLE);
            holder.remark1Text.setText("转发时拍照：");
            showImages(holder.images1Layout, imageList);
        }
    }

    /**
     * Fills the reply area of type 1 records with a voice message and photos; the reply container,
     * hidden by resetSections, is shown only when a sound URL or at least one adjunctType 2 photo
     * exists.
     */
    private void bindSoundAndPhotos(MaintainViewHolder holder, OrderLiftReviewVoListEntity entity) {
        List<AttachEntity> list = entity.orderLiftReviewAttachVoList;
        String soundUrl = entity.soundUrl;
        int duraTime = entity.soundLength;
        ArrayList<String> imageList = new ArrayList<>();

        // The null check sits in the loop condition, so a null attachment list simply collects no
        // images.
        for (int i=0;list != null && i< list.size();i++){
            AttachEntity attachEntity = list.get(i);
            final String imageUrl = attachEntity.adjunctUrl;
            if(TextUtils.isEmpty(imageUrl)) continue;
            //该条记录有照片数据
            if(attachEntity.adjunctType == 2){
                imageList.add(imageUrl);
            }
        }

        if(TextUtils.isEmpty(soundUrl)){//不显示语音消息
            holder.recordContainer.setVisibility(View.GONE);
        }else{//显示语音消息

            holder.replyContainer.setVisibility(View.VISIBLE);
            holder.recordContainer.setVisibility(View.VISIBLE);
            // The record container is cleared before adding, so a recycled row never shows a
            // second voice view from its previous binding.
            holder.recordContainer.removeAllViews();
            VoiceRecordView voiceRecordView = new VoiceRecordView(mContext);
            // The shown value is soundLength as text; the URL travels in the view tag and is read
            // back on click, where it is passed to AudioDownloader.downloadAudio.
            voiceRecordView.setValue(String.valueOf(duraTime));
            voiceRecordView.setTag(soundUrl);
            voiceRecordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String soundUrl = (String) v.getTag();
                    AudioDownloader audioDownloader = new AudioDownloader(mContext);
                    audioDownloader.downloadAudio(soundUrl);
                }
            });
            // 将语音消息添加到布局
            holder.recordContainer.addView(voiceRecordView);
        }

        // recordContainer and replyPhotosContainer are not touched by resetSections, so this
        // method sets their visibility explicitly in both branches.
        if(imageList.isEmpty()){
            holder.replyPhotosContainer.setVisibility(View.GONE);
        }else{
            holder.replyContainer.setVisibility(View.VISIBLE);
            holder.replyPhotosContainer.setVisibility(View.VISIBLE);
            showImages(holder.replyPhotosContainer,imageList);
        }
    }

    /**
     * Sets the text shared by every record type and wires the chat and phone buttons; listeners
     * are reassigned on each bind so they act on the current record, not the one a recycled row
     * held before.
     */
    private void bindHeader(MaintainViewHolder holder, final OrderLiftReviewVoListEntity entity) {
        // createTime is turned into a string and formatted with the pattern "yyyy-MM-dd HH:mm:ss"
        // by DateUtils2.
        String timeText = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", String.valueOf(entity.createTime));
        holder.jobStateText.setText(entity.orderReviewTypeName);
        holder.timeText.setText(timeText);
        holder.memoText.setText(entity.orderReviewContent);

        // The creator's name and both contact buttons appear only when the record has a qdImCode;
        // without it all three are hidden, including the phone button even when a phone number
        // exists.
        if (TextUtils.isEmpty(entity.qdImCode)) {
            holder.personNameText.setVisibility(View.GONE);
            holder.imButton.setVisibility(View.GONE);
            holder.phoneButton.setVisibility(View.GONE);
        } else {
            holder.personNameText.setVisibility(View.VISIBLE);
            holder.imButton.setVisibility(View.VISIBLE);
            holder.phoneButton.setVisibility(View.VISIBLE);
            holder.personNameText.setText(entity.createUserName);
        }
        holder.imButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qdimCode = entity.qdImCode;
                // The chat click checks again for a code and refuses a chat with the logged-in
                // user, compared by user id against createUserId, showing a toast in either case;
                // otherwise it sends a private IM broadcast with the creator's name and code.
                if (TextUtils.isEmpty(qdimCode)) {
                    ToastUtil.show(mContext, "不能与此人聊天");
                    return;
                }

                String creatorId = entity.createUserId;
                if (UserSession.getLoginUserId().equals(creatorId)) {
                    ToastUtil.show(mContext, "不能与自己聊天");
                    return;
                }

                CrmRouter.sendImPrivateBroadcast(mContext, entity.createUserName, qdimCode);
            }
        });
        holder.phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = entity.createUserPhone;
                CallPhoneUtils.showCallPhoneDialog(mContext, phone);
            }
        });
    }

    /**
     * 绑定工单详情里的照片
     *
     * @param entity
     */
    private void bindWorkOrderPhotos(MaintainViewHolder holder, OrderLiftReviewVoListEntity entity) {

        List<AttachEntity> list = entity.orderLiftReviewAttachVoList;
        ArrayList<String> imageList = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            return;
        }

        // Work order photos are shown only when the first attachment has adjunctType 1; then every
        // type 1 attachment with a URL is collected. For types [1, 2, 1] two images appear, for
        // [2, 1] none.
        if (list.get(0).adjunctType != 1) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            AttachEntity attachEntity = list.get(i);
            if (attachEntity.adjunctType == 1 && !TextUtils.isEmpty(attachEntity.adjunctUrl)) {
                imageList.add(attachEntity.adjunctUrl);
            }
        }

        if (imageList.isEmpty()) {
            return;
        }

        holder.images1Container.setVisibility(View.VISIBLE);
        holder.remark1Text.setText("工单详情：");
        showImages(holder.images1Layout, imageList);
    }

    /**
     * Every image group is filled through LFImageLayoutManager.initLlImages, which receives the
     * context, the target layout and the URL list.
     */
    private void showImages(LinearLayout layout, ArrayList<String> imageList) {
        LFImageLayoutManager.initLlImages(mContext, layout, imageList);
    }

    /**
     * Builds the plain 14dp lines of the text section in color c4, used for the paid part answer.
     */
    private TextView createTextView(String text) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color.c4));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(text);
        return textView;
    }

    /**
     * 维修记录ViewHolder
     */
    private class MaintainViewHolder {
        private TextView jobStateText, personNameText, timeText, memoText;//记录类型 记录人名字
        private ImageView imButton, phoneButton;//私聊 电话
        private LinearLayout replyContainer;//回复布局
        private LinearLayout recordContainer, replyPhotosContainer;//语音布局  图片布局

        private LinearLayout textContainer;

        private LinearLayout images1Container;
        private TextView remark1Text;
        private LinearLayout images1Layout;

        private LinearLayout images2Container;
        private TextView remark2Text;
        private LinearLayout images2Layout;

        private LinearLayout images3Container;

        public void bindViews(View convertView) {
            jobStateText = (TextView) convertView.findViewById(R.id.jobState_item);
            personNameText = (TextView) convertView.findViewById(R.id.personName_item);
            imButton = (ImageView) convertView.findViewById(R.id.im_item);
            phoneButton = (ImageView) convertView.findViewById(R.id.phone_item);
            timeText = (TextView) convertView.findViewById(R.id.time_item);
            memoText = (TextView) convertView.findViewById(R.id.memo_item);
            replyContainer = (LinearLayout) convertView.findViewById(R.id.container_reply_item);
            // The reply, text and image containers start hidden on inflation, matching the state
            // resetSections restores on each bind.
            replyContainer.setVisibility(View.GONE);
            recordContainer = (LinearLayout) convertView.findViewById(R.id.record_item);
            replyPhotosContainer = (LinearLayout) convertView.findViewById(R.id.replyPhtos_item);

            textContainer = (LinearLayout) convertView.findViewById(R.id.container_text_item);
            textContainer.setVisibility(View.GONE);

            images1Container = (LinearLayout) convertView.findViewById(R.id.container_images1_item);
            images1Container.setVisibility(View.GONE);
            remark1Text = (TextView) convertView.findViewById(R.id.remark_images1_item);
            images1Layout = (LinearLayout) convertView.findViewById(R.id.images1_item);

            images2Container = (LinearLayout) convertView.findViewById(R.id.container_images2_item);
            images2Container.setVisibility(View.GONE);
            remark2Text = (TextView) convertView.findViewById(R.id.remark_images2_item);
            images2Layout = (LinearLayout) convertView.findViewById(R.id.images2_item);

            images3Container = (LinearLayout) convertView.findViewById(R.id.container_images3_item);
            images3Container.setVisibility(View.GONE);
            TextView remark3Text = (TextView) convertView.findViewById(R.id.remark_images3_item);
            LinearLayout images3Layout = (LinearLayout) convertView.findViewById(R.id.images3_item);
        }
    }

}
