/*
 * Lists saved filters, handing each filter's getName() to NameListAdapter as its row text.
 */
package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import com.calsalia.property.business.jobscreen.bean.ScreenParamsBean;
import com.calsalia.property.common.adapter.NameListAdapter;
import java.util.List;

/**
 * The saved filters, by name.
 */
public class ScreenParamsAdapter extends NameListAdapter<ScreenParamsBean.ParamsBean> {
    public ScreenParamsAdapter(Context context, List<ScreenParamsBean.ParamsBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(ScreenParamsBean.ParamsBean param) {
        // Only the name reaches the row.
        return param.getName();
    }
}
