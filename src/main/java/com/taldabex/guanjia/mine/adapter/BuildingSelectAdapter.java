/*
 * Lists the buildings handed over at construction, one row per BuildingInfoBean, each showing its
 * name next to a fixed round building icon. It uses the same row layout as BuildingListAdapter but
 * binds only the name text and icon, leaving the arrow and red dot as the layout defines them.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

import java.util.List;

public class BuildingSelectAdapter extends GJBaseRecyclerViewAdapter<BuildingSelectAdapter.BuildingViewHolder, BuildingInfoBean> {

    /**
     * The list is passed straight to the base adapter; no copy is made here.
     */
    public BuildingSelectAdapter(Context c, List<BuildingInfoBean> l) {
        super(c, l);
    }

    @Override
    protected void convert(BuildingViewHolder holder, int position) {
        BuildingInfoBean bean = getItem(position);
        // Set on every bind, so each row gets the same icon whatever the building.
        holder.selectIcon.setBackgroundResource(R.drawable.icon_building_round_bg_small);
        holder.nameText.setText(bean.getBuildingName());
    }

    @Override
    public BuildingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(getItemLayoutID(), null);
        return new BuildingViewHolder(view);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_mine_project_info;
    }

    static class BuildingViewHolder extends GJBaseRecyclerViewHolder {
        private TextView nameText;
        private ImageView selectIcon;

        public BuildingViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) findViewById(R.id.item_project_name);
            selectIcon = (ImageView) findViewById(R.id.iv_project_select);
            ImageView arrowIcon = (ImageView) findViewById(R.id.iv_arrow);
            View redPoint = findViewById(R.id.view_red_circle);
        }
    }
}
