package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import com.calsalia.property.business.basicdata.bean.CommunityInfo;
import com.calsalia.property.common.adapter.NameListAdapter;
import java.util.List;

/**
 * Communities to filter the work orders by; a tap on a row is handled by the list's item listener.
 */
public class RegionAdapter extends NameListAdapter<CommunityInfo.DataBean.RegionlistBean> {
    public RegionAdapter(Context context, List<CommunityInfo.DataBean.RegionlistBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(CommunityInfo.DataBean.RegionlistBean region) {
        return region.getCommunityname();
    }
}
