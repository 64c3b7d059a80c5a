/*
 * Pages a ViewPager through a given list of fragments, with titles taken from the titles array
 * when it has entries.
 */
package com.calsalia.property.framwork.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyBaseFragmentAdapter extends FragmentPagerAdapter{
    
    private List<Fragment> fragments;
    private String[] titles;

    public MyBaseFragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so its current size is read on each call.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && titles.length > 0) {
            // Indexed by page position, so the titles array needs at least as many entries as
            // there are fragments.
            return titles[position];
        } else {
            return super.getPageTitle(position);
        }
    }
}
