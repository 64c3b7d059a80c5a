/*
 * Shows one row per region entry, with the community name plus a suffix chosen by the entry's
 * region type, and sets each row's LoadingButton and update marker from the entry's status. The
 * adapter keeps a reference to the caller's list and listener rather than copying them, so any
 * change the caller makes to an entry's status shows on the next rebind. Tapping a row's button
 * only reports that row's position through ItemClickListener; the adapter never changes status
 * itself.
 */
package com.calsalia.property.business.basicdata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.crm.widget.LoadingButton;

import java.util.List;

/**
 * update community list adapter
 */

public class UpdateCommunityAdapter extends RecyclerView.Adapter<UpdateCommunityAdapter.CommunityViewHolder> {

    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    private Context context;

    /**
     * A null list is allowed and gives an empty list view rather than an exception.
     */
    private List<CommunityInfo.DataBean.RegionlistBean> regionList;

    private ItemClickListener listener;

    public UpdateCommunityAdapter(Context context, List<CommunityInfo.DataBean.RegionlistBean> regionList, ItemClickListener listener){
        this.context = context;
        this.regionList = regionList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of zero, so onBindViewHolder is never reached with a null
        // list.
        if(regionList != null){
            return regionList.size();
        }else{
            return 0;
        }
    }

    @Override
    public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params come from the
        // RecyclerView while the RecyclerView attaches the view itself.
        return new CommunityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_update_community,parent,false));
    }

    @Override
    public void onBindViewHolder(CommunityViewHolder holder, final int position) {
        final CommunityInfo.DataBean.RegionlistBean communityBean = regionList.get(position);
        int regiontype = communityBean.getRegiontype();// 0,rba，1,crm，2,电梯，3,fm,4,地产返修，5,计量表
        // Type 6 also gets a label, and any other type shows the bare name. The VIP icon is only
        // shown for CRM rows.
        holder.vipIcon.setVisibility(View.GONE);
        // The icon is hidden before the branches because holders are reused; a holder that last
        // showed a VIP CRM row would otherwise keep the icon on a row of another type.
        if (regiontype == 0) {
            holder.titleText.setText(communityBean.getCommunityname() + "(RBA)");
        } else if (regiontype == 1) {
            holder.titleText.setText(communityBean.getCommunityname() + "(CRM)");
            // Only the exact text "true" shows the icon; null, "false" or "TRUE" all leave it
            // hidden.
            if ("true".equals(communityBean.getIsVipData())) {
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }
        } else if (regiontype == 2) {
            holder.titleText.setText(communityBean.getCommunityname() + "(电梯)");
        } else if (regiontype == 3) {
            holder.titleText.setText(communityBean.getCommunityname() + "(FM)");
        } else if (regiontype == 5) {
            holder.titleText.setText(communityBean.getCommunityname() + "(计量表)");
        } else if (regiontype == 4) {
            holder.titleText.setText(communityBean.getCommunityname() + "(地产返修)");
        } else if (regiontype == 6) {
            holder.titleText.setText(communityBean.getCommunityname() + "(二维码)");
        } else {
            holder.titleText.setText(communityBean.getCommunityname());
        }
        // The listener gets the position captured at this bind, not the holder's current adapter
        // position.
        holder.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        // Status 0 shows PRELOAD, 1 or 2 show LOADING, 3 shows FAILURE, and any other value such
        // as 4 or -1 shows SUCCESS and hides the update marker. A new RegionlistBean starts at
        // status 1, so it shows LOADING until the caller sets another status.
        int status = communityBean.getStatus();
        if (status == 0) {
            holder.updateView.setVisibility(View.VISIBLE);
            holder.commitButton.setStatus(LoadingButton.LoadStatus.PRELOAD);
        } else if (status == 1 || status == 2) {
            holder.updateView.setVisibility(View.VISIBLE);
            holder.commitButton.setStatus(LoadingButton.LoadStatus.LOADING);
        } else if (status == 3) {
            holder.updateView.setVisibility(View.VISIBLE);
            holder.commitButton.setStatus(LoadingButton.LoadStatus.FAILURE);
        }else{
            holder.commitButton.setStatus(LoadingButton.LoadStatus.SUCCESS);
            holder.updateView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the four child views once per holder so that binding only sets their state.
     */
    class CommunityViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        View updateView;
        ImageView vipIcon;
        LoadingButton commitButton;

        public CommunityViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_off_line_text);
            updateView = itemView.findViewById(R.id.isupdate_item);
            vipIcon = itemView.findViewById(R.id.iv_item_update_community_vipChange);
            commitButton = itemView.findViewById(R.id.btn_commit);
        }
    }

    /**
     * Callback for taps on a row's commit button, given the bound position.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
