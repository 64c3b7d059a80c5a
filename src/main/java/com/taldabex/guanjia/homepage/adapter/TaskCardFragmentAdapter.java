/*
 * Pages through a caller-held list of fragments, letting the state-saving pager base class destroy
 * and restore pages as the user moves.
 */
package com.taldabex.guanjia.homepage.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 类描述：任务卡片未读tab adapter
 */
public class TaskCardFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public TaskCardFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
        //不在集合中的fragment返回POSITION_NONE，由adapter销毁
        int index = fragments.indexOf(object);
        // A fragment removed from the list gets -1 from indexOf, so the pager treats its page as
        // gone. A fragment still in the list reports its current index, so reordering the list
        // moves pages once the caller notifies a data change.
        return index == -1 ? POSITION_NONE : index;
    }

}
