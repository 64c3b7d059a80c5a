/*
 * Lists the secondary parts of a main lift part, showing secondaryPartName, with a select icon
 * visible only when isSelected is true. Rows use the item_getseason layout, and its arrow icon is
 * hidden once when the row is first bound. Views are cached in a ViewHolder tag and reused when
 * rows are recycled.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.LiftPartListEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class SecondaryPartAdapter extends BaseAdapter<LiftPartListEntity.DataEntity.MainPartListEntity.SecondaryPartListEntity> {

    public SecondaryPartAdapter(Context context, List<LiftPartListEntity.DataEntity.MainPartListEntity.SecondaryPartListEntity> list) {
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
        // The entry must be non-null, since its fields are read directly.
        LiftPartListEntity.DataEntity.MainPartListEntity.SecondaryPartListEntity secondaryPart = mList.get(position);
        holder.nameText.setText(secondaryPart.secondaryPartName);
        boolean isin =  secondaryPart.isSelected;
        if (isin) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the icon's space entirely, so unselected rows lay out without it.
            holder.selectIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView nameText;
        private ImageView selectIcon;
        /**
         * Only hidden in bindViews and never shown again, so recycled rows keep it hidden.
         */
        private ImageView intoIcon;

        /**
         * Runs once per freshly inflated row; that is enough because nothing later changes the
         * arrow's visibility.
         */
        private void bindViews(View view) {
            nameText = (TextView) view.findViewById(R.id.typeName_item);
            selectIcon = (ImageView) view.findViewById(R.id.isSelect_item);
            intoIcon = (ImageView) view.findViewById(R.id.into_item);
            intoIcon.setVisibility(View.GONE);
        }
    }
}
