/*
 * Supplies a ViewPager's pages from a fragment list built by the caller. The page count is the
 * list size and page i is element i, and the list is held by reference, not copied.
 */
package com.calsalia.fm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FmScanPlanOrderTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public FmScanPlanOrderTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
