/*
 * Feeds a view pager a fixed list of fragments plus optional tab titles. The fragment list sets
 * the page count, and titles are looked up by the same position.
 */
package com.taldabex.guanjia.home.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CreatedTasksPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public CreatedTasksPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of failing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing or shorter than the fragment list; positions without a title fall
        // back to the superclass result.
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
