/*
 * Pages a ViewPager through a given list of fragments, using the state-saving adapter, which can
 * destroy pages that are off screen and keep only their saved state.
 */
package com.calsalia.property.framwork.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyBaseStateFragmentAdapter extends FragmentStatePagerAdapter{

    private List<Fragment> fragments;
    private String[] titles;

    public MyBaseStateFragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && titles.length > 0) {
            // The titles array is indexed by page position, so it must be at least as long as the
            // fragment list.
            return titles[position];
        } else {
            return super.getPageTitle(position);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so notifyDataSetChanged makes the ViewPager rebuild all
        // pages from getItem, and changes to the list take effect.
        return POSITION_NONE;
    }
}
