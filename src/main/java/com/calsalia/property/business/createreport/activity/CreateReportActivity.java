/*
 * Hosts the create-report screen as two tabs in a ViewPager: a self-check report fragment and an
 * owner report fragment. onQdCreate reads the CRM parameters, an optional copy-report bean and a
 * param source from the Intent. initView then hands the same parameters to both fragments, picks
 * the starting tab and sets the isSelfReport and isCustomerReport flags so that exactly one is
 * true. The page-change listener keeps those flags in step with the visible tab, and activity
 * results are forwarded to the visible fragment.
 */
package com.calsalia.property.business.createreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.business.createreport.bean.CrmParamBean;
import com.calsalia.property.business.createreport.fragment.CustomerReportFragment;
import com.calsalia.property.business.createreport.fragment.SelfReportFragment;
import com.calsalia.property.crm.bean.CopyAndCreateReportBean;
import com.calsalia.property.crm.service.UpdataTimeRequest;
import com.calsalia.property.framwork.adapter.MyBaseFragmentAdapter;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.UserReportUtils;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建报事页面
 */
public class CreateReportActivity extends QdBaseActivity {

    /**
     * Intent extra key read in onQdCreate for the copy-report bean.
     */
    public static final String INTENT_CREATE_COPY_DATA = "intent_create_copy_data";

    private static final int PERMISSIONS_REQUEST_TAKE_PHOTO = 0;

    MyBaseFragmentAdapter mFragmentAdapter;

    private ViewPager mViewPager;

    private TabLayout mTabLayout;

    /**
     * Order matters: index 0 is the self-check fragment and index 1 the owner fragment, matching
     * the tab texts and the positions tested in onPageSelected.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private SelfReportFragment selfReportFragment = new SelfReportFragment();

    private CustomerReportFragment customerReportFragment = new CustomerReportFragment();

    private CrmParamBean crmParamBean = null;

    private CopyAndCreateReportBean copyAndCreateReportBean;

    private String paramSource;

    @Override
    protected void getData() {
        // 检查数据包更新
        new UpdataTimeRequest(this).checkWeeklyUpdate();
    }

    @Override
    protected void initView() {
        initTitleView("创建报事");
        fragmentList.add(selfReportFragment);
        fragmentList.add(customerReportFragment);
        //传递参数
        selfReportFragment.setParams(crmParamBean, paramSource);
        // Both fragments get the same objects, which may be null when the Intent carried none.
        customerReportFragment.setParams(crmParamBean, paramSource);

        mTabLayout = (TabLayout) findViewById(R.id.crmCreateReport_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.crmCreateReport_viewPager);
        mFragmentAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tabs exist only after setupWithViewPager builds them from the adapter's two pages, so
        // these lookups must come after it.
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        tab.setText("自查报事");
        TabLayout.Tab tab1 = mTabLayout.getTabAt(1);
        tab1.setText("业主报事");
        //复制报事功能 存在的时候
        if (copyAndCreateReportBean != null) {
            // Report type "1" opens the owner tab and "2" the self-check tab; any other value
            // leaves the page and both flags as they were.
            String reportType = copyAndCreateReportBean.getReportType();
            if ("1".equals(reportType)) {
                selfReportFragment.isSelfReport = false;
                customerReportFragment.isCustomerReport = true;
                mViewPager.setCurrentItem(1);
                customerReportFragment.setCopyAndCreateReportBean(copyAndCreateReportBean);
            } else if ("2".equals(reportType)) {
                selfReportFragment.isSelfReport = true;
                customerReportFragment.isCustomerReport = false;
                mViewPager.setCurrentItem(0);
                selfReportFragment.setCopyAndCreateReportBean(copyAndCreateReportBean);
            }
        } else if (crmParamBean != null && crmParamBean.isFromProprietorMessage()) {
            //选中业主报事
            mViewPager.setCurrentItem(1);
            //切换到业主报事
            selfReportFragment.isSelfReport = false;
            customerReportFragment.isCustomerReport = true;
        } else {
            mViewPager.setCurrentItem(0);
            //设定当前显示的是哪个报事
            selfReportFragment.isSelfReport = true;
            customerReportFragment.isCustomerReport = false;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //子页面调用父页面的回调方法
        int currentItem = mViewPager.getCurrentItem();
        Fragment item = mFragmentAdapter.getItem(currentItem);
        if (item != null) {
            item.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时再赋值
        UserReportUtils.saveBusinessType("");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with StatService.onResume below, so time on this screen is counted between resume
        // and pause.
        StatService.onPause(this);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_crm_create_report);
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be absent, leaving the field null; initView handles each null case.
            crmParamBean = intent.getParcelableExtra("plugin_param_crm");
            copyAndCreateReportBean = intent.getParcelableExtra(INTENT_CREATE_COPY_DATA);
            //参数来源
            paramSource = intent.getStringExtra("param_source");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sets both flags on every selection, so after a swipe or a tab tap they are never
                // both true.
                if (position == 0) {
                    //切换到自查报事
                    selfReportFragment.isSelfReport = true;
                    customerReportFragment.isCustomerReport = false;
                } else {
                    //切换到业主报事
                    selfReportFragment.isSelfReport = false;
                    customerReportFragment.isCustomerReport = true;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
