/*
 * Binds a list of clearable items to RecyclerView rows, each with a name and a LoadingButton. The
 * item's numeric status picks the button state. A tap on the button is reported to the listener
 * with the row position, and the caller then updates the status and refreshes the list.
 */
package com.calsalia.property.crm.adapter;

import com.calsalia.property.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.crm.bean.CrmClearBean;
import com.calsalia.property.crm.widget.LoadingButton;

import java.util.List;

/**
 * Holds the caller's list by reference, so changes to it show only after a notify call.
 */
public class CrmClearCacheAdapter extends RecyclerView.Adapter<CrmClearCacheAdapter.ClearViewHolder>{

    private Context context;
    private OnClearItemClickListener listener;
    private List<CrmClearBean> items;

    public CrmClearCacheAdapter(Context context, List<CrmClearBean> items, OnClearItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public interface OnClearItemClickListener {
        /**
         * Receives the adapter position of the tapped row, not a view id.
         */
        void onClearItemClick(int id);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public ClearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClearViewHolder holder = new ClearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_crm_clear_cache, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ClearViewHolder holder, final int position) {
        final CrmClearBean bean = items.get(position);
        holder.nameView.setText(bean.getName());
        holder.loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; if rows move without a rebind, the old
                // index is reported.
                listener.onClearItemClick(position);
            }
        });
        // Status mapping: 0 is PRELOAD, 1 is LOADING, 3 is FAILURE, and any other value (for
        // example 2) is SUCCESS.
        int status = bean.getStatus();
        if (status == 0) {
            holder.loadButton.setStatus(LoadingButton.LoadStatus.PRELOAD);
        } else if (status == 1) {
            holder.loadButton.setStatus(LoadingButton.LoadStatus.LOADING);
        } else if (status == 3) {
            holder.loadButton.setStatus(LoadingButton.LoadStatus.FAILURE);
        } else {
            holder.loadButton.setStatus(LoadingButton.LoadStatus.SUCCESS);
        }
    }

    class ClearViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        LoadingButton loadButton;

        public ClearViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_clear_name);
            loadButton = (LoadingButton) itemView.findViewById(R.id.btn_clear_crm);
        }
    }

}
