/*
 * Builds the rows of a card-style equipment list, each showing the code and the name. getView
 * reuses a recycled row through the holder stored as its tag. It then styles the row by its place
 * in the inherited list: first, last or middle. The row layout is inflated through the inherited
 * inflater.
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

public class EquipmentAdapter3 extends BaseAdapter<FmEquipFacilityBean.EquipmentListBean> {
    public EquipmentAdapter3(Context context, List<FmEquipFacilityBean.EquipmentListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // A new row is inflated and bound only once; after that, its holder travels with the view
        // as its tag, so later calls skip the findViewById lookups.
        EquipmentViewHolder holder = null;
        if (convertview == null) {
            holder = new EquipmentViewHolder();
            convertview = mInflater.inflate(R.layout.fm_item_community_search, null);
            holder.bindViews(convertview);
            convertview.setTag(holder);
        } else {
            holder = (EquipmentViewHolder) convertview.getTag();
        }

        // Position 0 is tested first, so a one-item list never reaches the last-row branch and
        // gets fully rounded corners here instead.
        if (position == 0) {

            // Each branch sets the divider, the bottom space and the background, because a
            // recycled view still carries the styling of whatever row it showed before.
            holder.vLine.setVisibility(View.GONE);
            holder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            if (mList.size() == 1) {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_corner4);
            } else {
                holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_top_corner4);
            }


        } else if (position == (mList.size() - 1)) {
            // With three items, row 2 lands here: it gets a divider above it, bottom-rounded
            // corners and the trailing space that closes the card.
            holder.vLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_bottom_corner4);

        } else {
            // Middle rows, such as row 1 of three, get side-only shadows and no bottom space, so
            // they join seamlessly with their neighbours.
            holder.vLine.setVisibility(View.VISIBLE);
            holder.bottomSpace.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.shape_shadow_bg_left_right);

        }

        String equipmentName = mList.get(position).getEquipmentName();
        String equipmentCode = mList.get(position).getEquipmentCode();
        // The code comes before the name, with two spaces between them. If either value is null,
        // string concatenation prints the word null in its place.
        holder.nameText.setText(equipmentCode + "  " + equipmentName);
        return convertview;
    }


    /**
     * Caches the four child views of the shared search-item layout that getView restyles on every
     * bind.
     */
    class EquipmentViewHolder {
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
