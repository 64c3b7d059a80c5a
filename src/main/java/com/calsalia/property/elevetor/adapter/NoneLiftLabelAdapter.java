/*
 * Renders groups of labels, where each list item is itself a list of labels shown as text views
 * inside one row's container. Tapping a label reports the row position and the label's index
 * within the row to the listener. The adapter only reflects each label's isSelected flag and
 * leaves selection handling to the listener.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.NoneLiftLabelListEntity;
import com.calsalia.property.elevetor.bean.NoneLiftLabelListEntity.DataEntity.ListEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

/**
 * <p>标签选择列表的adapter</p>
 */
public class NoneLiftLabelAdapter extends BaseAdapter<List<NoneLiftLabelListEntity.DataEntity.ListEntity>> {
    /**
     * Every label tap calls this listener without a null check, so it must be supplied.
     */
    private OnSelectLabelListener listener;

    public NoneLiftLabelAdapter(Context context, List<List<NoneLiftLabelListEntity.DataEntity.ListEntity>> mList,
                                OnSelectLabelListener listener) {
        super(context, mList);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder;
        View view = null;
        if (convertView == null) {
            holder = new LabelViewHolder();
            view = mInflater.inflate(R.layout.item_getlable, null);
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
            view = convertView;
        }
        final List<ListEntity> entityList = mList.get(position);
        // An empty group hides the whole container for that row.
        if (entityList.isEmpty()) {
            holder.labelContainer.setVisibility(View.GONE);
        } else {
            holder.labelContainer.setVisibility(View.VISIBLE);
            // The first two children are hidden before the entries are shown again, so a recycled
            // row that had two labels shows only one when the new group has one. The loop below
            // casts child i to TextView, so a group must not have more entries than the container
            // has children.
            for (int i = 0; i < 2; i++) {
                holder.labelContainer.getChildAt(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < entityList.size(); i++) {
                ListEntity entity = entityList.get(i);
                TextView label = (TextView) holder.labelContainer.getChildAt(i);
                label.setVisibility(View.VISIBLE);
                // The label's index is stored in its tag so the listener code reads it from the
                // clicked view.
                label.setTag(i);
                String labelName = entity.labelName;//标签name
                // A 12-character name, for example, becomes its first 9 characters plus "...". A
                // name of exactly 10 characters is kept whole.
                if (labelName.length() > 10) {
                    labelName = labelName.substring(0, 9) + "...";
                }
                if (entity.isSelected) {
                    label.setSelected(true);
                } else {
                    label.setSelected(false);
                }
                label.setText(labelName);
                // A new listener is created on each bind and captures the final row position, so
                // the row position and the tagged index reach the callback together.
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selected = (int) v.getTag();
                        listener.onSelectLableClick(position, selected);
                    }
                });
            }
        }
        return view;
    }

    class LabelViewHolder {
        LinearLayout labelContainer;

        private void bindViews(View view) {
            labelContainer = (LinearLayout) view.findViewById(R.id.container_lable);
        }
    }

    /**
     * The first argument is the row position and the second is the label's index within that row.
     */
    public interface OnSelectLabelListener {
        void onSelectLableClick(int labelIndex, int selectedIndex);
    }
}
