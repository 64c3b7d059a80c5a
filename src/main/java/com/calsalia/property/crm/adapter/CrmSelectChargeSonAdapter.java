/*
 * Lists the cost entries of one price-list entry as lines of the form name, two spaces, then the
 * amount in brackets. Entries flagged selected use color c5 and have no click handler. The others
 * use c4, and a click posts a GET_JOB_CHARGE_DETAILS event through EventBusManager with the
 * entry's position, the parent entry and parentPosition, then finishes the activity.
 */
package com.calsalia.property.crm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobcharge.bean.JobSelectCharge;
import com.calsalia.property.crm.activity.JobSelectChargeProjectNewActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.eventbus.EventBusManager;

public class CrmSelectChargeSonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private JobSelectChargeProjectNewActivity activity;
    private JobSelectCharge.DataEntity.PriceListEntity parentItem;
    /**
     * Set from the parent adapter's childPosition and sent unchanged as data3 of the event.
     */
    private int parentPosition;

    public CrmSelectChargeSonAdapter(JobSelectChargeProjectNewActivity activity, JobSelectCharge.DataEntity.PriceListEntity parentItem, int parentPosition) {
        this.activity = activity;
        this.parentItem = parentItem;
        this.parentPosition = parentPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SonViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_son_expandlistview_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SonViewHolder) {
            // getItemCount returns 0 when the cost list is missing or empty, so a bind only
            // happens when the list exists and position is inside it.
            final JobSelectCharge.DataEntity.PriceListEntity.CostListEntity sonItem = parentItem.getCostList().get(position);
            SonViewHolder viewHolder = (SonViewHolder) holder;
            // Example: name N and amount 12 produce "N  (¥:12)".
            String s = sonItem.getStanName() + "  " + "(¥:" + sonItem.getStanAmount() + ")";
            viewHolder.nameView.setText(s);
            // Selected entries get the c5 color. Any click listener left from an earlier bind is
            // cleared for them on this bind.
            if (sonItem.isSelected()) {//已经被选中状态,不能再次被点击
                viewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.c5));
                viewHolder.nameView.setOnClickListener(null);
            } else {
                viewHolder.nameView.setTextColor(activity.getResources().getColor(R.color.c4));
                viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //将本身的 item position 发送给列表activity 去做操作
                        EventAction eventAction = new EventAction(EventType.GET_JOB_CHARGE_DETAILS);
                        // data1 is the position inside this cost list, data2 is the whole parent
                        // entry, and data3 is parentPosition.
                        eventAction.data1 = position;
                        eventAction.data2 = parentItem;
                        eventAction.data3 = parentPosition;
                        EventBusManager.getInstance().post(eventAction);
                        // The screen closes right after posting, so each click both reports a
                        // choice and leaves.
                        activity.finish();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero when there is no parent entry or its cost list is empty or absent.
        return parentItem != null && !CollectionUtils.isEmpty(parentItem.getCostList()) ? parentItem.getCostList().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type, so every row uses SonViewHolder.
        return 0;
    }

    /**
     * 子布局
     */
    public class SonViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public SonViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_item_charge_son_tvName);
        }
    }
}
