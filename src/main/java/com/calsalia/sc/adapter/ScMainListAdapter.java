package com.calsalia.sc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments for a ViewPager (the task list tabs, the task detail tabs). The tab titles
 * are set on the TabLayout by the screens.
 */
public class ScMainListAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public ScMainListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
