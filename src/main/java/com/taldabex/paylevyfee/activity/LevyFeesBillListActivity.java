/*
 * Lists the people who owe fees for one room, taken from the "levyData" extra without any network
 * call. getData builds the title from building, unit and room sign, and passes the room plus
 * region id and name to the adapter. It then appends the room's people to mList, the list the
 * adapter shares. getData uses mList and mAdapter, so initView must have run before it. Page time
 * is reported to QdStatistics as "BillingForRoom" between onResume and onPause.
 */
package com.taldabex.paylevyfee.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.qd.stat.QdStatistics;
import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.adapter.LevyfeesBillListAdapter;
import com.taldabex.paylevyfee.bean.LevyfeesListBean;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待缴费清单页面
 */
public class LevyFeesBillListActivity extends QdBaseActivity {
    private ListView mListView;
    private List<LevyfeesListBean.UrgedPayRoomVos.UrgedPayPersonVo> mList;
    private LevyfeesBillListAdapter mAdapter;

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            LevyfeesListBean.UrgedPayRoomVos urgedPayRoomVo = intent.getParcelableExtra("levyData");
            String regionId = intent.getStringExtra("levyRegionId");
            String regionName = intent.getStringExtra("levyRegionName");
            if (urgedPayRoomVo != null) {
                String title = urgedPayRoomVo.getBuildingName()
                        + "-" + urgedPayRoomVo.getUnit()
                        + "-" + urgedPayRoomVo.getRoomSign();
                // Titles longer than 18 characters are cut to their first 18 characters plus
                // "...", so a 25-character title becomes 21 characters. A title of exactly 18
                // characters is kept whole.
                if (!TextUtils.isEmpty(title) && title.length() > 18) {
                    title = title.substring(0, 18) + "...";
                }
                initTitleView(title);
                mAdapter.bindRoomInfo(urgedPayRoomVo, regionId, regionName);
                List<LevyfeesListBean.UrgedPayRoomVos.UrgedPayPersonVo> mUrgedPayPeople = urgedPayRoomVo.getUrgedPayPeople();
                if (!CollectionUtils.isEmpty(mUrgedPayPeople)) {
                    // Appends to the adapter's own list instance rather than replacing it, and the
                    // adapter is notified only when people were added.
                    mList.addAll(mUrgedPayPeople);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.listView);
        mList = new ArrayList<>();
        mAdapter = new LevyfeesBillListAdapter(this, mList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(findViewById(R.id.emptyView));
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.levyfees_activity_bill_list);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QdStatistics.INSTANCE.onPageEnd("BillingForRoom");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is reported as one page
        // session.
        QdStatistics.INSTANCE.onPageStart("BillingForRoom", null);
    }
}
