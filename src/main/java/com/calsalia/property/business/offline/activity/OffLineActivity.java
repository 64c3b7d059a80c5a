/*
 * Shows offline data in four pager tabs, one fragment each, and lets the user leave the screen or
 * wipe all offline data only while no item is uploading. onQdCreate sets the layout, asks for
 * storage permissions, marks the report business type as OFFLINE and creates the fragments.
 * initView then puts those fragments into the pager and tab bar, and setListener wires the delete
 * icon and back button. isUploading checks each fragment's mList for status 1 and guards both
 * leaving and clearing. Clearing empties the report, job, task and entry caches, DAOs and offline
 * folders, then refreshes every fragment; onDestroy resets the business type to an empty string.
 */
package com.calsalia.property.business.offline.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.offline.OfflineTaskUtils;
import com.calsalia.property.offlinecache.CreateReportCache;
import com.calsalia.property.offlinecache.OfflineJobCache;
import com.calsalia.property.business.createreport.bean.CrmCreateReportParamBean;
import com.calsalia.property.business.offline.bean.FmMasterDataEntryBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.fragment.OffLineJobFragment;
import com.calsalia.property.business.offline.fragment.OffLineMasterEntryFragment;
import com.calsalia.property.business.offline.fragment.OffLineNewTaskFragment;
import com.calsalia.property.business.offline.fragment.OffLineReportFragment;
import com.calsalia.property.framwork.adapter.MyBaseFragmentAdapter;
import com.calsalia.property.fm.cache.EntryCache;
import com.taldabex.commonbiz.widget.CustomViewPager;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.image.gallery.model.CameraException;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.offline.bean.QmTaskManageBean;
import com.selvevio.plugin.common.library.offline.dao.FmCreateOrderDao;
import com.selvevio.plugin.common.library.offline.dao.NewQualityOfflineManageDao;
import com.selvevio.plugin.common.library.utils.CameraLoader;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:离线管理Activity
 */
public class OffLineActivity extends QdBaseActivity {
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CODE = 1;
    /**
     * Used as the pager's offscreen limit; with four pages, a limit of 4 keeps every fragment
     * alive, so their lists stay readable by isUploading.
     */
    private static final int TAB_COUNT = 4;
    public TabLayout mTabIndicator;
    public CustomViewPager mViewPager;
    private MyBaseFragmentAdapter mViewPagerAdapter;
    /**
     * Order of insertion sets page positions 0 to 3, which must line up with the tab titles set in
     * initView.
     */
    private List<Fragment> mFragments;
    private ImageView mIvDelete;
    /**
     * The fragments are held as fields so isUploading and refreshFragment can read their lists and
     * call refresh without going through the adapter.
     */
    private OffLineReportFragment reportFragment;
    private OffLineJobFragment jobFragment;
    private OffLineNewTaskFragment taskFragment;
    private OffLineMasterEntryFragment masterEntryFragment;


    @Override
    protected void getData() {

    }

    /**
     * Only runs the runtime check on API 23 (M) and above. If either permission is missing, both
     * are requested together in one dialog.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
            }
        }
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.crm_title_offline));

        mTabIndicator = (TabLayout) findViewById(R.id.tab_indicator);
        mViewPager = (CustomViewPager) findViewById(R.id.viewPager_offline);
        mIvDelete = (ImageView) findViewById(R.id.menu_title);
        // Depends on onQdCreate having already created mFragments and the four fragments. Clearing
        // first keeps a repeated call from adding the pages twice.
        mFragments.clear();
        mFragments.add(reportFragment);
        mFragments.add(jobFragment);
        mFragments.add(taskFragment);
        mFragments.add(masterEntryFragment);

        // 创建ViewPagerAdapter
        mViewPagerAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);

        // 设置预加载页面的个数
        mViewPager.setOffscreenPageLimit(TAB_COUNT);
        // The tab bar builds one tab per adapter page, so getTabAt(0) to getTabAt(3) below exist
        // only because exactly four fragments were added.
        mTabIndicator.setupWithViewPager(mViewPager);

        // 设置tab的标题
        mTabIndicator.getTabAt(0).setText(Util.getString(R.string.accident_repair));
        mTabIndicator.getTabAt(1).setText(Util.getString(R.string.job));
        mTabIndicator.getTabAt(2).setText(Util.getString(R.string.task));
        mTabIndicator.getTabAt(3).setText(Util.getString(R.string.equip_data));

        // Opens on the first tab.
        mTabIndicator.getTabAt(0).select();
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while anything is uploading; a toast is shown instead.
        if (!isUploading()) {
            finish();
        } else {
            ToastUtil.show(this, R.string.crm_offline_toast_finish);
        }
    }

    /**
     * 是否正在上传中（状态 1 表示上传中）
     */
    private boolean isUploading() {
        // Each of the four blocks skips a null fragment, an empty list and null items, and stops
        // at the first item whose status is 1. For example, job statuses [0, 1] set jobUploading,
        // and the result is true whatever the other lists hold.
        boolean reportUploading = false;
        if (reportFragment != null && !CollectionUtils.isEmpty(reportFragment.mList)) {
            for (CrmCreateReportParamBean item : reportFragment.mList) {
                if (item != null && item.getStatus() == 1) {
                    reportUploading = true;
                    break;
                }
            }
        }

        boolean jobUploading = false;
        if (jobFragment != null && !CollectionUtils.isEmpty(jobFragment.mList)) {
            for (OfflineJobBean item : jobFragment.mList) {
                if (item != null && item.getStatus() == 1) {
                    jobUploading = true;
                    break;
                }
            }
        }

        boolean taskUploading = false;
        if (taskFragment != null && !CollectionUtils.isEmpty(taskFragment.mList)) {
            for (QmTaskManageBean item : taskFragment.mList) {
                if (item != null && item.getStatus() == 1) {
                    taskUploading = true;
                    break;
                }
            }
        }

        boolean masterEntryUploading = false;
        if (masterEntryFragment != null && !CollectionUtils.isEmpty(masterEntryFragment.mList)) {
            for (FmMasterDataEntryBean item : masterEntryFragment.mList) {
                if (item != null && item.getStatus() == 1) {
                    masterEntryUploading = true;
                    break;
                }
            }
        }

        return reportUploading || jobUploading || taskUploading || masterEntryUploading;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the OFFLINE business type saved in onQdCreate.
        UserReportUtils.saveBusinessType("");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the StatService and MobclickAgent onResume calls so both analytics sessions
        // are closed.
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_off_line);
        checkPermission();
        // Stores the OFFLINE enum name as the report business type while this screen exists.
        UserReportUtils.saveBusinessType(ReportBusinessType.OFFLINE.name());

        // The list and the fragments are created here, ahead of initView, which fills the pager
        // from them.
        mFragments = new ArrayList<>();
        reportFragment = new OffLineReportFragment();
        jobFragment = new OffLineJobFragment();
        taskFragment = new OffLineNewTaskFragment();
        masterEntryFragment = new OffLineMasterEntryFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void setListener() {
        // The title-bar menu image is reused as the delete button for clearing offline data.
        mIvDelete.setImageResource(R.drawable.crm_delete);
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is blocked during uploads with the same toast as leaving; otherwise the
                // user must confirm first.
                if (isUploading()) {
                    ToastUtil.show(mContext, R.string.crm_offline_toast_finish);
                } else {
                    DialogUtil.showConfirm(mContext, getString(R.string.crm_offline_hint_clear_data), new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog colorDialog) {
                            // Shows the dialog before deleting and hides it after refreshing; the
                            // deletions run one after another inside this click handler.
                            dialogOn();
                            new CreateReportCache().clearReports();
                            FmCreateOrderDao.getInstance().deleteAllFmCreateJobData();
                            new OfflineJobCache().clearOfflineJobs();
                            NewQualityOfflineManageDao.deleteAllTask();
                            OfflineTaskUtils.deleteAllOfflineTasks();
                            EntryCache.clearEntry();
                            EntryCache.clearEntryValueName();
                            // Removes the two offline subfolders found through getOfflinePath.
                            FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath("qm/standard")});
                            FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath("fm/offline/planorder")});
                            // getPictureDir can throw CameraException; it is caught and printed,
                            // so the refresh and success toast below still run.
                            try {
                                FileUtils.deleteFile(CameraLoader.getInstance().getPictureDir());
                            } catch (CameraException e) {
                                e.printStackTrace();
                            }
                            // Makes each tab reload its now-emptied data.
                            refreshFragment();
                            dialogOff();
                            ToastUtil.show(mContext, getString(R.string.crm_offline_delete_success));
                        }
                    });

                }
            }
        });

        // mBtnBack comes from the base activity; the title-bar back button applies the same upload
        // guard as onBackPressed.
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isUploading()) {
                    finish();
                } else {
                    ToastUtil.show(mContext, R.string.crm_offline_toast_finish);
                }
            }
        });
    }

    /**
     * Each fragment is null-checked before refresh is called.
     */
    private void refreshFragment() {
        if (reportFragment != null) {
            reportFragment.refresh();
        }
        if (jobFragment != null) {
            jobFragment.refresh();
        }
        if (taskFragment != null) {
            taskFragment.refresh();
        }
        if (masterEntryFragment != null) {
            masterEntryFragment.refresh();
        }
    }

}
