/*
 * Renders each building entry as a list row that shows only its building name. The first getView
 * for a row inflates the shared community-search layout and caches its text and image views in a
 * holder stored as the view's tag. Later calls with a recycled view read that holder back instead
 * of searching the view tree again.
 */
package com.calsalia.quality.newquality.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.bean.BuildListEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

import java.util.List;

public class BuildListAdapter extends BaseAdapter<BuildListEntity> {
    public BuildListAdapter(Context context, List<BuildListEntity> buildListEntities) {
        super(context, buildListEntities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BuildListHolder holder;

        if(convertView == null){
            holder = new BuildListHolder();
            convertView = mInflater.inflate(R.layout.qm_item_community_search, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_community_search_textview);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_community_search_imageview);
            convertView.setTag(holder);
        }else{
            holder = (BuildListHolder)convertView.getTag();
        }

        // Only the name is bound; the icon is held in the holder but left as the layout defines
        // it.
        holder.nameView.setText(mList.get(position).getBuildingName());
        return convertView;
    }

    class BuildListHolder{
        private TextView nameView;
        private ImageView icon;
    }
}
