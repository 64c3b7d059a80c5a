/*
 * A screen with two tabs for one device, seeded from parcelable lists in the intent: break reasons
 * (main parts) and added materials. Confirm reads the current lists back from both fragments. If
 * there is at least one reason, it posts a FMJOB_PART_REASON_CALLBACK event carrying categoryId,
 * deviceId and the lists, then closes. Main-part events from the event bus are forwarded to the
 * reasons fragment.
 */
package com.calsalia.fm.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.NewFmJobDetialNewAdapter;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.bean.fmbean.FmMainPartBean;
import com.calsalia.fm.fragment.FmAddMaterialFragment;
import com.calsalia.fm.fragment.FmDeviceBreakFragment;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

public class FmMaintainDeviceActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Order sets the tab index: 0 is the break-reason fragment and 1 is the material fragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mTextConfirm;
    /**
     * Set to true when confirm is pressed, even if nothing is then posted.
     */
    public boolean isShowAlert = false;
    private NewFmJobDetialNewAdapter mAdapter;
    /**
     * Seeded from the intent's mainpartlist and replaced on confirm by the reasons fragment's
     * current list.
     */
    private List<FmMainPartBean.MainPartCategory.PartCategoryItem> mList;
    private FmDeviceBreakFragment mDeviceBreakFragment;
    private FmAddMaterialFragment mAddMaterialFragment;
    private String categoryId;
    private String deviceId;
    /**
     * Seeded from the intent's materiallist and replaced on confirm by the material fragment's
     * current list.
     */
    private List<FmFinishRequestBean.FmOrderMaterielDtoListBean> mMaterialList;

    /**
     * Creates the empty lists that getData fills, so it must run before getData.
     */
    @Override
    protected void initView() {
        initTitleView(getString(R.string.fm_main_tain_title));
        mList = new ArrayList<>();
        mMaterialList = new ArrayList<>();
        mTabLayout = (TabLayout) findViewById(R.id.tab_maintain_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.vp_maintain_viewPager);
        mTextConfirm = (TextView) findViewById(R.id.tv_fm_maintain_confirm);
        categoryId = getIntent().getStringExtra("categoryId");
        deviceId = getIntent().getStringExtra("deviceId");
    }

    @Override
    protected void getData() {
        // Missing or empty extras leave the lists empty; the tabs are still built.
        List<FmMainPartBean.MainPartCategory.PartCategoryItem> mainPartList = getIntent().getParcelableArrayListExtra("mainpartlist");
        List<FmFinishRequestBean.FmOrderMaterielDtoListBean> materialList = getIntent().getParcelableArrayListExtra("materiallist");
        if (!CollectionUtils.isEmpty(mainPartList)) {
            mList.addAll(mainPartList);
        }
        if (!CollectionUtils.isEmpty(materialList)) {
            mMaterialList.addAll(materialList);
        }
        initTabLayout();
    }

    @Override
    protected void setListener() {
        // mBtnBack is provided by the base activity.
        mBtnBack.setOnClickListener(this);
        mTextConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.tv_fm_maintain_confirm) {
            isShowAlert = true;
            // With no break reasons selected, the click returns without posting and the screen
            // stays open.
            mList = mDeviceBreakFragment.getDeviceBreakList();
            mMaterialList = mAddMaterialFragment.getMaterialList();
            if (CollectionUtils.isEmpty(mList)) {
                return;
            }
            EventAction eventAction = new EventAction(EventType.FMJOB_PART_REASON_CALLBACK);
            eventAction.data1 = categoryId;
            eventAction.data2 = deviceId;
            eventAction.data3 = mList;
            // data4 is set only when at least one material exists.
            if (!CollectionUtils.isEmpty(mMaterialList)) {
                eventAction.data4 = mMaterialList;
            }
            EventBusManager.getInstance().post(eventAction);
            finish();
        }
    }

    /**
     * Fragments are built from the seeded lists. Tab texts are set after setupWithViewPager, which
     * creates the two tabs from the adapter.
     */
    private void initTabLayout() {
        mDeviceBreakFragment = FmDeviceBreakFragment.instant(categoryId, deviceId, mList);
        mAddMaterialFragment = FmAddMaterialFragment.instant(mMaterialList);
        mFragments.add(mDeviceBreakFragment);
        mFragments.add(mAddMaterialFragment);
        mAdapter = new NewFmJobDetialNewAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(getString(R.string.fm_main_tain_reason));
        mTabLayout.getTabAt(1).setText(getString(R.string.fm_main_tain_material));
        mTabLayout.getTabAt(0).select();
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_maintain_device);
    }

    /**
     * Only FMJOB_MAIN_PART_CALLBACK events with non-null data1 reach the reasons fragment; all
     * other events are ignored.
     */
    @Override
    protected void onEventBusListener(EventAction action) {
        if (action == null) {
            return;
        }
        switch (action.getType()) {
            case FMJOB_MAIN_PART_CALLBACK:
                if (action.data1 == null) {
                    return;
                }
                mDeviceBreakFragment.onEventBusCallback(action);
                break;
        }
    }

    /**
     * Null-checked because it can be called before the tabs exist.
     */
    public void selectTab() {
        if (mTabLayout != null && mTabLayout.getTabAt(0) != null) {
            mTabLayout.getTabAt(0).select();
        }
    }
}
