/*
 * Supplies a ViewPager with a fixed list of fragments and optional tab titles, both looked up by
 * page position. The count comes from the fragment list alone, so the titles list must be at least
 * as long as the fragment list.
 */
package com.calsalia.punching.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Description 基类 FragmentPagerAdapter
 */
public class BaseViewPagerFragmentAdapter extends FragmentPagerAdapter{
	private List<Fragment> fragments;
	private List<String> titles;
	@Override
	public int getCount() {
		return fragments.size();
	}
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Without a titles list, the page gets the superclass's default title.
		if (titles != null) {
			return titles.get(position);
		}
		return super.getPageTitle(position);
	}

	protected BaseViewPagerFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public BaseViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}
}
