/*
 * Holds the task tab fragments and their titles for a pager, hiding and showing fragments instead
 * of destroying them. Fragments are appended through addFragment. Each added fragment needs a
 * title at the same index, or getPageTitle throws.
 */
package com.taldabex.guanjia.homepage.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的任务fragment适配器
 */
public class TaskFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    public TaskFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragments.get(position);
        FragmentTransaction mCurTransaction = fragmentManager.beginTransaction();
        mCurTransaction.hide(fragment).commit();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class reuses an already added fragment or adds the one from getItem. Showing it
        // afterwards undoes the hide done in destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction mCurTransaction = fragmentManager.beginTransaction();
        mCurTransaction.show(fragment).commit();
        return fragment;
    }

}
