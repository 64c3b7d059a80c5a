/*
 * Binds rows where each row is itself a list of forwarding labels, drawn into a fixed LinearLayout
 * of TextViews. A row with no labels hides its container; otherwise each label fills the child at
 * the same index, showing a shortened name and a selected state taken from the entity. Clicks do
 * not change selection here; they only report the row and label index to the LableSelectListener
 * passed in at construction.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.TransmitLabelEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

/**转发电梯-标签的适配器
 */
public class EvJobTranTabAdapter extends BaseAdapter<List<TransmitLabelEntity>> {
    /**
     * Receives every label click; it is called without a null check, so a null listener would
     * throw when a label is tapped.
     */
    private LableSelectListener listener;
    public EvJobTranTabAdapter(Context context, List<List<TransmitLabelEntity>> list,LableSelectListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LableViewHolder holder;
        if (convertView == null) {
            holder = new LableViewHolder();
            convertView = mInflater.inflate(R.layout.item_getlable, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LableViewHolder) convertView.getTag();
        }

        List<TransmitLabelEntity> lableList = mList.get(position);
        // Returning early leaves the label children as they were, since the hidden container
        // covers them.
        if(lableList.isEmpty()) {
            holder.lableContainer.setVisibility(View.GONE);
            return convertView;
        }

        holder.lableContainer.setVisibility(View.VISIBLE);
        // The first two children are hidden before the labels are shown, so a recycled row that
        // held two labels does not keep a stale second label when the new row has only one.
        for(int i=0;i<2;i++) {
            holder.lableContainer.getChildAt(i).setVisibility(View.GONE);
        }

        for(int i=0;i<lableList.size();i++) {
            TransmitLabelEntity entity = lableList.get(i);
            TextView childText = (TextView) holder.lableContainer.getChildAt(i);
            childText.setVisibility(View.VISIBLE);
            // The label index is stored in the view tag and read back on click, because the loop
            // counter is not effectively final and cannot be captured by the anonymous listener;
            // the row position is captured through the final parameter.
            childText.setTag(i);
            String lableName = entity.lableName;
            // Names longer than 10 characters are cut to their first 9 plus "...": a 12-character
            // name shows as 9 characters followed by the ellipsis.
            if(lableName.length()>10) {
                lableName = lableName.substring(0,9) + "...";
            }

            // Selection is set in both branches, so a recycled TextView never keeps the selected
            // look of an earlier row.
            if(entity.selected) {//判断时候已经有选中
                childText.setSelected(true);
            } else {
                childText.setSelected(false);
            }

            childText.setText(lableName);
            childText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int labelIndex = (Integer)v.getTag();
                    listener.onSelectLableClick(position,labelIndex);
                }
            });
        }

        return convertView;
    }

    /**
     * Callback for a label tap: rowIndex is the adapter position, labelIndex the position of the
     * label within that row's list.
     */
    public interface LableSelectListener {
        public void onSelectLableClick(int rowIndex,int labelIndex);
    }

    class LableViewHolder {
        LinearLayout lableContainer;
        private void bindViews(View convertView) {
            lableContainer = (LinearLayout)convertView.findViewById(R.id.container_lable);
        }
    }
}
