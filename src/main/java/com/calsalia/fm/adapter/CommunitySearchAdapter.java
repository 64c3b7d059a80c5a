/*
 * Shows facility category names as rows drawn together as one rounded card. The first row gets
 * top-rounded corners, the last row bottom-rounded corners plus a trailing space, and middle rows
 * straight sides with a divider. Rows come from the framework adapter's mList, and views come from
 * its mInflater. Views are recycled through a holder stored as the view tag. Every branch of
 * getView sets the divider, the space and the background, so a recycled view never keeps the
 * styling of the row it showed before.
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

public class CommunitySearchAdapter extends BaseAdapter<FmEquipFacilityBean.FacilityCategoryListBean> {

    public CommunitySearchAdapter(Context context, List<FmEquipFacilityBean.FacilityCategoryListBean> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunitySearchViewHolder viewHolder;
        // The holder is built and bound only when a view is inflated; recycled views hand it back
        // through getTag, so bindViews runs once per inflated view.
        if (convertView == null) {
            viewHolder = new CommunitySearchViewHolder();
            convertView = mInflater.inflate(R.layout.fm_item_community_search, null);
            viewHolder.bindViews(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommunitySearchViewHolder) convertView.getTag();
        }
        // The first row has no divider and no bottom space. A one-row list gets all corners
        // rounded and, as it is also the last row, the bottom space.
        if (position == 0) {
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            if (mList.size() == 1) {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
            }
        } else if (position == mList.size() - 1) {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.bottomSpace.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.bottomSpace.setVisibility(View.GONE);
            viewHolder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);
        }
        // Read through the bean getter as it is spelled, getFactilityCategoryName.
        String factilityCategoryName = mList.get(position).getFactilityCategoryName();
        viewHolder.nameText.setText(factilityCategoryName);

        return convertView;
    }

    /**
     * Caches the row's four child views so binding a recycled row needs no findViewById calls.
     */
    class CommunitySearchViewHolder {

        private TextView nameText;
        private RelativeLayout contentLayout;
        private Space bottomSpace;
        private View divider;

        public void bindViews(View view) {
            nameText = view.findViewById(R.id.item_community_search_textview);
            contentLayout = view.findViewById(R.id.item_community_search_rlcontent);
            bottomSpace = view.findViewById(R.id.item_community_search_bottomspace);
            divider = view.findViewById(R.id.v_item_community_vline);
        }
    }
}
