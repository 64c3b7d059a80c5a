/*
 * Renders facility names as rows of a single card in a list. getView recycles each row through a
 * tagged holder. It chooses the divider, the bottom space and the corner background from the row's
 * index within the inherited list, then sets the facility name.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FacilityListBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class FacilityAdapter extends BaseAdapter<FacilityListBean> {
    public FacilityAdapter(Context context, List<FacilityListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // The first call for a row inflates the layout and attaches the holder as its tag. Later
        // calls with a recycled view read the holder back instead of searching the views again.
        FacilityViewHolder holder = null;
        if (convertview == null) {
            holder = new FacilityViewHolder();
            convertview = mInflater.inflate(R.layout.fm_item_community_search, null);
            holder.bindViews(convertview);
            convertview.setTag(holder);
        } else {
            holder = (FacilityViewHolder) convertview.getTag();
        }

        // Only the first row hides the divider line above it. When the list has exactly one item,
        // this row is also the last, so it gets all four corners rounded and the bottom space.
        if (position == 0) {

            holder.vLine.setVisibility(View.GONE);
            holder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            if (mList.size() == 1) {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            } else {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
            }


        } else if (position == (mList.size() - 1)) {
            // The last row of a longer list closes the card with bottom-rounded corners and makes
            // its bottom space visible.
            holder.vLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);

        } else {
            // Every property is reset here as well, so a recycled view that once showed the first
            // or last row does not keep that styling.
            holder.vLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);

        }

        // The row shows only the facility name; no code or other field is displayed.
        String facilityName = mList.get(position).getFacilityName();
        holder.nameText.setText(facilityName);
        return convertview;
    }


    /**
     * Holds the views of the community search item layout, bound once per inflated row.
     */
    class FacilityViewHolder {
        private TextView nameText;
        private RelativeLayout contentLayout;
        private Space bottomSpace;
        private View vLine;

        public void bindViews(View view) {
            nameText = (TextView) view.findViewById(R.id.item_community_search_textview);
            contentLayout = (RelativeLayout) view.findViewById(R.id.item_community_search_rlcontent);
            bottomSpace = (Space) view.findViewById(R.id.item_community_search_bottomspace);
            vLine = view.findViewById(R.id.v_item_community_vline);
        }
    }
}
