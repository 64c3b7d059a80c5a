/*
 * Lists broken device parts, each showing its part name and its cause names joined by commas. The
 * user can delete a part after confirming in a dialog. Deletion edits the list passed in and
 * refreshes all rows, and RefreshCallback is told once the last part is gone.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmMainPartBean;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;

import java.util.List;

public class FmSelectDeviceBreakAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FmMainPartBean.MainPartCategory.PartCategoryItem> partList;
    private Context context;
    private RefreshCallback callback;

    public FmSelectDeviceBreakAdapter(Context context, List<FmMainPartBean.MainPartCategory.PartCategoryItem> list) {
        this.context = context;
        this.partList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new PartViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_device_break, parent, false));
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows.
        if (partList != null && partList.size() > 0) {
            return partList.size();
        }
        return 0;
    }


    class PartViewHolder extends RecyclerView.ViewHolder {
        private TextView devNameText, reasonText, deleteText;

        public PartViewHolder(View inflate) {
            super(inflate);
            devNameText = inflate.findViewById(R.id.tv_item_device_break_devName);
            reasonText = inflate.findViewById(R.id.tv_item_device_break_reason);
            deleteText = inflate.findViewById(R.id.tv_item_device_break_delete);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PartViewHolder) {
            PartViewHolder viewHolder = (PartViewHolder) holder;
            final FmMainPartBean.MainPartCategory.PartCategoryItem partCategoryItem = partList.get(position);
            // The label string is followed directly by the part name, with no separator added.
            viewHolder.devNameText.setText(context.getString(R.string.fm_device_break_part)+partCategoryItem.getPartName());
            StringBuilder reasonSb = new StringBuilder();
            // Joins cause names with the full-width comma "，" and puts none after the last one, so
            // causes A, B, C give "A，B，C". An empty cause list leaves only the label.
            for (int i = 0; i < partCategoryItem.getCauseVoList().size(); i++) {
                if (i == partCategoryItem.getCauseVoList().size() - 1) {
                    reasonSb.append(partCategoryItem.getCauseVoList().get(i).getCauseName());
                } else {
                    reasonSb.append(partCategoryItem.getCauseVoList().get(i).getCauseName() + "，");
                }
            }
            viewHolder.reasonText.setText(context.getString(R.string.fm_device_break_part_reason)  + reasonSb.toString());
            // position is captured when the row binds. Removal calls notifyDataSetChanged, which
            // rebinds every row, so each delete button then holds its new index.
            viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.showConfirm(context, context.getString(R.string.fm_device_break_confirm_delete),
                            new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    // Runs only after the user confirms, and removes the part from
                                    // the caller's list in place.
                                    partList.remove(position);
                                    notifyDataSetChanged();
                                    // Reaching zero parts calls doDeleteRefresh, so setCallback
                                    // must have been called before the last part can be deleted.
                                    // Removing a part from a longer list does not call it.
                                    if (partList.size()==0){
                                        callback.doDeleteRefresh();
                                    }
                                }
                            });
                }
            });

        }
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * Called only when a deletion empties the list.
     */
    public interface RefreshCallback {
        void doDeleteRefresh();
    }
}
