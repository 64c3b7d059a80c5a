package com.calsalia.fm.adapter;

import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public abstract class FinishMaterielAdapter extends BaseAdapter<FmFinishRequestBean.FmOrderMaterielDtoListBean> {

    /**
     * This constructor is protected, so only this package and subclasses can construct it, and it
     * passes null to BaseAdapter.
     */
    protected FinishMaterielAdapter() {
        super(null);
    }
}
