/*
 * Binds each group to a row with avatar, name and a type label, and opens that group's
 * conversation on tap. The label text follows the group type, but only type 0 can stay visible.
 * After the name has been laid out, a posted check picks which of two label views shows it:
 * labelReplace when the name fits, label when the name is cut off with an ellipsis. The list is
 * kept as the reference passed in.
 */
package com.taldabex.guanjia.contact_new.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.view.AvatarImageView;
import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.contact_new.activity.AllGroupActivity;
import com.taldabex.guanjia.contact_new.bean.AllGroupResponseBean;
import com.taldabex.guanjia.framework.utils.CheckUtils;
import com.selvevio.image.manager.ImageManager;

import java.util.List;

/**
 * Description
 * 全部群组适配器
 */

public class AllGroupAdapter extends RecyclerView.Adapter<AllGroupAdapter.GroupViewHolder> {
    private List<AllGroupResponseBean.GroupInfoRest> groups;
    private AllGroupActivity activity;

    /**
     * Caches the row's views. label and labelReplace are alternative places for the same type
     * text.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatar;
        TextView name;
        TextView label;
        TextView labelReplace;
        RelativeLayout container;

        GroupViewHolder(View view) {
            super(view);
            avatar = (AvatarImageView) view.findViewById(R.id.iv_contact_all_group_item);
            name = (TextView) view.findViewById(R.id.tv_contact_all_group_item);
            label = (TextView) view.findViewById(R.id.tv_contact_all_group_item_label);
            container = (RelativeLayout) view.findViewById(R.id.cl_container);
            labelReplace = (TextView) view.findViewById(R.id.tv_contact_all_group_item_label_replace);
        }
    }

    public AllGroupAdapter(List<AllGroupResponseBean.GroupInfoRest> groups, AllGroupActivity activity) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, final int position) {
        holder.name.setText(groups.get(holder.getAdapterPosition()).getGroupName());
        // Clears avatar text and sets a preset colour; the default group drawable is used both
        // while loading and on failure.
        holder.avatar.setTextAndColor("", AvatarImageView.presetColors[5]);
        ImageManager.displayImage(activity, groups.get(holder.getAdapterPosition()).getGroupHeadUrl(), holder.avatar,
                R.drawable.contact_group_default, R.drawable.contact_group_default);
        // Reset to visible on every bind, since a recycled row may still be INVISIBLE from a
        // previous group.
        holder.label.setVisibility(View.VISIBLE);
        // Types 1 to 4 set their text but hide it; INVISIBLE keeps the label's space in the
        // layout, so the row keeps its shape.
        switch (groups.get(holder.getAdapterPosition()).getGroupType()) {
            case 0:
                holder.label.setText("全员群");
                break;
            case 1:
                holder.label.setText("兴趣群");
                holder.label.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.label.setText("社区群");
                holder.label.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.label.setText("内部群");
                holder.label.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.label.setText("报名讨论组");
                holder.label.setVisibility(View.INVISIBLE);
                break;
            // For an unknown type the text is not set, so the label keeps whatever text the
            // recycled row had. The posted check only shows that text for type 0.
            default:
                holder.label.setVisibility(View.INVISIBLE);
                break;
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reads the position captured at bind time and checks only that the list
                // has items.
                if (CheckUtils.hasItems(groups)) {
                    QdStatistics.INSTANCE.onEvent("event_Contact_MyGroups_groupClick",
                            "Contact_MyGroups_groupClick", null, null);
                    AllGroupResponseBean.GroupInfoRest groupInfoRest = groups.get(position);
                    if (groupInfoRest != null) {
                        ActivityNavigator.startGroupConversation(activity, groupInfoRest.getGroupName(), groupInfoRest.getGroupId());
                    }
                }
            }
        });

        // Posted so it runs after the name has been measured. Until then getLayout is null, count
        // stays 0 and the name is treated as fitting.
        holder.name.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                Layout l = holder.name.getLayout();
                // Ellipsis count of the last line; a one-line name cut short gives a count above
                // 0.
                if (l != null) count = l.getEllipsisCount(holder.name.getLineCount() - 1);
                if (count == 0) {
                    //无省略
                    holder.labelReplace.setText(holder.label.getText());
                    if (groups.get(holder.getAdapterPosition()).getGroupType() == 0) {
                        holder.labelReplace.setVisibility(View.VISIBLE);
                    } else {
                        holder.labelReplace.setVisibility(View.GONE);
                    }
                    holder.label.setVisibility(View.INVISIBLE);
                } else {
                    //有省略
                    holder.labelReplace.setVisibility(View.GONE);
                    if (groups.get(holder.getAdapterPosition()).getGroupType() == 0) {
                        holder.label.setVisibility(View.VISIBLE);
                    } else {
                        holder.label.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_all_group_item, parent, false);
        return new GroupViewHolder(view);
    }
}
