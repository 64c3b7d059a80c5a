/*
 * Hosts the two master-data entry forms for one scanned code, as equipment and facility tabs. The
 * code, region, ifUse mode and target type come from the intent in onQdCreate and are passed
 * unchanged to both fragments. initView loads the cached project group, builds one fragment per
 * tab and binds the tabs to the pager.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.MyBaseFragmentAdapter;
import com.calsalia.fm.bean.FmProjectGroupBean;
import com.calsalia.fm.offline2.ProjectGroupCache;
import com.calsalia.fm.fragment.FmMasterDataEntryFragment;
import com.calsalia.fm.widget.MyViewPager;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FmMasterDataEntryActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Intent keys used when this screen is opened; the values are read once in onQdCreate.
     */
    public static final String SCANCODE = "scancode";
    public static final String REGIONID = "regionId";
    public static final String IFUSE = "ifUse";
    public static final String TARGETTYPE = "targetType";

    private String code;
    private List<Fragment> mFragments = new ArrayList<>();
    private MyBaseFragmentAdapter mAdapter;
    private TabLayout mTabLayout;
    private MyViewPager mViewPager;
    private String proGroData = null;
    private FmProjectGroupBean fmProjectGroupBean;
    private String regionId;
    private String ifUse;
    private boolean isFirstEntry;
    private String targetType;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_master_data_input);
        // getIntent is not null-checked here, so the caller is expected to start this activity
        // with an intent carrying these extras.
        Intent intent = getIntent();
        code = intent.getStringExtra(SCANCODE);
        regionId = intent.getStringExtra(REGIONID);
        ifUse = intent.getStringExtra(IFUSE);
        targetType = intent.getStringExtra(TARGETTYPE);

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_scan_master_data_title));
        mViewPager = (MyViewPager) findViewById(R.id.viewPager_fm_community);
        // Starts as an empty bean, so the fragments still receive a non-null object when no cached
        // project group exists.
        fmProjectGroupBean = new FmProjectGroupBean();

        // The cached project group is loaded only when at least one non-empty group name is
        // listed; the loaded JSON replaces the empty bean.
        List<String> projectGroupNames = ProjectGroupCache.listProjectGroupNames();
        if (!CollectionUtils.isEmpty(projectGroupNames)) {
            for (int i = 0; i < projectGroupNames.size(); i++) {
                if (!TextUtils.isEmpty(projectGroupNames.get(i))) {
                    proGroData = ProjectGroupCache.loadProjectGroup();
                    if (!TextUtils.isEmpty(proGroData)) {
                        fmProjectGroupBean = JSON.parseObject(proGroData, FmProjectGroupBean.class);
                    }
                }
            }
        }

        // The boolean selects the form variant. true builds the equipment form and false the
        // facility form, matching tab 0 "设备" and tab 1 "设施" below.
        mFragments.add(FmMasterDataEntryFragment.getFragment(true, fmProjectGroupBean, code, regionId, ifUse, targetType));
        mFragments.add(FmMasterDataEntryFragment.getFragment(false, fmProjectGroupBean, code, regionId, ifUse, targetType));
        mAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.crmCreateReport_tabLayout);
        mTabLayout.setTabMode(1);
        // Tabs are created from the pager adapter here, so getTabAt must come after this call or
        // it returns null.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("设备");
        mTabLayout.getTabAt(1).setText("设施");
        // Opens on the equipment tab.
        mTabLayout.getTabAt(0).select();

    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        }
    }
}
