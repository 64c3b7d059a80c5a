/*
 * Supplies the shared name-list adapter with one display text per owner entry found by the owner
 * search. The base adapter takes the list as given, and nameOf decides which field of each entry
 * becomes its text.
 */
package com.calsalia.property.mastersearch;

import android.content.Context;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.calsalia.property.common.adapter.NameListAdapter;
import java.util.List;

/**
 * Owners (masters) found by the owner picker's search.
 */
public class MasterSearchAdapter extends NameListAdapter<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity.MasterListEntity> {
    public MasterSearchAdapter(Context context, List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity.MasterListEntity> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity.RoomListEntity.MasterListEntity master) {
        // The owner's master name is the text used for this entry. A null name is passed on
        // unchanged.
        return master.getMasterName();
    }
}
