/*
 * Shows inspection options as rows holding a name and a check icon, with the icon visible only
 * when the bean reports itself selected. Each inflated row finds its two views once and keeps them
 * in a ViewHolder stored in the row's tag.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.EvInspectionOptionCheckBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class EvInspectionOptionAdapter extends BaseAdapter<EvInspectionOptionCheckBean> {

    public EvInspectionOptionAdapter(Context context, List<EvInspectionOptionCheckBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_popup_window_with_select_icon, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EvInspectionOptionCheckBean checkBean = mList.get(position);
        // A null entry skips both updates, so the row keeps whatever text and icon state its
        // recycled view last showed.
        if (checkBean != null) {
            holder.nameText.setText(checkBean.getOptionName());

            if (checkBean.isSelected()) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps the icon's space, so names line up the same whether
                // or not an option is selected.
                holder.selectIcon.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        ImageView selectIcon;
    }
}
