/*
 * Supplies the shared name-list adapter with the community name of each region in a worker's
 * detail, one row per bound region.
 */
package com.calsalia.property.workerregion;

import android.content.Context;
import com.calsalia.property.business.personalinformation.bean.WorkerDetailInfo;
import com.calsalia.property.common.adapter.NameListAdapter;
import java.util.List;

/**
 * Communities a worker is bound to.
 */
public class WorkerRegionAdapter extends NameListAdapter<WorkerDetailInfo.DataEntity.WorkerDetailEntity.RegionsWo> {
    public WorkerRegionAdapter(Context context, List<WorkerDetailInfo.DataEntity.WorkerDetailEntity.RegionsWo> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(WorkerDetailInfo.DataEntity.WorkerDetailEntity.RegionsWo region) {
        // The community name is passed through unchanged, including null.
        return region.getCommunityName();
    }
}
