/*
 * Lists region names for a popup and picks each name's text color by whether that region's id
 * equals the id given to setSelectedRegionId. The list is held by reference. Changing the selected
 * id has no visible effect until the list redraws, because getView is the only place that reads
 * it.
 */
package com.taldabex.paylevyfee.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.bean.LevyfeesRegionTreeBean;

import java.util.List;

public class RegionTreeAdapter extends BaseAdapter {
    private Context context;
    private List<LevyfeesRegionTreeBean.RegionTreeVo> regions;
    /**
     * Compared by value with each region's id; null or empty means no row is highlighted.
     */
    private String selectedRegionId;

    public RegionTreeAdapter(Context context, List<LevyfeesRegionTreeBean.RegionTreeVo> regions) {
        this.context = context;
        this.regions = regions;
    }

    /**
     * Does not refresh the list on its own; the caller has to trigger a redraw, such as
     * notifyDataSetChanged, for rows already on screen to change color.
     */
    public void setSelectedRegionId(String selectedRegionId) {
        this.selectedRegionId = selectedRegionId;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder holder;
        if (null == convertView) {
            // A new row is inflated with its holder stored as the tag; recycled rows get their
            // holder back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.levyfees_item_listview_popup, null);
            holder = new RegionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
        LevyfeesRegionTreeBean.RegionTreeVo region = regions.get(position);
        if (null != region) {
            holder.nameView.setText(region.getRegionTreeName());
            // The color is set on both branches so a recycled row that was highlighted goes back
            // to the normal color.
            if (!TextUtils.isEmpty(selectedRegionId) && selectedRegionId.equals(region.getRegionId())) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.levyfees_c_0084FF));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.levyfees_c3));
            }
        }
        return convertView;
    }

    class RegionViewHolder {
        TextView nameView;

        public RegionViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_name);
            view.findViewById(R.id.line_divider);
        }
    }
}
