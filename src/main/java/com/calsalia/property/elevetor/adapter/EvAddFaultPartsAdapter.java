/*
 * Renders each chosen fault part as a row showing main part, secondary part and failure cause,
 * each prefixed with a localized label and a colon. getView reuses recycled rows through a view
 * holder kept in the view tag, then fills the texts from the entity at that position. Tapping a
 * row's delete icon posts an EV_DELETE_FAULT_ITEM event carrying the row position on the shared
 * event bus, so removal is left to subscribers; the adapter itself does not change its list.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.OrderLiftFixChangeVoListEntity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class EvAddFaultPartsAdapter extends BaseAdapter<OrderLiftFixChangeVoListEntity> {
    public EvAddFaultPartsAdapter(Context context, List<OrderLiftFixChangeVoListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FaultPartsViewHolder holder;
        // A null convertView means no row is available to recycle, so the layout is inflated once
        // and its child views are cached in the holder; later calls only read the holder back from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_add_fault, null);
            holder = new FaultPartsViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FaultPartsViewHolder) convertView.getTag();
        }
        OrderLiftFixChangeVoListEntity item = mList.get(position);
        // A null part or cause name is concatenated as the text "null", because Java string
        // concatenation does not skip nulls.
        String mainDeviceName = mContext.getString(R.string.fault_main_device) + ":" + item.mainPartName;
        String secondDeviceName = mContext.getString(R.string.fault_seconde_device) + ":" + item.secondaryPartName;
        String faultRason = mContext.getString(R.string.fault_reason) + ":" + item.failureCauseName;
        holder.mainDeviceText.setText(mainDeviceName);
        holder.secondDeviceText.setText(secondDeviceName);
        holder.reasonText.setText(faultRason);

        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it had when first created; data1 carries that position to
        // subscribers.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventAction eventAction = new EventAction(EventType.EV_DELETE_FAULT_ITEM);
                eventAction.data1 = position;
                EventBusManager.getInstance().post(eventAction);
            }
        });
        return convertView;
    }

    class FaultPartsViewHolder {
        private TextView mainDeviceText,secondDeviceText,reasonText;
        private ImageView deleteButton;
        /**
         * Looks up the four child views once per inflated row; the ids must exist in
         * item_add_fault.
         */
        public void bindViews(View convertView){
            mainDeviceText = convertView.findViewById(R.id.faultMainDevice_item);
            secondDeviceText = convertView.findViewById(R.id.faultSecondDevice_item);
            reasonText = convertView.findViewById(R.id.faultRason_item);
            deleteButton = convertView.findViewById(R.id.delete_item);
        }
    }
}
