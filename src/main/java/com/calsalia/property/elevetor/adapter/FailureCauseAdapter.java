/*
 * Renders failure causes as selectable rows: each row shows the cause name and a check icon only
 * when the entry's isSelected flag is true. The rows only reflect that flag, and nothing in this
 * adapter changes it. Recycled rows reuse a holder stored in the row's tag.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.FailureCauseListEntity;
import com.calsalia.property.elevetor.bean.FailureCauseListEntity.DataEntity.ListEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class FailureCauseAdapter extends BaseAdapter<FailureCauseListEntity.DataEntity.ListEntity> {
    public FailureCauseAdapter(Context context, List<FailureCauseListEntity.DataEntity.ListEntity> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FailureCauseViewHolder holder;
        // Here the recycled view itself is reassigned, so the same variable is returned whether it
        // was inflated or reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_getseason, null);
            holder = new FailureCauseViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FailureCauseViewHolder) convertView.getTag();
        }
        ListEntity entity =mList.get(position);
        holder.typeNameText.setText(entity.failureCauseName);

        // Both branches set the icon's visibility, so a recycled row never keeps the check icon of
        // the entry it showed before.
        if (entity.isSelected) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class FailureCauseViewHolder {
        private TextView typeNameText;
        private ImageView selectIcon;
        private ImageView intoIcon;

        /**
         * intoIcon is hidden once at inflation. getView never touches it, so it stays hidden when
         * the row is recycled.
         */
        private void bindViews(View view) {
            typeNameText = (TextView) view.findViewById(R.id.typeName_item);
            selectIcon = (ImageView) view.findViewById(R.id.isSelect_item);
            intoIcon = (ImageView) view.findViewById(R.id.into_item);
            intoIcon.setVisibility(View.GONE);
        }
    }
}
