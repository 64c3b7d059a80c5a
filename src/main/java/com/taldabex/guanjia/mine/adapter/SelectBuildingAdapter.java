/*
 * Lists buildings with a summary line giving each building's unit count and how its units are
 * assigned, and hands row taps to the listener passed in. The ownMode flag picks which count the
 * summary uses: the number of units already assigned, or the number the current user is
 * responsible for.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;

import java.util.List;

public class SelectBuildingAdapter extends RecyclerView.Adapter<SelectBuildingAdapter.BuildingViewHolder> {

    private List<BuildingInfoBean> buildings;
    private Context                            context;
    private GJBaseRecyclerViewAdapter.OnItemClickListener itemClickListener;
    /**
     * Fixed at construction; it selects between the assignment summary and the own-responsibility
     * summary.
     */
    private boolean ownMode = false;

    public SelectBuildingAdapter(Context context, List<BuildingInfoBean> buildings, GJBaseRecyclerViewAdapter.OnItemClickListener itemClickListener, boolean ownMode) {
        this.context = context;
        this.buildings = buildings;
        this.itemClickListener = itemClickListener;
        this.ownMode = ownMode;
    }

    @Override
    public int getItemCount() {
        return buildings == null ? 0 : buildings.size();
    }

    @Override
    public BuildingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_building, parent, false);
        return new BuildingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BuildingViewHolder holder, final int position) {
        BuildingInfoBean item = buildings.get(position);
        holder.nameText.setText(item.getBuildingName());
        int total = item.getUnitTotal();
        // A building with no units gets a fixed line in both modes, so neither count is compared.
        if (total == 0) {
            holder.descText.setText("共0个单元");
        } else {
            if (!ownMode) {
                int count = item.getUnitBindCount();   // 已绑定单元数量
                String str;
                // With total 10: count 0 says no unit is assigned, count 12 says all are assigned
                // since >= also covers counts above the total, and count 4 says 6 units are
                // unassigned.
                if (count <= 0) {
                    str = String.format("共%d个单元，均未分派管家", total);
                } else if (count >= total) {
                    str = String.format("共%d个单元，已全部分派管家", total);
                } else {
                    str = String.format("共%d个单元，%d个单元未分派管家", total, total - count);
                }
                holder.descText.setText(str);
            } else {
                int count = item.getOwnBindCount();
                String str;
                // No zero case here: total 8 and own count 0 reads as responsible for 0 of 8
                // units, while own count 8 or more reads as responsible for all.
                if (count >= total) {
                    str = String.format("共%d个单元，本人全部负责", total);
                } else {
                    str = String.format("共%d个单元，本人负责%d个单元", total, count);
                }
                holder.descText.setText(str);
            }
        }
        holder.arrowImage.setVisibility(View.VISIBLE);
        // The position is captured at bind time, so the listener receives the position the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if (itemClickListener != null) itemClickListener.onItemClick(holder, position);
            }
        });

    }

    static class BuildingViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText,descText;
        private final ImageView     arrowImage;

        public BuildingViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_building_name);
            descText = (TextView) itemView.findViewById(R.id.tv_building_desc);
            arrowImage = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }
    }
}
