/*
 * Shows a ViewPager with five tabs for an item identified by a scanned code, read together with
 * the region, usage flag and target type from intent extras in initView. The first tab shows the
 * item's master data, and the other four pages are record and materiel lists, each built from the
 * scanned code. The target type picks the title and a boolean passed to the master-data fragment.
 * The tab labels are set by position after the tabs are linked to the pager, so the order of the
 * fragments in the list must match the order of the labels.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.MyBaseFragmentAdapter;
import com.calsalia.fm.bean.fmbean.FmMasterDataQrBean;
import com.calsalia.fm.fragment.FmInspectionRecordFragment;
import com.calsalia.fm.fragment.FmMasterDataEntryFragment;
import com.calsalia.fm.fragment.FmMaterielFragment;
import com.calsalia.fm.fragment.FmRepairRecordFragment;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FmLedgerActivity extends QdBaseActivity {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private MyBaseFragmentAdapter mViewPagerAdapter;
    private List<Fragment> mFragments = new ArrayList<>();

    public static final String IFUSE = "ifUse";
    public static final String REGIONID = "regionId";
    public static final String SCANCODE = "scancode";
    public static final String TARGETTYPE = "targetType";
    public static final String PRECUTEDETAILVOLISTBEN = "precutDetailVolistBean";
    private String qrCodeRelation;
    private String regionId;
    private String ifUse;
    private String targetType;
    /**
     * False unless the target type is "2"; it is passed to the master-data fragment.
     */
    private boolean selectargetType;
    /**
     * 10 and 11 are passed to the same fragment class to choose which record list it shows: 11 for
     * the second tab and 10 for the third.
     */
    private static final int maintainReword = 10;//维保记录
    private static final int OnSiteInspectionReword = 11;//巡检记录
    private FmMasterDataQrBean.PrecutDetailVoList precutDetailVolistBean;

    @Override
    protected void getData() {
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        qrCodeRelation = intent.getStringExtra(SCANCODE);
        regionId = intent.getStringExtra(REGIONID);
        ifUse = intent.getStringExtra(IFUSE);
        targetType = intent.getStringExtra(TARGETTYPE);
        precutDetailVolistBean = intent.getParcelableExtra(PRECUTEDETAILVOLISTBEN);

        mViewPager = (ViewPager) findViewById(R.id.fm_viewPager_ledger);
        // A limit of 4 keeps all five pages in memory, because from any page the other four are at
        // most four pages away.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout = (TabLayout) findViewById(R.id.crmCreateReport_tabLayout);
        // Only "1" and "2" set a title; any other value, or no value, leaves the title unset and
        // the flag false.
        if (!TextUtils.isEmpty(targetType)) {
            if ("1".equals(targetType)) {
                initTitleView(StringUtils.getString(R.string.fm_scan_master_data_ledger_facility_title));
                selectargetType = false;
            } else if ("2".equals(targetType)) {
                selectargetType = true;
                initTitleView(StringUtils.getString(R.string.fm_scan_master_data_ledger_equip_title));
            }
        }
        // The position of each fragment in this list sets its tab index, which the label calls
        // below depend on.
        mFragments.add(FmMasterDataEntryFragment.instant(selectargetType,precutDetailVolistBean, qrCodeRelation, regionId, ifUse, targetType));
        mFragments.add(FmInspectionRecordFragment.instant(qrCodeRelation, OnSiteInspectionReword));
        mFragments.add(FmInspectionRecordFragment.instant(qrCodeRelation, maintainReword));
        mFragments.add(FmRepairRecordFragment.instant(qrCodeRelation, targetType));
        mFragments.add(FmMaterielFragment.instant(qrCodeRelation));
        mViewPagerAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Tabs are created from the adapter here, so the getTabAt calls below need all five
        // fragments to be added first.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(StringUtils.getString(R.string.fm_scan_master_data_mastet_info));
        mTabLayout.getTabAt(1).setText(StringUtils.getString(R.string.fm_scan_master_data_inspection_record));
        mTabLayout.getTabAt(2).setText(StringUtils.getString(R.string.fm_scan_master_data_keeping_record));
        mTabLayout.getTabAt(3).setText(StringUtils.getString(R.string.fm_scan_master_data_maintenance_record));
        mTabLayout.getTabAt(4).setText(StringUtils.getString(R.string.fm_scan_master_data_materiel));

        // Opens on the master-data tab.
        mTabLayout.getTabAt(0).select();
    }

   @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fm_ledger);
    }

    @Override
    protected void setListener() {
        // mBtnBack comes from QdBaseActivity; tapping it closes this screen.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
