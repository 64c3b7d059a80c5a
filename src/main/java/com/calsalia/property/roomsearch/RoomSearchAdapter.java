/*
 * Supplies the shared name-list adapter with texts for room entries from the community data tree.
 * Each room is labelled by its room sign, so rooms that share a sign look alike in the list.
 */
package com.calsalia.property.roomsearch;

import android.content.Context;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.calsalia.property.common.adapter.NameListAdapter;
import java.util.List;

/**
 * Rooms found by the room picker's search, by room sign.
 */
public class RoomSearchAdapter extends NameListAdapter<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> {
    public RoomSearchAdapter(Context context, List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity room) {
        // The room sign is returned as stored, and null is not replaced.
        return room.getRoomSign();
    }
}
