/*
 * Pages a view pager over a list of fragments, taking page titles from a parallel list at the same
 * position. Null lists become empty. getItemPosition handles a caller that edits the fragment list
 * and then notifies the adapter: removed fragments are dropped and kept ones move to their new
 * index.
 */
package com.calsalia.property.business.joblist.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JobListFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;


    public JobListFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        } else {
            this.fragments = fragments;
        }

        if (titles == null) {
            this.titles = new ArrayList<>();
        } else {
            this.titles = titles;
        }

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
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list reports its current index; one that is no longer there
        // reports POSITION_NONE, so the pager destroys its page.
        int index = fragments.indexOf(object);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed like fragments, so the titles list needs at least as many entries as
        // there are fragments.
        return titles.get(position);
    }
}
