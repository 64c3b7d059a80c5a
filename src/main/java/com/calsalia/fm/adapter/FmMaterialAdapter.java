/*
 * Shows the caller's material list and lets each row be deleted after a confirmation dialog. The
 * deletion is applied to the shared list itself, so the page that owns the list sees it too. When
 * a deletion empties the list, MaterialItemListener.doDeleteRefresh is called. Rows are added by
 * the owning page, which then calls notifyDataSetChanged.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;

import java.util.List;

/**
 * 已添加的物料：每行显示物料说明和价格，可删除(确认后从列表中移除)。
 * 列表删空时通知MaterialItemListener.doDeleteRefresh，由页面收起物料区域。
 */
public class FmMaterialAdapter extends RecyclerView.Adapter<FmMaterialAdapter.MaterialViewHolder> {
    private Context context;
    private List<FmFinishRequestBean.FmOrderMaterielDtoListBean> materialList;
    private MaterialItemListener materialItemListener;

    /**
     * The list is kept by reference: rows the page adds show after notifyDataSetChanged.
     */
    public FmMaterialAdapter(Context context, List<FmFinishRequestBean.FmOrderMaterielDtoListBean> list) {
        this.context = context;
        this.materialList = list;
    }

    public void setMaterialItemListener(MaterialItemListener materialItemListener) {
        this.materialItemListener = materialItemListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return materialList == null ? 0 : materialList.size();
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaterialViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fm_material, parent, false));
    }

    @Override
    public void onBindViewHolder(final MaterialViewHolder holder, int position) {
        // The price is passed to setText as the bean returns it.
        FmFinishRequestBean.FmOrderMaterielDtoListBean material = materialList.get(position);
        holder.memoText.setText(material.getMaterielMemo());
        holder.priceText.setText(material.getMaterielPrice());
        // The click listener is set again on each bind and captures the holder, not the position.
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirm(context, context.getString(R.string.fm_material_confirm_delete),
                        new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // The position is read only after confirmation, because rows may
                                // have moved or been deleted while the dialog was open. A stale or
                                // out-of-range position deletes nothing.
                                int pos = holder.getAdapterPosition();
                                if (pos == RecyclerView.NO_POSITION || pos >= materialList.size()) {
                                    return;
                                }
                                materialList.remove(pos);
                                // Refreshes the whole list rather than a single item.
                                notifyDataSetChanged();
                                // Fires only on the deletion that removes the last row. For
                                // example, with two rows, the first deletion does not call the
                                // listener and the second does.
                                if (materialList.isEmpty() && materialItemListener != null) {
                                    materialItemListener.doDeleteRefresh();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Static, because it only holds the three views and reads no adapter state.
     */
    static class MaterialViewHolder extends RecyclerView.ViewHolder {
        TextView memoText;
        TextView priceText;
        TextView deleteText;

        MaterialViewHolder(View view) {
            super(view);
            memoText = view.findViewById(R.id.tv_item_materielMemo);
            priceText = view.findViewById(R.id.tv_item_materielPrice);
            deleteText = view.findViewById(R.id.tv_delete);
        }
    }

    public interface MaterialItemListener {
        /**
         * 删除后物料列表已空
         */
        void doDeleteRefresh();
    }
}
