/*
 * Lists region names as rows of one rounded card using the shared search-row layout. The row's
 * place decides its background, divider line and spacing. A top space shows only on row 0 and a
 * bottom space only on the last row, so a lone row gets both. Rows are recycled through
 * RegionViewHolder in the view tag.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.NewFmCommunityBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class RegionAdapter extends BaseAdapter<NewFmCommunityBean.RegionlistBean> {
    public RegionAdapter(Context context, List<NewFmCommunityBean.RegionlistBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder holder = null;
        // New rows are inflated and bound once; recycled rows get their holder back from the tag.
        if (null == convertView) {
            holder = new RegionViewHolder();
            convertView = mInflater.inflate(R.layout.fm_item_community_search, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
        // Row 0 is the only one with the top space; every branch sets all four parts so recycled
        // rows are reset.
        if(position == 0 ){
            holder.verticalLine.setVisibility(View.GONE);
            holder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            holder.topSpace.setVisibility(View.VISIBLE);
            // A one-item list is row 0 and gets all four corners, both spaces and no line.
            if (mList.size() == 1)
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            else
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
        }else if(position == mList.size() - 1){
            holder.verticalLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.VISIBLE);
            // The last of two or more rows drops the top space and adds the bottom one; middle
            // rows hide both.
            holder.topSpace.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);
        }else{
            holder.verticalLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.GONE);
            holder.topSpace.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }
        String name = mList.get(position).getRegionName();
        holder.textView.setText(name);
        return convertView;
    }

    /**
     * Caches the row's text, both spaces, the line and the content layout.
     */
    class RegionViewHolder {
        private TextView textView;
        private Space bottomSpace, topSpace;
        private View verticalLine;
        private RelativeLayout contentLayout;

        public void bindViews(View view) {
            textView = (TextView) view.findViewById(R.id.item_community_search_textview);
            contentLayout = (RelativeLayout) view.findViewById(R.id.item_community_search_rlcontent);
            bottomSpace = (Space) view.findViewById(R.id.item_community_search_bottomspace);
            verticalLine = view.findViewById(R.id.v_item_community_vline);
            topSpace = (Space) view.findViewById(R.id.item_community_search_topspace);
        }
    }
}
