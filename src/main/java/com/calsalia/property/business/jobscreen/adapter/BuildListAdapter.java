package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import android.widget.ListView;
import com.calsalia.property.business.selectcommunity.bean.CrmCommunityDataBean.DataEntity.CommunitysEntity.BuildListEntity;
import java.util.List;

/**
 * Buildings of the filter. The list runs in multiple-choice mode, so the check mark shows the list's
 * own checked state of the row.
 */
public class BuildListAdapter extends CheckListAdapter<BuildListEntity> {
    private final ListView mListView;

    public BuildListAdapter(Context context, List<BuildListEntity> list, ListView listView) {
        super(context, list);
        mListView = listView;
    }

    @Override
    protected String labelOf(BuildListEntity build) {
        return build.getBuildName();
    }

    @Override
    protected boolean isChecked(int position, BuildListEntity build) {
        return mListView != null && mListView.isItemChecked(position);
    }
}
