/*
 * Shows two pages, the identity duties fragment and the governing community fragment, in a
 * ViewPager under a TabLayout whose tabs are built by hand from custom views. The tabs are not
 * bound to the pager automatically, so setListener wires both directions: selecting a tab moves
 * the pager, and swiping the pager moves the tab indicator. Both paths recolor the two tab labels
 * so the selected one is white and the other is the c_0084FF blue. Each fragment's list position
 * is the tab index the listeners switch on. QdStatistics records the screen as page "MyRole"
 * between onResume and onPause.
 */
package com.taldabex.guanjia.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.qd.stat.QdStatistics;
import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.contact_new.adapter.GroupsPagerAdapter;
import com.taldabex.guanjia.framework.utils.AppContextUtils;
import com.taldabex.guanjia.mine.fragment.GoverningCommunityFragment;
import com.taldabex.guanjia.mine.fragment.IdentityDutiesFragment;
import com.taldabex.guanjia.mine.presenter.RoomInfoPresenter;
import com.taldabex.guanjia.presenter.contract.PresenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 授权角色
 */

public class AuthorizationRoleActivity extends BaseTitleActivity<PresenterView, RoomInfoPresenter> implements PresenterView {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Label inside the right tab's custom view; it is kept as a field so both listeners can
     * recolor it, as with mLeftText.
     */
    private TextView mRightText;
    private TextView mLeftText;

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
    }

    @Override
    protected int getQdContentView() {
        return R.layout.activity_authorization_role;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_activity_authorization_role);
        mTabLayout = (TabLayout) findViewById(R.id.tl_activity_authorization_role);

        // The order of the adds below fixes the mapping: page 0 is identity duties and page 1 is
        // the community page, matching the left and right tabs added afterwards.
        List<Fragment> fragments = new ArrayList<>();
        IdentityDutiesFragment identityDuties = new IdentityDutiesFragment();
        GoverningCommunityFragment serviceMode = new GoverningCommunityFragment();

        fragments.add(identityDuties);
        fragments.add(serviceMode);

        GroupsPagerAdapter fragmentPagerAdapter = new GroupsPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentPagerAdapter);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //当前分组选中下标线设置为白色
        mTabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        if (mTabLayout != null) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.widget_choose_icon_tab_bg_left, null);
            mLeftText = (TextView) inflate.findViewById(R.id.choose_icon_tab_tv);
            mLeftText.setText(AppContextUtils.getStringById(R.string.my_identity));
            // The left label starts white and the right one blue, which matches tab 0 being
            // selected before any listener has run.
            mLeftText.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.white));
            tab.setCustomView(inflate);
            mTabLayout.addTab(tab);

            TabLayout.Tab tab1 = mTabLayout.newTab();
            View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.widget_choose_icon_tab_bg_right, null);
            mRightText = (TextView) inflate1.findViewById(R.id.choose_icon_tab_tv_right);
            mRightText.setText(AppContextUtils.getStringById(R.string.my_project));
            mRightText.setTextColor(ContextCompat.getColor(mContext, R.color.c_0084FF));
            tab1.setCustomView(inflate1);
            mTabLayout.addTab(tab1);

            // Selects the first tab explicitly so the tab bar and the pager both start on page 0.
            mTabLayout.getTabAt(0).select();
        }
    }

    @Override
    protected void onProcess() {
    }

    @Override
    protected void setListener() {
        // User tab taps drive the pager; indexes 0 and 1 recolor the labels, and any other index
        // does nothing because only two tabs exist.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        //切换选中(将选中的改为白色，未选中的改为蓝色)
                        mLeftText.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.white));
                        mRightText.setTextColor(ContextCompat.getColor(mContext, R.color.c_0084FF));
                        break;
                    case 1:
                        mLeftText.setTextColor(ContextCompat.getColor(mContext, R.color.c_0084FF));
                        mRightText.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.white));
                        break;
                    default:
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //设置与之绑定的tabLayout为指定的Position
                mTabLayout.setScrollPosition(position, 0, true);
                // Same color rule as the tab listener: the label of the page now showing turns
                // white and the other turns blue.
                switch (position) {
                    case 0:
                        mLeftText.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.white));
                        mRightText.setTextColor(ContextCompat.getColor(mContext, R.color.c_0084FF));
                        break;
                    case 1:
                        mLeftText.setTextColor(ContextCompat.getColor(mContext, R.color.c_0084FF));
                        mRightText.setTextColor(ContextCompat.getColor(mContext, com.selvevio.sdk.R.color.white));
                        break;
                    default:
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public RoomInfoPresenter createPresenter() {
        return new RoomInfoPresenter();
    }

    @Override
    public PresenterView createView() {
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        QdStatistics.INSTANCE.onPageEnd("MyRole");
    }

    @Override
    protected void onResume() {
        super.onResume();
        QdStatistics.INSTANCE.onPageStart("MyRole", null);
    }

    @Override
    protected String getTitleText() {
        return AppContextUtils.getStringById(R.string.mine_authorization_role);
    }
}
