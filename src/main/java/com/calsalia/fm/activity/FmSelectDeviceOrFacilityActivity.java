/*
 * Hosts the device and facility selection fragments as two tabbed pages, each created with the
 * region and group ids taken from the starting intent. The activity closes itself when either
 * fragment's selection arrives on the event bus as FMJOB_DEVICE_CALLBACK or
 * FMJOB_FACILITY_CALLBACK.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.MyBaseFragmentAdapter;
import com.calsalia.fm.bean.fmbean.NewFmCommunityBean;
import com.calsalia.fm.fragment.FmSelectDeviceMainFragment;
import com.calsalia.fm.fragment.FmSelectFacilityMainFragment;
import com.taldabex.commonbiz.widget.CustomViewPager;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设备或设施
 */
public class FmSelectDeviceOrFacilityActivity extends QdBaseActivity implements View.OnClickListener {
    public static final String TAG = "FmCommunityActivity";
    public static final String INTENT_ID = "regionId";
    private TabLayout mTabLayout;
    private CustomViewPager mViewPager;
    private MyBaseFragmentAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<NewFmCommunityBean.RegionlistBean> mList;
    private String mRegionId, mGroupId;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_community);
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Read with the keys id and groupId; both may be null and are handed unchanged to both
            // fragments.
            mRegionId = intent.getStringExtra("id");
            mGroupId = intent.getStringExtra("groupId");
            // Insertion order fixes the page order: index 0 is devices and index 1 is facilities,
            // matching the tab labels set below.
            mFragments.add(FmSelectDeviceMainFragment.newInstance(mRegionId, mGroupId));
            mFragments.add(FmSelectFacilityMainFragment.newInstance(mRegionId, mGroupId));
        }
        // Uses mViewPager and mTabLayout, so it relies on initView having already looked them up;
        // when the intent is null, the adapter gets an empty fragment list.
        mAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(mAdapter);
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(mViewPager);
            // Labels and selection assume the two pages added above, with the device tab selected
            // first.
            mTabLayout.getTabAt(0).setText("设备");
            mTabLayout.getTabAt(1).setText("设施");
            mTabLayout.getTabAt(0).select();
        }
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_select_equipment));
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (CustomViewPager) findViewById(R.id.view_pager);
        mList = new ArrayList<>();
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnBack) {
            finish();
        }
    }

    @Override
    protected void onEventBusListener(EventAction event) {
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            // A selection from either page ends this screen.
            case FMJOB_DEVICE_CALLBACK:
            case FMJOB_FACILITY_CALLBACK:
                finish();
                break;
        }
    }

}
