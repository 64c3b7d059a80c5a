/*
 * Renders a list of equipment entries as rows that show the equipment name and a production code
 * line. getView reuses recycled rows through a holder kept in the row's tag, so each row view is
 * inflated and searched for its child views only once.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.RegionBuildBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class EquipmentAdapter extends BaseAdapter<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> {
    public EquipmentAdapter(Context context, List<RegionBuildBean.DataEntity.ListEntity.EquipmentListEntity> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EquipmentViewHolder holder;
        View view = null;
        // A null convertView means no recycled row is available, so a fresh layout is inflated and
        // its holder is stored as the tag. Otherwise the holder stored here earlier is read back
        // from the tag.
        if (convertView == null) {
            holder = new EquipmentViewHolder();
            view = mInflater.inflate(R.layout.item_elevoter, null);
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (EquipmentViewHolder) convertView.getTag();
            view = convertView;
        }

        String nameString = mList.get(position).equipmentName;//设备名称
        // The product code is appended to a fixed label prefix. A null productCode becomes the
        // text "null" through string concatenation.
        String codeString = "\u751f\u4ea7\u7f16\u53f7\uff1a" + mList.get(position).productCode;//生产编号
        holder.nameText.setText(nameString);
        holder.codeText.setText(codeString);
        return view;
    }

    /**
     * Caches the two text views of a row so rebinding only has to set text.
     */
    class EquipmentViewHolder {
        private TextView nameText;
        private TextView codeText;

        public void bindViews(View view) {
            nameText = (TextView) view.findViewById(R.id.name_item);
            codeText = (TextView) view.findViewById(R.id.code_item);
        }


    }
}
