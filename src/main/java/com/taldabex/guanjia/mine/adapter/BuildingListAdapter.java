/*
 * Shows a one-column list built from a list of projects in one of two shapes: with mode 40 each
 * row is a project, and otherwise each row is a building of the first project only. The mode and
 * the project list are fixed in the constructor and then read by convert, getItemCount and
 * getItem, which must agree on which list a position indexes.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.MineProjectInfoBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;
import com.selvevio.sdk.framework.bean.BaseBean;

import java.util.List;

public class BuildingListAdapter extends GJBaseRecyclerViewAdapter<BuildingListAdapter.BuildingListViewHolder, BaseBean> {
    private List<MineProjectInfoBean> projectList;
    private int listMode;

    public BuildingListAdapter(Context c, List<MineProjectInfoBean> list, int mode) {
        super(c);
        this.projectList = list;
        this.listMode = mode;
        //模式为20时，在楼栋列表头部添加一项，名称为项目名
        if (mode == 20){
            // Needs a non-empty list whose first project has a building list. The bean has only
            // its name set and goes into the caller's own list, so a second adapter built in mode
            // 20 on the same list adds a second header. For example, buildings [B1, B2] become
            // [project name, B1, B2], and getItemCount then reports 3.
            BuildingInfoBean bean = new BuildingInfoBean();
            bean.setBuildingName(list.get(0).getProjectName());
            list.get(0).getBuildingInfoList().add(0,bean);
        }
    }

    @Override
    protected void convert(BuildingListViewHolder holder, int position) {
        if (listMode == 40) {
            MineProjectInfoBean projectInfoBean = projectList.get(position);
            holder.selectIcon.setBackgroundResource(R.drawable.icon_mine_location_small);
            holder.nameText.setText(projectInfoBean.getProjectName());
        } else {
            BuildingInfoBean buildingInfoBean = projectList.get(0).getBuildingInfoList().get(position);
            // The header sits at position 0 only in mode 20. The else branch restores the icon and
            // arrow because holders are reused between rows.
            if (position == 0 && listMode == 20){
                holder.selectIcon.setBackgroundResource(R.drawable.icon_mine_location_small);
                holder.arrowIcon.setVisibility(View.GONE);
            }else {
                holder.selectIcon.setBackgroundResource(R.drawable.icon_building_round_bg_small);
                holder.arrowIcon.setVisibility(View.VISIBLE);
            }
            holder.nameText.setText(buildingInfoBean.getBuildingName());
        }
    }

    @Override
    public BaseBean getItem(int position) {
        // Picks by list size, not by mode: with exactly one project a position maps into that
        // project's building list, and otherwise it maps to the project at that position.
        if (projectList.size() == 1) {
            return projectList.get(0).getBuildingInfoList().get(position);
        }
        return projectList.get(position);
    }

    @Override
    public int getItemCount() {
        if (listMode == 40) {
            return projectList.size();
        }
        return projectList.get(0).getBuildingInfoList().size();
    }

    @Override
    public BuildingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(getItemLayoutID(), null);
        return new BuildingListViewHolder(view);
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_mine_project_info;
    }

    static class BuildingListViewHolder extends GJBaseRecyclerViewHolder {
        private TextView nameText;
        private ImageView selectIcon;
        private ImageView arrowIcon;

        public BuildingListViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) findViewById(R.id.item_project_name);
            selectIcon = (ImageView) findViewById(R.id.iv_project_select);
            arrowIcon = (ImageView) findViewById(R.id.iv_arrow);
            View redPoint = findViewById(R.id.view_red_circle);
        }
    }
}
