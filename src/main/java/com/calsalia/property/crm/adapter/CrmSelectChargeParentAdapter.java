/*
 * Shows charge categories (price-list entries) as an accordion, each row holding a nested
 * RecyclerView of its cost entries. expandedPosition tracks one open row, or -1 for none. A row
 * click either closes that row, or closes the previously open one through the activity's layout
 * manager and opens the clicked one, changing views directly without notifyDataSetChanged. Each
 * bind builds a new CrmSelectChargeSonAdapter with childPosition, and setChildPosition changes
 * that value and rebinds every row.
 */
package com.calsalia.property.crm.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobcharge.bean.JobSelectCharge;
import com.calsalia.property.crm.activity.JobSelectChargeProjectNewActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CrmSelectChargeParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation, as the context of the nested adapters, and for its layoutManager field
     * in collapseChild.
     */
    private JobSelectChargeProjectNewActivity activity;
    private List<JobSelectCharge.DataEntity.PriceListEntity> priceList = new ArrayList<>();
    /**
     * Public, so code outside can read or change which row counts as open.
     */
    public int expandedPosition = -1; // 默认一个都没展开
    /**
     * Passed to each nested adapter as its parentPosition.
     */
    private int childPosition;

    public CrmSelectChargeParentAdapter(JobSelectChargeProjectNewActivity activity, List<JobSelectCharge.DataEntity.PriceListEntity> priceList) {
        this.activity = activity;
        this.priceList = priceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParentViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_parent_expandlistview_new, parent, false));
    }

    /**
     * 收起之前展开的条目 并将其图标还原为未选中状态
     *
     * @param position
     */
    private void collapseChild(int position) {
        // Only an on-screen row has a view. If the old row has scrolled off, nothing changes here,
        // and it binds as closed later because expandedPosition has moved on.
        View view = activity.layoutManager.findViewByPosition(position);
        if (view != null) {
            view.findViewById(R.id.ll_item_charge_parent_llSon).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.iv_item_charge_parent_iv))
                    .setImageResource(R.drawable.img_off_popup);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ParentViewHolder) {
            final ParentViewHolder viewHolder = (ParentViewHolder) holder;
            viewHolder.nameView.setText(priceList.get(position).getCostName()); // 设置文字
            if (position == 0) {
                viewHolder.spaceView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.spaceView.setVisibility(View.GONE);
            }
            // The open row always shows the "on" arrow, but its nested list only appears when the
            // row has cost entries.
            if (position == expandedPosition) { // 根据条目的位置与展开的条目位置作比较 如果相同则处于展开状态
                viewHolder.arrowView.setImageResource(R.drawable.img_on_popup);//代表选中状态
                if (!CollectionUtils.isEmpty(priceList.get(position).getCostList()))
                    viewHolder.sonLayout.setVisibility(View.VISIBLE);
            } else { // 没有展开
                viewHolder.arrowView.setImageResource(R.drawable.img_off_popup);//代表未选中状态
                viewHolder.sonLayout.setVisibility(View.GONE);
            }

            // A fresh layout manager and adapter on every bind, so the nested list always shows
            // this row's entries and the current childPosition.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            viewHolder.sonRecycler.setLayoutManager(layoutManager);
            CrmSelectChargeSonAdapter adapter = new CrmSelectChargeSonAdapter(activity, priceList.get(position), childPosition);
            viewHolder.sonRecycler.setAdapter(adapter);


            viewHolder.projectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler uses the position captured at bind and edits views directly.
                    // Clicking the open row closes it and leaves no row open.
                    if (position == expandedPosition) {// 再次点击的时候 就隐藏 或者展开
                        expandedPosition = -1;
                        viewHolder.sonLayout.setVisibility(View.GONE);//默认GONE不展开
                        viewHolder.arrowView.setImageResource(R.drawable.img_off_popup);
                    } else {
                        // The previous row is closed before expandedPosition is overwritten, since
                        // afterwards it could no longer be found.
                        if (expandedPosition != -1) {//说明之前有选择一项 将其还原
                            collapseChild(expandedPosition);
                        }
                        expandedPosition = position;//再次点击的item位置标记
                        if (!CollectionUtils.isEmpty(priceList.get(position).getCostList())) {
                            viewHolder.sonLayout.setVisibility(View.VISIBLE);
                        }
                        viewHolder.arrowView.setImageResource(R.drawable.img_on_popup);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return priceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type, so every row uses ParentViewHolder.
        return 0;
    }

    public void setChildPosition(int childPosition) {
        Log.d("compare", "===position的只====" + expandedPosition);

        // Stored and then spread through a full rebind, so every nested adapter is rebuilt with
        // the new value.
        this.childPosition = childPosition;
        notifyDataSetChanged();
    }

    /**
     * 父布局
     */
    public class ParentViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView arrowView;
        private LinearLayout sonLayout;
        private RecyclerView sonRecycler;
        private RelativeLayout projectLayout;
        private Space spaceView;

        public ParentViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_item_charge_parent_tvName);
            this.arrowView = (ImageView) itemView.findViewById(R.id.iv_item_charge_parent_iv);
            this.sonLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_charge_parent_llSon);
            this.sonRecycler = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            this.projectLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_charge_parent_proj);
            this.spaceView = (Space) itemView.findViewById(R.id.space_item_charge_parent_space);
        }
    }
}
