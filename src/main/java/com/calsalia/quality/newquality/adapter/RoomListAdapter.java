/*
 * Renders the rooms of a building as list rows showing each room's name, reusing the
 * community-search row layout. The first getView for a row inflates it and caches the text and
 * image views in a holder on the view's tag. Later calls with a recycled view fetch that holder
 * instead of searching the view tree.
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

public class RoomListAdapter extends BaseAdapter<BuildListEntity.RoomListEntity> {

    public RoomListAdapter(Context context, List<BuildListEntity.RoomListEntity> roomListEntities) {
        super(context, roomListEntities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RoomListHolder holder;

        if(convertView == null){
            holder = new RoomListHolder();
            convertView = mInflater.inflate(R.layout.qm_item_community_search, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_community_search_textview);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_community_search_imageview);
            convertView.setTag(holder);
        }else{
            holder = (RoomListHolder)convertView.getTag();
        }

        // Only the room name is written; the icon stays as the layout defines it.
        holder.nameView.setText(mList.get(position).getRoomName());
        return convertView;
    }

    class RoomListHolder{
        private TextView nameView;
        private ImageView icon;
    }
}
