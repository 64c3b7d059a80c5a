/*
 * Serves a fixed list of fragments to a ViewPager by index. A null or empty input is swapped for
 * an empty list, so the count is 0 rather than failing.
 */
package com.calsalia.property.crm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvevio.plugin.common.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CrmFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public CrmFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (CollectionUtils.isEmpty(fragments)) {
            this.fragments = new ArrayList<>();
        } else {
            // The caller's list is kept by reference, not copied.
            this.fragments = fragments;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount.
        return fragments.get(position);
    }
}
