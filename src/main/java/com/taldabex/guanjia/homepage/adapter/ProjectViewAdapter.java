/*
 * Pages a fixed list of fragments using FragmentStatePagerAdapter, which saves a fragment's state
 * and removes it when its page is destroyed. Returning POSITION_NONE makes every page be recreated
 * on notifyDataSetChanged. instantiateItem shows each fragment in a separate transaction.
 */
package com.taldabex.guanjia.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ProjectViewAdapter extends FragmentStatePagerAdapter{

    private List<Fragment> fragments;

    private FragmentManager fragmentManager;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // commitAllowingStateLoss does not throw if the host state is already saved, but the show
        // can then be lost on restore.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        //立即执行展示动作
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public ProjectViewAdapter(FragmentManager fm, List<Fragment> fragments){
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

}
