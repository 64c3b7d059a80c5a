/*
 * Binds a single list that may hold both building beans and room beans, choosing the row content
 * by the runtime type of each item. Both kinds show their name in one of two colours depending on
 * isSelect, and rooms also show a status label when they have no owners. Callers fill the list
 * through replaceItems, appendItems or showEmptyRoom; each of these creates the backing list if it
 * is still null and then redraws the whole view.
 */
package com.taldabex.guanjia.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.guanjia.mine.bean.BuildingInfoBean;
import com.taldabex.guanjia.mine.bean.RoomInfoBean;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewAdapter;
import com.selvevio.sdk.framework.adapter.GJBaseRecyclerViewHolder;
import com.selvevio.sdk.framework.bean.BaseBean;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class BuildingRoomAdapter extends GJBaseRecyclerViewAdapter<BuildingRoomAdapter.BuildingRoomViewHolder, BaseBean> {

    public BuildingRoomAdapter(Context c) {
        super(c);
    }


    @Override
    protected void convert(BuildingRoomViewHolder holder, int position) {
        BaseBean baseBean = getItem(position);
        // Items that are neither building nor room beans fall through both branches, so the reused
        // row keeps whatever the previous item wrote into it.
        if (baseBean instanceof BuildingInfoBean) {
            BuildingInfoBean buildingInfoBean = (BuildingInfoBean) baseBean;
            holder.nameText.setText(buildingInfoBean.getBuildingName());
            holder.statusText.setVisibility(View.GONE);
            if (buildingInfoBean.isSelect()) {
                holder.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.c_0084FD));
            } else {
                holder.nameText.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_0B1D32));
            }
        } else if (baseBean instanceof RoomInfoBean) {
            RoomInfoBean roomInfoBean = (RoomInfoBean) baseBean;
            holder.nameText.setText(roomInfoBean.getRoomSign());
            if (roomInfoBean.isSelect()){
                holder.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.c_0084FD));
            }else {
                holder.nameText.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.c_0B1D32));
            }
            // An owner count of zero or less shows the status label, while building rows always
            // hide it.
            if (roomInfoBean.getOwnerCount() > 0){
                holder.statusText.setVisibility(View.GONE);
            }else {
                holder.statusText.setVisibility(View.VISIBLE);
            }
            // The empty layout replaces the row only when this room is the sole item and its
            // isShowEmpty is true. Otherwise the content layout is made visible again, since rows
            // are reused.
            if (getList().size() == 1 && roomInfoBean.isShowEmpty()) {
                holder.emptyText.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.GONE);
            } else {
                holder.emptyText.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the contents in place. A null argument leaves an empty list, and the view is
     * redrawn either way.
     */
    public void replaceItems(List<? extends BaseBean> items) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public BuildingRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(getItemLayoutID(), null);
        return new BuildingRoomViewHolder(view);
    }

    /**
     * Adds after the current items without removing any, so an item left by showEmptyRoom stays in
     * front unless replaceItems is called first. Null input changes nothing but still triggers a
     * redraw.
     */
    public void appendItems(List<? extends BaseBean> items) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves exactly one item, a RoomInfoBean built with true, so the single-item check in convert
     * can pass.
     */
    public void showEmptyRoom() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.add(new RoomInfoBean(true));
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutID() {
        return cn.com.firstpm.gj.R.layout.item_proprietor_building;
    }

    static class BuildingRoomViewHolder extends GJBaseRecyclerViewHolder {
        private TextView nameText;
        private TextView statusText;
        private LinearLayout contentLayout;
        private TextView emptyText;

        public BuildingRoomViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) findViewById(cn.com.firstpm.gj.R.id.item_building_tv);
            statusText = (TextView) findViewById(cn.com.firstpm.gj.R.id.item_building_status);
            contentLayout = (LinearLayout) findViewById(cn.com.firstpm.gj.R.id.item_content_ly);
            emptyText = (TextView) findViewById(cn.com.firstpm.gj.R.id.item_empty_tv);
        }
    }
}
