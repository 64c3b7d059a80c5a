/*
 * Displays a RongCloud IM custom message whose content is an order encoded as a JSON string. The
 * string is parsed with fastjson into MessageOrderBean, both for the conversation-list summary and
 * for the chat bubble. newView inflates the item layout and keeps a ViewHolder in the view's tag,
 * and bindView reads that tag back, so bindView works only on views made by newView. Taps and long
 * presses are ignored.
 */
package com.taldabex.guanjia.chat.order.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.alibaba.fastjson.JSON;
import com.taldabex.guanjia.framework.application.GJApplicationUtils;
import com.taldabex.guanjia.global.business.im.bean.CustomOrderMessage;
import com.calsalia.property.business.jobdetail.bean.MessageOrderBean;
import com.selvevio.image.manager.ImageManager;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Binds this provider to CustomOrderMessage content and has the kit show read state for these
 * messages.
 */
@ProviderTag(messageContent = CustomOrderMessage.class, showReadState = true)
public class CustomOrderMessageProvider extends IContainerItemProvider.MessageProvider<CustomOrderMessage> {


    /**
     * The overload without a Context always returns null; the summary text comes from the
     * two-argument version below.
     */
    @Override
    public Spannable getContentSummary(CustomOrderMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CustomOrderMessage data) {
        // A null message, or content that parses to a null bean, gives a null summary; otherwise
        // the summary is the order title after AndroidEmoji.ensure.
        if (data == null) {
            return null;
        }
        MessageOrderBean bean = JSON.parseObject(data.getContent(),MessageOrderBean.class);
        if (bean!=null){
            return new SpannableString(AndroidEmoji.ensure(bean.getOrderTitle()));
        }
        return null;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent; the holder goes into the tag so each later bind reuses the
        // looked-up child views.
        View view = LayoutInflater.from(context).inflate(R.layout.message_custom_order_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        return view;
    }


    @Override
    public void bindView(View v, int position, CustomOrderMessage data, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();

        // Messages sent by this user get the right-hand bubble, all others the left-hand one.
        if (message.getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND) {//消息方向，自己发送的
            viewHolder.bubble.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            viewHolder.bubble.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }
        // Content is parsed again on every bind. For a null bean, or a type other than 0, the text
        // and image views are not touched, so they keep whatever they showed before.
        MessageOrderBean bean = JSON.parseObject(data.getContent(), MessageOrderBean.class);
        if (bean != null) {
            if (bean.getType() == 0) {
                viewHolder.title.setText(bean.getOrderTitle());
                viewHolder.endTime.setText(bean.getPlanEndTime());
                // A null description becomes empty so the second span end, content.length()+5,
                // stays within the builder.
                String content = bean.getOrderContent() == null ? "" : bean.getOrderContent();
                String address = bean.getOrderAddress();
                viewHolder.address.setText(address);
                SpannableStringBuilder sp = new SpannableStringBuilder();
                sp.append("报事描述：");
                // The label is five characters, so 0..5 colours it black and 5..5+length colours
                // the description gray; a two-character description gets the span 5..7.
                sp.setSpan(new ForegroundColorSpan(GJApplicationUtils.getContext().getResources().getColor(com.selvevio.sdk.R.color.c_000000)), 0, 5, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);//  设置指定位置textview的颜色
                sp.append(content);
                sp.setSpan(new ForegroundColorSpan(GJApplicationUtils.getContext().getResources().getColor(com.selvevio.sdk.R.color.c_666666)), 5, content.length()+5, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.content.setText(sp);
                // With no image URL the view is set GONE, so a reused view does not keep showing
                // an earlier picture.
                if (!TextUtils.isEmpty(bean.getImageUrl())) {
                    viewHolder.image.setVisibility(View.VISIBLE);
                    ImageManager.displayImage(GJApplicationUtils.getContext(), bean.getImageUrl(), viewHolder.image);
                } else {
                    viewHolder.image.setVisibility(View.GONE);
                }
            }

        }

    }


    @Override
    public void onItemClick(View view, int i, CustomOrderMessage customOrderMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, CustomOrderMessage customOrderMessage, UIMessage uiMessage) {

    }


    private static class ViewHolder {
        LinearLayout bubble;
        TextView title, endTime, address, content;
        ImageView image;

        public ViewHolder(View v) {
            bubble = v.findViewById(R.id.ll_message_crm);
            title = v.findViewById(R.id.tv_task_type_name);
            endTime = v.findViewById(R.id.tv_end_time);
            LinearLayout report = v.findViewById(R.id.report_layout);
            address = v.findViewById(R.id.report_location);
            content = v.findViewById(R.id.tv_order_content);
            image = v.findViewById(R.id.tv_order_img);
        }
    }

}
