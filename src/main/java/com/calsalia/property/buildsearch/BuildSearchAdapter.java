/*
 * Hands each building's build name to NameListAdapter as its row text; nameOf is all this subclass
 * supplies.
 */
package com.calsalia.property.buildsearch;

import android.content.Context;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean;
import com.calsalia.property.common.adapter.NameListAdapter;
import java.util.List;

/**
 * Buildings found by the building picker's search.
 */
public class BuildSearchAdapter extends NameListAdapter<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> {
    public BuildSearchAdapter(Context context, List<CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity build) {
        // The name is passed on as it is, null included.
        return build.getBuildName();
    }
}
