/*
 * Supplies the shared name-list adapter with the community name of each region entry returned by
 * the community search. Only the choice of text per entry lives here.
 */
package com.calsalia.property.regionsearch;

import android.content.Context;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.common.adapter.NameListAdapter;
import java.util.List;

/**
 * Communities found by the community picker's search.
 */
public class RegionSearchAdapter extends NameListAdapter<CommunityInfo.DataBean.RegionlistBean> {
    public RegionSearchAdapter(Context context, List<CommunityInfo.DataBean.RegionlistBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(CommunityInfo.DataBean.RegionlistBean region) {
        // The region's community name is its label. A null value goes to the base adapter as is.
        return region.getCommunityname();
    }
}
