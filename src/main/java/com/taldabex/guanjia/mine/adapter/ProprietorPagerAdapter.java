/*
 * Feeds a list of fragments to a ViewPager, with titles set through setPageTitles and a fallback
 * to the base title when none are set. destroyItem is overridden with an empty body, so the base
 * code for saving and removing pages that leave the pager does not run here. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged asks the pager to rebuild every page.
 */
package com.taldabex.guanjia.mine.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ProprietorPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> pageTitles;

    public ProprietorPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * The titles are read by position, so the list needs at least as many entries as there are
     * fragments once it is set.
     */
    public void setPageTitles(List<String> pageTitles) {
        this.pageTitles = pageTitles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null titles list is indexed directly, so a position past its end throws.
        return pageTitles == null ? super.getPageTitle(position) : pageTitles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
