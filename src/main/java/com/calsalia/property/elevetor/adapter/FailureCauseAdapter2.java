/*
 * Lists the failure causes of a lift subsystem as rows showing orderTypeName, with a select icon
 * shown only when the entry's select flag is true. Rows use the item_getseason layout, whose arrow
 * icon is hidden once when the row is first bound. Views are cached in a ViewHolder held in the
 * row's tag and reused when the view is recycled.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.EvSubSystemAndFailureCauseBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class FailureCauseAdapter2 extends BaseAdapter<EvSubSystemAndFailureCauseBean.DataEntity.LiftSubSystemDtoListEntity.FailuresEntity> {

    public FailureCauseAdapter2(Context context, List<EvSubSystemAndFailureCauseBean.DataEntity.LiftSubSystemDtoListEntity.FailuresEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_getseason, null);
            holder = new ViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The entry must be non-null, since its fields are read without a check.
        EvSubSystemAndFailureCauseBean.DataEntity.LiftSubSystemDtoListEntity.FailuresEntity failureCause = mList.get(position);
        holder.nameText.setText(failureCause.orderTypeName);
        if (failureCause.select) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the icon's space, unlike INVISIBLE, so an unselected row lays out as if
            // the icon were absent.
            holder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView nameText;
        private ImageView selectIcon;
        /**
         * Kept only so bindViews can hide it; getView never shows it again, so it stays hidden on
         * recycled rows.
         */
        private ImageView intoIcon;

        /**
         * Runs only for freshly inflated rows, which is enough because the hidden arrow is never
         * made visible afterwards.
         */
        private void bindViews(View view) {
            nameText = (TextView) view.findViewById(R.id.typeName_item);
            selectIcon = (ImageView) view.findViewById(R.id.isSelect_item);
            intoIcon = (ImageView) view.findViewById(R.id.into_item);
            intoIcon.setVisibility(View.GONE);
        }
    }
}
