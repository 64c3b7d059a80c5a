/*
 * Lists group chats as forward targets, showing each group's portrait, name and a type label.
 * getView recycles rows through a tagged holder, loads the group head image by URL and maps the
 * numeric group type to a fixed Chinese label.
 */
package com.taldabex.guanjia.message.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.wiget.RoundTextImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

/**
 * @desc 资源转发选择群聊适配器
 */
public class GroupTransmitAdapter extends BaseAdapter<AllGroupResponseBean.GroupInfoRest>
{
    private Context context;

    public GroupTransmitAdapter(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GroupTransmitViewHolder holder = null;
        // A new row is inflated only when none is recycled, and its holder is kept in the tag for
        // reuse.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_select_group_transmit, null);
            holder = new GroupTransmitViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (GroupTransmitViewHolder)convertView.getTag();
        }

        // A null item leaves the recycled row's previous name, portrait and label in place.
        AllGroupResponseBean.GroupInfoRest bean = getItem(position);
        if (bean != null)
        {
            holder.nameText.setText(bean.getGroupName());
            // The portrait is always loaded from the group head URL, with no text fallback, unlike
            // the contact and member portrait adapters.
            ImageManager.displayImage(context, bean.getGroupHeadUrl(), holder.portrait);

            // The label starts empty so any type outside 0 to 5 shows a blank label instead of one
            // left over from a recycled row. Example: type 4 gives 讨论组 and type 9 gives an empty
            // label.
            String labelTxt = "";
            switch (bean.getGroupType())
            {
                case 0:
                    labelTxt = "全员群";
                    break;
                case 1:
                    labelTxt = "兴趣群";
                    break;
                case 2:
                    labelTxt = "社区群";
                    break;
                case 3:
                    labelTxt = "内部群";
                    break;
                case 4:
                    labelTxt = "讨论组";
                    break;
                case 5:
                    labelTxt = "工单群";
                    break;
            }
            holder.labelText.setText(labelTxt);
        }

        return convertView;
    }

    /**
     * Holds the portrait, name and label views, found once per inflated row.
     */
    public class GroupTransmitViewHolder
    {
        RoundTextImageView portrait;
        TextView nameText;
        TextView labelText;

        public GroupTransmitViewHolder(View view)
        {
            ConstraintLayout container = (ConstraintLayout)view.findViewById(R.id.cl_container);
            portrait = (RoundTextImageView)view.findViewById(R.id.iv_group_portrait);
            nameText = (TextView)view.findViewById(R.id.tv_group_name);
            labelText = (TextView)view.findViewById(R.id.tv_group_label);
        }
    }
}
