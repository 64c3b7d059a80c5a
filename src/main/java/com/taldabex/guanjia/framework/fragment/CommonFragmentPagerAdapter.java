/*
 * Feeds a pager from two lists: pages come from fragments by index, titles from titles when it is
 * set, otherwise from the superclass.
 */
package com.taldabex.guanjia.framework.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    protected CommonFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public int getCount() {
        // fragments starts empty, so the pager sees no pages until it is filled.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position){
        if(titles!=null){
            // Indexed with the same position as fragments, so titles must be at least as long or
            // this throws IndexOutOfBoundsException.
            return titles.get(position);
        }
        // Without titles the PagerAdapter default is used, which returns null.
        return super.getPageTitle(position);
    }
}
