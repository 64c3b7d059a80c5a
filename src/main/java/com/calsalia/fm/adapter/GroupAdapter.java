/*
 * Shows group names as rows of a single card in a list, reusing rows through a tagged holder.
 * Compared with the sibling search adapters, the first row also shows a top spacer, which every
 * other row hides. The divider, the bottom space and the corner background are chosen from the
 * row's position in the inherited list.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmGroupBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class GroupAdapter extends BaseAdapter<FmGroupBean.GrouplistBean> {
    public GroupAdapter(Context context, List<FmGroupBean.GrouplistBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // A null convertview means a fresh row. It is inflated and bound once, and the holder is
        // saved in the tag for reuse.
        GroupViewHolder holder = null;
        if (convertview == null) {
            holder = new GroupViewHolder();
            convertview = mInflater.inflate(R.layout.fm_item_community_search, null);
            holder.bindViews(convertview);
            convertview.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertview.getTag();
        }

        // The first row shows the top space and hides the divider. If it is the only row, it also
        // shows the bottom space and gets all four corners rounded.
        if (position == 0) {

            holder.vLine.setVisibility(View.GONE);
            holder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            holder.topSpace.setVisibility(View.VISIBLE);
            if (mList.size() == 1) {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            } else {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
            }


        } else if (position == (mList.size() - 1)) {
            // The top space is hidden explicitly here and in the middle branch. A recycled view
            // that previously showed row 0 would otherwise keep its leading gap.
            holder.topSpace.setVisibility(View.GONE);
            holder.vLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.VISIBLE);
            // With a list of three, row 2 ends the card with bottom corners and the visible bottom
            // space.
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);

        } else {
            // Middle rows reset all four properties, so nothing carries over from a previous use
            // of the view.
            holder.topSpace.setVisibility(View.GONE);
            holder.vLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);

        }

        // The group name is the only data bound into the row.
        String groupName = mList.get(position).getGroupName();
        holder.nameText.setText(groupName);
        return convertview;
    }


    /**
     * Adds the top spacer to the fields bound by the other search-item holders, since only this
     * adapter toggles it.
     */
    class GroupViewHolder {
        private TextView nameText;
        private Space topSpace;
        private RelativeLayout contentLayout;
        private Space bottomSpace;
        private View vLine;

        public void bindViews(View view) {
            nameText = (TextView) view.findViewById(R.id.item_community_search_textview);
            topSpace = (Space) view.findViewById(R.id.item_community_search_topspace);
            contentLayout = (RelativeLayout) view.findViewById(R.id.item_community_search_rlcontent);
            bottomSpace = (Space) view.findViewById(R.id.item_community_search_bottomspace);
            vLine = view.findViewById(R.id.v_item_community_vline);
        }
    }
}
