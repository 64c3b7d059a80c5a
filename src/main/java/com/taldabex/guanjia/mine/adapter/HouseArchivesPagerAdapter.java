/*
 * Supplies fragments from a caller-owned list to a ViewPager, and removePage deletes a page from
 * that same list. Because getItemPosition always returns POSITION_NONE, each notifyDataSetChanged
 * makes the pager drop and recreate its pages, which is how a removal becomes visible. Titles come
 * from pageTitles when it is non-null, otherwise from the base default.
 */
package com.taldabex.guanjia.mine.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class HouseArchivesPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> pageTitles;

    public HouseArchivesPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Positions at or past the end are ignored. The removal changes the list object that was
     * passed to the constructor.
     */
    public void removePage(int pos) {
        if(fragments.isEmpty()){
            return ;
        }
        if (pos < fragments.size()) {
            fragments.remove(pos);
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container,position,object);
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
        return pageTitles == null ? super.getPageTitle(position) : pageTitles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as gone, so the pager rebuilds all pages instead of trying to keep
        // existing ones at shifted positions.
        return POSITION_NONE;
    }
}
