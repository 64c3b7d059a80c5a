/*
 * Lists conversations to choose as forward targets, each row with an optional checkbox, a name and
 * a portrait. getView shows the checkbox only in edit mode, taking its checked state from the
 * entity. It then works out the title and uses it for both the name and the portrait letter. For
 * type 1 conversations with a title, the shown name comes from RongCloudEvent.resolveDisplayName,
 * but the portrait letter still comes from the stored title.
 */
package com.taldabex.guanjia.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.global.business.im.event.RongCloudEvent;
import com.taldabex.guanjia.wiget.RoundTextImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.database.bean.MessageEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

/**
 * 转发消息选择适配器
 *
 */
public class MessageSelectChatAdapter extends BaseAdapter<MessageEntity> {
	/** 是否编辑状态 false：非编辑状态 true：编辑状态 */
	private boolean editMode;

	public MessageSelectChatAdapter(Context context, List<MessageEntity> list) {
		super(context, list);
	}

	/**
	 * getView reads the flag each time, so a new value affects rows bound afterwards.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageSelectViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_message_select_chat_person, null);
			holder = new MessageSelectViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MessageSelectViewHolder) convertView.getTag();
		}

		MessageEntity messageEntity = mList.get(position);
		holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
		// The checked state lives in the entity, not the view, so a recycled row shows the right
		// state for its new position.
		holder.checkBox.setChecked(messageEntity.isCheck());

		String entityTitle = messageEntity.getConversationTitle();
		// An empty title becomes the default user name for type 1 and the default group name for
		// type 3. Any other type keeps the empty title and shows an empty name.
		if (TextUtils.isEmpty(entityTitle)) {
			switch (messageEntity.getConversationType()) {
				case 1:
					entityTitle = AppContextUtils.getStringById(R.string.message_user_name_default);
					break;
				case 3:
					entityTitle = AppContextUtils.getStringById(R.string.message_group_name_default);
					break;
			}
			holder.nameText.setText(entityTitle);
		} else {
			if (messageEntity.getConversationType() == 1) {
				// Only for type 1 with a title: the target id and stored title go to
				// RongCloudEvent, and its result replaces the raw title in the name view.
				String title = RongCloudEvent.getInstance(mContext).resolveDisplayName(messageEntity.getTargetId(), entityTitle);
				holder.nameText.setText(title);
			} else {
				holder.nameText.setText(entityTitle);
			}
		}

		// 设置头像
		if (!TextUtils.isEmpty(messageEntity.getIconUrl())) {
			holder.portrait.setImageText("");
			ImageManager.displayImage(mContext, messageEntity.getIconUrl(), holder.portrait);
		} else if (!TextUtils.isEmpty(entityTitle)) {
			holder.portrait.setImageText(entityTitle.charAt(entityTitle.length() - 1) + "");
		}

		return convertView;
	}

	/**
	 * Holds the checkbox, portrait and name views, found once per inflated row.
	 */
	private class MessageSelectViewHolder {

		CheckBox checkBox;
		RoundTextImageView portrait;
		TextView nameText;

		public MessageSelectViewHolder(View view) {
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_select_layout);
			checkBox = (CheckBox) view.findViewById(R.id.cb_check);
			portrait = (RoundTextImageView) view.findViewById(R.id.iv_portrait);
			nameText = (TextView) view.findViewById(R.id.tv_name);
		}
	}
}
