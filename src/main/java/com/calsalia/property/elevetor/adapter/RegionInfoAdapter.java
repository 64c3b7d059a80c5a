/*
 * Lists regions by their name field, one line per entry, using the item_community_search layout.
 * The text view is found once per inflated row and cached in a ViewHolder tag so recycled rows
 * reuse it.
 */
package com.calsalia.property.elevetor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.bean.RegionInfoBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class RegionInfoAdapter extends BaseAdapter<RegionInfoBean.DataEntity.RegionListEntity> {

    public RegionInfoAdapter(Context context, List<RegionInfoBean.DataEntity.RegionListEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_community_search, null);
            holder.bindViews(convertView);  // 找到控件
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The entry at this position must be non-null; a null name just clears the text.
        String name = mList.get(position).name;
        holder.nameText.setText(name);

        return convertView;
    }


    /**
     * Holds only the name text view; the layout's other views are left unchanged.
     */
    class ViewHolder {
        private TextView nameText;

        public void bindViews(View view) {
            nameText = (TextView) view.findViewById(R.id.item_community_search_textview);
        }
    }

}
