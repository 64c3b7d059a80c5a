package com.calsalia.property.workerregion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.calsalia.property.R;
import com.calsalia.property.business.personalinformation.bean.WorkerDetailInfo;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import java.util.List;

/**
 * Communities a worker is bound to.
 */
public class WorkerRegionAdapter extends BaseAdapter<WorkerDetailInfo.DataEntity.WorkerDetailEntity.RegionsWo> {
    public WorkerRegionAdapter(Context context, List<WorkerDetailInfo.DataEntity.WorkerDetailEntity.RegionsWo> list) {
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
        holder.name.setText(mList.get(position).getCommunityName());
        return convertView;
    }

    static class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_community_search_textview);
        }
    }
}
