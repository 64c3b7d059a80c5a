/*
 * Feeds a two-level expandable list in which each inspector header shows a name, an order count
 * and an expand arrow. Its children are that inspector's item descriptions. Header and child views
 * are inflated on first use and then reused, but their child views are looked up again on every
 * bind. The backgrounds are picked from the group's position, the child's position and the bean's
 * selected flag, so together the headers and children form one rounded card.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.FmInspectionRecordBean;

import java.util.List;

public class InspectionRecordAdapter extends BaseExpandableListAdapter {

    private List<FmInspectionRecordBean.InstructorDtosBean> instructors;//父列表数据
    /**
     * Created once from the constructor's context and used for both header and child layouts.
     */
    private LayoutInflater inflater;
    private Context context;

    public InspectionRecordAdapter(Context context, List<FmInspectionRecordBean.InstructorDtosBean> instructors) {
        super();
        this.instructors = instructors;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are read straight from the group's item list with no bounds check, so the
        // positions must come from the counts this adapter reports.
        return instructors.get(groupPosition).getInstructorItemDtoList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups and group ids are plain positions. This matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // No holder is used, so findViewById runs on every child bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_son_inspection_reword, null);
        }
        TextView son = convertView.findViewById(R.id.item_son_textview);
        View childView = convertView.findViewById(R.id.view_child);
        RelativeLayout childLayout = convertView.findViewById(R.id.rl_child_bg);
        if (groupPosition == instructors.size() - 1) {//最后一项
            if (childPosition == instructors.get(groupPosition).getInstructorItemDtoList().size() - 1) {//最后一项

                // The last child of the last group closes the whole card. The divider below it is
                // hidden and its background has rounded bottom corners.
                childView.setVisibility(View.GONE);
                childLayout.setBackgroundResource(R.drawable.shape_shadow_bg_f5f8fb_bottom_corner_4);
            } else {
                childView.setVisibility(View.VISIBLE);
                childLayout.setBackgroundResource(R.drawable.shape_shadow_bg_c_f5f8fb_left_right);
            }

        } else {
            // Children of every other group share the side-only background, because a later group
            // header continues the card below them.
            childLayout.setBackgroundResource(R.drawable.shape_shadow_bg_c_f5f8fb_left_right);
            // In every group, the last child drops its divider. For a group of three children,
            // child index 2 hides it and indices 0 and 1 show it.
            if (childPosition == instructors.get(groupPosition).getInstructorItemDtoList().size() - 1) {
                childView.setVisibility(View.GONE);

            } else {
                childView.setVisibility(View.VISIBLE);

            }
        }
        son.setText(instructors.get(groupPosition).getInstructorItemDtoList().get(childPosition).getItemDescription());
        return convertView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the group's item list at call time, so changes to that list show up
        // after the adapter is notified.
        return instructors.get(groupPosition).getInstructorItemDtoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return instructors.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return instructors.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The header layout is inflated only when no recycled view is passed in.
            convertView = inflater.inflate(R.layout.item_parent_inspection_reword, null);
        }
        TextView parent_name = (TextView) convertView.findViewById(R.id.item_parent_textview);
        TextView parent_count = (TextView) convertView.findViewById(R.id.item_parent_ordercount);
        RelativeLayout parent_layout = (RelativeLayout) convertView.findViewById(R.id.rl_inspection);
        parent_name.setText(instructors.get(groupPosition).getName());
        // Appending an empty string turns the count into text; passing a bare int to setText would
        // be treated as a resource id.
        parent_count.setText(instructors.get(groupPosition).getOrderCount() + "");
        ImageView img = (ImageView) convertView.findViewById(R.id.item_parent_img);
        if (isExpanded) {//展开时箭头向上
            img.setBackgroundResource(R.drawable.fm_arrow_up);
        } else {
            img.setBackgroundResource(R.drawable.icons_other_arrowdown);
        }
        // The header background depends on the group's position and the selected flag on the bean,
        // which this adapter only reads and never sets.
        if (groupPosition == 0) {
            if (instructors.size() == 1) {
                if (instructors.get(groupPosition).isSelected()) {
                    // A lone group's header uses a top-rounded shadow when selected and a shape
                    // without bottom corners when not.
                    parent_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_shadow_bg_top_corner4));
                } else {
                    parent_layout.setBackground(context.getResources().getDrawable(R.drawable.shape_shadow_bg_nobottom_corner4));
                }

            } else {

                // The first of several groups gets top-rounded corners no matter whether it is
                // selected.
                parent_layout.setBackgroundResource(R.drawable.shape_bg_fff_top_corner_4);
            }


        } else if (groupPosition == (instructors.size() - 1)) {
            // The last of several groups uses the side-only background when selected. When it is
            // not selected, it uses a shape without bottom corners.
            if (instructors.get(groupPosition).isSelected()) {
                parent_layout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);

            } else {
                parent_layout.setBackgroundResource(R.drawable.shape_bg_fff_no_botton_corner_4);

            }

        } else {
            // Middle group headers always use the side-only shadow.
            parent_layout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts clicks.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived from positions, so they are declared unstable.
        return false;
    }


}
