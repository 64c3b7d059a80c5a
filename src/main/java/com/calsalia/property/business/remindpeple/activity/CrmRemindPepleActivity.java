/*
 * Builds a reminder-recipient picker with two tabs, one listing people and one listing roles, each
 * backed by its own CrmRemindPeopleFragment. getData sends the region id taken from the launching
 * intent to RemindPeopleHttp and shows a loading dialog while the request runs. On success,
 * initResponse parses the JSON reply with fastjson and gives the person list to the first tab and
 * the role list to the second. That step relies on mPagerAdapter, which initView creates, so the
 * adapter must exist before the reply arrives. onResume and onPause report the page to two
 * analytics SDKs.
 */
package com.calsalia.property.business.remindpeple.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.remindpeple.bean.CrmRemindPeopleBean;
import com.calsalia.property.business.remindpeple.fragment.CrmRemindPeopleFragment;
import com.calsalia.property.remindpeople.http.RemindPeopleHttp;
import com.calsalia.property.framwork.adapter.MyBaseFragmentAdapter;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * description :提醒人  选择页显示
 */

public class CrmRemindPepleActivity extends QdBaseActivity {

    /**
     * Intent extra key; its string value is sent to loadPeopleByRegion as the region, and a launch
     * without the extra passes null on.
     */
    public static final String INTENT_REGIONID = "remindregionid";

    private MyBaseFragmentAdapter mPagerAdapter;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // Keeps the keyboard hidden on entry even though each tab holds a search field, and pans
        // the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_crm_remindpeple);
    }

    @Override
    protected void initView() {
        initTitleView(getResources().getString(R.string.remindPepleSelect));

        mTabLayout = (TabLayout) findViewById(R.id.crmRemindPeple_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.crmRemindPeple_viewPager);

        // 按人员 / 按角色 两个页面
        List<Fragment> fragmentList = new ArrayList<>();
        // true gives the by-person page and false the by-role page; the order here fixes index 0
        // and 1, which the tab titles below and the getItem casts in initResponse both assume.
        fragmentList.add(CrmRemindPeopleFragment.getFragment(true));
        fragmentList.add(CrmRemindPeopleFragment.getFragment(false));

        mPagerAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // 初始化viewpager
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // exist only because exactly two fragments were added above.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(getResources().getString(R.string.accordingPeple));
        mTabLayout.getTabAt(1).setText(getResources().getString(R.string.accordingRole));
        mTabLayout.getTabAt(0).select();

    }


    private void initTabLayout() {
        LinearLayout mTabStrip;
        Field field = null;
        // 获取mTabLayout对象中的mTabStrip的属性对象
        Class<?> mTabLayoutClass = mTabLayout.getClass();
        try {
            field = mTabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        field.setAccessible(true);
        try {
            mTabStrip = (LinearLayout) field.get(mTabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            mTabStrip = null;
        }

        int mLeftDip = 50;
        int mRightDip = 50;
        int mLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mLeftDip, Resources.getSystem().getDisplayMetrics());
        int mRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mRightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View mTabView = mTabStrip.getChildAt(i);
            //拿到tabView后我们可以设置属性
            mTabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            mLayoutParams.leftMargin = mLeft;
            mLayoutParams.rightMargin = mRight;
            mTabView.setLayoutParams(mLayoutParams);
            mTabView.invalidate();
        }
    }

    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getData() {
        // Sends a visit record for the remind-list path, tagged with the page title and the CRM
        // business type, before the request is made.
        LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.remindListPath, getString(R.string.remindPepleSelect), ReportBusinessType.CRM.name());
        // The start callback shows the loading dialog, and both success and failure close it, so
        // the dialog is dismissed whichever way the request ends.
        new RemindPeopleHttp().loadPeopleByRegion(getIntent().getStringExtra(INTENT_REGIONID), new HttpRequestAbstractCallBack() {
            @Override
            public void onSuccessCallBack(String response) {
                dialogOff();
                initResponse(response);
            }

            @Override
            public void onFailureCallBack(HttpException e, String message) {
                dialogOff();
                showToast(message);
            }

            @Override
            public void onStartCallBack() {
                dialogOn();
            }
        });
    }

    /**
     * Turns the raw reply into a bean and either fills both tabs or shows the server's message; a
     * reply that parses to null only produces the generic failure toast.
     */
    private void initResponse(String response) {
        CrmRemindPeopleBean crmRemindPeopleBean = JSON.parseObject(response, CrmRemindPeopleBean.class);

        if (crmRemindPeopleBean == null) {
            showToast(R.string.http_failure);
            return;
        }

        CrmRemindPeopleBean.DataEntity data = crmRemindPeopleBean.getData();
        // This runs before the success check, so the qdpCode handling also sees error replies, and
        // it may receive a null data.
        new BeanUtils(CrmRemindPepleActivity.this).handleQdpCode(data);

        // Both tabs are filled only when code is 0 and both lists are non-null. For example, code
        // 0 with persons present but roles null goes to the else branch and shows
        // data.getMessage(), leaving both tabs empty. A reply with a nonzero code and no data
        // shows nothing.
        if (crmRemindPeopleBean.getCode() == 0 && crmRemindPeopleBean.getData() != null
                && crmRemindPeopleBean.getData().getPersons() != null
                && crmRemindPeopleBean.getData().getRoles() != null) {

            ((CrmRemindPeopleFragment) mPagerAdapter.getItem(0)).setData(crmRemindPeopleBean.getData().getPersons());
            ((CrmRemindPeopleFragment) mPagerAdapter.getItem(1)).setData(crmRemindPeopleBean.getData().getRoles());
        } else if (crmRemindPeopleBean.getData() != null) {
            showToast(crmRemindPeopleBean.getData().getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause calls below; the custom event is logged on every resume,
        // including returns from other screens, not only on first open.
        StatService.onResume(this);
        MobclickAgent.onEvent(mContext, "event_crm_matter_get_remind_person_list");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }


}
