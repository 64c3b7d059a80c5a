package com.calsalia.property.business.jobdetail.adapter;

import com.calsalia.property.business.jobdetail.bean.JobDetailInfo;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

/**
 * The click listeners in this package read mContext and mList straight from this adapter.
 */
public abstract class JobDetailAdapter extends BaseAdapter<JobDetailInfo.DataEntity.JobDetailEntity> {

    protected JobDetailAdapter() {
        super(null);
    }
}
