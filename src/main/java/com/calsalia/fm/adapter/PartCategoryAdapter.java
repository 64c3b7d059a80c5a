/*
 * Lists part names as rows of one rounded card, with the row's position choosing its background
 * and divider line. Unlike the other card lists there is no bottom space. The layout's arrow and
 * select icons are hidden on every bind, so only the name shows. Rows are reused through
 * PartCategoryViewHolder in the view tag.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmMainPartBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class PartCategoryAdapter extends BaseAdapter<FmMainPartBean.MainPartCategory.PartCategoryItem> {
    public PartCategoryAdapter(Context context, List<FmMainPartBean.MainPartCategory.PartCategoryItem> data) {
        super(context,data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PartCategoryViewHolder holder = null;
        if (null == convertView) {
            // Inflates and binds only when no row is being recycled.
            convertView = mInflater.inflate(R.layout.fm_item_getseason, null);
            holder = new PartCategoryViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PartCategoryViewHolder) convertView.getTag();
        }

        //ui显示
        if (position == 0) {
            // Row 0 never shows the divider line; it takes top corners, or all four when it is the
            // only row.
            holder.verticalLine.setVisibility(View.GONE);
            if (mList.size() == 1)
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            else
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
        } else if (position == mList.size() - 1) {
            // The last of two or more rows gets bottom corners and a line; middle rows get plain
            // sides.
            holder.verticalLine.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);
        } else {
            holder.verticalLine.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }
        FmMainPartBean.MainPartCategory.PartCategoryItem item = mList.get(position);

        // Both icons are hidden each time, so a recycled row cannot show them.
        holder.arrowIcon.setVisibility(View.GONE);
        holder.selectIcon.setVisibility(View.GONE);

        // Null items leave the name untouched.
        if (null != item) {
            holder.nameView.setText(item.getPartName());
        }
        return convertView;


    }

    /**
     * Caches the name, the two icons and the layout parts for one inflated row.
     */
    class PartCategoryViewHolder {
        private TextView nameView;
        private ImageView arrowIcon, selectIcon;
        private RelativeLayout contentLayout;
        private View verticalLine;
        private void bindViews(View view) {
            nameView = (TextView) view.findViewById(R.id.typeName_item);
            selectIcon = (ImageView) view.findViewById(R.id.isSelect_item);
            arrowIcon = (ImageView) view.findViewById(R.id.into_item);
            contentLayout = (RelativeLayout) view.findViewById(R.id.rl_item_reason_rlcontent);
            verticalLine = view.findViewById(R.id.view_item_reason_vline);
        }
    }
}
