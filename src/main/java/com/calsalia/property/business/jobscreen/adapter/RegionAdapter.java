package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.calsalia.property.R;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import java.util.List;

/**
 * Communities to filter the work orders by; a tap on a row is handled by the list's item listener.
 */
public class RegionAdapter extends BaseAdapter<CommunityInfo.DataBean.RegionlistBean> {
    public RegionAdapter(Context context, List<CommunityInfo.DataBean.RegionlistBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_community_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(mList.get(position).getCommunityname());
        return convertView;
    }

    static class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_community_search_textview);
        }
    }
}
