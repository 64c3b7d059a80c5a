/*
 * Shows conversation portraits for a chat-target picker, one MessageEntity per cell from a list
 * supplied to the constructor. getView recycles rows through a tagged holder and uses the icon URL
 * when present. Otherwise it shows a placeholder with the last character of the title, or of a
 * default name when the title is empty.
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

import java.util.List;

/**
 * 选择聊天对象点击头像部分适配器
 *
 */
public class MessagePersonPortraitAdapter extends BaseAdapter<MessageEntity> {
	public MessagePersonPortraitAdapter(Context context, List<MessageEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PersonPortraitViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_message_person_portrait, null);
			holder = new PersonPortraitViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (PersonPortraitViewHolder) convertView.getTag();
		}

		// The entity is read with no null check, so each position must hold a non-null entity.
		MessageEntity messageEntity = mList.get(position);

		// 设置头像
		if (!TextUtils.isEmpty(messageEntity.getIconUrl())) {
			// Text is cleared before loading so a recycled row's letter does not sit over the
			// image.
			holder.portrait.setImageText("");
			ImageManager.displayImage(mContext, messageEntity.getIconUrl(), holder.portrait);
		} else {
			String entityTitle = messageEntity.getConversationTitle();
			// The placeholder is set before the letter so a recycled row does not keep an earlier
			// image. Empty titles get a default name only for types 1 and 3. For any other type, the
			// title stays empty and just the placeholder shows.
			holder.portrait.setImageDrawable(AppContextUtils.getDrawableById(R.drawable.common_img_head_empty));
			holder.portrait.setImageText("");
			if (TextUtils.isEmpty(entityTitle)) {
				switch (messageEntity.getConversationType()) {
					case 1:
						// The letter then comes from the last character of the default user-name
						// string resource.
						entityTitle = AppContextUtils.getStringById(R.string.message_user_name_default);
						break;
					case 3:
						entityTitle = AppContextUtils.getStringById(R.string.message_group_name_default);
						break;
				}
			}
			// Example: the title 王五 shows 五.
			if (!TextUtils.isEmpty(entityTitle)) {
				holder.portrait.setImageText(entityTitle.charAt(entityTitle.length() - 1) + "");
			}
		}

		return convertView;
	}

	/**
	 * Holds the portrait view found once per inflated row.
	 */
	private class PersonPortraitViewHolder {
		RoundTextImageView portrait;

		public PersonPortraitViewHolder(View view) {
			portrait = (RoundTextImageView) view.findViewById(R.id.iv_portrait);
		}
	}
}
