/*
 * Provides ViewPager pages straight from a caller-supplied fragment list. The page count equals
 * the list size and page i is element i, and the list reference is stored, not copied.
 */
package com.calsalia.fm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyBaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentLists;

    public MyBaseFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);

        this.fragmentLists = list;
    }

    @Override
    public Fragment getItem(int position) {

        return fragmentLists.get(position);
    }

    @Override
    public int getCount() {
        return fragmentLists.size();
    }

}
