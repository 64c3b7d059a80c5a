/*
 * Lists the units of a building with a summary line giving each unit's room count and how its
 * rooms are assigned, built on the shared base adapter, which supplies the list, the inflater and
 * the item listener. The ownMode flag, fixed at construction, picks the count the summary uses:
 * the number of rooms already assigned, or the number the current user is responsible for. A row
 * tap is passed to the base adapter's listener with the bound position.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.mine.bean.SelectUnitListInfo;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;

public class SelectUnitAdapter extends GJBaseRecyclerViewAdapter<SelectUnitAdapter.UnitViewHolder, SelectUnitListInfo> {
    /**
     * Set only in the constructor, so one adapter shows a single summary mode for its whole life.
     */
    private boolean ownMode = false;

    public SelectUnitAdapter(Context context, boolean ownMode) {
        super(context);
        this.ownMode = ownMode;
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since the RecyclerView
        // attaches rows itself.
        View view = mLayoutInflater.inflate(getItemLayoutID(), parent, false);
        return new UnitViewHolder(view);
    }

    @Override
    protected void convert(final UnitViewHolder holder, final int position) {
        SelectUnitListInfo item = mList.get(position);
        holder.nameText.setText(item.getUnit());
        int total = item.getRoomTotal();
        // A unit with no rooms gets a fixed line in both modes, so neither count is compared.
        if (total == 0) {
            holder.descText.setText("共0个房间");
        } else {
            if (!ownMode) {
                int count = item.getRoomBindCount();   // 已绑定房间数量
                String str;
                // With total 6: count 0 says no room is assigned, count 6 or more says all are
                // assigned, and count 2 says 4 rooms are unassigned.
                if (count <= 0) {
                    str = String.format("共%d个房间，均未分派管家", total);
                } else if (count >= total) {
                    str = String.format("共%d个房间，已全部分派管家", total);
                } else {
                    str = String.format("共%d个房间，%d个房间未分派管家", total, total - count);
                }
                holder.descText.setText(str);
            } else {
                int count = item.getOwnBindCount();
                String str;
                // Total 5 with own count 3 reads as responsible for 3 of 5 rooms; own count 0
                // still takes this branch and reports 0.
                if (count >= total) {
                    str = String.format("共%d个房间，本人全部负责", total);
                } else {
                    str = String.format("共%d个房间，本人负责%d个房间", total, count);
                }
                holder.descText.setText(str);
            }
        }
        holder.arrowImage.setVisibility(View.VISIBLE);
        // The position is captured at bind time and handed to the listener on a tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field comes from the base adapter; when it is null, taps are
                // ignored.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(holder, position);
            }
        });
    }


    @Override
    protected int getItemLayoutID() {
        return R.layout.item_select_unit_normal;
    }

    static class UnitViewHolder extends GJBaseRecyclerViewHolder {
        private TextView nameText,descText;
        private final ImageView     arrowImage;

        public UnitViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_unit_name);
            descText = (TextView) itemView.findViewById(R.id.tv_unit_desc);
            arrowImage = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }
    }

}
