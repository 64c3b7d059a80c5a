package com.calsalia.property.buildsearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.calsalia.property.R;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import java.util.List;

/**
 * Buildings found by the building picker's search.
 */
public class BuildSearchAdapter extends BaseAdapter<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> {
    public BuildSearchAdapter(Context context, List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> list) {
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
        holder.name.setText(mList.get(position).getBuildName());
        return convertView;
    }

    static class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_community_search_textview);
        }
    }
}
