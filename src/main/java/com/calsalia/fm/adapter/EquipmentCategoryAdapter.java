/*
 * Lists equipment category names as rows of one rounded card, reusing the shared search-row
 * layout. The row's position picks its background: top corners first, plain sides in the middle,
 * bottom corners last and all corners for a lone item. It also decides whether the divider line
 * and the bottom space are shown. Rows are recycled through EquipmentCategoryViewHolder held in
 * the view tag.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class EquipmentCategoryAdapter extends BaseAdapter<FmEquipFacilityBean.EquipmentCategoryListBean> {
    public EquipmentCategoryAdapter(Context context, List<FmEquipFacilityBean.EquipmentCategoryListBean> data) {
        super(context, data);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EquipmentCategoryViewHolder holder = null;
        // Inflates only for a new row; a recycled row already holds its bound views in the tag.
        if (null == convertView) {
            holder = new EquipmentCategoryViewHolder();
            convertView = mInflater.inflate(R.layout.fm_item_community_search, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EquipmentCategoryViewHolder) convertView.getTag();
        }
        // All three parts are set in every branch so recycled rows lose their earlier state. With
        // two items, row 0 takes top corners without a line and row 1 takes bottom corners, a line
        // and the bottom space.
        if (position == 0) {
            holder.verticalLine.setVisibility(View.GONE);
            holder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            // A one-item list is row 0 and gets all four corners and the bottom space, with no
            // line.
            if (mList.size() == 1)
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            else
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
        } else if (position == mList.size() - 1) {
            holder.verticalLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);
        } else {
            holder.verticalLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }
        // Only the category name is shown; the layout's icon is left as the layout defines it.
        String name = mList.get(position).getEquipmentCategoryName();
        holder.textView.setText(name);
        return convertView;
    }

    /**
     * Holds the shared layout's views for one row so binding avoids repeated lookups.
     */
    class EquipmentCategoryViewHolder {
        private TextView textView;
        private Space bottomSpace;
        private View verticalLine;
        private RelativeLayout contentLayout;

        public void bindViews(View view) {
            textView = (TextView) view.findViewById(R.id.item_community_search_textview);
            contentLayout = (RelativeLayout) view.findViewById(R.id.item_community_search_rlcontent);
            bottomSpace = (Space) view.findViewById(R.id.item_community_search_bottomspace);
            verticalLine = view.findViewById(R.id.v_item_community_vline);
        }
    }
}
