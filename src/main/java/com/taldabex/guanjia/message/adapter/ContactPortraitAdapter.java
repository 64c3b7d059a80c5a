/*
 * Binds each ContactsInfo in the inherited list to a round portrait cell in a contact-picker
 * strip. getView reuses a recycled row through the view holder kept in its tag. It then either
 * loads the head image from its URL or draws the last character of the user name as text on the
 * portrait.
 */
package com.taldabex.guanjia.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.wiget.RoundTextImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.database.bean.ContactsInfo;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

/**
 * @desc 选择联系人头像栏适配器
 */
public class ContactPortraitAdapter extends BaseAdapter<ContactsInfo> {

    private Context context;

    public ContactPortraitAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactPortraitViewHolder holder = null;

        // A row is inflated only when none is recycled. The holder is stored as the tag so later
        // calls skip the findViewById lookups.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_select_contact_portrait, null);
            holder = new ContactPortraitViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ContactPortraitViewHolder)convertView.getTag();
        }

        ContactsInfo info = getItem(position);
        // A null item returns the row unbound, so a recycled row keeps whatever portrait it showed
        // before.
        if (info == null)
        {
            return convertView;
        }

        // Without a head URL, the last character of the user name is shown. If the name is empty
        // too, the portrait text and image are cleared.
        if (TextUtils.isEmpty(info.getUserHeadUrl()))
        {
            String userName = info.getUserName();
            if (!TextUtils.isEmpty(userName))
            {
                // Example: the name 张三 yields the text 三.
                holder.portrait.setImageText(userName.charAt(userName.length() - 1) + "");
            } else
            {
                holder.portrait.setImageText("");
                holder.portrait.setImageDrawable(null);
            }
        } else
        {
            // Text is cleared before loading so a letter left on a recycled row does not draw over
            // the loaded image.
            holder.portrait.setImageText("");
            ImageManager.displayImage(context, info.getUserHeadUrl(), holder.portrait);
        }

        return convertView;
    }

    /**
     * Caches the single portrait view found in each inflated row.
     */
    class ContactPortraitViewHolder {
        RoundTextImageView portrait;

        public ContactPortraitViewHolder(View v)
        {
            portrait = (RoundTextImageView)v.findViewById(R.id.iv_contact_portrait);
        }
    }
}
