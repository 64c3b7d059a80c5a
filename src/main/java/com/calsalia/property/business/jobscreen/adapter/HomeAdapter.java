package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.calsalia.property.R;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity;
import com.selvevio.sdk.framework.adapter.BaseAdapter;
import java.util.List;

/**
 * Rooms of the building picked in the filter. As with the reasons, a room's flag is true while it is
 * NOT chosen; a tap goes to the callback, which flips it.
 */
public class HomeAdapter extends BaseAdapter<RoomListEntity> {
    public interface RoomCallback {
        void callRoomBackPos(int position);
    }

    private final RoomCallback mCallback;

    public HomeAdapter(Context context, List<RoomListEntity> list, RoomCallback callback) {
        super(context, list);
        mCallback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_screen_fragment_listview, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RoomListEntity room = mList.get(position);
        holder.label.setText(room.getRoomSign());
        showChecked(holder, !room.isSelscted());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.callRoomBackPos(position);
                }
            }
        });
        return convertView;
    }

    private static void showChecked(ViewHolder holder, boolean checked) {
        holder.label.setSelected(checked);
        holder.icon.setImageResource(checked ? R.drawable.icons_other_mutislec_select2x : R.drawable.icons_other_multi_select_n2x);
    }

    static class ViewHolder {
        TextView label;
        ImageView icon;

        ViewHolder(View view) {
            label = (TextView) view.findViewById(R.id.item_screen_textView);
            icon = (ImageView) view.findViewById(R.id.item_screen_image);
        }
    }
}
