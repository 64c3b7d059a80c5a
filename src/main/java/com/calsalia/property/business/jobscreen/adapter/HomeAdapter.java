package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity;
import java.util.List;

/**
 * Rooms of the building picked in the filter. As with the reasons, a room's flag is true while it is
 * NOT chosen; a tap goes to the callback, which flips it.
 */
public class HomeAdapter extends CheckListAdapter<RoomListEntity> {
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
        View row = super.getView(position, convertView, parent);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.callRoomBackPos(position);
                }
            }
        });
        return row;
    }

    @Override
    protected String labelOf(RoomListEntity room) {
        return room.getRoomSign();
    }

    @Override
    protected boolean isChecked(int position, RoomListEntity room) {
        return !room.isSelscted();
    }
}
