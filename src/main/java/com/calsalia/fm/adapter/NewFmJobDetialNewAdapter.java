/*
 * Serves ViewPager pages from a fragment list given by the caller. The count is the list size,
 * page i returns element i, and the adapter keeps the caller's list reference.
 */
package com.calsalia.fm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class NewFmJobDetialNewAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public NewFmJobDetialNewAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragmentList = list;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }
}
