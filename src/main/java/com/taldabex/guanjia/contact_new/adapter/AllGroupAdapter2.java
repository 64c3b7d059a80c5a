/*
 * Fills the rows of a group list with each group's name, avatar and type label. getView reuses row
 * views through a tag holder, sets the label text from the group type, then posts a runnable that
 * runs once the name view has been laid out. That runnable places the label either inline after
 * the name (labelReplaceView) or in its own slot (labelView), depending on whether the name is
 * truncated. After the runnable, only group type 0 ever ends up with a visible label.
 */
package com.taldabex.guanjia.contact_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.base.view.AvatarImageView;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class AllGroupAdapter2 extends BaseAdapter<AllGroupResponseBean.GroupInfoRest> {
    private Context context;

    public AllGroupAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AllGroupViewHolder holder;
        // The holder is built only when a new row is inflated; recycled rows get it back from the
        // tag, so each row view does its findViewById lookups once.
        if (convertView == null) {
            holder = new AllGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_all_group_item, null);
            holder.avatar = (AvatarImageView) convertView.findViewById(R.id.iv_contact_all_group_item);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_contact_all_group_item);
            holder.labelView = (TextView) convertView.findViewById(R.id.tv_contact_all_group_item_label);
            RelativeLayout mContainerLayout = (RelativeLayout) convertView.findViewById(R.id.cl_container);
            holder.labelReplaceView = (TextView) convertView.findViewById(R.id.tv_contact_all_group_item_label_replace);
            convertView.setTag(holder);
        } else {
            holder = (AllGroupViewHolder) convertView.getTag();
        }
        holder.nameView.setText(mList.get(position).getGroupName());
        ImageManager.displayImage(context, mList.get(position).getGroupHeadUrl(), holder.avatar, R.drawable.contact_group_default, R.drawable.contact_group_default);
        // Reset to VISIBLE first, because a recycled row may still be INVISIBLE from its previous
        // item; after the switch only case 0 leaves it visible.
        holder.labelView.setVisibility(View.VISIBLE);
        // Types 1 to 4 still set the text while hiding the view, because the posted runnable
        // copies labelView's text into labelReplaceView. The default case sets no text, so it
        // keeps whatever the row showed last, but its replacement view ends up GONE anyway.
        switch (mList.get(position).getGroupType()) {
            case 0:
                holder.labelView.setText("全员群");
                break;
            case 1:
                holder.labelView.setText("兴趣群");
                holder.labelView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.labelView.setText("社区群");
                holder.labelView.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.labelView.setText("内部群");
                holder.labelView.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.labelView.setText("报名讨论组");
                holder.labelView.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.labelView.setVisibility(View.INVISIBLE);
                break;
        }


        // once laid out, move the label next to the name when the name is not ellipsized
        final AllGroupViewHolder capturedHolder = holder;
        // Deferred with post so that getLayout() reflects the name just set; read synchronously
        // inside getView, the name view may not have been laid out for the new text yet.
        holder.nameView.post(new Runnable() {
            @Override
            public void run() {
                // The ellipsis count of the last line is how many characters were cut there. For
                // example, a short one-line name gives 0 and takes the first branch, while a long
                // name cut to "Neighbourh…" gives a positive count.
                int ellipsisCount = capturedHolder.nameView.getLayout().getEllipsisCount(capturedHolder.nameView.getLineCount()-1);
                if(ellipsisCount == 0){
                    capturedHolder.labelReplaceView.setText(capturedHolder.labelView.getText());
                    // The copied text alone does not decide anything; visibility is chosen here,
                    // so only type 0 shows the inline label.
                    if(mList.get(position).getGroupType() == 0){
                        capturedHolder.labelReplaceView.setVisibility(View.VISIBLE);
                    } else {
                        capturedHolder.labelReplaceView.setVisibility(View.GONE);
                    }
                    capturedHolder.labelView.setVisibility(View.INVISIBLE);
                } else {
                    if(mList.get(position).getGroupType() == 0){
                        capturedHolder.labelView.setVisibility(View.VISIBLE);
                    } else {
                        capturedHolder.labelView.setVisibility(View.INVISIBLE);
                    }
                    capturedHolder.labelReplaceView.setVisibility(View.GONE);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the child views of one group row and is stored as that row's tag.
     */
    class AllGroupViewHolder {
        AvatarImageView avatar;
        TextView nameView;
        TextView labelView;
        TextView labelReplaceView;
    }
}
