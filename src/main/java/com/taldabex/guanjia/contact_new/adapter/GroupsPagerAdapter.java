/*
 * Supplies a ViewPager with a given list of fragments, one page per element in list order.
 */
package com.taldabex.guanjia.contact_new.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Description
 * ViewPager 适配器
 * 管理Fragment
 */

public class GroupsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public GroupsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows the list size; a null list throws here.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
