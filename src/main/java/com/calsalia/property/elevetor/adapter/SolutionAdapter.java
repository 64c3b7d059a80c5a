/*
 * Lists candidate solutions by solutionName, with a select icon shown only for entries whose
 * isSelected is true. Rows use the item_getseason layout, and its arrow icon is hidden once when
 * the row is first bound. Views are cached in a ViewHolder stored in the row's tag and reused by
 * recycled rows.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.SolutionEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class SolutionAdapter extends BaseAdapter<SolutionEntity.DataEntity.SolutionVoListEntity> {

    public SolutionAdapter(Context context, List<SolutionEntity.DataEntity.SolutionVoListEntity> list) {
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

        // The entry must be non-null, because both of its fields are read without a check.
        SolutionEntity.DataEntity.SolutionVoListEntity solution = mList.get(position);
        String name = solution.solutionName;
        holder.nameText.setText(name);

        boolean isin = solution.isSelected;
        if (isin) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unselected row gives up the icon's space.
            holder.selectIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView nameText;
        private ImageView selectIcon;
        private ImageView intoIcon;

        /**
         * Called once per inflated row; the arrow stays hidden afterwards because getView never
         * shows it.
         */
        private void bindViews(View view) {
            nameText = (TextView) view.findViewById(R.id.typeName_item);
            selectIcon = (ImageView) view.findViewById(R.id.isSelect_item);
            intoIcon = (ImageView) view.findViewById(R.id.into_item);
            intoIcon.setVisibility(View.GONE);
        }
    }


}
