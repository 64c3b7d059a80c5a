/*
 * Lists repair companies as rows of one card, with each row showing the company name. getView
 * reuses rows via a holder kept in the view tag. It picks the rounded corners, divider and bottom
 * space by comparing the position with 0 and with the inherited list's last index.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmFixCompanyBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class FixCompanyAdapter extends BaseAdapter<FmFixCompanyBean.FmCompanyVoList> {
    public FixCompanyAdapter(Context context, List<FmFixCompanyBean.FmCompanyVoList> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // The holder is created and bound only when no recycled view exists; otherwise getTag
        // returns the one stored when that view was first inflated.
        FixCompanyViewHolder holder = null;
        if (convertview == null) {
            holder = new FixCompanyViewHolder();
            convertview = mInflater.inflate(R.layout.fm_item_community_search, null);
            holder.bindViews(convertview);
            convertview.setTag(holder);
        } else {
            holder = (FixCompanyViewHolder) convertview.getTag();
        }

        // The first-row check wins over the last-row check. For example, with a size of 1 the
        // rounded-all-corners background and visible bottom space are set here.
        if (position == 0) {

            holder.vLine.setVisibility(View.GONE);
            holder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            if (mList.size() == 1) {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            } else {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
            }


        } else if (position == (mList.size() - 1)) {
            // For a list of four, position 3 takes this branch and gets a divider, bottom corners
            // and trailing space.
            holder.vLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);

        } else {
            // Inner rows get side shadows only and no bottom space. Setting all three properties
            // keeps recycled views from showing stale corners.
            holder.vLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);

        }

        // Only the company name from the entry is shown in the row's text view.
        String fixCompanyName = mList.get(position).getFixCompanyName();
        holder.nameText.setText(fixCompanyName);
        return convertview;
    }


    /**
     * Keeps references to the shared layout's text, container, spacer and divider so getView can
     * restyle them without repeated lookups.
     */
    class FixCompanyViewHolder {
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
