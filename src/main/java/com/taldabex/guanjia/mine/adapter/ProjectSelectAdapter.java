/*
 * Binds one row per project, showing its name and a sentence, built from the building count and
 * the dispatch count, about how many of its buildings are dispatched. The personInCharge flag is
 * fixed at construction and picks between two wordings for the same counts. The status value is
 * zero until setStatus is called and turns on the dispatch indicators only when it equals 1.
 * setStatus does not refresh the list, so callers set it before rows are bound or refresh
 * afterwards.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.ProjectInfoBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

public class ProjectSelectAdapter extends GJBaseRecyclerViewAdapter<ProjectSelectAdapter.ProjectSelectViewHolder, ProjectInfoBean> {

    /**
     * Only the value 1 is tested. Any other value, including the default 0, hides the count and
     * the red dot.
     */
    private int status;

    private boolean personInCharge;

    public ProjectSelectAdapter(Context c,boolean personInCharge) {
        super(c);
        this.personInCharge = personInCharge;
    }

    @Override
    protected void convert(ProjectSelectViewHolder holder, int position) {
        ProjectInfoBean projectInfoBean = getItem(position);
        //组件是否显示 分派状态
        if (status == 1) {
            holder.statusText.setVisibility(View.VISIBLE);
            // With status 1, the red dot shows whenever some buildings lack dispatch. For 2 of 5
            // dispatched it is visible, for 5 of 5 it is hidden, and with none dispatched it is
            // always visible.
            if (projectInfoBean.getDispatchCount() > 0) {
                holder.statusText.setText(R.string.building_dispatched);
                holder.countText.setText(String.format("(%d/%d)", projectInfoBean.getDispatchCount(), projectInfoBean.getBuildingCount()));
                holder.countText.setVisibility(View.GONE);
                if (projectInfoBean.getDispatchCount() < projectInfoBean.getBuildingCount()) {
                    holder.redCircle.setVisibility(View.VISIBLE);
                }else {
                    holder.redCircle.setVisibility(View.GONE);
                }
            } else {
                holder.statusText.setText(R.string.building_not_dispatch);
                holder.countText.setVisibility(View.GONE);
                holder.redCircle.setVisibility(View.VISIBLE);
            }

        } else {
            holder.statusText.setVisibility(View.GONE);
            holder.countText.setVisibility(View.GONE);
            holder.redCircle.setVisibility(View.GONE);
        }
        holder.statusText.setVisibility(View.GONE);
        holder.nameText.setText(projectInfoBean.getProjectName());
        //已经分配几个楼栋/共几个楼栋 formatter
        if (projectInfoBean.getDispatchCount() > 0) {
            if (projectInfoBean.getBuildingCount() == projectInfoBean.getDispatchCount()) {
                if (personInCharge){
                    holder.distributionText.setText(String.format("共%d个楼栋，本人全部负责", projectInfoBean.getBuildingCount()));
                }else {
                    holder.distributionText.setText(String.format("共%d个楼栋，已全部分派管家", projectInfoBean.getBuildingCount()));
                }
            } else {
                //共3个楼栋，本人负责2个楼栋
                if (personInCharge){
                    holder.distributionText.setText(String.format("共%d个楼栋，本人负责%d个楼栋", projectInfoBean.getBuildingCount(), projectInfoBean.getDispatchCount()));
                }else {
                    holder.distributionText.setText(String.format("共%d个楼栋，%d个楼栋未分派管家", projectInfoBean.getBuildingCount(), projectInfoBean.getBuildingCount() - projectInfoBean.getDispatchCount()));
                }
            }
        } else {
            holder.distributionText.setText(String.format("共%d个楼栋，均未分派管家", projectInfoBean.getBuildingCount()));
        }
    }

    @Override
    public ProjectSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(getItemLayoutID(), null);
        return new ProjectSelectViewHolder(view);
    }


    /**
     * Takes effect on the next bind only.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_project_select;
    }

    static class ProjectSelectViewHolder extends GJBaseRecyclerViewHolder {
        private TextView nameText;
        private TextView statusText;
        private TextView countText;
        private TextView distributionText;
        private View redCircle;

        public ProjectSelectViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) findViewById(R.id.item_project_name);
            statusText = (TextView) findViewById(R.id.item_project_status);
            countText = (TextView) findViewById(R.id.item_project_status_num);
            LinearLayout statusLayout = (LinearLayout) findViewById(R.id.item_project_status_ly);
            distributionText = (TextView) findViewById(R.id.item_distribution_status);
            redCircle = findViewById(R.id.view_red_circle);
        }
    }
}
