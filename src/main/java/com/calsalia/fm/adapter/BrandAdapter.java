/*
 * Shows brand names as rows stacked into one rounded card. Each row's background depends on its
 * place: top corners for the first row, plain sides for middle rows, bottom corners for the last
 * row and all corners when there is only one. The divider line is hidden on row 0 and the bottom
 * space shows only under the last row. Rows are reused through BrandViewHolder kept in the view
 * tag.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class BrandAdapter extends BaseAdapter<FmEquipFacilityBean.EquipmentCategoryListBean.FmBrandVoListBean> {
    public BrandAdapter(Context context, List<FmEquipFacilityBean.EquipmentCategoryListBean.FmBrandVoListBean> data) {
        super(context,data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder    holder = null;
        // Inflates once per new row and stores the holder in the tag; recycled rows reuse it.
        if (null == convertView) {
            holder = new BrandViewHolder();
            convertView = mInflater.inflate(R.layout.fm_item_community_search, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }
        // Every branch sets the line, the space and the background, since a recycled row carries
        // the last row's settings. With three brands: row 0 gets top corners, row 1 sides and a
        // line, and row 2 bottom corners, a line and the bottom space.
        if(position == 0 ){
            holder.verticalLine.setVisibility(View.GONE);
            holder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            // A one-item list takes this branch as row 0 and gets all four corners and the
            // bottom space, with no line.
            if (mList.size() == 1)
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            else
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
        }else if(position == mList.size() - 1){
            holder.verticalLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);
        } else {
            holder.verticalLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }

        // The shared search-row layout has an icon, which this list hides on every bind.
        holder.icon.setVisibility(View.GONE);
        String name = mList.get(position).getFmBrandName();
        holder.textView.setText(name);
        return convertView;
    }

    /**
     * Caches the views of the shared search-row layout, which EquipmentCategoryAdapter and
     * RegionAdapter also inflate.
     */
    class BrandViewHolder {
        private TextView textView;
        private Space bottomSpace;
        private ImageView icon;
        private View verticalLine;
        private RelativeLayout contentLayout;

        public void bindViews(View view) {
            textView = (TextView) view.findViewById(R.id.item_community_search_textview);
            contentLayout = (RelativeLayout) view.findViewById(R.id.item_community_search_rlcontent);
            bottomSpace = (Space) view.findViewById(R.id.item_community_search_bottomspace);
            verticalLine = view.findViewById(R.id.v_item_community_vline);
            icon = (ImageView) view.findViewById(R.id.item_community_search_imageview);
        }
    }
}
