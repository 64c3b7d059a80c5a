/*
 * Lists equipment as rows of one rounded card, with the name on the first line and location plus
 * code on the second. The row's place in the list picks the background, divider line and bottom
 * space in the same way as the other card lists here. A single item gets all corners and the
 * bottom space. Rows are reused through EquipmentViewHolder stored in the view tag.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmEquipFacilityBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class EquipmentAdapter extends BaseAdapter<FmEquipFacilityBean.EquipmentListBean> {

    public EquipmentAdapter(Context context, List<FmEquipFacilityBean.EquipmentListBean> data) {
        super(context,data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EquipmentViewHolder    holder = null;
        // New rows are inflated and bound once; recycled rows return their holder from the tag.
        if (null == convertView) {
            holder = new EquipmentViewHolder();
            convertView = mInflater.inflate(R.layout.fm_item_elevoter, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EquipmentViewHolder) convertView.getTag();
        }
        // Each branch resets all three visual parts because rows are recycled. For four items: row
        // 0 gets top corners and no line, rows 1 and 2 get sides, and row 3 gets bottom corners
        // and the space.
        if(position == 0 ){
            holder.verticalLine.setVisibility(View.GONE);
            holder.bottomSpace.setVisibility(mList.size() == 1 ? View.VISIBLE : View.GONE);
            // A single-item list is row 0: all corners, no line, and the last row's bottom space.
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
        String nameString = mList.get(position).getEquipmentName();
        String lacotionString = mList.get(position).getLocation();
        // Adds a separating space only when a location exists. Location "B1" with code "E01" gives
        // "B1 E01", and an empty location gives just "E01".
        lacotionString = TextUtils.isEmpty(lacotionString) ? "" : lacotionString + " ";
        lacotionString = (lacotionString + mList.get(position).getEquipmentCode());
        holder.nameView.setText(nameString);
        holder.codeView.setText(lacotionString);

        return convertView;
    }

    /**
     * Caches the row's two text views and its layout parts, which are looked up once per inflated
     * row.
     */
    class EquipmentViewHolder{
        private TextView nameView, codeView;
        private Space bottomSpace;
        private LinearLayout contentLayout;
        private View verticalLine;
        public void bindViews(View view) {
            nameView = (TextView) view.findViewById(R.id.name_item);
            codeView = (TextView) view.findViewById(R.id.code_item);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_item_elevator_llcontent);
            bottomSpace = (Space) view.findViewById(R.id.space_item_elevator_bottomspace);
            verticalLine = view.findViewById(R.id.view_item_elevator_vline);
        }
    }

}
