/*
 * Shows conversation portraits for a chat-target picker, one MessageEntity per cell from the list
 * passed to the constructor. getView recycles rows through a tagged holder and chooses among three
 * portraits: the icon URL, a shared logo for group or discussion conversations, or the last
 * character of the conversation title.
 */
package com.taldabex.guanjia.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.wiget.RoundTextImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 选择聊天对象点击头像部分适配器
 *
 */
public class MessageConversationPortraitAdapter extends BaseAdapter<MessageEntity> {
	public MessageConversationPortraitAdapter(Context context, List<MessageEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationPortraitViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_message_person_portrait, null);
			holder = new ConversationPortraitViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ConversationPortraitViewHolder) convertView.getTag();
		}

		// The entity is read with no null check, so every position in the list must hold a
		// non-null entity.
		MessageEntity messageEntity = mList.get(position);

		// 设置头像
		if (!TextUtils.isEmpty(messageEntity.getIconUrl())) {
			holder.portrait.setImageText("");
			ImageManager.displayImage(mContext, messageEntity.getIconUrl(), holder.portrait);
		} else if (Conversation.ConversationType.DISCUSSION.getValue() == messageEntity.getConversationType() || Conversation.ConversationType.GROUP.getValue() == messageEntity.getConversationType()) {
			holder.portrait.setImageText("");
			holder.portrait.setImageResource(R.drawable.common_icon_discussion_logo);
		} else {
			String entityTitle = messageEntity.getConversationTitle();
			// The empty-head drawable is set and the text cleared before any letter, so a recycled
			// row does not keep an earlier image or letter. Example: the title 工作群 yields 群, and
			// an empty title shows only the placeholder.
			holder.portrait.setImageDrawable(AppContextUtils.getDrawableById(R.drawable.common_img_head_empty));
			holder.portrait.setImageText("");
			if (!TextUtils.isEmpty(entityTitle)) {
				holder.portrait.setImageText(entityTitle.charAt(entityTitle.length() - 1) + "");
			}
		}


		return convertView;
	}

	/**
	 * Holds the one portrait view found in each inflated row.
	 */
	private class ConversationPortraitViewHolder {
		RoundTextImageView portrait;

		public ConversationPortraitViewHolder(View view) {
			portrait = (RoundTextImageView) view.findViewById(R.id.iv_portrait);
		}
	}
}
