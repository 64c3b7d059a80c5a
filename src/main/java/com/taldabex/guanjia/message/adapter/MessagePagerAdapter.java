/*
 * Serves a list of fragments to a ViewPager with optional page titles; because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged destroys and recreates the pages.
 */
package com.taldabex.guanjia.message.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MessagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is stored by reference, so changes to it take effect on the next
     * notifyDataSetChanged.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public MessagePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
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
        // Once titles are set, the list needs at least as many entries as there are fragments;
        // without titles, the base class title is used.
        return titles != null ? titles.get(position) : super.getPageTitle(position);
    }

    /**
     * 修改adapter中的fragment时需要修改一下代码
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        //每次更新完成ViewPager的内容后，将显示的Fragment全部从新加载。这样可以实现接口数据在当前页面刷新的功能（当然也可以在onResume中进行刷新处理等）
        return POSITION_NONE;
    }
}
