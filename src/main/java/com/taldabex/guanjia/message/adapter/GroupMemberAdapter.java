/*
 * Renders group members as portrait-and-name cells, with an optional last cell drawn as an
 * add-member button. getView reuses rows through a tagged holder and reads members straight from
 * the inherited mList. It picks the portrait from the head URL, the add icon or the last character
 * of the name. The showAddButton flag is read on every getView call, so changing it affects only
 * rows bound afterwards.
 */
package com.taldabex.guanjia.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.taldabex.guanjia.message.bean.GroupMemberBean;
import com.taldabex.guanjia.wiget.RoundTextImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

/**
 * @desc 群成员列表适配器
 */
public class GroupMemberAdapter extends BaseAdapter<GroupMemberBean>
{

    /**
     * When true, the last position in mList is drawn with the add icon, but only if that entry has
     * no head URL.
     */
    private boolean showAddButton;

    private Context context;
    
    public GroupMemberAdapter(Context context)
    {
        super(context);

        this.context = context;
    }

    public void setShowAddButton(boolean showAddButton)
    {
        this.showAddButton = showAddButton;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GroupMemberViewHolder holder = null;
        
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_group_members_list, null);
            holder = new GroupMemberViewHolder(convertView);
            convertView.setTag(holder);
        } 
        else
        {
            holder = (GroupMemberViewHolder)convertView.getTag();
        }

        // When CheckUtils.hasItems reports no items, the row is returned unbound instead of
        // reading from mList.
        if (CheckUtils.hasItems(mList) == false)
        {
            return convertView;
        }
        
        GroupMemberBean bean = mList.get(position);
        if(bean == null)
        {
            return convertView;
        }
        
        holder.nameText.setText(bean.getUserName());
        // A head URL takes priority over everything, even for the last cell when showAddButton is
        // set. common_img_head_empty is passed to ImageManager along with the URL.
        if (TextUtils.isEmpty(bean.getUserHeadUrl()) == false)
        {
            holder.portrait.setImageText("");
            ImageManager.displayImage(context, bean.getUserHeadUrl(), holder.portrait, R.drawable.common_img_head_empty);
        }
        else
        {
            // Example: with five entries and the flag on, position 4 shows icon_add_member and
            // positions 0 to 3 show a name letter.
            if (showAddButton && position == mList.size() - 1)
            {
                holder.portrait.setImageText("");
                holder.portrait.setImageResource(R.drawable.icon_add_member);
            }
            else
            {
                // An empty name falls back to the fixed character 用. Otherwise the last character
                // is used, so 李四 gives 四.
                if (TextUtils.isEmpty(bean.getUserName()))
                {
                    holder.portrait.setImageText("用");
                }
                else
                {
                    holder.portrait.setImageText("" + bean.getUserName().charAt(bean.getUserName().length() - 1));
                }
            }
        }
        return convertView;
    }

    /**
     * Tells callers whether the last list entry is currently drawn as the add cell.
     */
    public boolean isShowAddButton()
    {
        return showAddButton;
    }

    class GroupMemberViewHolder
    {
        RoundTextImageView portrait;
        TextView nameText;

        public GroupMemberViewHolder(View v)
        {
            portrait = (RoundTextImageView)v.findViewById(R.id.iv_member_portrait);
            nameText = (TextView)v.findViewById(R.id.tv_member_name);
        }
    }
}
